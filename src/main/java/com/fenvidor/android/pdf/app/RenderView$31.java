/*
 * Its onClick does nothing, so the button it is attached to only closes the dialog in the usual
 * way.
 */
package com.fenvidor.android.pdf.app;

import android.content.DialogInterface;

final class RenderView$31 implements DialogInterface.OnClickListener
{
    public final RenderView renderView;
    
    public RenderView$31(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
