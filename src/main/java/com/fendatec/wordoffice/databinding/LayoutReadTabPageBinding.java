/*
 * Holds six HorizontalEditCustomButton views and one plain View, layoutDividerPpt, of a layout as
 * public final fields set once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabPageBinding extends ViewDataBinding {
    public final HorizontalEditCustomButton btnDeletePage;
    public final HorizontalEditCustomButton btnDuplicatePage;
    public final HorizontalEditCustomButton btnFirstPage;
    public final HorizontalEditCustomButton btnGoToPage;
    public final HorizontalEditCustomButton btnLastPage;
    public final HorizontalEditCustomButton btnReflow;
    /**
     * Typed as a plain View, so any kind of view can fill it.
     */
    public final View layoutDividerPpt;

    /**
     * Parameters are alphabetical with the View last. The six HorizontalEditCustomButton
     * parameters share a type, so a subclass must keep this order itself.
     */
    public LayoutReadTabPageBinding(Object _bindingComponent, View _root
        , HorizontalEditCustomButton btnDeletePage
        , HorizontalEditCustomButton btnDuplicatePage
        , HorizontalEditCustomButton btnFirstPage
        , HorizontalEditCustomButton btnGoToPage
        , HorizontalEditCustomButton btnLastPage
        , HorizontalEditCustomButton btnReflow
        , View layoutDividerPpt
    ) {
        // A field count of 0 means nothing is observed.
        super(_bindingComponent, _root, 0);
        this.btnDeletePage = btnDeletePage;
        this.btnDuplicatePage = btnDuplicatePage;
        this.btnFirstPage = btnFirstPage;
        this.btnGoToPage = btnGoToPage;
        this.btnLastPage = btnLastPage;
        this.btnReflow = btnReflow;
        this.layoutDividerPpt = layoutDividerPpt;
    }

}
