package com.tf.show.doc.binaryrecord;

import java.io.Serializable;

/**
 * A slide's info record (transition and show flags); bit 0x4 of m_mouseClick hides the slide.
 */
public class SSlideInfoAtom implements Serializable {

    public int m_mouseClick;
}
