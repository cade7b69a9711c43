package com.karumi.dexter;

/**
 * Stand-in for Dexter's report of a permission check (see Dexter).
 */
public final class MultiplePermissionsReport {
}
