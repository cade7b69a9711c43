/*
 * A TextView that draws a horizontal line across its text, used for the original price in the
 * price button. After the normal text drawing, it draws a 1dp anti-aliased light blue line at half
 * the view's height. The line is inset one tenth of the width from each side. An empty text draws
 * no line.
 */
package com.sysafen.document.setting.payment.view.pricebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;

public class PriceTextView extends TextView {
    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without this check an empty field would still show a bare line.
        if(getText() == null || getText().toString().isEmpty()) {
            return;
        }

        int mainColor = Color.rgb(0xc5, 0xd0, 0xff);

        // A new Paint is built on every draw, so the line's color and width come only from these
        // lines.
        Paint paint = new Paint();
        paint.setColor(mainColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrikeThruText(true);
        paint.setStrokeWidth((float)DeviceUtil.convertDpToPixel(1));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        float width = getWidth();
        float height = getHeight();
        // For a view 200 pixels wide and 40 pixels high, the line runs from x 20 to x 180 at y 20.
        float startX = width / 10.0F;
        float endX = width - startX;

        float centerY = height / 2.0F;
        canvas.drawLine(startX, centerY, endX, centerY, paint);
    }
}
