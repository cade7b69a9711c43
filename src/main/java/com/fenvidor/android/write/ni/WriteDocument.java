package com.fenvidor.android.write.ni;

import com.tf.ni.NativeDocument;

/**
 * The Word document that a view shows: the engine's document type and id. The viewer activity is
 * its own document.
 */
public interface WriteDocument extends NativeDocument {
}
