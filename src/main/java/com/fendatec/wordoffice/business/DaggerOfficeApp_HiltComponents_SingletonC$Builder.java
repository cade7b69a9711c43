/*
 * Entry point for building the application-wide component: set the ApplicationContextModule, then
 * build creates a SingletonCImpl, which creates its seven lazy providers up front. build throws if
 * the module was not set, and a null module throws at the setter.
 */
package com.fendatec.wordoffice.business;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class DaggerOfficeApp_HiltComponents_SingletonC$Builder {
  public ApplicationContextModule applicationContextModule;

  public DaggerOfficeApp_HiltComponents_SingletonC$Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
    return this;
  }

  public OfficeApp_HiltComponents$SingletonC build() {
    Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
    return new DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl(applicationContextModule, 0);
  }
}
