/*
 * Builds ConvertViewModel objects for Dagger from two providers, one yielding a
 * ConvertStrategyFactory and one yielding an EventChannel of ConvertUIEvent. Both providers are
 * kept unresolved until get runs. get then resolves both and hands them to the view model
 * constructor through newInstance, so each call produces a new view model with freshly requested
 * dependencies.
 */
package com.fendatec.editor.convert.ui;

import com.fendatec.editor.convert.strategy.ConvertStrategyFactory;
import com.ikameglobal.core.coroutines.event.EventChannel;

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
public final class ConvertViewModel_Factory implements Factory<ConvertViewModel> {
  private final Provider<ConvertStrategyFactory> strategyFactoryProvider;

  // Supplies the channel the view model receives. Each get asks for it again, so whether several
  // view models share one channel depends on the provider's binding.
  private final Provider<EventChannel<ConvertUIEvent>> uiEventChannelProvider;

  public ConvertViewModel_Factory(Provider<ConvertStrategyFactory> strategyFactoryProvider,
      Provider<EventChannel<ConvertUIEvent>> uiEventChannelProvider) {
    this.strategyFactoryProvider = strategyFactoryProvider;
    this.uiEventChannelProvider = uiEventChannelProvider;
  }

  @Override
  public ConvertViewModel get() {
    return newInstance(strategyFactoryProvider.get(), uiEventChannelProvider.get());
  }

  public static ConvertViewModel_Factory create(
      Provider<ConvertStrategyFactory> strategyFactoryProvider,
      Provider<EventChannel<ConvertUIEvent>> uiEventChannelProvider) {
    return new ConvertViewModel_Factory(strategyFactoryProvider, uiEventChannelProvider);
  }

  public static ConvertViewModel newInstance(ConvertStrategyFactory strategyFactory,
      EventChannel<ConvertUIEvent> uiEventChannel) {
    return new ConvertViewModel(strategyFactory, uiEventChannel);
  }
}
