// Stand-in for Minecraft's ItemPlacementContext: a click with an item on a block's face.
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1799 stack;
    private final class_2338 pos;
    private final class_2350 side;
    private final class_243 hitPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1937 world, class_1799 stack, class_2338 pos, class_2350 side, class_243 hitPos, boolean canReplaceExisting) {
        this.world = world;
        this.stack = stack;
        this.pos = pos;
        this.side = side;
        this.hitPos = hitPos;
        // Taken as given here; Minecraft works out this flag, and the position, from the clicked
        // block's canReplace.
        this.canReplaceExisting = canReplaceExisting;
    }

    public class_2338 method_8037() {
        return pos;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_2350 method_8038() {
        return side;
    }

    public class_243 method_17698() {
        return hitPos;
    }

    public class_1799 method_8041() {
        return stack;
    }

    public boolean method_7717() {
        return canReplaceExisting;
    }
}
