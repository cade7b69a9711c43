/*
 * Builds one of several objects according to classId from a single injected provider. Depending on
 * the id, that provider's value serves as a Retrofit instance, a Context or a storage. Ids 0 and 2
 * create Retrofit service interfaces, 1 an Accept-Language interceptor, 3 the connectivity
 * service, 4 and 5 settings storages, and any other id an upload service.
 */
package office.core;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Objects;

import office.jiul.Provider;
import office.support.UploadService;
import office.support.ZendeskUploadService;

import refrat.Retrofit;

/**
 * Shared factory for several providers; {@code classId} selects which object {@link #get()} builds.
 */
public final class ZendeskProvidersModule_ProvideAccessServiceFactory implements Provider {
  public final int classId;

  public final Provider<Retrofit> retrofitProvider;

  public ZendeskProvidersModule_ProvideAccessServiceFactory(
      Provider retrofitProvider, int classId) {
    this.classId = classId;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        // Retrofit generates the interface implementation. The null check keeps the non-null
        // contract and otherwise throws NullPointerException with this message.
        AccessService service = retrofitProvider.get().create(AccessService.class);
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
      }
      case 1: {
        // For this id the provider supplies a Context, which is held as a plain Object and cast
        // afterwards.
        Object context = retrofitProvider.get();
        return new AcceptLanguageHeaderInterceptor((Context) context);
      }
      case 2: {
        SdkSettingsService service = retrofitProvider.get().create(SdkSettingsService.class);
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
      }
      case 3: {
        Object context = retrofitProvider.get();
        // getSystemService can return null when the service is unavailable, and the next line
        // turns that into a NullPointerException.
        ConnectivityManager systemService =
            (ConnectivityManager) ((Context) context).getSystemService("connectivity");
        Objects.requireNonNull(systemService, "Cannot return null from a non-@Nullable @Provides method");
        return systemService;
      }
      case 4: {
        Object storage = retrofitProvider.get();
        // Reading this field makes sure ZendeskStorageModule is initialised.
        String ignored = ZendeskStorageModule.STORAGE_BELVEDERE_CACHE;
        return new ZendeskCoreSettingsStorage((SettingsStorage) storage);
      }
      case 5: {
        Object storage = retrofitProvider.get();
        // Reading this field makes sure ZendeskStorageModule is initialised.
        String ignored = ZendeskStorageModule.STORAGE_BELVEDERE_CACHE;
        return new ZendeskSettingsStorage((BaseStorage) storage);
      }
      default: {
        // Ids above 5 or below 0 wrap the supplied upload service.
        Object service = retrofitProvider.get();
        return new ZendeskUploadService((UploadService) service);
      }
    }
  }
}
