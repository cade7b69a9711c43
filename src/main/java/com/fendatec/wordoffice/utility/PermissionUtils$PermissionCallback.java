package com.fendatec.wordoffice.utility;

/**
 * Neither method receives the permission, so callers must track which request is being answered.
 */
public interface PermissionUtils$PermissionCallback {

  void onGranted();

  void onDenied();
}
