/*
 * Holds the four TextViews of an info dialog, tvLastmod, tvName, tvPath and tvSize, each fixed at
 * construction for callers to fill.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLastmod;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvSize;

    public DialogInfoBinding(Object _bindingComponent, View _root
        , TextView tvLastmod
        , TextView tvName
        , TextView tvPath
        , TextView tvSize
    ) {
        // Zero tells ViewDataBinding that no observable fields are tracked, so it makes no field
        // listeners.
        super(_bindingComponent, _root, 0);
        this.tvLastmod = tvLastmod;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
    }

}
