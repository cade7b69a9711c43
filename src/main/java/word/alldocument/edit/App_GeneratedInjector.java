/*
 * Declares one method that receives the App instance to be injected.
 */
package word.alldocument.edit;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
