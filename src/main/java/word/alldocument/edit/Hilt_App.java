/*
 * Base application class that creates the singleton component lazily through an
 * ApplicationComponentManager. The component is built from an ApplicationContextModule wrapping
 * this application, and its injection runs before the parent application's onCreate.
 */
package word.alldocument.edit;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import office.file.ui.MyLibApplication;

public abstract class Hilt_App extends MyLibApplication implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return new DaggerApp_HiltComponents_SingletonC(new ApplicationContextModule(Hilt_App.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp((App) this);
    // Runs after injection, so the component already exists when the parent application's setup
    // runs.
    super.onCreate();
  }
}
