package com.fenvidor.android.common.app;

import android.view.View;

/** What a touch item or context-menu item of a viewer runs: the viewer's action under the item's id. */
public interface ItemAction extends View.OnClickListener {
    @Override
    void onClick(View view);
}
