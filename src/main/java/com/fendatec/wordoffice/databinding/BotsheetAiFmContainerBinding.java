package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/** Binding of botsheet_ai_fm_container: its root is the container of the AI sheet's pages. */
public abstract class BotsheetAiFmContainerBinding extends ViewDataBinding {
    public final FragmentContainerView botSheetAiContainer;

    protected BotsheetAiFmContainerBinding(Object _bindingComponent, View _root, FragmentContainerView botSheetAiContainer) {
        super(_bindingComponent, _root, 0);
        this.botSheetAiContainer = botSheetAiContainer;
    }
}
