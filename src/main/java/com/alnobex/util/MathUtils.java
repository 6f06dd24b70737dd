package com.alnobex.util;

public class MathUtils {
    public static boolean isBetweenValues(double x, double t, double y) {
        // Strict bounds: x equal to t or y returns false, and t greater than y always returns
        // false.
        return x > t && x < y;
    }
}
