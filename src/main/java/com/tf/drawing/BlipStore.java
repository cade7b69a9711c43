package com.tf.drawing;

import com.tf.common.imageutil.TFPicture;

/**
 * Where a document keeps its pictures (blips), each under its id.
 */
public interface BlipStore {
    TFPicture getPicture(int id);
}
