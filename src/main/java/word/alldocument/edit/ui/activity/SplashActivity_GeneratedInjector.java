/*
 * Declares one method that receives the SplashActivity instance to be injected.
 */
package word.alldocument.edit.ui.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
