/*
 * Clicks the one block at 0 0 0 with the slab item and checks the states, replace answers and
 * outline boxes the slab gives back, plus MathUtils.isBetweenValues. States are compared as
 * Click.describe text, which lists type, axis and waterlogged in that order. JUnit builds a new
 * instance for each test, so every test starts with its own empty, dry world.
 */
package com.alnobex;

import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alnobex.util.MathUtils;
import host.Click;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

// Runs with the loader stand-in's agent, so class_2482 is the slab as the mod's mixin changes it.
class SlabTest {
    private final class_2482 slab = new class_2482(new class_4970.class_2251());
    private final class_1792 item = slab.method_8389();
    private final class_2338 pos = new class_2338(0, 0, 0);
    private final class_1937 world = new class_1937();
    private final class_2680 bottom = slab.method_9564();
    /**
     * A double slab made without a click: the case that takes no more slab and fills the whole
     * block.
     */
    private final class_2680 full = bottom.method_11657(class_2482.field_11501, class_2771.field_12682);

    private class_1750 click(class_1792 item, class_2350 side, double x, double y, double z, boolean existing) {
        return new class_1750(world, new class_1799(item), pos, side, new class_243(x, y, z), existing);
    }

    private class_2680 place(class_2350 side, double x, double y, double z) {
        return slab.method_9605(click(item, side, x, y, z, true));
    }

    private boolean replaces(class_2680 state, class_1792 item, class_2350 side, boolean existing) {
        // The hit point is always the block centre, so only the face, the item and the flag vary
        // between cases.
        return slab.method_9616(state, click(item, side, 0.5, 0.5, 0.5, existing));
    }

    @Test
    void axisProperty() {
        assertEquals("type=bottom axis=y waterlogged=false", Click.describe(bottom));
        // The state builder gives each property its first value, so axis has to list y first for
        // the default state above to read axis=y.
        class_2769<?> axis = bottom.values.keySet().stream().filter(p -> p.name.equals("axis")).findFirst().orElseThrow();
        assertEquals(List.of("y", "x", "z"), axis.values.stream().map(v -> ((class_3542) v).method_15434()).toList());
    }

    @Test
    void placement() {
        assertEquals("type=bottom axis=y waterlogged=false", Click.describe(place(field_11036, 0.5, 0, 0.5)));
        assertEquals("type=top axis=x waterlogged=false", Click.describe(place(field_11033, 0.9, 1, 0.2)));
        assertEquals("type=bottom axis=y waterlogged=false", Click.describe(place(field_11043, 0.45, 0.1, 1)));
        // The water stays at pos for the rest of this test, yet the double slab made below still
        // reads waterlogged=false.
        world.putWater(pos);
        assertEquals("type=bottom axis=z waterlogged=true", Click.describe(place(field_11035, 0.5, 0.5, 0)));
        // Stored in the world so that the next click finds a half slab there and merges into a
        // double.
        world.method_8501(pos, place(field_11034, 1, 0.5, 0.5));
        assertEquals("type=double axis=x waterlogged=false", Click.describe(place(field_11034, 0.5, 0.5, 0.5)));
    }

    @Test
    void merging() {
        class_2680 x = place(field_11034, 1, 0.5, 0.5);
        assertTrue(replaces(bottom, item, field_11036, true));
        assertTrue(replaces(x, item, field_11034, true));
        // The same slab clicked on its west side is refused, yet the last case accepts that side
        // once the replace flag is off.
        assertFalse(replaces(x, item, field_11039, true));
        assertTrue(replaces(place(field_11039, 0, 0.5, 0.5), item, field_11043, true));
        assertTrue(replaces(place(field_11043, 0.5, 0.5, 1), item, field_11034, true));
        assertTrue(replaces(place(field_11043, 0.5, 0.5, 1), item, field_11043, true));
        assertFalse(replaces(full, item, field_11036, true));
        // Same as the first case except for the item, which belongs to a second slab block and so
        // differs from this slab's own.
        assertFalse(replaces(bottom, new class_2482(new class_4970.class_2251()).method_8389(), field_11036, true));
        assertTrue(replaces(x, item, field_11039, false));
    }

    @Test
    void outline() {
        // assertEquals works on the boxes because class_265 is a record, compared by its six
        // bounds.
        assertEquals(class_259.method_1081(0, 0, 0, 0.5, 1, 1), slab.method_9530(place(field_11034, 1, 0.5, 0.5), world, pos, null));
        assertEquals(class_259.method_1081(0, 0, 0.5, 1, 1, 1), slab.method_9530(place(field_11043, 0.5, 0.5, 1), world, pos, null));
        assertEquals(class_259.method_1077(), slab.method_9530(full, world, pos, null));
    }

    @Test
    void isBetweenValues() {
        assertTrue(MathUtils.isBetweenValues(0.5, 0.3, 0.7));
        // Both ends are excluded, and a range given high to low holds nothing.
        assertFalse(MathUtils.isBetweenValues(0.3, 0.3, 0.7));
        assertFalse(MathUtils.isBetweenValues(0.7, 0.3, 0.7));
        assertFalse(MathUtils.isBetweenValues(0.5, 0.7, 0.3));
    }
}
