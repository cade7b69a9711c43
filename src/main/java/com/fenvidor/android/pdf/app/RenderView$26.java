/*
 * Resets the render view's state whenever the dialog it is attached to is dismissed, by any means.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;

final class RenderView$26 implements DialogInterface.OnDismissListener
{
    public final RenderView renderView;
    
    public RenderView$26(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.renderView.resetState();
    }
}
