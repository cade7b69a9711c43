/*
 * Resets the render view's state when the dialog is cancelled, for example by the back key; a
 * plain dismiss does not call it.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;

final class RenderView$37 implements DialogInterface.OnCancelListener
{
    public final RenderView renderView;
    
    public RenderView$37(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.renderView.resetState();
    }
}
