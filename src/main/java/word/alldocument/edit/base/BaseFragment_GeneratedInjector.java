/*
 * Declares one method that receives the BaseFragment instance to be injected.
 */
package word.alldocument.edit.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
