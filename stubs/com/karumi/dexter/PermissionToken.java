package com.karumi.dexter;

/**
 * Stand-in for Dexter's token that goes on with a request after a rationale (see Dexter).
 */
public interface PermissionToken {
    void continuePermissionRequest();
}
