/*
 * Forwards root, local field count and binding component to ViewDataBinding in its order, exposing
 * no view fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class Layout50mDownload30kSubBinding extends ViewDataBinding {

    public Layout50mDownload30kSubBinding(View _root, int _localFieldCount, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
