package com.karumi.dexter.listener.multi;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

/**
 * Stand-in for Dexter's listener of a check of several permissions (see com.karumi.dexter.Dexter).
 */
public interface MultiplePermissionsListener {
    void onPermissionsChecked(MultiplePermissionsReport report);
    void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token);
}
