/*
 * Supplies Hwp2DocxStrategy instances to Dagger, each built around an HwpConversionRepository
 * taken from the stored provider at the moment get is called. create and the constructor only keep
 * the provider, and newInstance takes a repository that has already been resolved.
 */
package com.fendatec.editor.convert.strategy;

import com.fendatec.wordoffice.repository.HwpConversionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class Hwp2DocxStrategy_Factory implements Factory<Hwp2DocxStrategy> {
  private final Provider<HwpConversionRepository> repositoryProvider;

  public Hwp2DocxStrategy_Factory(Provider<HwpConversionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Hwp2DocxStrategy get() {
    // The repository provider is asked on every call, so whether strategies share one repository
    // depends on how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static Hwp2DocxStrategy_Factory create(
      Provider<HwpConversionRepository> repositoryProvider) {
    return new Hwp2DocxStrategy_Factory(repositoryProvider);
  }

  public static Hwp2DocxStrategy newInstance(HwpConversionRepository repository) {
    return new Hwp2DocxStrategy(repository);
  }
}
