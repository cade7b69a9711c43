/*
 * Maps animation progress t to sin(π·t): 0 at t = 0, peaking at 1 when t = 0.5, back to 0 at t =
 * 1.
 */
package com.fendatec.wordoffice.extension;

import android.view.animation.Interpolator;

public final class CycleInterpolator implements Interpolator {
  @Override
  public final float getInterpolation(float paramFloat) {
    return (float) Math.sin(2.0D * 3.141592653589793D * 0.5f * paramFloat);
  }
}
