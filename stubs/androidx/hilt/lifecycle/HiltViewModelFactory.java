/*
 * A class name that is a key of factories is built by its assisted factory with the saved-state
 * handle; any other class goes to the delegate.
 */
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served here): creates a view model
 * through the assisted factory bound to its class name, and any other view model through the
 * delegate factory.
 */
public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final ViewModelProvider.Factory delegate;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories;

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegate,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
        super(owner, defaultArgs);
        this.delegate = delegate;
        this.factories = factories;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!factories.containsKey(modelClass.getName())) {
            return delegate.create(modelClass);
        }
        return super.create(modelClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Provider<ViewModelAssistedFactory<? extends ViewModel>> factory = factories.get(modelClass.getName());
        if (factory == null) {
            return delegate.create(modelClass);
        }
        return (T) factory.get().create(handle);
    }
}
