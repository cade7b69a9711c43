package com.fenvidor.android.pdf.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

final class RenderView$33 implements View.OnKeyListener
{
    public final RenderView renderView;
    public final AlertDialog dialog;
    
    public RenderView$33(final RenderView renderView, final AlertDialog dialog) {
        this.renderView = renderView;
        this.dialog = dialog;
    }
    
    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Only Enter key-up acts; key-down and other keys return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is consumed even if the positive button is missing.
            final Button button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.performClick();
            }
            return true;
        }
        return false;
    }
}
