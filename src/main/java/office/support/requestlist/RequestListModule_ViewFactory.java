package office.support.requestlist;

import com.f.a.d;
import com.flurry.sdk.cd;

import java.util.Objects;

import office.core.ApplicationConfiguration;
import office.core.SessionStorage;
import office.core.ZendeskOauthIdHeaderInterceptor;
import office.jiul.Provider;
import office.support.StorageModule;
import office.support.SupportSdkModule;
import office.support.ZendeskArticleVoteStorage;

import org.slf4j.helpers.NOPMDCAdapter;

public final class RequestListModule_ViewFactory implements Provider {
    /**
     * Fixed by the constructor and read only by get() to choose a case.
     */
    public final int classId;
    public final Object module;
    /**
     * Supplies the dependency for every case, not only case 0: a d, an ApplicationConfiguration, a
     * SessionStorage, or an ApplicationConfiguration again, depending on classId.
     */
    public final Provider<?> picassoProvider;

    public RequestListModule_ViewFactory(cd module, Provider<?> picassoProvider) {
        this.classId = 0;
        this.module = module;
        this.picassoProvider = picassoProvider;
    }

    @Override // office.jiul.Provider
    public Object get() {
        switch (this.classId) {
            case 0:
                cd module = (cd) this.module;
                d picasso = (d) this.picassoProvider.get();
                Objects.requireNonNull(module);
                // The module's a and b fields are cast to the activity and UI config, so the cd
                // passed in must hold those types.
                return new RequestListView((RequestListActivity) module.a, (RequestListUiConfig) module.b, picasso);
            case 1:
                NOPMDCAdapter module2 = (NOPMDCAdapter) this.module;
                ApplicationConfiguration applicationConfiguration = (ApplicationConfiguration) this.picassoProvider.get();
                // The module is only checked for null; the interceptor depends on the OAuth client
                // id alone.
                Objects.requireNonNull(module2);
                return new ZendeskOauthIdHeaderInterceptor(applicationConfiguration.oauthClientId);
            case 2:
                StorageModule module3 = (StorageModule) this.module;
                SessionStorage sessionStorage = (SessionStorage) this.picassoProvider.get();
                Objects.requireNonNull(module3);
                return new ZendeskArticleVoteStorage(sessionStorage.getAdditionalSdkStorage());
            // Covers classId 3 and any other value.
            default:
                SupportSdkModule module4 = (SupportSdkModule) this.module;
                ApplicationConfiguration applicationConfiguration2 = (ApplicationConfiguration) this.picassoProvider.get();
                Objects.requireNonNull(module4);
                String str = applicationConfiguration2.zendeskUrl;
                // A null zendeskUrl throws NullPointerException with this message instead of being
                // returned.
                Objects.requireNonNull(str, "Cannot return null from a non-@Nullable @Provides method");
                return str;
        }
    }

    public RequestListModule_ViewFactory(StorageModule module, Provider<?> provider) {
        this.classId = 2;
        this.module = module;
        this.picassoProvider = provider;
    }

    public RequestListModule_ViewFactory(SupportSdkModule module, Provider<?> provider) {
        this.classId = 3;
        this.module = module;
        this.picassoProvider = provider;
    }

    public RequestListModule_ViewFactory(NOPMDCAdapter module, Provider<?> provider) {
        this.classId = 1;
        this.module = module;
        this.picassoProvider = provider;
    }
}
