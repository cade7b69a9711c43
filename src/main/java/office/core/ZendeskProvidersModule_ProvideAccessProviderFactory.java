/*
 * Builds one of several objects according to classId, asking two injected providers for
 * dependencies on every get() call. Id 0 yields an access provider, ids 1 and 2 a
 * shared-preferences storage, and any other id a help center service. The field names fit only id
 * 0; for other ids the fields carry different dependencies.
 */
package office.core;

import android.content.Context;

import office.jiul.Provider;
import office.support.HelpCenterService;
import office.support.ZendeskHelpCenterService;

/**
 * Shared factory for several providers; {@code classId} selects which object {@link #get()} builds.
 */
public final class ZendeskProvidersModule_ProvideAccessProviderFactory implements Provider {
  public final int classId;

  public final Provider<IdentityManager> identityManagerProvider;

  public final Provider<AccessService> accessServiceProvider;

  public ZendeskProvidersModule_ProvideAccessProviderFactory(
      Provider identityManagerProvider,
      Provider accessServiceProvider, int classId) {
    this.classId = classId;
    // For ids 1, 2 and 3 the first argument is stored in accessServiceProvider and the second in
    // identityManagerProvider. The storage ids therefore take the context from the first argument
    // and the serializer from the second, and id 3 takes the help center service first and the
    // locale converter second.
    if (classId == 1 || classId == 2 || classId == 3) {
      // These variants receive their two providers in swapped order.
      this.accessServiceProvider = identityManagerProvider;
      this.identityManagerProvider = accessServiceProvider;
    } else {
      this.identityManagerProvider = identityManagerProvider;
      this.accessServiceProvider = accessServiceProvider;
    }
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        Object identityManager = identityManagerProvider.get();
        Object accessService = accessServiceProvider.get();
        return new ZendeskAccessProvider((IdentityManager) identityManager, (AccessService) accessService);
      }
      case 1:
        return provideStorage();
      case 2:
        return provideStorage();
      // Id 3 and every other unmatched id end here. Both provider values are cast only at
      // construction.
      default: {
        Object helpCenterService = accessServiceProvider.get();
        Object localeConverter = identityManagerProvider.get();
        return new ZendeskHelpCenterService((HelpCenterService) helpCenterService,
            (ZendeskLocaleConverter) localeConverter);
      }
    }
  }

  public BaseStorage provideStorage() {
    Object context = accessServiceProvider.get();
    Object serializer = identityManagerProvider.get();
    // Id 1 opens the preferences file derived from "identity"; any other id that reaches this
    // method uses "settings".
    String name = classId == 1 ? "identity" : "settings";
    return new SharedPreferencesStorage(
        ((Context) context).getSharedPreferences(ZendeskStorageModule.storageName(name), Context.MODE_PRIVATE),
        (Serializer) serializer);
  }
}
