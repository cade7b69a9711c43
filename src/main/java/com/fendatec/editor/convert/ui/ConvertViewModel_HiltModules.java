/*
 * Registers ConvertViewModel with Hilt's view-model lookup through two Dagger modules that must
 * use the same class key. KeyModule, installed in the activity-retained component, adds the key to
 * the qualified key set. BindsModule, installed in the view-model component, maps that key to the
 * ConvertViewModel instance as a ViewModel.
 */
package com.fendatec.editor.convert.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ConvertViewModel.class
)
public final class ConvertViewModel_HiltModules {
  private ConvertViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is true for this key, so the entry records which view-model class is registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ConvertViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConvertViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConvertViewModel vm);
  }
}
