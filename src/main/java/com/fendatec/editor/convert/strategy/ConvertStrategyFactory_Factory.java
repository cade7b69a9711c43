/*
 * Builds ConvertStrategyFactory objects for Dagger by taking one Default2DocxStrategy, one
 * Default2PdfStrategy and one Hwp2DocxStrategy from their providers and passing them to the
 * ConvertStrategyFactory constructor. The providers are stored at construction, through create or
 * the constructor, and are only asked for values when get runs, so each get call resolves all
 * three afresh. newInstance is the direct path for callers that already hold the three strategies.
 */
package com.fendatec.editor.convert.strategy;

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
public final class ConvertStrategyFactory_Factory implements Factory<ConvertStrategyFactory> {
  // Held unresolved so that a strategy is obtained only when get is called, not when this factory
  // is built.
  private final Provider<Default2DocxStrategy> default2DocxStrategyProvider;

  private final Provider<Default2PdfStrategy> default2PdfStrategyProvider;

  private final Provider<Hwp2DocxStrategy> hwp2DocxStrategyProvider;

  public ConvertStrategyFactory_Factory(Provider<Default2DocxStrategy> default2DocxStrategyProvider,
      Provider<Default2PdfStrategy> default2PdfStrategyProvider,
      Provider<Hwp2DocxStrategy> hwp2DocxStrategyProvider) {
    this.default2DocxStrategyProvider = default2DocxStrategyProvider;
    this.default2PdfStrategyProvider = default2PdfStrategyProvider;
    this.hwp2DocxStrategyProvider = hwp2DocxStrategyProvider;
  }

  @Override
  public ConvertStrategyFactory get() {
    // The providers are asked in constructor-argument order: docx, then pdf, then hwp.
    return newInstance(default2DocxStrategyProvider.get(), default2PdfStrategyProvider.get(), hwp2DocxStrategyProvider.get());
  }

  public static ConvertStrategyFactory_Factory create(
      Provider<Default2DocxStrategy> default2DocxStrategyProvider,
      Provider<Default2PdfStrategy> default2PdfStrategyProvider,
      Provider<Hwp2DocxStrategy> hwp2DocxStrategyProvider) {
    return new ConvertStrategyFactory_Factory(default2DocxStrategyProvider, default2PdfStrategyProvider, hwp2DocxStrategyProvider);
  }

  public static ConvertStrategyFactory newInstance(Default2DocxStrategy default2DocxStrategy,
      Default2PdfStrategy default2PdfStrategy, Hwp2DocxStrategy hwp2DocxStrategy) {
    return new ConvertStrategyFactory(default2DocxStrategy, default2PdfStrategy, hwp2DocxStrategy);
  }
}
