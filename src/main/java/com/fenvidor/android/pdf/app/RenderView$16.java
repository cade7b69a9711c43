/*
 * Every branch except delete first asks the render state's document whether comments are allowed.
 * When they are not, it shows the security message and returns without editing. Note editing and
 * the two-color choice use dialogs built here: the note dialog calls resetState when dismissed,
 * and the color dialog calls it when cancelled. The other actions hand the annotation to
 * RenderView helpers such as setAnnotationColor, showFontSizeDialog and showThicknessDialog.
 */
package com.fenvidor.android.pdf.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvidor.android.pdf.cpdf.Annotation;
import com.fenvidor.android.pdf.lib.R;

/**
 * Handles popup-bar actions for one selected annotation. The action string picks what is done,
 * and an unknown string does nothing beyond hiding the bar.
 */
final class RenderView$16 implements PopupBarListener
{
    public final RenderView renderView;
    /**
     * The annotation the bar was opened for; every branch acts on it.
     */
    public final Annotation annotation;

    public RenderView$16(final RenderView renderView, final Annotation annotation) {
        this.renderView = renderView;
        this.annotation = annotation;
    }

    @Override
    public final void onAction(final int labelId, final String action) {
        // The bar is hidden before any check, so it closes even when an action is refused.
        this.renderView.hidePopupBar();
        if (action.equals("note")) {
            // Each editing branch repeats the same permission check, so a refusal ends the call
            // before any dialog opens or anything changes.
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            // The dialog opens on the annotation's current contents and writes changed text back
            // through setContents.
            final NoteEditDialog noteEditDialog = new NoteEditDialog(this.renderView.getContext(), this.annotation.contents, false, new NoteEditListener() {
                @Override
                public final void onNoteChanged(final String s) {
                    RenderView$16.this.annotation.setContents(s);
                }
            });
            // Any dismissal of the note dialog resets the view state, whether or not the text
            // changed.
            noteEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(final DialogInterface dialogInterface) {
                    RenderView$16.this.renderView.resetState();
                }
            });
            noteEditDialog.show();
        }
        else if (action.equals("color")) {
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            // Type 7 annotations are offered a choice between line and fill color. Every other
            // type goes straight to mode 1.
            if (this.annotation.getType() == 7) {
                final String string = RenderView.getResources(this.renderView).getString(R.string.tfp_misc_line_color);
                final String string2 = RenderView.getResources(this.renderView).getString(R.string.tfp_misc_fill_color);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.renderView.getContext());
                builder.setTitle(R.string.tfp_misc_color);
                builder.setItems(new String[] { string, string2 }, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        // Item 0, the line color, maps to mode 1, and item 1, the fill color, maps
                        // to mode 2. This matches the bordercolor and fillcolor actions below.
                        if (which == 0) {
                            RenderView.setAnnotationColor(RenderView$16.this.renderView, RenderView$16.this.annotation, 1);
                        }
                        else {
                            RenderView.setAnnotationColor(RenderView$16.this.renderView, RenderView$16.this.annotation, 2);
                        }
                    }
                });
                // Only cancelling calls resetState from this dialog; picking an item does not call
                // it here.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(final DialogInterface dialogInterface) {
                        RenderView$16.this.renderView.resetState();
                    }
                });
                builder.show();
            }
            else {
                // Non-type-7 annotations take mode 1, the same call the bordercolor action makes.
                RenderView.setAnnotationColor(this.renderView, this.annotation, 1);
            }
        }
        else if (action.equals("fontsize")) {
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            RenderView.showFontSizeDialog(this.renderView, this.annotation);
        }
        else if (action.equals("bordercolor")) {
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            // Mode 1 is used with no type check, unlike the color action.
            RenderView.setAnnotationColor(this.renderView, this.annotation, 1);
        }
        else if (action.equals("fillcolor")) {
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            // Mode 2 is the same mode the type 7 dialog uses for its fill color entry.
            RenderView.setAnnotationColor(this.renderView, this.annotation, 2);
        }
        else if (action.equals("thickness")) {
            if (!RenderView.getRenderState(this.renderView).document.canComment()) {
                MessageUtil.show(RenderView.getRenderScreen(this.renderView), R.string.tfp_security_comments, false, false);
                return;
            }
            RenderView.showThicknessDialog(this.renderView, this.annotation);
        }
        else if (action.equals("delete")) {
            // Delete has no comment-permission check in this method.
            this.renderView.showAnnotDeleteDialog(this.annotation);
        }
    }
}
