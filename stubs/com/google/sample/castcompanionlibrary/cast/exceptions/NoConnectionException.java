// Stand-in for the cast companion library's exception of this name (not served by any registry
// here): a cast request that found no usable session.
package com.google.sample.castcompanionlibrary.cast.exceptions;

public class NoConnectionException extends Exception {
    public NoConnectionException() {
        super();
    }
}
