/*
 * Creates service components from the singleton component alone. service must be given a non-null
 * Service before build, which otherwise throws. The resulting ServiceCImpl keeps only the
 * singleton reference.
 */
package com.fendatec.wordoffice.business;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$ServiceCBuilder implements OfficeApp_HiltComponents$ServiceC.Builder {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  public Service service;

  public DaggerOfficeApp_HiltComponents_SingletonC$ServiceCBuilder(DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ServiceComponentBuilder service(Service service) {
    // Each call overwrites the previous service; null throws at once.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public final ServiceComponent build() {
    // Checks that a service was set, then hands it and the singleton to the new component.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.ServiceCImpl(singletonCImpl, service, 0);
  }
}
