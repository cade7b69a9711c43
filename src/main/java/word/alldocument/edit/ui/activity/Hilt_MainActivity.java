/*
 * Injects MainActivity's dependencies through MainActivityInjector before BaseActivity's onCreate
 * runs.
 */
package word.alldocument.edit.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import shared.dependency.injection.MainActivityInjector;

import word.alldocument.edit.base.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void inject() {
    // The flag makes injection run once: this onCreate calls inject, then the superclass onCreate
    // calls this same override again, and that second call returns without injecting.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
