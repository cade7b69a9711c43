/*
 * Wires the app's object graph for Dagger Hilt as nested components: a singleton component holding
 * the application context module, an activity-retained component, per-activity components, and
 * view-model and fragment components inside those. Each activity component answers view-model
 * requests through a map from class names to SwitchingProvider instances. These lazily create the
 * CloudViewModel and MyDocumentViewModel assisted factories and the repositories they depend on.
 * The singleton level owns the shared state, one Room database and one CloudDataRepository, both
 * created on first use while holding the singleton instance's monitor. Each builder needs its
 * required argument (activity, fragment or saved-state handle) before build(); otherwise the
 * builder-requirement check throws.
 */
package word.alldocument.edit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.ComponentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.base.BaseActivity;
import word.alldocument.edit.base.BaseFragment;
import word.alldocument.edit.db.DocumentDAO;
import word.alldocument.edit.db.DocumentDatabase;
import word.alldocument.edit.repository.CloudDataRepository;
import word.alldocument.edit.repository.DatabaseRepository;
import word.alldocument.edit.repository.SharedPrefRepository;
import word.alldocument.edit.ui.activity.ExitActivity;
import word.alldocument.edit.ui.activity.MainActivity;
import word.alldocument.edit.ui.activity.SplashActivity;
import word.alldocument.edit.ui.viewmodel.CloudViewModel_AssistedFactory;
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel_AssistedFactory;

