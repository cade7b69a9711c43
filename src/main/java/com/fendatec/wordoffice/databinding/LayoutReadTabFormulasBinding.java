/*
 * Holds two views of a layout, an ImageView named rcvFilter and a RecyclerView named rcvFormulas,
 * as public final fields set once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutReadTabFormulasBinding extends ViewDataBinding {
    public final ImageView rcvFilter;
    public final RecyclerView rcvFormulas;

    public LayoutReadTabFormulasBinding(Object _bindingComponent, View _root
        , ImageView rcvFilter
        , RecyclerView rcvFormulas
    ) {
        super(_bindingComponent, _root, 0);
        this.rcvFilter = rcvFilter;
        this.rcvFormulas = rcvFormulas;
    }

}
