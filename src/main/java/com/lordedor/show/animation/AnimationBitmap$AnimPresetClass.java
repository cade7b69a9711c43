package com.lordedor.show.animation;

/** The preset class of an animation step's picture; None, the default of AnimationBitmap, is the one the code names. */
public enum AnimationBitmap$AnimPresetClass
{
    None
}
