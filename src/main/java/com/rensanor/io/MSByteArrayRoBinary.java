package com.rensanor.io;

/**
 * a {@link ByteArrayRoBinary} that accepts hints and ignores them.
 */
public class MSByteArrayRoBinary extends ByteArrayRoBinary implements HintableBinary{

    public MSByteArrayRoBinary(byte[] data) {
        super(data);
    }

    /**
     * Hints have no effect; reads behave exactly as in ByteArrayRoBinary.
     */
    @Override
    public final void setHint(int key){
        // nothing here
    }
}
