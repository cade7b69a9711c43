/*
 * Typed holder for the AI spelling bottom sheet. It holds a container layout, back and cancel
 * images and a title text, plus three nested bindings for the processing, result and wrong-input
 * sections. Each field is final and set once in the constructor. The processing section is typed
 * as its concrete Impl class, while the other two sections use their abstract binding types.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BotsheetAiSpellingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout botSheetAiSpellingContainer;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView btnCancel;
    @NonNull
    public final BotsheetAiSpellingProcessingBindingImpl layoutProcessing;
    @NonNull
    public final BotsheetAiSpellingResultBinding layoutResult;
    @NonNull
    public final BotsheetAiSpellingWrongBinding layoutWrong;
    @NonNull
    public final TextView tvTitle;

    public BotsheetAiSpellingBinding(DataBindingComponent _bindingComponent, View _root,
            LinearLayout botSheetAiSpellingContainer, AppCompatImageView btnBack,
            AppCompatImageView btnCancel, BotsheetAiSpellingProcessingBindingImpl layoutProcessing,
            BotsheetAiSpellingResultBinding layoutResult, BotsheetAiSpellingWrongBinding layoutWrong,
            TextView tvTitle) {
        // Passes 3 as the local field count, while the other bindings in this package pass 0.
        // ViewDataBinding therefore sets aside three local field slots for this sheet.
        super(_bindingComponent, _root, 3);
        this.botSheetAiSpellingContainer = botSheetAiSpellingContainer;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.layoutProcessing = layoutProcessing;
        this.layoutResult = layoutResult;
        this.layoutWrong = layoutWrong;
        this.tvTitle = tvTitle;
    }
}
