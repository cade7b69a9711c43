/*
 * Builds the activity-retained component, which sits between the application singleton and each
 * activity component. It keeps the singleton component from its constructor and needs one
 * SavedStateHandleHolder through savedStateHandleHolder. build then creates an
 * ActivityRetainedCImpl from both, and calling build before the setter throws.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ActivityRetainedCBuilder implements OfficeApp_HiltComponents$ActivityRetainedC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public SavedStateHandleHolder savedStateHandleHolder;

  public DaggerOfficeApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(
      SavedStateHandleHolder savedStateHandleHolder) {
    // Rejects null immediately and returns this builder so calls can be chained.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // Fails if the holder was never supplied. The new ActivityRetainedCImpl sets up its cached
    // lifecycle provider in its own constructor.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder, 0);
  }
}
