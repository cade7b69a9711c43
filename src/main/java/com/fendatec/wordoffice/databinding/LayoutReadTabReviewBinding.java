/*
 * Holds typed references to eight HorizontalEditCustomButton views of one layout, so callers reach
 * them as fields instead of looking them up by id. A concrete subclass finds the views in the
 * inflated hierarchy and passes them to the constructor. The constructor stores each one in a
 * final field, and the reference cannot change after that.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabReviewBinding extends ViewDataBinding {

    /**
     * Zero is passed to the superclass as the count of observable local fields, so nothing in this
     * binding is watched for changes. All eight parameters share one type, so a caller that swaps
     * two arguments still compiles but ties the wrong button to a field.
     */
    public LayoutReadTabReviewBinding(Object _bindingComponent, View _root, HorizontalEditCustomButton btnAuthor, HorizontalEditCustomButton btnChangeAccept, HorizontalEditCustomButton btnChangeReject, HorizontalEditCustomButton btnNewComment, HorizontalEditCustomButton btnNextComment, HorizontalEditCustomButton btnPreviousComment, HorizontalEditCustomButton btnShowChange, HorizontalEditCustomButton btnTrackChange) {
        super(_bindingComponent, _root, 0);
        this.btnAuthor = btnAuthor;
        this.btnChangeAccept = btnChangeAccept;
        this.btnChangeReject = btnChangeReject;
        this.btnNewComment = btnNewComment;
        this.btnNextComment = btnNextComment;
        this.btnPreviousComment = btnPreviousComment;
        this.btnShowChange = btnShowChange;
        this.btnTrackChange = btnTrackChange;
    }
    @NonNull
    public final HorizontalEditCustomButton btnAuthor;
    @NonNull
    public final HorizontalEditCustomButton btnChangeAccept;
    @NonNull
    public final HorizontalEditCustomButton btnChangeReject;
    @NonNull
    public final HorizontalEditCustomButton btnNewComment;
    @NonNull
    public final HorizontalEditCustomButton btnNextComment;
    @NonNull
    public final HorizontalEditCustomButton btnPreviousComment;
    @NonNull
    public final HorizontalEditCustomButton btnShowChange;
    @NonNull
    public final HorizontalEditCustomButton btnTrackChange;
}
