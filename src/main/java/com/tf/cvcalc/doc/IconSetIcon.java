package com.tf.cvcalc.doc;

/**
 * An icon that a custom icon set takes from another set: the set and the icon's index in it.
 */
public class IconSetIcon {

    public final int iconType;
    public final int index;

    public IconSetIcon(int iconType, int index) {
        this.iconType = iconType;
        this.index = index;
    }
}
