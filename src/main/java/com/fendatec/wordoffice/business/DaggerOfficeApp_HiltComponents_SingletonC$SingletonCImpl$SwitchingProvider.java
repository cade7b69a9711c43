/*
 * Produces each singleton-scoped object of the network and repository chain from one class,
 * choosing by the integer id given at construction. Each case fetches its dependencies from the
 * owning SingletonCImpl through that component's DoubleCheck providers. A request for id 0
 * therefore pulls in, in turn, the API service, Retrofit, the OkHttp client, the Chucker
 * interceptor and collector, and Gson, each created once. The ids must match those passed in
 * SingletonCImpl.initialize; because the cast to T is unchecked, a wrong id is not caught here.
 */
package com.fendatec.wordoffice.business;

import com.fendatec.wordoffice.di.HiltRepositoryModule_ProvideHwpConversionRepositoryFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideChuckerCollectorFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideChuckerInterceptorFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideGsonFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideHwpApiServiceFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.ikameglobal.core.network.di.NetworkModule_ProvideRetrofitFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<T> implements Provider<T> {
  public final DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

  /**
   * Chooses the case in get. The ids 0 to 6 are fixed by SingletonCImpl.initialize, for example 3
   * for the OkHttpClient provider.
   */
  public final int id;

  public DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(
      DaggerOfficeApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  @Override
  public final T get() {
    switch (id) {
      case 0: return (T) HiltRepositoryModule_ProvideHwpConversionRepositoryFactory.provideHwpConversionRepository(singletonCImpl.provideHwpApiServiceProvider.get());

      case 1: return (T) NetworkModule_ProvideHwpApiServiceFactory.provideHwpApiService(singletonCImpl.provideRetrofitProvider.get());

      // The order of the two get calls does not matter, since each returns the one cached instance
      // held by SingletonCImpl.
      case 2: return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

      case 3: return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideChuckerInterceptorProvider.get());

      // The application context comes straight from the module on each call, while the collector
      // comes from its cached provider, so the interceptor and any other user share one collector.
      case 4: return (T) NetworkModule_ProvideChuckerInterceptorFactory.provideChuckerInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideChuckerCollectorProvider.get());

      case 5: return (T) NetworkModule_ProvideChuckerCollectorFactory.provideChuckerCollector(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 6: return (T) NetworkModule_ProvideGsonFactory.provideGson();

      // Any id outside 0 to 6 fails fast, with the id as the error value.
      default: throw new AssertionError(id);
    }
  }
}
