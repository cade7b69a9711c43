/*
 * Holds 22 final view references from one inflated layout, set once by the constructor. They are
 * five annotateColor ImageViews, seven highlightColor ImageViews, five HorizontalEditCustomButton
 * actions, two ConstraintLayout containers, a LinearLayout, a TextView and a plain View. Fields
 * are declared alphabetically, and LayoutReadTabAnnotateBindingImpl passes views in that same
 * order, not in slot order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

/**
 * Abstract; the subclass maps the views and implements the rebind hooks.
 */
public abstract class LayoutReadTabAnnotateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView annotateColorFirst;
    @NonNull
    public final ImageView annotateColorFourth;
    @NonNull
    public final ImageView annotateColorMore;
    @NonNull
    public final ImageView annotateColorSecond;
    @NonNull
    public final ImageView annotateColorThird;
    /**
     * Five fields use HorizontalEditCustomButton: btnAddNote, btnAnnotateClear, btnAuthor, btnDraw
     * and btnHighlight.
     */
    @NonNull
    public final HorizontalEditCustomButton btnAddNote;
    @NonNull
    public final HorizontalEditCustomButton btnAnnotateClear;
    @NonNull
    public final HorizontalEditCustomButton btnAuthor;
    @NonNull
    public final HorizontalEditCustomButton btnDraw;
    /**
     * Typed LinearLayout, unlike the HorizontalEditCustomButton fields that share its btn prefix.
     */
    @NonNull
    public final LinearLayout btnDrawLine;
    @NonNull
    public final HorizontalEditCustomButton btnHighlight;
    /**
     * A TextView, the only text-typed field here.
     */
    @NonNull
    public final TextView btnStrokeCurrent;
    /**
     * Typed as plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View divider;
    /**
     * The highlight swatches run from First to Sixth plus More, seven views, against four plus
     * More for the annotate swatches.
     */
    @NonNull
    public final ImageView highlightColorFifth;
    @NonNull
    public final ImageView highlightColorFirst;
    @NonNull
    public final ImageView highlightColorFourth;
    @NonNull
    public final ImageView highlightColorMore;
    @NonNull
    public final ImageView highlightColorSecond;
    @NonNull
    public final ImageView highlightColorSixth;
    @NonNull
    public final ImageView highlightColorThird;
    /**
     * layoutDrawColor and layoutHighlightColor are the two ConstraintLayout containers in the
     * binding.
     */
    @NonNull
    public final ConstraintLayout layoutDrawColor;
    @NonNull
    public final ConstraintLayout layoutHighlightColor;
    public LayoutReadTabAnnotateBinding(Object _bindingComponent, View _root,
            ImageView annotateColorFirst, ImageView annotateColorFourth, ImageView annotateColorMore,
            ImageView annotateColorSecond, ImageView annotateColorThird, HorizontalEditCustomButton btnAddNote,
            HorizontalEditCustomButton btnAnnotateClear, HorizontalEditCustomButton btnAuthor,
            HorizontalEditCustomButton btnDraw, LinearLayout btnDrawLine,
            HorizontalEditCustomButton btnHighlight, TextView btnStrokeCurrent, View divider,
            ImageView highlightColorFifth, ImageView highlightColorFirst, ImageView highlightColorFourth,
            ImageView highlightColorMore, ImageView highlightColorSecond, ImageView highlightColorSixth,
            ImageView highlightColorThird, ConstraintLayout layoutDrawColor,
            ConstraintLayout layoutHighlightColor) {
        // 0 observable local fields, so the binding watches no data for changes.
        super(_bindingComponent, _root, 0);
        this.annotateColorFirst = annotateColorFirst;
        this.annotateColorFourth = annotateColorFourth;
        this.annotateColorMore = annotateColorMore;
        this.annotateColorSecond = annotateColorSecond;
        this.annotateColorThird = annotateColorThird;
        this.btnAddNote = btnAddNote;
        this.btnAnnotateClear = btnAnnotateClear;
        this.btnAuthor = btnAuthor;
        this.btnDraw = btnDraw;
        this.btnDrawLine = btnDrawLine;
        this.btnHighlight = btnHighlight;
        this.btnStrokeCurrent = btnStrokeCurrent;
        this.divider = divider;
        this.highlightColorFifth = highlightColorFifth;
        this.highlightColorFirst = highlightColorFirst;
        this.highlightColorFourth = highlightColorFourth;
        this.highlightColorMore = highlightColorMore;
        this.highlightColorSecond = highlightColorSecond;
        this.highlightColorSixth = highlightColorSixth;
        this.highlightColorThird = highlightColorThird;
        this.layoutDrawColor = layoutDrawColor;
        this.layoutHighlightColor = layoutHighlightColor;
    }
}
