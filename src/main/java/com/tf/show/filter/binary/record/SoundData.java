package com.tf.show.filter.binary.record;

import app.shared.core.ByteSource;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Record that keeps the binary of a sound.
 */
public class SoundData extends MAtom {

    /** binary for sound */
    public ByteSource soundBinary;

    /**
     * Carries only the sound bytes. The header is handled by MAtom.
     */
    public SoundData(MHeader inHeader) {
        super(inHeader);
    }
}
