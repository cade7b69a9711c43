/*
 * Declares one method that receives the BaseActivity instance to be injected.
 */
package word.alldocument.edit.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
