/*
 * Supplies HwpConversionRepository instances to Dagger by taking an HwpConversionApiService from
 * an injected provider and passing it to HiltRepositoryModule's provide method. Callers use create
 * then get, or call the static method with a service already in hand.
 */
package com.fendatec.wordoffice.di;

import com.fendatec.wordoffice.repository.HwpConversionRepository;
import com.ikameglobal.core.network.api.HwpConversionApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; get builds a new repository on every call, so any caching
 * must happen elsewhere.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HiltRepositoryModule_ProvideHwpConversionRepositoryFactory implements Factory<HwpConversionRepository> {
  private final Provider<HwpConversionApiService> apiServiceProvider;

  public HiltRepositoryModule_ProvideHwpConversionRepositoryFactory(
      Provider<HwpConversionApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HwpConversionRepository get() {
    // The service is fetched at each get, not when the factory is built.
    return provideHwpConversionRepository(apiServiceProvider.get());
  }

  public static HiltRepositoryModule_ProvideHwpConversionRepositoryFactory create(
      Provider<HwpConversionApiService> apiServiceProvider) {
    return new HiltRepositoryModule_ProvideHwpConversionRepositoryFactory(apiServiceProvider);
  }

  public static HwpConversionRepository provideHwpConversionRepository(
      HwpConversionApiService apiService) {
    // A null from the module method makes this throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(HiltRepositoryModule.INSTANCE.provideHwpConversionRepository(apiService));
  }
}
