/*
 * Enumerates the kinds of color operation a group can stand for, each constant carrying a short
 * lowercase name given at construction; GroupColorOperation keeps one as its type and compares it
 * by identity.
 */
package com.tf.drawing.color.operations;

/**
 * color action operation types
 */
public enum GroupColorOperation$ColorOperationConstants {
    None("NONE"), RedSet("red"), RedMod("redMod"), RedOff("redOff"),
    GreenSet("green"), GreenMod("greenMod"), GreenOff("greenOff"),
    BlueSet("blue"), BlueMod("blueMod"), BlueOff("blueOff"),
    HueSet("hue"), HueMod("hueMod"), HueOff("hueOff"),
    SatSet("sat"), SatMod("satMod"), SatOff("satOff"),
    LumSet("lum"), LumMod("lumMod"), LumOff("lumOff"),
    AlphaSet("alpha"), AlphaMod("alphaMod"), AlphaOff("alphaOff"),
    Tint("tint"), Shade("shade"), Complement("comp"),
    GrayScale("gray"), Inverse("inv"),
    Gamma("gamma"), InvGamma("invGamma");

    /**
     * Lists every constant in declaration order, the same order values() would give.
     */
    private final static GroupColorOperation$ColorOperationConstants[] VALUES = { None,
        RedSet, RedMod, RedOff, GreenSet, GreenMod, GreenOff, BlueSet,
        BlueMod, BlueOff, HueSet, HueMod, HueOff, SatSet, SatMod, SatOff, LumSet,
        LumMod, LumOff, AlphaSet, AlphaMod, AlphaOff, Tint, Shade, Complement,
        GrayScale, Inverse, Gamma, InvGamma
    };

    @SuppressWarnings("unused")
    private String value;

    /**
     * Enum constructors run once per constant when the type loads, so each name is fixed for the
     * program's life.
     */
    private GroupColorOperation$ColorOperationConstants(String value) {
        this.value = value;
    }
}
