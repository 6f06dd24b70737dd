// Stand-in for Minecraft's StringIdentifiable: a value with a name for block states.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
