/*
 * Shows a dialog of switches, each tied to a boolean whose key starts with hwp_show in the private
 * "OfficeSubSharedPreferences" store. Companion.newInstance stores the caller's callback on a new
 * fragment. onViewCreated then binds each switch, reading its saved value with true as the
 * default. Each toggle writes the new value and passes the changed key to the callback. The
 * preferences field and its accessors are not used by onViewCreated or the switches.
 */
package com.lordedor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.officedocument.word.docx.document.viewer.R;

import word.alldocument.edit.App;

public final class SettingHwpActivity extends DialogFragment {
    private SharedPreferences preferences;
    /**
     * Null when the fragment comes only from the constructor, as when the framework re-creates it.
     * Toggles are then still saved, but nobody is notified.
     */
    private Function1<? super String,Unit> callBack;
    public static final Companion Companion = new Companion();

    public SettingHwpActivity() {
        // Passing the layout here lets the fragment inflate it without overriding onCreateView.
        super(R.layout.fragment_hwp_setting);
    }

    public static SettingHwpActivity newInstance(Function1<? super String, Unit> callBack) {
        return Companion.newInstance(callBack);
    }
    public static final class Companion {
        private Companion() {
        }

        public final SettingHwpActivity newInstance(Function1<? super String, Unit> callBack) {
            SettingHwpActivity fragment = new SettingHwpActivity();
            fragment.setCallBack(callBack);
            return fragment;
        }
    }

    // Binds a switch to a boolean preference and reports each change through the callback.
    private final void initSwitch(SwitchCompat switchCompat, SharedPreferences preferences, String key) {
        // A key that was never saved reads as true, so every option starts enabled.
        boolean isChecked = preferences.getBoolean(key, true);
        if (switchCompat!=null){
            switchCompat.setChecked(isChecked);
        }
        if (switchCompat!=null){
            // The callback field is read at toggle time, so a later setCallBack still takes
            // effect.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                // apply updates the in-memory value at once and writes to disk in the background.
                preferences.edit().putBoolean(key, isChecked1).apply();
                Function1<? super String,Unit> callBack = this.callBack;
                if (callBack!=null){
                    callBack.invoke(key);
                }
            });
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context==null){
            // Falls back to the app context when the fragment is detached. The store name is the
            // same either way.
            context = App.Companion.getContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);

        // A switch id missing from the layout gives null, which initSwitch skips.
        initSwitch(getView().findViewById(R.id.settingHwp_page_layout), sharedPreferences, "hwp_show_page_layout");
        initSwitch(getView().findViewById(R.id.settingHwp_paragraph_marks), sharedPreferences, "hwp_show_paragraph_marks");
        initSwitch(getView().findViewById(R.id.settingHwp_control_marks), sharedPreferences, "hwp_show_control_marks");
        initSwitch(getView().findViewById(R.id.settingHwp_images), sharedPreferences, "hwp_show_images");
        initSwitch(getView().findViewById(R.id.settingHwp_page_transparent_lines), sharedPreferences, "hwp_show_transparent_lines");
        initSwitch(getView().findViewById(R.id.settingHwp_page_memo), sharedPreferences, "hwp_show_memo");
    }

    public final void setCallBack(Function1<? super String,Unit> callBack) {
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    public final Function1<String,Unit> getCallBack() {
        // The cast is unchecked and only changes the generic type at compile time.
        return (Function1<String,Unit>) this.callBack;
    }

    public final void setPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }
}
