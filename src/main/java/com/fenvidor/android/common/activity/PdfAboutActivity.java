/*
 * Reuses AboutActivity with no changes under its own class name.
 */
package com.fenvidor.android.common.activity;

public class PdfAboutActivity
  extends AboutActivity
{}
