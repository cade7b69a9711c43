/*
 * Holds final references to an included toolbar binding, an ad banner, a wifi-state ImageView and
 * five TextViews of one layout. A subclass locates them, and the constructor only stores them.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentFtpBinding extends ViewDataBinding {
    /**
     * A TextView, not a CheckBox, despite the cb prefix.
     */
    public final TextView cbNetworkState;

    public final ImageView ivWifiState;

    public final IkmWidgetAdView layoutBanner;

    /**
     * A nested binding of an included layout, reached as a field just like the views.
     */
    public final LayoutToolbarBinding layoutToolbar;

    public final TextView tvIpAddress;

    public final TextView tvPath;

    public final TextView tvTurn;

    public final TextView tvWifiDes;

    public FragmentFtpBinding(Object _bindingComponent, View _root,
            TextView cbNetworkState, ImageView ivWifiState, IkmWidgetAdView layoutBanner,
            LayoutToolbarBinding layoutToolbar, TextView tvIpAddress, TextView tvPath,
            TextView tvTurn, TextView tvWifiDes) {
        // A local field count of 1, matching the other layout here that has an included binding.
        super(_bindingComponent, _root, 1);
        this.cbNetworkState = cbNetworkState;
        this.ivWifiState = ivWifiState;
        this.layoutBanner = layoutBanner;
        this.layoutToolbar = layoutToolbar;
        this.tvIpAddress = tvIpAddress;
        this.tvPath = tvPath;
        this.tvTurn = tvTurn;
        this.tvWifiDes = tvWifiDes;
    }
}
