/*
 * Handles the pencil popup bar through the stroke list kept by the view's annotation manager,
 * which must be a PencilState here. Done turns the strokes into a type 18 annotation in the saved
 * pencil color. Undo removes the last stroke group, and cancel leaves selecting mode.
 */
package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.lib.R;
import com.fenvidor.android.pdf.render.InkPath;

import java.util.Vector;

final class RenderView$18 implements PopupBarListener
{
    public final RenderView renderView;
    
    public RenderView$18(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onAction(final int labelId, final String action) {
        this.renderView.hidePopupBar();
        final Vector<Vector<InkPath>> strokes;
        // The cast throws ClassCastException if any other manager is active when this bar is used.
        final PencilState pencilState = (PencilState)this.renderView.annotationManager;
        strokes = pencilState.strokes;
        if (action.equals("done")) {
            // Done with no strokes adds nothing and keeps the current state, only redrawing.
            if (!strokes.isEmpty()) {
                RenderView.addAnnotation(this.renderView, 18, RenderView.getResources(this.renderView).getString(R.string.tfp_misc_pencil), null, AnnotationPrefs.getPencilColor(this.renderView.getContext()));
                this.renderView.resetState();
            }
            this.renderView.invalidate();
            return;
        }
        if (action.equals("undo")) {
            if (!strokes.isEmpty()) {
                // Removes the last inner vector of paths. With no strokes, undo does nothing.
                strokes.removeElementAt(strokes.size() - 1);
                this.renderView.invalidate();
                if (strokes.isEmpty()) {
                    return;
                }
            }
        }
        else if (action.equals("cancel")) {
            // Cancel ends selecting mode without adding an annotation.
            this.renderView.setSelecting(false);
            this.renderView.invalidate();
        }
    }
}
