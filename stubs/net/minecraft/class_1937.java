// Stand-in for Minecraft's World: air and no fluid wherever nothing was set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    private static final class_2680 AIR = new class_2248(new class_4970.class_2251()).method_9564();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_3610> fluids = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public class_3610 method_8316(class_2338 pos) {
        return fluids.getOrDefault(pos, new class_3610(class_3612.field_15906));
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        // Always true here; Minecraft's World gives false when nothing changes.
        return true;
    }

    public void putWater(class_2338 pos) {
        fluids.put(pos, new class_3610(class_3612.field_15910));
    }
}
