/*
 * Hosts a single dialog fragment chosen by the type extra of Builder's intent and gives it the
 * bundle extra as arguments. The fragment is shown as a dialog in mode 1 and is otherwise added to
 * the content view. A lifecycle callback finishes the activity when that fragment is destroyed,
 * except during a configuration change. Back presses go to the fragment first.
 */
package com.sysafen.document.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.material.fragment.FmtPOMFileVersion;
import com.privenex.material.fragment.FmtPOMNewDoc;
import com.sysafen.document.setting.welcomecard.fragment.FmtWelcomcardContainer;
import com.sysafen.document.share.fragment.FmtPOShare;

/**
 * A screen that holds one of the app's dialog fragments on its own: the share dialog (type 1),
 * the new-document template chooser (2), a file's versions (3) or the welcome cards of a new plan (5), with the
 * arguments the builder was given. Mode 1 shows the fragment as a dialog over the screen, the
 * other modes fill the screen with it. The screen closes with its fragment.
 */
public class ActPOWrapper extends ActPoAppCompatBase {

    /**
     * Builder.createIntent and onCreate share these extra keys; changing one side alone loses the
     * value.
     */
    private static final String KEY_TYPE = "KEY_WRAPPER_TYPE";
    private static final String KEY_MODE = "KEY_WRAPPER_MODE";
    private static final String KEY_FRAGMENT_BUNDLE = "KEY_WRAPPER_FRAGMENT_BUNDLE";
    private static final String TAG_FRAGMENT = "ActPOWrapperFragment";

    public static class Builder {
        private final Context mContext;
        private final int mType;
        /**
         * Defaults to 0, which onCreate treats as full screen.
         */
        private int mMode;
        private Bundle mFragmentBundle;

        public Builder(Context context, int type) {
            mContext = context;
            mType = type;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setFragmentBundle(Bundle bundle) {
            // May stay null; the fragment then gets null arguments.
            mFragmentBundle = bundle;
            return this;
        }

        public Intent createIntent() {
            return new Intent(mContext, ActPOWrapper.class).putExtra(KEY_TYPE, mType)
                    .putExtra(KEY_MODE, mMode).putExtra(KEY_FRAGMENT_BUNDLE, mFragmentBundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the restore check, so it also covers a fragment that the system
        // restored after re-creation.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                // On a rotation the fragment is destroyed and re-created, so the activity must not
                // finish then.
                if (TAG_FRAGMENT.equals(f.getTag()) && !isChangingConfigurations())
                    finish();
            }
        }, false);
        // After re-creation the fragment manager restores the fragment itself; adding another one
        // would show it twice.
        if (savedInstanceState != null)
            return;
        DialogFragmentBase fragment;
        switch (getIntent().getIntExtra(KEY_TYPE, 0)) {
            case 1: fragment = new FmtPOShare(); break;
            case 2: fragment = new FmtPOMNewDoc(); break;
            case 3: fragment = new FmtPOMFileVersion(); break;
            case 5: fragment = new FmtWelcomcardContainer(); break;
            // A missing type (0), type 4 or any other unknown type closes the screen at once.
            default: finish(); return;
        }
        fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_BUNDLE));
        boolean asDialog = getIntent().getIntExtra(KEY_MODE, 0) == 1;
        // With false, the DialogFragment places its view in the activity instead of in its own
        // window.
        fragment.setShowsDialog(asDialog);
        if (asDialog)
            fragment.show(getSupportFragmentManager(), TAG_FRAGMENT);
        else
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, TAG_FRAGMENT).commit();
    }

    @Override
    public void onBackPressed() {
        DialogFragmentBase fragment = (DialogFragmentBase) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // true from the fragment means it handled back; otherwise the activity's default back
        // handling runs.
        if (fragment == null || !fragment.onBackPressed())
            super.onBackPressed();
    }
}
