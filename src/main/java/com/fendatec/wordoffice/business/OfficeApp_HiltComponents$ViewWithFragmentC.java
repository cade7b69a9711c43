/*
 * Declares the component for views hosted in a fragment, a child of the fragment component, with
 * no injectors of its own.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/** The component of a view in a fragment. */
public abstract class OfficeApp_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  /**
   * Builder the fragment component exposes for such views.
   */
  public interface Builder extends ViewWithFragmentComponentBuilder {
  }
}
