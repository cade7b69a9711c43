/*
 * Collects what a per-view-model component needs: a SavedStateHandle and a ViewModelLifecycle,
 * plus the singleton and activity-retained components from the constructor. ActivityCImpl hands a
 * new instance of this builder to Hilt's view-model factory. Both setters must run before build,
 * in either order, and build then creates a ViewModelCImpl.
 */
package com.fendatec.wordoffice.business;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCBuilder implements OfficeApp_HiltComponents$ViewModelC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCBuilder(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Null handles are refused immediately, and a later call replaces an earlier handle.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // Same null check; the lifecycle is passed on unchanged to the ViewModelCImpl constructor.
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // Both requirements are checked, the saved-state handle first. A builder missing both
    // therefore reports the SavedStateHandle as the missing one.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle, 0);
  }
}
