/*
 * Supplies the activity-retained lifecycle by calling Hilt's lifecycle factory on each get.
 * ActivityRetainedCImpl wraps this provider in DoubleCheck, so each retained component asks it
 * only once.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOfficeApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<T> implements Provider<T> {
  @Override
  public final T get() {
    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
