/*
 * Lets slabs lie along any of three axes by adding an AXIS state property beside the two existing
 * slab properties. The placement method picks AXIS and the field_11501 type from where the hit
 * lands on the clicked face. canReplace and the outline shape then read AXIS back from the state.
 * The property-array override and the static initializer must both take effect before any state
 * sets or reads AXIS, including the default state built in the constructor.
 */
package com.alnobex.mixin;

import com.alnobex.util.MathUtils;
import com.alnobex.util.ModAxis;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2482.class)
public class SlabBlockMixin extends class_2248 implements class_3737 {

    /**
     * Enum property holding the slab's class_2771 type; the outline code treats field_12681 as the
     * low half along AXIS, field_12679 as the high half, and leaves field_12682 to the original
     * method.
     */
    @Shadow @Final public static class_2754<class_2771> field_11501;
    /**
     * Boolean property, set at placement from whether the fluid at the position is field_15910.
     */
    @Shadow @Final public static class_2746 field_11502;
    /**
     * Shape returned for field_12679 slabs when AXIS is Y.
     */
    @Shadow @Final protected static class_265 field_11499;
    /**
     * Shape returned for field_12681 slabs when AXIS is Y.
     */
    @Shadow @Final protected static class_265 field_11500;
    /**
     * Assigned once, in the static initializer at the end of the class.
     */
    @Unique @Mutable
    private static final class_2754<ModAxis> AXIS;

