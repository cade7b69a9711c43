// Stand-in for the cast companion library's exception of this name (not served by any registry
// here): a cast request that found no usable session.
package com.google.sample.castcompanionlibrary.cast.exceptions;

public class CastException extends Exception {
    public CastException() {
        super();
    }
}
