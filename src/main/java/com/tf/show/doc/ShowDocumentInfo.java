package com.tf.show.doc;

import common.image.size.ImageSize;
import java.io.Serializable;

/**
 * What a presentation says of itself: its slide size.
 */
public class ShowDocumentInfo implements Serializable {

    public ImageSize _paperSize;

    public ShowDocumentInfo(ImageSize paperSize) {
        this._paperSize = paperSize;
    }
}
