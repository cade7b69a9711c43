/*
 * Two first-launch settings, language and intro, each keyed by a string from getValue.
 */
package com.fendatec.wordoffice.model;

public enum StartAppConfig {
  FIRST_LANGUAGE("first_language"),
  FIRST_INTRO("first_intro");

  private final String value;

  StartAppConfig(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
