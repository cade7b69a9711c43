package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * The pictures store that DrawingML fills put their images in: a pattern or a related image part
 * becomes an index into the document's pictures.
 */
public interface IMsoArray {

    int getImageIndexFromPatternIndex(int patternIndex);

    int getImageIndexFromRelationId(String relId);
}
