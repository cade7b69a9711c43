/*
 * Holds four final TextView references, set once by the constructor in the order go to page,
 * office AI, screen mirror, share, with no observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEditBotFeatureBinding extends ViewDataBinding {
    public final android.widget.TextView btnGoToPage;
    public final android.widget.TextView btnOfficeAi;
    public final android.widget.TextView btnScreenMirror;
    public final android.widget.TextView btnShare;

    public LayoutEditBotFeatureBinding(Object _bindingComponent, View _root
        , android.widget.TextView btnGoToPage
        , android.widget.TextView btnOfficeAi
        , android.widget.TextView btnScreenMirror
        , android.widget.TextView btnShare
        ) {
        // The shown subclass fills its slots in a different order from these parameters, so it
        // reorders slot indices when calling this constructor.
        super(_bindingComponent, _root, 0);
        this.btnGoToPage = btnGoToPage;
        this.btnOfficeAi = btnOfficeAi;
        this.btnScreenMirror = btnScreenMirror;
        this.btnShare = btnShare;
    }
}
