/*
 * Builds and holds the app-wide Dagger component for OfficeApp, and injects the app into it at
 * start-up. The component manager makes the component from the supplier, giving it the application
 * as its context. generatedComponent hands that component out. onCreate injects the app once,
 * before the base application starts.
 */
package com.fendatec.wordoffice.business;

import androidx.annotation.CallSuper;

import com.dortalor.android.sdk.IKBaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for OfficeApp: it holds the singleton component, which the @AndroidEntryPoint
 * activities and fragments reach through the application.
 */
public abstract class Hilt_OfficeApp extends IKBaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Set on the first injection, so hiltInternalInject runs the injector only once even if it is
   * called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerOfficeApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_OfficeApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the injected fields are set before the base
    // application's start-up code runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((OfficeApp_GeneratedInjector) generatedComponent()).injectOfficeApp(UnsafeCasts.<OfficeApp>unsafeCast(this));
    }
  }
}
