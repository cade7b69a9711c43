/*
 * Passes null to RenderView.setPopupBar once the popup window this listener is attached to is
 * dismissed.
 */
package com.fenvidor.android.pdf.app;

import android.widget.PopupWindow;

final class RenderView$19 implements PopupWindow.OnDismissListener
{
    public final RenderView renderView;
    
    public RenderView$19(final RenderView renderView) {
        this.renderView = renderView;
    }
    
    @Override
    public final void onDismiss() {
        RenderView.setPopupBar(this.renderView, null);
    }
}
