/*
 * Base activity that connects DocumentEditorActivity to Hilt and passes the activity_main layout
 * to BaseActivity. It lazily builds one ActivityComponentManager and casts that manager's
 * component to the injector interface to inject the activity once its context is available. View
 * models are created through Hilt's factory, which wraps the default one. onCreate takes the
 * saved-state holder from the manager only when the application hosts Hilt components, and
 * onDestroy clears that holder.
 */
package com.fendatec.editor.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.fendatec.wordoffice.base.BaseActivity;
import com.officedocument.word.docx.document.viewer.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DocumentEditorActivity<VDB extends ViewDataBinding> extends BaseActivity<VDB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked lock in componentManager() hands other threads a fully
     * built manager and never a half-built one.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so the entry point runs at most once per activity instance.
     */
    private boolean injected = false;

    public Hilt_DocumentEditorActivity() {
        super(R.layout.activity_main);
        // The listener fires from inside super.onCreate, so fields are already injected by the
        // time any code after that call runs.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating their own manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Setting the flag before injecting turns any later call, from the listener or a subclass,
        // into a no-op.
        if (!this.injected) {
            this.injected = true;
            ((DocumentEditorActivity_GeneratedInjector) generatedComponent()).injectDocumentEditorActivity((DocumentEditorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is a GeneratedComponentManager.
        // Otherwise the field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and the clear() call act on the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
