/*
 * Declares the component that view models are built in. Through its entry point,
 * HiltViewModelFactory gets the view model factories held by that component.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** The component that makes the @HiltViewModel view models. */
public abstract class OfficeApp_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * Builder the view model factory uses to create this component.
   */
  public interface Builder extends ViewModelComponentBuilder {
  }
}
