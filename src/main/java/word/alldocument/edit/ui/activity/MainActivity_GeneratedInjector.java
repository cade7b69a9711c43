/*
 * Declares one method that receives the MainActivity instance to be injected.
 */
package word.alldocument.edit.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
