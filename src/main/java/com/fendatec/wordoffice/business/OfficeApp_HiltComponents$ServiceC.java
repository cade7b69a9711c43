/*
 * Declares the component for services, a child of the singleton component; it adds no injector
 * interfaces.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/** The service component. */
public abstract class OfficeApp_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent {
  /**
   * Builder the singleton component exposes through its service builder entry point.
   */
  public interface Builder extends ServiceComponentBuilder {
  }
}
