/*
 * Base type with no view fields that forwards root, field count and component to ViewDataBinding
 * in that class's order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogYesNoBinding extends ViewDataBinding {
    public DialogYesNoBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
