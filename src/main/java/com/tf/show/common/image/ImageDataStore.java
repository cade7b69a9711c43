package com.tf.show.common.image;

import app.shared.core.ByteSource;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.BlipStore;

import java.util.Iterator;

/**
 * The pictures of a presentation, each kept once under an id with a count of its references.
 */
public interface ImageDataStore extends BlipStore {

    /** Keeps the picture, or finds the same one already kept; its id, or -1 for no picture. */
    int addPicture(TFPicture picture);

    /** The picture of that id, or null. */
    TFPicture getPicture(int id);

    /** Keeps the data under the given id with the given reference count. */
    void putPicture(int id, int type, ByteSource source, int count);

    Iterator<Integer> pictureIds();

    /** Drops one reference; true when the picture is no longer kept. */
    boolean releasePicture(int pictureId);

    void clear();
}
