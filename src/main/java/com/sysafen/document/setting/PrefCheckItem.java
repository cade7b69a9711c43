package com.sysafen.document.setting;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A row of the build checklist (ActPOSettingChecklist): a build value as its summary, shown in red
 * once it is marked as an error for the build's server.
 */
public class PrefCheckItem extends Preference {
    private boolean mError;

    public PrefCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setError() {
        mError = true;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mError) {
            ((TextView) view.findViewById(android.R.id.summary)).setTextColor(Color.RED);
        }
    }
}
