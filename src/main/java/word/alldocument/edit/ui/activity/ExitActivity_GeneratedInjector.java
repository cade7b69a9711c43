/*
 * Declares one method that receives the ExitActivity instance to be injected.
 */
package word.alldocument.edit.ui.activity;

public interface ExitActivity_GeneratedInjector {
  void injectExitActivity(ExitActivity exitActivity);
}
