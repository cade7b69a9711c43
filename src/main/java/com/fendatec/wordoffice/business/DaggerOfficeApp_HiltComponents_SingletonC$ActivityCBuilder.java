/*
 * Collects the one Activity that an activity-level component needs, then creates an ActivityCImpl
 * that shares the singleton and activity-retained components given to the constructor. Callers
 * must call activity before build, or build throws.
 */
package com.fendatec.wordoffice.business;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ActivityCBuilder implements OfficeApp_HiltComponents$ActivityC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public final DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

  public Activity activity;

  public DaggerOfficeApp_HiltComponents_SingletonC$ActivityCBuilder(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
      DaggerOfficeApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final ActivityComponentBuilder activity(Activity activity) {
    // Null is refused here, so a missing activity shows up at this call and not later inside
    // build. A second call replaces the stored activity.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // Throws if activity was never set. The trailing 0 picks the public ActivityCImpl constructor,
    // which delegates to the private one.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity, 0);
  }
}
