package com.alnobex.util;

public class MathUtils {
    public static boolean isBetweenValues(double value, double min, double max) {
        // Strict bounds: value equal to min or max returns false, and min greater than max always
        // returns false.
        return value > min && value < max;
    }
}
