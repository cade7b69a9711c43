/*
 * Injects ExitActivity's dependencies once through the generated component, in onCreate before the
 * superclass code runs.
 */
package word.alldocument.edit.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.generated.injectors.ExitActivity_GeneratedInjector;

import word.alldocument.edit.base.BaseActivity;

public abstract class Hilt_ExitActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_ExitActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public void inject() {
        // The flag makes every inject call after the first do nothing.
        if (!this.injected) {
            this.injected = true;
            ((ExitActivity_GeneratedInjector) generatedComponent()).injectExitActivity((ExitActivity) this);
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        // Runs before super.onCreate so injected fields are already set when superclass setup
        // executes.
        inject();
        super.onCreate(bundle);
    }
}
