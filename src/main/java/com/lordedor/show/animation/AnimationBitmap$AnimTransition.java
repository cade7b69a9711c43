package com.lordedor.show.animation;

/** The transition of an animation step's picture; None, the default of AnimationBitmap, is the one the code names. */
public enum AnimationBitmap$AnimTransition
{
    None
}
