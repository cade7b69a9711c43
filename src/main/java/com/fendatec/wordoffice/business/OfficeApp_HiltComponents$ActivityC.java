/*
 * Declares the activity-level component. It can inject DocumentEditorActivity through its injector
 * interface and supplies the default view model factories for activities. It also builds the
 * fragment and view components below it.
 */
package com.fendatec.wordoffice.business;

import com.fendatec.editor.activity.DocumentEditorActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The activity component: injects the @AndroidEntryPoint activities and makes their view models. */
public abstract class OfficeApp_HiltComponents$ActivityC implements ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
    DocumentEditorActivity_GeneratedInjector {
  /**
   * Builder the activity retained component exposes to make an activity component for an activity.
   */
  public interface Builder extends ActivityComponentBuilder {
  }
}
