package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's error listener (see com.karumi.dexter.Dexter).
 */
public interface PermissionRequestErrorListener {
    void onError(DexterError error);
}
