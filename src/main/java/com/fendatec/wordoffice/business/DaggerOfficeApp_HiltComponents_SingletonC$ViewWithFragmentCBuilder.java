/*
 * Creates components for views that live inside a fragment. FragmentCImpl supplies the full chain
 * of four ancestors at construction: singleton, activity-retained, activity and fragment. view
 * stores the required View, and build passes all five values to a new ViewWithFragmentCImpl. build
 * throws if view has not been set.
 */
package com.fendatec.wordoffice.business;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ViewWithFragmentCBuilder implements OfficeApp_HiltComponents$ViewWithFragmentC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl;

  public View view;

  public DaggerOfficeApp_HiltComponents_SingletonC$ViewWithFragmentCBuilder(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    // The fragment ancestor is what separates this builder from ViewCBuilder, which stops at the
    // activity.
    this.fragmentCImpl = fragmentCImpl;
  }

  @Override
  public final ViewWithFragmentComponentBuilder view(View view) {
    // Null is refused at once; a later call replaces the earlier view.
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public final ViewWithFragmentComponent build() {
    // Throws when no view was set.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view, 0);
  }
}
