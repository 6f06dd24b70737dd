// Stand-in for Minecraft's Waterloggable: a block that can hold water.
package net.minecraft;

/**
 * Empty here; Minecraft's Waterloggable has default fill and drain methods.
 */
public interface class_3737 {
}
