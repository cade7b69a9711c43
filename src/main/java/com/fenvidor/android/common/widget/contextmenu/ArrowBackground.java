package com.fenvidor.android.common.widget.contextmenu;

import android.graphics.Canvas;
import android.graphics.Color;

/** The background of a tablet's icon context menu: a light box with its arrow at (x, y). */
public class ArrowBackground extends ArrowPopupBackground {
    public int x;
    public int y;

    public ArrowBackground(TFIconContextMenu menu) {
        super(menu.activity, Color.rgb(0xF2, 0xF2, 0xF2));
    }

    @Override
    public void draw(Canvas canvas) {
        offsetX = x;
        offsetY = y;
        super.draw(canvas);
    }
}
