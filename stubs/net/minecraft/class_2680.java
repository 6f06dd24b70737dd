// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 owner, Map<class_2769<?>, Comparable<?>> values) {
        super(owner, values, class_2680::new);
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }
}
