package com.rensanor.io;

/**
 * a {@link PartialRoBinary} that accepts hints and ignores them.
 */
public class MSPartialRoBinary extends PartialRoBinary implements HintableBinary{

    public MSPartialRoBinary(RoBinary binarySource, int offSet, int length) {
        super(binarySource, offSet, length);
    }

    /**
     * Hints are dropped; the view reads exactly as PartialRoBinary does.
     */
    @Override
    public final void setHint(int key){
        // nothing here
    }
}
