/*
 * Binds the right-side chat row, which exposes only a single message text view stored once in a
 * final field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemListRightBinding extends ViewDataBinding {

    public final TextView chatItemListRightText;

    public ChatItemListRightBinding(DataBindingComponent component, View root
            , TextView chatItemListRightText) {
        super(component, root, 0);
        this.chatItemListRightText = chatItemListRightText;
    }

}
