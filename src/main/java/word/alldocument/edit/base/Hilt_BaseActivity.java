package word.alldocument.edit.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import shared.dependency.injection.ActivityComponentHolder;
import shared.dependency.injection.ActivityFactoryEntryPoint;
import shared.dependency.injection.BaseActivityInjector;
import shared.dependency.injection.ComponentHolder;
import shared.dependency.injection.EntryPointAccessor;
import shared.dependency.injection.ViewModelFactoryProvider;

import java.util.Objects;

public abstract class Hilt_BaseActivity extends AppCompatActivity
    implements ComponentHolder {
  /**
   * Volatile so the double-checked read in getOrCreateComponentManager never sees a partly built
   * holder.
   */
  private volatile ActivityComponentHolder componentManager;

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

  public ComponentHolder componentManager() {
    return getOrCreateComponentManager();
  }

  /**
   * Called at most once per activity, from getOrCreateComponentManager; calling it directly builds
   * a separate holder.
   */
  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelFactoryProvider factoryProvider =
        EntryPointAccessor.getEntryPoint(this, ActivityFactoryEntryPoint.class).getFactoryProvider();
    // Throws NullPointerException here rather than failing later inside createFactory.
    Objects.requireNonNull(factoryProvider);
    // A null intent passes null extras to the factory instead of failing.
    return factoryProvider.createFactory(
        this, getIntent() != null ? getIntent().getExtras() : null, factoryProvider.delegate);
  }

  public void inject() {
    ((BaseActivityInjector) generatedComponent()).injectBaseActivity((BaseActivity) this);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate so injected fields are already set when the superclass
    // restores state.
    inject();
    super.onCreate(savedInstanceState);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ActivityComponentHolder getOrCreateComponentManager() {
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
