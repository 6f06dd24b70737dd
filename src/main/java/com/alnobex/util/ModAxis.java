package com.alnobex.util;

import net.minecraft.class_3542;

public enum ModAxis implements class_3542 {
    Y,
    X,
    Z;

    /**
     * Get the lowercase name of the enum.
     */
    @Override
    public String method_15434() {
        // Ordinal order is Y, X, Z; reordering changes ordinal-based lookups.
        return name().toLowerCase();
    }
}
