/*
 * Base type for the exit-app dialog binding, holding the exitNative ad widget and the No and Yes
 * text views. The constructor stores them in argument order and registers zero observable fields
 * with the base class.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogExitAppBinding extends androidx.databinding.ViewDataBinding {

    public final com.dortalor.android.sdk.widgets.IkmWidgetAdView exitNative;

    public final android.widget.TextView tvNo;

    public final android.widget.TextView tvYes;

    public DialogExitAppBinding(java.lang.Object _bindingComponent, android.view.View _root
        , com.dortalor.android.sdk.widgets.IkmWidgetAdView exitNative, android.widget.TextView tvNo
        , android.widget.TextView tvYes
    ) {
        super(_bindingComponent, _root, 0);
        this.exitNative = exitNative;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }
}
