/*
 * Declares the component that sits between the singleton and activity components and lasts across
 * an activity's configuration changes. It exposes the builder of activity components and the
 * retained lifecycle.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The component that outlives an activity's configuration changes. */
public abstract class OfficeApp_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  /**
   * Builder the singleton component exposes to make this retained component.
   */
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
