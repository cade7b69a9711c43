package com.fendatec.wordoffice.business;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt's entry point that injects OfficeApp from the singleton component. */
@OriginatingElement(topLevelClass = OfficeApp.class)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface OfficeApp_GeneratedInjector {
  void injectOfficeApp(OfficeApp officeApp);
}
