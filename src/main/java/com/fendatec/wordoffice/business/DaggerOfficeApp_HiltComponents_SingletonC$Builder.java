package com.fendatec.wordoffice.business;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Holds the ApplicationContextModule that supplies the application Context to singleton bindings.
 */
public final class DaggerOfficeApp_HiltComponents_SingletonC$Builder {
  public ApplicationContextModule applicationContextModule;
}
