/*
 * Base type for the DialogEditSub binding, which exposes only the close view. One constructor
 * stores that view with zero observable fields. The other forwards a caller-given field count and
 * leaves ivOpenSubClose null; the field is not final, so it can still be assigned.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogEditSubBinding extends androidx.databinding.ViewDataBinding {

    public android.view.View ivOpenSubClose;

    public DialogEditSubBinding(java.lang.Object _bindingComponent, android.view.View _root
        , android.view.View ivOpenSubClose
    ) {
        super(_bindingComponent, _root, 0);
        this.ivOpenSubClose = ivOpenSubClose;
    }

    public DialogEditSubBinding(android.view.View _root, int _localFieldCount, java.lang.Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
