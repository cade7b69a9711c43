/*
 * Holds typed references to eight views of one layout: four ImageViews, two LinearLayouts, an
 * EditText and a TextView. Each is stored once from the constructor in a final field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarBinding extends ViewDataBinding {

    /**
     * Zero observable local fields are passed to the superclass, so no field ever triggers a
     * rebind. The four ImageView parameters come first and share one type, so reordering them
     * still compiles but changes which view each field names.
     */
    public LayoutToolbarBinding(Object _bindingComponent, View _root, android.widget.ImageView btnSearchBack, android.widget.ImageView btnSearchClear, android.widget.ImageView btnTitleAction, android.widget.ImageView btnTitleBack, android.widget.LinearLayout layoutTitle, android.widget.LinearLayout lnToolbarSearch, android.widget.EditText textSearch, android.widget.TextView textTilte) {
        super(_bindingComponent, _root, 0);
        this.btnSearchBack = btnSearchBack;
        this.btnSearchClear = btnSearchClear;
        this.btnTitleAction = btnTitleAction;
        this.btnTitleBack = btnTitleBack;
        this.layoutTitle = layoutTitle;
        this.lnToolbarSearch = lnToolbarSearch;
        this.textSearch = textSearch;
        this.textTilte = textTilte;
    }
    @NonNull
    public final android.widget.ImageView btnSearchBack;
    @NonNull
    public final android.widget.ImageView btnSearchClear;
    @NonNull
    public final android.widget.ImageView btnTitleAction;
    @NonNull
    public final android.widget.ImageView btnTitleBack;
    @NonNull
    public final android.widget.LinearLayout layoutTitle;
    @NonNull
    public final android.widget.LinearLayout lnToolbarSearch;
    @NonNull
    public final android.widget.EditText textSearch;
    @NonNull
    public final android.widget.TextView textTilte;
}
