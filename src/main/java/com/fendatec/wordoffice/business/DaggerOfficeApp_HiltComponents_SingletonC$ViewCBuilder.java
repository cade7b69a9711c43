/*
 * Creates view components for views hosted directly in an activity. The constructor takes the
 * singleton, activity-retained and activity components from ActivityCImpl.viewComponentBuilder.
 * view records the required View, and build hands all four to a new ViewCImpl. Calling build
 * without a view throws.
 */
package com.fendatec.wordoffice.business;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ViewCBuilder implements OfficeApp_HiltComponents$ViewC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

  public View view;

  public DaggerOfficeApp_HiltComponents_SingletonC$ViewCBuilder(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final ViewComponentBuilder view(View view) {
    // Null throws here rather than at build; repeated calls keep only the last view.
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public final ViewComponent build() {
    // Throws if view was never set, so a ViewCImpl is not built through this path without one.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view, 0);
  }
}
