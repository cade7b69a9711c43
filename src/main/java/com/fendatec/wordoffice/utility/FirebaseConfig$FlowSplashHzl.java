/*
 * Concrete FirebaseConfig with two static instances created when the class loads, each bound to
 * its own config key string.
 */
package com.fendatec.wordoffice.utility;

public final class FirebaseConfig$FlowSplashHzl extends FirebaseConfig {

  public static final FirebaseConfig$FlowSplashHzl INSTANCE;
  public static final FirebaseConfig$FlowSplashHzl INSTANCE$1;

  public FirebaseConfig$FlowSplashHzl(String key) {
    super(key);
  }

  static {
    INSTANCE = new FirebaseConfig$FlowSplashHzl("flow_splash_hzl_config");
    INSTANCE$1 = new FirebaseConfig$FlowSplashHzl("apply_bottom_banner_edit");
  }
}
