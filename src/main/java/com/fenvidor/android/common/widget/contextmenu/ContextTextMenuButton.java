package com.fenvidor.android.common.widget.contextmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvidor.android.common.widget.actionitem.TouchTextButton;

/** A text item of a phone's context menu: it runs the viewer's action for its id and closes the menu. */
public class ContextTextMenuButton extends TouchTextButton {
    public final ContextMenuContainer container;
    public final int menuId;

    public ContextTextMenuButton(ContextMenuContainer container, Context context, int menuId, int itemId,
                                 String description, Drawable icon, Integer tagValue) {
        super(context, 0, itemId, description, icon, tagValue);
        this.container = container;
        this.menuId = menuId;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        container.dismiss();
    }
}
