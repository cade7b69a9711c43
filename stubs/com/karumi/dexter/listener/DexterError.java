package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's error kinds (see com.karumi.dexter.Dexter).
 */
public enum DexterError {
    REQUEST_ONGOING, NO_PERMISSIONS_REQUESTED
}
