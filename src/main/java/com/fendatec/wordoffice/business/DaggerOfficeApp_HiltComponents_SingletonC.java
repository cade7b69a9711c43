/*
 * Implements the Hilt component tree for the app. SingletonCImpl is at the root, with
 * ActivityRetainedCImpl and ServiceCImpl beneath it. ActivityCImpl and ViewModelCImpl sit beneath
 * the retained level, and FragmentCImpl, ViewCImpl and ViewWithFragmentCImpl are at the leaves.
 * Each child is created through a builder class that receives references to all its ancestors, so
 * every level can reach the singleton providers. SingletonCImpl holds lazily created, cached
 * network and repository objects. ActivityCImpl tells Hilt's view-model factory which view-model
 * classes exist, and ViewModelCImpl supplies ConvertViewModel, one of whose conversion strategies
 * draws on the singleton HwpConversionRepository.
 */
package com.fendatec.wordoffice.business;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.fendatec.editor.activity.DocumentEditorActivity;
import com.fendatec.editor.convert.strategy.ConvertStrategyFactory;
import com.fendatec.editor.convert.strategy.Default2DocxStrategy;
import com.fendatec.editor.convert.strategy.Default2PdfStrategy;
import com.fendatec.editor.convert.strategy.Hwp2DocxStrategy;
import com.fendatec.editor.convert.ui.ConvertViewModel;
import com.fendatec.editor.convert.ui.ConvertViewModel_HiltModules;
import com.fendatec.wordoffice.repository.HwpConversionRepository;
import com.ikameglobal.core.network.api.HwpConversionApiService;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Serves only as a namespace for the component classes below. The private constructor blocks
 * instances of this outer class.
 */
@DaggerGenerated
public final class DaggerOfficeApp_HiltComponents_SingletonC {
  private DaggerOfficeApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on each call; nothing is shared between builders until build
   * creates a SingletonCImpl.
   */
  public static DaggerOfficeApp_HiltComponents_SingletonC$Builder builder() {
    return new DaggerOfficeApp_HiltComponents_SingletonC$Builder();
  }

