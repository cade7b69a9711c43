/*
 * Creates a new ConvertViewModel on each get, built with a fresh ConvertStrategyFactory from the
 * owning ViewModelCImpl and a fresh EventChannel. No two view models share either object, although
 * the strategies inside may reach the same singleton repository.
 */
package com.fendatec.wordoffice.business;

import com.fendatec.editor.convert.ui.ConvertViewModel;
import com.ikameglobal.core.coroutines.event.EventChannel;

import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<T> implements Provider<T> {
  public final DaggerOfficeApp_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl;

  public DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(
      DaggerOfficeApp_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl) {
    this.viewModelCImpl = viewModelCImpl;
  }

  @Override
  public final T get() {
    return (T) new ConvertViewModel(viewModelCImpl.convertStrategyFactory(), new EventChannel<>());
  }
}
