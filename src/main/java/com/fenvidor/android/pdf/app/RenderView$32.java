/*
 * Resets the view state when the dialog is dismissed, but only if the annotation manager reports
 * changes; otherwise the current state is kept.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;

final class RenderView$32 implements DialogInterface.OnDismissListener
{
    public final RenderView renderView;
    
    public RenderView$32(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (this.renderView.annotationManager.hasChanges()) {
            this.renderView.resetState();
        }
    }
}
