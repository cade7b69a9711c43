/*
 * Binding base without view fields; its constructor reorders root, field count and component for
 * the superclass.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerItemDocumentListBinding extends ViewDataBinding {

    public ShimmerItemDocumentListBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
