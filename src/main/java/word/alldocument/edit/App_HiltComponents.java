/*
 * Declares the injection component of each scope as an abstract class: application, retained
 * activity, activity, fragment and view model. Each class implements the injector interfaces of
 * the types it fills in. It also implements the entry points through which Hilt's component
 * managers reach the next scope down. So the application component leads to the retained-activity
 * one, that to the activity one, and that to the fragment one.
 */
package word.alldocument.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import word.alldocument.edit.base.BaseActivity_GeneratedInjector;
import word.alldocument.edit.base.BaseFragment_GeneratedInjector;
import word.alldocument.edit.ui.activity.ExitActivity_GeneratedInjector;
import word.alldocument.edit.ui.activity.MainActivity_GeneratedInjector;
import word.alldocument.edit.ui.activity.SplashActivity_GeneratedInjector;

/**
 * The older version's Hilt components, as DaggerApp_HiltComponents_SingletonC implements them:
 * the application (singleton), retained-activity, activity, fragment and view-model scopes.
 */
public final class App_HiltComponents {
    /**
     * Holds only the nested classes and cannot be built from outside.
     */
    private App_HiltComponents() {
    }

    /**
     * The application-wide component; its builder entry point is how each activity's retained
     * component gets started.
     */
    public abstract static class SingletonC implements App_GeneratedInjector, SingletonComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Starts the component that outlives an activity across configuration changes.
         */
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        /**
         * Starts one activity's component inside this retained scope.
         */
        public abstract ActivityComponentBuilder activityComponentBuilder();

        /**
         * The lifecycle that retained objects can listen to, ending when this retained component
         * is cleared.
         */
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * Injects the base, main, splash and exit activities through their injector interfaces, and
     * supplies fragment builders and default view-model factories to them.
     */
    public abstract static class ActivityC implements ActivityComponent, BaseActivity_GeneratedInjector,
            MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ExitActivity_GeneratedInjector,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        /**
         * The factories an activity falls back on when it asks for a view model without naming
         * one.
         */
        public abstract Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory();
    }

    /**
     * Fragment scope, injecting through the base fragment's interface, with the entry point for
     * default view-model factories.
     */
    public abstract static class FragmentC implements FragmentComponent, BaseFragment_GeneratedInjector,
            DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    }

    public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent {
        /**
         * Keyed by view-model class name; each provider builds that view model within this scope.
         */
        public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
    }
}
