// Stand-in for Minecraft's Block: its properties, default state and item.
package net.minecraft;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    /**
     * A new item for each block here; Minecraft's asItem gives the item registered for the block,
     * or air.
     */
    private final class_1792 item = new class_1792();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    public class_1792 method_8389() {
        return item;
    }
}
