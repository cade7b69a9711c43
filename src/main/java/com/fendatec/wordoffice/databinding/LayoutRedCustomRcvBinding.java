/*
 * Holds typed references to an ImageView, a RecyclerView and a TextView of one layout, each passed
 * once through the constructor and kept in a final field. Zero observable local fields are
 * registered, so nothing is watched for changes.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRedCustomRcvBinding extends ViewDataBinding {

    public LayoutRedCustomRcvBinding(Object _bindingComponent, View _root, android.widget.ImageView btnCustomBack, androidx.recyclerview.widget.RecyclerView rvCustom, android.widget.TextView titleCustom) {
        super(_bindingComponent, _root, 0);
        this.btnCustomBack = btnCustomBack;
        this.rvCustom = rvCustom;
        this.titleCustom = titleCustom;
    }
    @NonNull
    public final android.widget.ImageView btnCustomBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCustom;
    @NonNull
    public final android.widget.TextView titleCustom;
}
