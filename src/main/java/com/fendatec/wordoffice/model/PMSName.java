/*
 * Wraps three Android permission names, for camera and for reading and writing external storage,
 * so that getValue returns the matching Manifest.permission string.
 */
package com.fendatec.wordoffice.model;

import android.Manifest;

public enum PMSName {
  PMS_CAMERA(Manifest.permission.CAMERA),
  PMS_READ_EX_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
  PMS_WRITE_EX_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

  private final String value;

  PMSName(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
