/*
 * Plain enum of twelve filter choices, with no attached values.
 */
package com.fendatec.wordoffice.model;

public enum FilterType {
  ORIGIN,
  AUTO,
  NO_SHADOW,
  LIGHTEN,
  MAGIC_COLOR,
  SPARK,
  B_W,
  GRAY_SCALE,
  BINARIZATION,
  NOISE_REDUCTION,
  CONTRAST_ENHANCEMENT,
  MORPHOLOGICAL;
}
