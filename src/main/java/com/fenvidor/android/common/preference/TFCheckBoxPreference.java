/*
 * A plain CheckBoxPreference built from a context alone, adding no behaviour of its own.
 */
package com.fenvidor.android.common.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * The viewers' check box setting.
 */
public class TFCheckBoxPreference extends CheckBoxPreference {

    public TFCheckBoxPreference(Context context) {
        super(context);
    }
}
