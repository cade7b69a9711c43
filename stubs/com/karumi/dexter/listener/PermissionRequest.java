package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's permission being asked for (see com.karumi.dexter.Dexter).
 */
public final class PermissionRequest {
}
