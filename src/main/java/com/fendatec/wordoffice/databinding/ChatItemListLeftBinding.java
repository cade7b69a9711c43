/*
 * Binds one chat message row on the left side: a writing text view for the message, and a
 * container of copy, regenerate, share and skip-generation buttons set apart by a divider. The
 * root view goes to the base class. Each child view reference is stored once in a final field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendatec.openai.base.customview.CommonTextViewWriting;

public abstract class ChatItemListLeftBinding extends ViewDataBinding {

    public final TextView chatItemListLeftBtnCopy;
    public final TextView chatItemListLeftBtnRegen;
    public final TextView chatItemListLeftBtnShare;
    public final TextView chatItemListLeftBtnSkipGenerate;
    public final LinearLayout chatItemListLeftContainerBtns;
    /**
     * Typed as a bare View, so only generic view operations are available on the divider.
     */
    public final View chatItemListLeftDivider;
    /**
     * Uses the project's own CommonTextViewWriting type rather than a plain TextView, so this row
     * depends on that custom view class.
     */
    public final CommonTextViewWriting chatItemListLeftText;

    public ChatItemListLeftBinding(DataBindingComponent component, View root
            , TextView chatItemListLeftBtnCopy, TextView chatItemListLeftBtnRegen
            , TextView chatItemListLeftBtnShare, TextView chatItemListLeftBtnSkipGenerate
            , LinearLayout chatItemListLeftContainerBtns, View chatItemListLeftDivider
            , CommonTextViewWriting chatItemListLeftText) {
        // Zero local fields, as in the other flat layouts here.
        super(component, root, 0);
        this.chatItemListLeftBtnCopy = chatItemListLeftBtnCopy;
        this.chatItemListLeftBtnRegen = chatItemListLeftBtnRegen;
        this.chatItemListLeftBtnShare = chatItemListLeftBtnShare;
        this.chatItemListLeftBtnSkipGenerate = chatItemListLeftBtnSkipGenerate;
        this.chatItemListLeftContainerBtns = chatItemListLeftContainerBtns;
        this.chatItemListLeftDivider = chatItemListLeftDivider;
        this.chatItemListLeftText = chatItemListLeftText;
    }

}
