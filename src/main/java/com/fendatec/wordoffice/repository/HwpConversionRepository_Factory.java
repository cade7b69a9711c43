/*
 * Dagger factory that builds a HwpConversionRepository from a provider of HwpConversionApiService.
 * The static create wraps a provider; each get() call asks that provider for a service and hands
 * it to newInstance, which calls the repository constructor.
 */
package com.fendatec.wordoffice.repository;

import com.ikameglobal.core.network.api.HwpConversionApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HwpConversionRepository_Factory implements Factory<HwpConversionRepository> {
  private final Provider<HwpConversionApiService> apiServiceProvider;

  public HwpConversionRepository_Factory(Provider<HwpConversionApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HwpConversionRepository get() {
    // Nothing in this factory caches the result, so every get() call yields a new repository.
    return newInstance(apiServiceProvider.get());
  }

  public static HwpConversionRepository_Factory create(
      Provider<HwpConversionApiService> apiServiceProvider) {
    return new HwpConversionRepository_Factory(apiServiceProvider);
  }

  public static HwpConversionRepository newInstance(HwpConversionApiService apiService) {
    return new HwpConversionRepository(apiService);
  }
}
