/*
 * Holds typed references to seven HorizontalEditCustomButton views of one layout, set once through
 * the constructor and exposed as final fields. A concrete subclass finds the views and must pass
 * them in this constructor's parameter order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabSignatureBinding extends ViewDataBinding {

    /**
     * Zero observable local fields are registered with the superclass, so this binding watches
     * nothing for changes. Every parameter shares one type, so swapped arguments still compile yet
     * bind the wrong button to a field.
     */
    public LayoutReadTabSignatureBinding(Object _bindingComponent, View _root, HorizontalEditCustomButton btnDigitalSign, HorizontalEditCustomButton btnESign, HorizontalEditCustomButton btnESignCreate, HorizontalEditCustomButton btnESignPlace, HorizontalEditCustomButton btnESignRemove, HorizontalEditCustomButton btnFindNextSign, HorizontalEditCustomButton btnFindPrevSign) {
        super(_bindingComponent, _root, 0);
        this.btnDigitalSign = btnDigitalSign;
        this.btnESign = btnESign;
        this.btnESignCreate = btnESignCreate;
        this.btnESignPlace = btnESignPlace;
        this.btnESignRemove = btnESignRemove;
        this.btnFindNextSign = btnFindNextSign;
        this.btnFindPrevSign = btnFindPrevSign;
    }
    @NonNull
    public final HorizontalEditCustomButton btnDigitalSign;
    @NonNull
    public final HorizontalEditCustomButton btnESign;
    @NonNull
    public final HorizontalEditCustomButton btnESignCreate;
    @NonNull
    public final HorizontalEditCustomButton btnESignPlace;
    @NonNull
    public final HorizontalEditCustomButton btnESignRemove;
    @NonNull
    public final HorizontalEditCustomButton btnFindNextSign;
    @NonNull
    public final HorizontalEditCustomButton btnFindPrevSign;
}
