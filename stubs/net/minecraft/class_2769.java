// Stand-in for Minecraft's Property: a named block-state property and its values in order.
package net.minecraft;

import java.util.List;

/**
 * Compared by identity here; Minecraft's Property compares name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    public final String name;
    public final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }
}
