package com.fendatec.wordoffice.utility;

/**
 * The answer to a permission request.
 */
public final class PermissionUtils {
  /**
   * Neither method receives the permission, so callers must track which request is being answered.
   */
  public interface PermissionCallback {

    void onGranted();

    void onDenied();
  }
}
