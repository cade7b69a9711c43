/*
 * Exposes the three views of an internet dialog, the ImageView ivCloseWifi and the TextViews
 * tvTurnOnWifi and tvWifiDes, each assigned once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInternetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCloseWifi;
    @NonNull
    public final TextView tvTurnOnWifi;
    @NonNull
    public final TextView tvWifiDes;

    public DialogInternetBinding(Object _bindingComponent, View _root
        , ImageView ivCloseWifi
        , TextView tvTurnOnWifi
        , TextView tvWifiDes
    ) {
        // Passes a count of zero observable fields to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.ivCloseWifi = ivCloseWifi;
        this.tvTurnOnWifi = tvTurnOnWifi;
        this.tvWifiDes = tvWifiDes;
    }
}
