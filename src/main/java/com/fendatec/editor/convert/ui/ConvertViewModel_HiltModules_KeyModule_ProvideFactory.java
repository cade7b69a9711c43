/*
 * Supplies the qualified boolean entry for ConvertViewModel's key-set registration by delegating
 * to KeyModule.provide, which returns true. The factory holds no state, so create hands back one
 * shared instance that is built lazily.
 */
package com.fendatec.editor.convert.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConvertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to fit Factory<Boolean>.
    return provide();
  }

  public static ConvertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConvertViewModel_HiltModules.KeyModule.provide();
  }

  public abstract static class InstanceHolder {
    public static final ConvertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConvertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
