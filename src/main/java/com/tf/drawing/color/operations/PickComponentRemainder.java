/*
 * Cuts one channel of a ColorValues down to its fractional part, chosen by a target given at
 * construction. Targets are paired by channel slot, so RED and HUE both act on redOrHue, GREEN and
 * SATURATION on greenOrSaturation, BLUE and LUMINANCE on blueOrLuminance, and ALPHA on alpha. Two
 * instances are equal when their targets are the same, and copies share that target.
 */
package com.tf.drawing.color.operations;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

/**
 * this class picks each components and returns remainder of that.
 * so the return value is less than 1.
 */
public class PickComponentRemainder implements IColorOperation, Cloneable {

    /**
     * the picking target.
     */
    private PickComponentRemainder$Target target = null;

    /**
     * constructor with target.
     * 
     * @param target
     */
    public PickComponentRemainder(PickComponentRemainder$Target target) {
        this.target = target;
    }

    @Override
    public final IColorOperation copy() {
        try {
            // A field-by-field clone is enough here, since the only field is the target reference.
            return (IColorOperation) super.clone();
        } catch (CloneNotSupportedException e) {
            TFLog.d(TFLog.Category.DRAWING, e.getMessage(), e);
        }
        return null;
    }

    /**
     * apply this operation to ColorValues.
     */
    @Override
    public final void apply(ColorValues colorValues) {

        if (this.target == PickComponentRemainder$Target.RED || this.target == PickComponentRemainder$Target.HUE) {
            // Only values above 1 are cut: 1 itself and anything lower, negatives too, stay as
            // they are.
            if (colorValues.redOrHue > 1) {
                // The cast drops the fraction, so the whole part is subtracted: a fractional 2.75
                // becomes 2.75 - 2 = 0.75, and 3 becomes 0.
                colorValues.redOrHue -= (int) (colorValues.redOrHue / 1.0d);
            }
        } else if (this.target == PickComponentRemainder$Target.GREEN || this.target == PickComponentRemainder$Target.SATURATION) {
            if (colorValues.greenOrSaturation > 1) {
                colorValues.greenOrSaturation -= (int) (colorValues.greenOrSaturation / 1.0d);
            }
        } else if (this.target == PickComponentRemainder$Target.BLUE || this.target == PickComponentRemainder$Target.LUMINANCE) {
            if (colorValues.blueOrLuminance > 1) {
                colorValues.blueOrLuminance -= (int) (colorValues.blueOrLuminance / 1.0d);
            }
        } else if (this.target == PickComponentRemainder$Target.ALPHA) {
            if (colorValues.alpha > 1) {
                colorValues.alpha -= (int) (colorValues.alpha / 1.0d);
            }
        }
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj instanceof PickComponentRemainder) {
            PickComponentRemainder another = (PickComponentRemainder) obj;
            return this.target == another.target;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.target == null ? 0 : this.target.hashCode();
    }
}
