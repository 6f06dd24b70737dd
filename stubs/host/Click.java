// Stand-in for the game's side of a player's right-clicks with a slab item on block 0 0 0.
package host;

import java.text.DecimalFormat;
import java.util.List;
import net.minecraft.*;

public class Click {
    private static final List<String> FACES = List.of("down", "up", "north", "south", "west", "east");

    // Arguments: [water] FACE X Y Z [FACE X Y Z ...], the hit point in world coordinates.
    public static void main(String[] args) {
        class_2482 slab = new class_2482(new class_4970.class_2251());
        class_1799 stack = new class_1799(slab.method_8389());
        class_1937 world = new class_1937();
        class_2338 pos = new class_2338(0, 0, 0);
        int i = 0;
        if (args.length > 0 && args[0].equals("water")) {
            world.putWater(pos);
            i = 1;
        }
        for (; i + 3 < args.length; i += 4) {
            class_2350 side = class_2350.values()[FACES.indexOf(args[i])];
            class_243 hit = new class_243(Double.parseDouble(args[i + 1]), Double.parseDouble(args[i + 2]), Double.parseDouble(args[i + 3]));
            class_1750 context = new class_1750(world, stack, pos, side, hit, true);
            class_2680 state = world.method_8320(pos);
            // As the game does: a slab already there must agree to be replaced.
            if (state.method_27852(slab) && !slab.method_9616(state, context)) {
                // Here the click simply ends; in the game the new slab would instead go into the
                // block beside the clicked face.
                System.out.println(args[i] + ": the slab stayed as it was");
                continue;
            }
            state = slab.method_9605(context);
            world.method_8501(pos, state);
            System.out.println(args[i] + ": " + describe(state) + " box " + describe(slab.method_9530(state, world, pos, null)));
        }
    }

    // Each property as name=value, its value by asString.
    public static String describe(class_2680 state) {
        StringBuilder out = new StringBuilder();
        for (String name : List.of("type", "axis", "waterlogged")) {
            state.values.forEach((property, value) -> {
                if (property.name.equals(name)) {
                    out.append(name).append('=').append(value instanceof class_3542 named ? named.method_15434() : value).append(' ');
                }
            });
        }
        return out.toString().trim();
    }

    static String describe(class_265 box) {
        DecimalFormat number = new DecimalFormat("0.##");
        return "x " + number.format(box.minX()) + ".." + number.format(box.maxX())
                + " y " + number.format(box.minY()) + ".." + number.format(box.maxY())
                + " z " + number.format(box.minZ()) + ".." + number.format(box.maxZ());
    }
}