    /**
     * Default state is a field_12681 slab on the Y axis with field_11502 false. Setting AXIS here
     * works only because addAxis put AXIS among the registered properties.
     */
    public SlabBlockMixin(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_11501, class_2771.field_12681)
                .method_11657(AXIS, ModAxis.Y)
                .method_11657(field_11502, false));
    }

    /**
     * Replaces the whole argument array instead of appending to it, so every property this block
     * owns must be listed in the returned array.
     */
    @ModifyArg(method = "appendProperties", at = @At(value = "INVOKE", target = "Lnet/minecraft/state/StateManager$Builder;add([Lnet/minecraft/state/property/Property;)Lnet/minecraft/state/StateManager$Builder;"))
    private class_2769<?>[] addAxis(class_2769<?>[] properties) {
        return new class_2769[]{field_11501, field_11502, AXIS};
    }

    /**
     * Returns the state to place. Clicking into an existing slab of this block merges it into
     * field_12682; otherwise the hit face and the hit point choose the axis and half, and the
     * result is null for any face outside the six cases.
     */
    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 blockPos = ctx.method_8037();
        class_2680 blockState = ctx.method_8045().method_8320(blockPos);
        // The merged state is built from the existing state, so the slab keeps its AXIS and only
        // its type and field_11502 change.
        if (blockState.method_27852(this)) {
            return blockState.method_11657(field_11501, class_2771.field_12682).method_11657(field_11502, false);
        }
        final class_3610 fluidState = ctx.method_8045().method_8316(blockPos);
        // Starting state for the face switch: each branch overrides the type and AXIS but keeps
        // the fluid-based field_11502.
        class_2680 newState = this.field_10647.method_11664().method_11657(field_11501, class_2771.field_12681).method_11657(AXIS, ModAxis.Y).method_11657(field_11502, fluidState.method_15772() == class_3612.field_15910);

        final class_2350 neighbouringBlocksFacing = ctx.method_8038();
        // Limits of the centre band. A hit whose two in-face coordinates both fall inside it gives
        // a slab flat against the clicked face; any other hit turns the slab toward the nearest
        // edge.
        final double smallHalfwayCentered = 0.3;
        final double largeHalfwayCentered = 0.7;
        // Subtracting the block's integer coordinate leaves the hit's offset inside the block,
        // normally from 0 to 1; for example 12.8 on block 12 gives 0.8.
        final double hitXNormalized = ctx.method_17698().method_10216() - blockPos.method_10263();
        final double hitYNormalized = ctx.method_17698().method_10214() - blockPos.method_10264();
        final double hitZNormalized = ctx.method_17698().method_10215() - blockPos.method_10260();

        switch (neighbouringBlocksFacing) {
            // On this face, a hit at x 0.5 and z 0.5 is central and gives field_12679 on Y. A hit
            // at x 0.1 and z 0.6 is off centre: 0.4 from centre along x against 0.1 along z picks
            // X, and 0.1 < 0.3 gives field_12681.
            case field_11033 -> {
                if (MathUtils.isBetweenValues(hitXNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitZNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12679).method_11657(AXIS, ModAxis.Y);
                } else {
                    // Ties go to the first coordinate, because the test uses >=. The low half is
                    // chosen by comparing with 0.3 and not 0.5, which is safe only because the
                    // further coordinate is, in practice, outside the band here.
                    newState = Math.abs(hitXNormalized - 0.5) >= Math.abs(hitZNormalized - 0.5)  // If we are further from the centre along x than along z
                            ? newState.method_11657(field_11501, hitXNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.X)  // Use x axis, bottom if furthest west, top otherwise
                            : newState.method_11657(field_11501, hitZNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Z);  // Use z axis, bottom if furthest north, top otherwise
                }
            }
            // Mirrors the previous face; only the central result flips to field_12681.
            case field_11036 -> {
                if (MathUtils.isBetweenValues(hitXNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitZNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12681).method_11657(AXIS, ModAxis.Y);
                } else {
                    newState = Math.abs(hitXNormalized - 0.5) >= Math.abs(hitZNormalized - 0.5)  // If we are further from the centre along x than along z
                            ? newState.method_11657(field_11501, hitXNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.X)  // Use x axis, bottom if furthest west, top otherwise
                            : newState.method_11657(field_11501, hitZNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Z);  // Use z axis, bottom if furthest north, top otherwise
                }
            }
            // For this face pair the in-face coordinates are x and y, and the central result lies
            // on Z.
            case field_11043 -> {
                if (MathUtils.isBetweenValues(hitXNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitYNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12679).method_11657(AXIS, ModAxis.Z);
                } else {
                    newState = Math.abs(hitXNormalized - 0.5) >= Math.abs(hitYNormalized - 0.5)  // If we are further from the centre along x than along y
                            ? newState.method_11657(field_11501, hitXNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.X)  // Use x axis, bottom if furthest west, top otherwise
                            : newState.method_11657(field_11501, hitYNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Y);  // Use y axis, bottom if lowest, top otherwise
                }
            }
            case field_11035 -> {
                if (MathUtils.isBetweenValues(hitXNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitYNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12681).method_11657(AXIS, ModAxis.Z);
                } else {
                    newState = Math.abs(hitXNormalized - 0.5) >= Math.abs(hitYNormalized - 0.5)  // If we are further from the centre along x than along y
                            ? newState.method_11657(field_11501, hitXNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.X)  // Use x axis, bottom if furthest west, top otherwise
                            : newState.method_11657(field_11501, hitYNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Y);  // Use y axis, bottom if lowest, top otherwise
                }
            }
            // For this face pair the in-face coordinates are y and z, and the central result lies
            // on X.
            case field_11039 -> {
                if (MathUtils.isBetweenValues(hitYNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitZNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12679).method_11657(AXIS, ModAxis.X);
                } else {
                    newState = Math.abs(hitYNormalized - 0.5) >= Math.abs(hitZNormalized - 0.5)  // If we are further from the centre along y than along z
                            ? newState.method_11657(field_11501, hitYNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Y)  // Use y axis, bottom if lowest, top otherwise
                            : newState.method_11657(field_11501, hitZNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Z);  // Use z axis, bottom if furthest north, top otherwise
                }
            }
            case field_11034 -> {
                if (MathUtils.isBetweenValues(hitYNormalized, smallHalfwayCentered, largeHalfwayCentered) && MathUtils.isBetweenValues(hitZNormalized, smallHalfwayCentered, largeHalfwayCentered)) {
                    newState = newState.method_11657(field_11501, class_2771.field_12681).method_11657(AXIS, ModAxis.X);
                } else {
                    newState = Math.abs(hitYNormalized - 0.5) >= Math.abs(hitZNormalized - 0.5)  // If we are further from the centre along y than along z
                            ? newState.method_11657(field_11501, hitYNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Y)  // Use y axis, bottom if lowest, top otherwise
                            : newState.method_11657(field_11501, hitZNormalized < smallHalfwayCentered ? class_2771.field_12681 : class_2771.field_12679).method_11657(AXIS, ModAxis.Z);  // Use z axis, bottom if furthest north, top otherwise
                }
            }
            default -> {
                return null;
            }
        }
        return newState;
    }



    /**
     * Runs at the head and sets a return value on every path, so the original method body never
     * runs.
     */
    @Inject(method = "canReplace", at = @At("HEAD"), cancellable = true)
    protected void canReplaceVertical(class_2680 state, class_1750 context, final CallbackInfoReturnable<Boolean> callback) {
        class_1799 itemStack = context.method_8041();
        final class_2771 slabType = state.method_11654(field_11501);
        final ModAxis modAxis = state.method_11654(AXIS);

        // Only a non-field_12682 slab with this block's own item in hand can merge; everything
        // else returns false.
        if (slabType != class_2771.field_12682 && itemStack.method_31574(this.method_8389())) {
            // When method_7717 is false, the merge is allowed without checking the face or hit
            // position.
            if (context.method_7717()) {
                if (modAxis == ModAxis.Y) {
                    // pastMiddle is true when the hit lies past the middle of the block along y.
                    // For example, a hit at y 64.7 on block y 64 gives 0.7, which is greater than 0.5.
                    boolean pastMiddle = context.method_17698().field_1351 - context.method_8037().method_10264() > 0.5;
                    class_2350 direction = context.method_8038();
                    if (slabType == class_2771.field_12681) {
                        // A field_12681 slab merges through its open face (field_11036), or
                        // through a horizontal-axis face when the hit lies in the upper half. A
                        // field_12679 slab uses field_11033 and the lower half instead.
                        callback.setReturnValue(direction == class_2350.field_11036 || pastMiddle && direction.method_10166().method_10179());
                    }
                    else {
                        callback.setReturnValue(direction == class_2350.field_11033 || !pastMiddle && direction.method_10166().method_10179());
                    }
                }
                else if(modAxis == ModAxis.X) {
                    // The same test as the Y branch, but along x: any face whose axis is not X
                    // merges on the open half.
                    boolean pastMiddle = context.method_17698().field_1352 - context.method_8037().method_10263() > 0.5;
                    class_2350 direction = context.method_8038();
                    if (slabType == class_2771.field_12681) {
                        callback.setReturnValue(direction == class_2350.field_11034 || pastMiddle && direction.method_10166() != class_2350.class_2351.field_11048);
                    }
                    else {
                        callback.setReturnValue(direction == class_2350.field_11039 || !pastMiddle && direction.method_10166() != class_2350.class_2351.field_11048);
                    }
                }
                else {
                    // On the Z axis, pastMiddle compares the hit's z offset with 0.5. Faces whose
                    // axis is not field_11051 merge only on the open half; for example, a hit at z
                    // 0.8 on a field_12681 slab merges through a side face.
                    boolean pastMiddle = context.method_17698().field_1350 - context.method_8037().method_10260() > 0.5;
                    class_2350 direction = context.method_8038();
                    if (slabType == class_2771.field_12681) {
                        callback.setReturnValue(direction == class_2350.field_11035 || pastMiddle && direction.method_10166() != class_2350.class_2351.field_11051);
                    }
                    else {
                        callback.setReturnValue(direction == class_2350.field_11043 || !pastMiddle && direction.method_10166() != class_2350.class_2351.field_11051);
                    }
                }
            } else {
                callback.setReturnValue(true);
            }
        }
        else {
            callback.setReturnValue(false);
        }
    }

    /**
     * Sets a shape only for field_12681 and field_12679; a field_12682 state sets nothing, so the
     * original method supplies its shape.
     */
    @Inject(method = "getOutlineShape", at = @At("HEAD"), cancellable = true)
    protected void getExtendedOutlineShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context, CallbackInfoReturnable<class_265> callback) {
        ModAxis axis = state.method_11654(AXIS);
        class_2771 type = state.method_11654(field_11501);
        //noinspection SwitchStatementWithoutDefaultBranch
        switch (type) {
            case field_12681 -> {
                switch (axis) {
                    case Y -> callback.setReturnValue(field_11500);  // Already handled in vanilla
                    // Lower half along X: x from 0 to 0.5, full height and depth.
                    case X -> callback.setReturnValue(class_259.method_1081(0, 0, 0, 0.5, 1, 1));
                    // Lower half along Z: z from 0 to 0.5.
                    case Z -> callback.setReturnValue(class_259.method_1081(0, 0, 0, 1, 1, 0.5));
                }
            }
            case field_12679 -> {
                switch (axis) {
                    case Y -> callback.setReturnValue(field_11499);  // Already handled in vanilla
                    // Upper halves start at 0.5 on their axis and reach 1.
                    case X -> callback.setReturnValue(class_259.method_1081(0.5, 0, 0, 1, 1, 1));
                    case Z -> callback.setReturnValue(class_259.method_1081(0, 0, 0.5, 1, 1, 1));
                }
            }
        }
    }

    static {
        // Creates an enum property named "axis" over all ModAxis values. addAxis and the
        // constructor depend on it.
        AXIS = class_2754.method_11850("axis", ModAxis.class);
    }
}
