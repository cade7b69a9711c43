package com.tf.show.editor.filter.slidetiming;

/** The keys of an animation's sub-information map; the tree names none of them yet. */
public enum AnimationSubInfo$Key
{
}
