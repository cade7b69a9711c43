package com.tf.common.imageutil.mf.data;

/**
 * The form that metafile pictures are drawn in.
 */
public enum MetaPictureFormat {
    DEFAULT
}
