/*
 * Creates fragment-level components. An ActivityCImpl supplies the three ancestor components at
 * construction, and fragment stores the required Fragment. build passes all four into a new
 * FragmentCImpl, which later uses those ancestors for view-model factories and view-with-fragment
 * builders. build throws if fragment was never called.
 */
package com.fendatec.wordoffice.business;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$FragmentCBuilder implements OfficeApp_HiltComponents$FragmentC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

  public Fragment fragment;

  public DaggerOfficeApp_HiltComponents_SingletonC$FragmentCBuilder(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final FragmentComponentBuilder fragment(Fragment fragment) {
    // Null is refused here, and a second call replaces the stored fragment.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public final FragmentComponent build() {
    // Fails when fragment was not set, so a FragmentCImpl is never created through this builder
    // without one.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment, 0);
  }
}