  /**
   * Leaf component for views attached to a fragment. It keeps references to all four ancestors and
   * exposes no bindings or child builders of its own.
   */
  public static final class ViewWithFragmentCImpl extends OfficeApp_HiltComponents$ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam, int unused) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, viewParam);
    }
  }

  /**
   * Fragment-level component. It delegates view-model factory lookup to its activity and is the
   * parent of view-with-fragment components.
   */
  public static final class FragmentCImpl extends OfficeApp_HiltComponents$FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference, passed as the fragment ancestor when building ViewWithFragmentCImpl
     * children.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam, int unused) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentParam);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory. A view model requested from a fragment therefore
      // sees the same key set and is built by a ViewModelCBuilder tied to the same retained
      // component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder, and the fragmentCImpl self reference links the child to
      // this fragment.
      return new DaggerOfficeApp_HiltComponents_SingletonC$ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views under an activity but not a fragment. It holds its three ancestors and
   * offers no bindings.
   */
  public static final class ViewCImpl extends OfficeApp_HiltComponents$ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam, int unused) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, viewParam);
    }
  }

  /**
   * Activity-level component. It creates fragment and view builders and, through
   * getHiltInternalFactoryFactory, connects Hilt's default view-model factory to ViewModelCImpl.
   */
  public static final class ActivityCImpl extends OfficeApp_HiltComponents$ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference, passed as the parent activity to the fragment and view builders.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam, int unused) {
      this(singletonCImpl, activityRetainedCImpl, activityParam);
    }

    @Override
    public void injectDocumentEditorActivity(DocumentEditorActivity activity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the set of known view-model classes with a fresh ViewModelCBuilder. Hilt's factory
      // uses the keys to tell which requested classes it supplies, and uses the builder to make a
      // ViewModelCImpl for each.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The map is keyed by class-name string and resolved to classes lazily by LazyClassKeyMap.
      // ConvertViewModel is its only entry, with the Boolean from KeyModule.provide as the value,
      // and a new map is built on each call.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(LazyClassKeyProvider.com_fendatec_editor_convert_ui_ConvertViewModel, ConvertViewModel_HiltModules.KeyModule.provide()));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new DaggerOfficeApp_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new DaggerOfficeApp_HiltComponents_SingletonC$ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      /**
       * Must equal ConvertViewModel's fully qualified name exactly, since LazyClassKeyMap matches
       * requested classes by name.
       */
      static String com_fendatec_editor_convert_ui_ConvertViewModel = "com.fendatec.editor.convert.ui.ConvertViewModel";

      @KeepFieldType
      ConvertViewModel com_fendatec_editor_convert_ui_ConvertViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Per-view-model component. It owns the provider for ConvertViewModel and builds that view
   * model's strategy factory on demand from singleton-scoped dependencies.
   */
  public static final class ViewModelCImpl extends OfficeApp_HiltComponents$ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Provider handed to Hilt in getHiltViewModelMap. It is set by initialize during construction,
     * so it is not null once the component exists.
     */
    private Provider<ConvertViewModel> convertViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam, int unused) {
      this(singletonCImpl, activityRetainedCImpl, savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new factory on every call, with fresh Default2DocxStrategy and Default2PdfStrategy
     * objects and a new Hwp2DocxStrategy. Only the repository inside the last one is shared across
     * calls.
     */
    final ConvertStrategyFactory convertStrategyFactory() {
      return new ConvertStrategyFactory(new Default2DocxStrategy(), new Default2PdfStrategy(), hwp2DocxStrategy());
    }

    private Hwp2DocxStrategy hwp2DocxStrategy() {
      // The repository comes from the singleton's DoubleCheck provider. The first call here
      // therefore also builds the API service, Retrofit and OkHttp chain, and later calls reuse
      // it.
      return new Hwp2DocxStrategy(singletonCImpl.provideHwpConversionRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Unlike the singleton providers, this one is not wrapped in DoubleCheck, so every get
      // builds another ConvertViewModel.
      this.convertViewModelProvider = new DaggerOfficeApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(viewModelCImpl);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw cast is needed because a Provider of ConvertViewModel is not a Provider of
      // ViewModel under Java generics, even though every value it returns is a ViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(LazyClassKeyProvider.com_fendatec_editor_convert_ui_ConvertViewModel, ((Provider) convertViewModelProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Always empty: no view model here is created through an assisted factory.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      static String com_fendatec_editor_convert_ui_ConvertViewModel = "com.fendatec.editor.convert.ui.ConvertViewModel";

      @KeepFieldType
      ConvertViewModel com_fendatec_editor_convert_ui_ConvertViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Component that lives across configuration changes of one activity. It owns one cached
   * ActivityRetainedLifecycle and creates the activity components beneath it.
   */
  public static final class ActivityRetainedCImpl extends OfficeApp_HiltComponents$ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam, int unused) {
      this(singletonCImpl, savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result, so every getActivityRetainedLifecycle call on this
      // component returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<ActivityRetainedLifecycle>());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes itself as the retained ancestor, so every activity under it shares the same
      // lifecycle and the same parent for view-model builders.
      return new DaggerOfficeApp_HiltComponents_SingletonC$ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return the cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  /**
   * Service component. It keeps only the singleton reference and provides no bindings of its own.
   */
  public static final class ServiceCImpl extends OfficeApp_HiltComponents$ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam, int unused) {
      this(singletonCImpl, serviceParam);
    }
  }

  /**
   * Root component. It holds the application context module and seven cached providers that form
   * the network chain ending in HwpConversionRepository.
   */
  public static final class SingletonCImpl extends OfficeApp_HiltComponents$SingletonC {
    /**
     * Read by the singleton switching provider in cases 4 and 5 to obtain the application context;
     * it is package-private so that class can read it.
     */
    final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * These fields are package-private so the switching provider can chain them. Each is a
     * DoubleCheck wrapper, created eagerly but producing its object only on the first get.
     */
    Provider<ChuckerCollector> provideChuckerCollectorProvider;

    Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Gson> provideGsonProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<HwpConversionApiService> provideHwpApiServiceProvider;

    /**
     * Private access suffices because only the nested ViewModelCImpl reads this field, and nested
     * classes of one top-level class share private access.
     */
    private Provider<HwpConversionRepository> provideHwpConversionRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam, int unused) {
      this(applicationContextModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The order of these assignments is free. Each wrapper only stores its id and fetches its
      // dependencies from these fields at the first get, by which time all seven are set.
      this.provideChuckerCollectorProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<ChuckerCollector>(singletonCImpl, 5));
      this.provideChuckerInterceptorProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<ChuckerInterceptor>(singletonCImpl, 4));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideGsonProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Gson>(singletonCImpl, 6));
      this.provideRetrofitProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideHwpApiServiceProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<HwpConversionApiService>(singletonCImpl, 1));
      // The first get here runs case 0, which gets the API service (case 1). That gets Retrofit
      // (case 2), which gets the client (3) and Gson (6), and the client gets the interceptor (4),
      // which gets the collector (5). Each result is cached, so a second get returns the same
      // repository at once.
      this.provideHwpConversionRepositoryProvider = DoubleCheck.provider(new DaggerOfficeApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<HwpConversionRepository>(singletonCImpl, 0));
    }

    @Override
    public void injectOfficeApp(OfficeApp officeApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Always an empty set, since nothing here contributes a value to it.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained builder tied to this singleton; its holder must be set
      // before build.
      return new DaggerOfficeApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new service builder tied to this singleton.
      return new DaggerOfficeApp_HiltComponents_SingletonC$ServiceCBuilder(singletonCImpl);
    }
  }
}
