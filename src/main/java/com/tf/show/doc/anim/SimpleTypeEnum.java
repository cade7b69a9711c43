package com.tf.show.doc.anim;

/**
 * An enumerated attribute type, written in XML as its value().
 */
public interface SimpleTypeEnum {

    String value();
}
