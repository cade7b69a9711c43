package com.tf.show.common;

/**
 * What a storage holds: the pictures of a presentation or the images of its slides.
 */
public enum WorkType {
    BlipStore, SlideImage
}
