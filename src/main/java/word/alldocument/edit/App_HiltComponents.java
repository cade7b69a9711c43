package word.alldocument.edit;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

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
    private App_HiltComponents() {
    }

    public abstract static class SingletonC implements App_GeneratedInjector,
            ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    public abstract static class ActivityRetainedC implements
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        public abstract ActivityComponentBuilder activityComponentBuilder();

        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
            MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ExitActivity_GeneratedInjector,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        public abstract FragmentComponentBuilder fragmentComponentBuilder();
    }

    public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
            DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    }

    public abstract static class ViewModelC implements GeneratedComponent {
        public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
    }
}
