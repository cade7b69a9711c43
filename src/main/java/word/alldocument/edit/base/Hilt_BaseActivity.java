/*
 * Base activity that builds its dependency-injection component on demand and injects the activity
 * before the framework's onCreate runs. generatedComponent, componentManager and
 * getDefaultViewModelProviderFactory all go through getOrCreateComponentManager, so one
 * ActivityComponentManager serves every caller of an instance; onCreate calls inject, which casts
 * that component to BaseActivity_GeneratedInjector to fill BaseActivity's fields.
 */
package word.alldocument.edit.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import word.alldocument.edit.App_HiltComponents;

public abstract class Hilt_BaseActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the unlocked first check in getOrCreateComponentManager sees a fully
   * built manager once another thread has set it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_BaseActivity() {
  }


  public Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public ActivityComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  /**
   * getOrCreateComponentManager calls this at most once per instance, so overriding it changes
   * which manager backs the component.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity component's factory set holds one factory over the assisted view-model
    // factories; Hilt's own factory hands every view model on to it.
    return DefaultViewModelFactories.getActivityFactory(this, ((App_HiltComponents.ActivityC) generatedComponent())
        .defaultActivityViewModelFactorySetOfViewModelProviderFactory().iterator().next());
  }

  public void inject() {
    ((BaseActivity_GeneratedInjector) generatedComponent()).injectBaseActivity((BaseActivity) this);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection must come before super.onCreate so fields are set before any code reached from the
    // superclass call uses them.
    inject();
    super.onCreate(savedInstanceState);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ActivityComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
