/*
 * Exposes three views of a preview dialog, the AppCompatImageView previewDialogBtnClose and the
 * TextViews previewDialogBtnLovedIt and previewDialogBtnNotReally, each set once by the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView previewDialogBtnClose;
    @NonNull
    public final TextView previewDialogBtnLovedIt;
    @NonNull
    public final TextView previewDialogBtnNotReally;

    /**
     * Takes the root first and the binding component last, so callers must pass them in that order
     * rather than component first.
     */
    public DialogPreviewBinding(View _root
        , TextView previewDialogBtnLovedIt
        , TextView previewDialogBtnNotReally
        , AppCompatImageView previewDialogBtnClose
        , Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.previewDialogBtnClose = previewDialogBtnClose;
        this.previewDialogBtnLovedIt = previewDialogBtnLovedIt;
        this.previewDialogBtnNotReally = previewDialogBtnNotReally;
    }

}
