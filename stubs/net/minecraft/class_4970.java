// Stand-in for Minecraft's AbstractBlock: a block's settings and its default behaviour.
package net.minecraft;

public abstract class class_4970 {
    public static class class_2251 {
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        // Fixed false here; Minecraft allows replacing replaceable states like air.
        return false;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }
}
