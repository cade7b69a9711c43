/*
 * Declares the fragment-level component, which supplies the default view model factories for
 * fragments and builds components for views inside a fragment.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component. */
public abstract class OfficeApp_HiltComponents$FragmentC implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * Builder the activity component exposes to make one for a fragment.
   */
  public interface Builder extends FragmentComponentBuilder {
  }
}