/**
 * Root component, one per application, created by Hilt_App's component supplier. Every inner
 * component reaches the singleton fields through the enclosing instance.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Supplies the application Context for Room and SharedPreferences, and the Application for the
   * view-model factory.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Filled lazily by case 0 of the activity-level SwitchingProvider. Every singleton
   * SwitchingProvider returns the same cloudDataRepository, so whichever provider object ends up
   * cached gives the same result.
   */
  public volatile Provider<CloudDataRepository> providesCloudRepositoryProvider;

  /**
   * Null until the first documentDAO() call. It is read and written only while holding this
   * component's monitor.
   */
  private DocumentDatabase documentDatabase;

  /**
   * Null until the first get() on the singleton SwitchingProvider, and guarded by the same monitor
   * as documentDatabase.
   */
  private CloudDataRepository cloudDataRepository;

  public DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * The first call builds one Room database object on the shared file "document_db"; later calls
   * reuse it. Both repositories obtain their DAO through this method.
   */
  public final DocumentDAO documentDAO() {
    DocumentDatabase database;
    // The lock makes concurrent first calls build a single database. SwitchingProvider.get()
    // already holds this monitor when it calls here, and Java monitors are reentrant, so that
    // nested entry does not block.
    synchronized (this) {
      database = documentDatabase;
      if (database == null) {
        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        RoomDatabase.Builder<DocumentDatabase> builder = Room.databaseBuilder(applicationContext, DocumentDatabase.class, "document_db");
        // When the schema version changes and no migration is given, Room drops and recreates the
        // tables instead of throwing, so stored rows are lost on such an upgrade.
        builder.fallbackToDestructiveMigration();
        database = builder.build();
        documentDatabase = database;
      }
    }
    // Only the database object is cached; the DAO is requested again from it on every call,
    // outside the lock.
    Intrinsics.checkNotNullParameter(database, "database");
    DocumentDAO dao = database.documentDAO();
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }

  /**
   * Does nothing. Its call from Hilt_App.onCreate matters only because generatedComponent()
   * creates this component first.
   */
  @Override
  public void injectApp(App app) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call; nothing is cached at this level.
    return new ActivityRetainedCBuilder();
  }

  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public ActivityRetainedCBuilder() {
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Retained component. Activity components are inner instances of it, so they can reach both this
   * object and the singleton fields.
   */
  public final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Null until the first lifecycle request sets the real lifecycle object.
     */
    public volatile Object lifecycle;

    public ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Double-checked lazy creation of the retained lifecycle
      Object local = lifecycle;
      if (local == null) {
        // Threads racing on the first call serialize here, and the field is re-read inside the lock.
        synchronized (this) {
          local = lifecycle;
          if (local == null) {
            local = new RetainedLifecycleImpl();
            lifecycle = local;
          }
        }
      }
      // Only a RetainedLifecycleImpl is ever stored in the field, so this cast cannot fail.
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Its view-model map is empty, so no view model is created through this component, and the
     * handle argument is discarded.
     */
    public final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      public ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.<String, Provider<ViewModel>>emptyMap();
      }
    }

    public final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public ViewModelCBuilder() {
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws a NullPointerException on a null handle, so a null handle fails here
        // rather than at build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is ignored.
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        // Throws if savedStateHandle() was never called, even though ViewModelCImpl does not keep
        // the handle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Builds one activity component; activity(...) must be called before build().
     */
    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component. Its provider fields belong to this activity only, while the cloud
     * repository is shared through the singleton. The providers with ids 1 and 3 build a new
     * repository on every get().
     */
    public final class ActivityCImpl extends App_HiltComponents.ActivityC {
      public final Activity activity;

      public volatile Provider<CloudViewModel_AssistedFactory> cloudViewModel_AssistedFactoryProvider;

      public volatile Provider<MyDocumentViewModel_AssistedFactory> myDocumentViewModel_AssistedFactoryProvider;

      public volatile Provider<DatabaseRepository> databaseRepositoryProvider;

      public volatile Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

      public ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * Returns one HiltViewModelFactory that maps view-model class names to assisted factories,
       * with a SavedStateViewModelFactory passed as its delegate. Both are bound to this activity
       * and its intent extras.
       */
      public final Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory() {
        Activity activity = this.activity;
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule);
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> map = mapOfStringAndProviderOfViewModelAssistedFactoryOf();
        // Throws ClassCastException if the activity is not a ComponentActivity.
        ComponentActivity componentActivity = (ComponentActivity) activity;
        Bundle extras;
        // With no intent, extras stay null and both factories receive null default arguments.
        if (activity.getIntent() != null) {
          extras = activity.getIntent().getExtras();
        } else {
          extras = null;
        }
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application, componentActivity, extras);
        HiltViewModelFactory hiltFactory = new HiltViewModelFactory(componentActivity, extras, factory, map);
        return Collections.<ViewModelProvider.Factory>singleton(hiltFactory);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        ViewModelCBuilder builder = new ViewModelCBuilder();
        // Empty key set: no @HiltViewModel here; the activity's factory set (Hilt_BaseActivity) serves the view models.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<Class<?>, Boolean>emptyMap(), builder);
      }

      /**
       * Keys are fully qualified view-model class names. For example, a request for
       * MyDocumentViewModel finds SwitchingProvider(2), which builds a
       * MyDocumentViewModel_AssistedFactory holding SwitchingProvider(3). That provider creates
       * DatabaseRepository(documentDAO()). Provider objects are cached in fields, but each call
       * returns a new HashMap.
       */
      public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf() {
        Provider cloudViewModel_AssistedFactoryProvider = this.cloudViewModel_AssistedFactoryProvider;
        if (cloudViewModel_AssistedFactoryProvider == null) {
          cloudViewModel_AssistedFactoryProvider = new SwitchingProvider<>(0);
          this.cloudViewModel_AssistedFactoryProvider = cloudViewModel_AssistedFactoryProvider;
        }
        Provider myDocumentViewModel_AssistedFactoryProvider = this.myDocumentViewModel_AssistedFactoryProvider;
        if (myDocumentViewModel_AssistedFactoryProvider == null) {
          myDocumentViewModel_AssistedFactoryProvider = new SwitchingProvider<>(2);
          this.myDocumentViewModel_AssistedFactoryProvider = myDocumentViewModel_AssistedFactoryProvider;
        }
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> map = new HashMap<>();
        map.put("word.alldocument.edit.ui.viewmodel.CloudViewModel", cloudViewModel_AssistedFactoryProvider);
        map.put("word.alldocument.edit.ui.viewmodel.MyDocumentViewModel", myDocumentViewModel_AssistedFactoryProvider);
        return map;
      }

      @Override
      public void injectBaseActivity(BaseActivity baseActivity) {
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity splashActivity) {
      }

      @Override
      public void injectExitActivity(ExitActivity exitActivity) {
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Dispatches on id: 0 gives the CloudViewModel factory, 1 a SharedPrefRepository, 2 the
       * MyDocumentViewModel factory and 3 a DatabaseRepository. Each get() builds a new object,
       * and any other id throws AssertionError.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        public final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: { // word.alldocument.edit.ui.viewmodel.CloudViewModel_AssistedFactory
              DaggerApp_HiltComponents_SingletonC singletonC = DaggerApp_HiltComponents_SingletonC.this;
              // Uses the singleton-level provider, so every activity's cloud view model sees the
              // same CloudDataRepository.
              Provider providesCloudRepositoryProvider = singletonC.providesCloudRepositoryProvider;
              if (providesCloudRepositoryProvider == null) {
                // The singleton SwitchingProvider ignores its id; 0 has no meaning there.
                providesCloudRepositoryProvider = singletonC.new SwitchingProvider<>(0);
                singletonC.providesCloudRepositoryProvider = providesCloudRepositoryProvider;
              }
              Provider sharedPrefRepositoryProvider = ActivityCImpl.this.sharedPrefRepositoryProvider;
              if (sharedPrefRepositoryProvider == null) {
                sharedPrefRepositoryProvider = new SwitchingProvider<>(1);
                ActivityCImpl.this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
              }
              // Providers, not instances, are passed in, so the repositories are created only when
              // the factory calls get().
              return (T) new CloudViewModel_AssistedFactory(providesCloudRepositoryProvider, sharedPrefRepositoryProvider);
            }

            case 1: { // word.alldocument.edit.repository.SharedPrefRepository
              Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule);
              Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
              Intrinsics.checkNotNullParameter(applicationContext, "context");
              // Within a process, getSharedPreferences returns the same instance for a given name,
              // so every SharedPrefRepository reads and writes the same private file.
              SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
              Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(mySharedPref, MODE_PRIVATE)");
              return (T) new SharedPrefRepository(sharedPreferences);
            }

            case 2: { // word.alldocument.edit.ui.viewmodel.MyDocumentViewModel_AssistedFactory
              Provider databaseRepositoryProvider = ActivityCImpl.this.databaseRepositoryProvider;
              if (databaseRepositoryProvider == null) {
                databaseRepositoryProvider = new SwitchingProvider<>(3);
                ActivityCImpl.this.databaseRepositoryProvider = databaseRepositoryProvider;
              }
              return (T) new MyDocumentViewModel_AssistedFactory(databaseRepositoryProvider);
            }

            case 3: { // word.alldocument.edit.repository.DatabaseRepository
              // Each repository gets its DAO from documentDAO(), which shares one database object.
              DocumentDAO dao = DaggerApp_HiltComponents_SingletonC.this.documentDAO();
              return (T) new DatabaseRepository(dao);
            }

            // Reached only for an id outside 0 to 3; the ids used in this class are 0, 1, 2 and 3.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Builds a fragment component; fragment(...) must be called before build().
       */
      public final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          // A null fragment fails here with a NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Fragment component, created as an inner instance of the host activity's component.
       */
      public final class FragmentCImpl extends App_HiltComponents.FragmentC {
        public final Fragment fragment;

        public FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // No @HiltViewModel keys, as for the activity: the fragments' view models come through the
          // host activity's factory set.
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectBaseFragment(BaseFragment baseFragment) {
        }
      }
    }
  }

  /**
   * Singleton-level provider with a single binding, so the id argument is discarded.
   */
  public final class SwitchingProvider<T> implements Provider<T> {
    public SwitchingProvider(int id) {
    }

    // The only singleton binding: the cloud data repository
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The repository is built on the first get() and reused afterwards.
      synchronized (DaggerApp_HiltComponents_SingletonC.this) {
        // Checked inside the lock, so concurrent first calls create one repository. documentDAO()
        // then re-enters the same monitor, which it can do because the current thread already
        // holds it.
        if (cloudDataRepository == null) {
          DocumentDAO dao = DaggerApp_HiltComponents_SingletonC.this.documentDAO();
          Intrinsics.checkNotNullParameter(dao, "documentDao");
          cloudDataRepository = new CloudDataRepository(dao);
        }
        return (T) cloudDataRepository;
      }
    }
  }
}
