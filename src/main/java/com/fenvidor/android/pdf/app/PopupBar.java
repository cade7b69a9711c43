package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/** A row of labelled buttons over the page; a picked button tells the listener its label and action. */
public class PopupBar extends PopupWindow {
    private final LinearLayout row;
    private final PopupBarListener listener;

    public PopupBar(Context context, PopupBarListener listener) {
        super(context);
        this.listener = listener;
        this.row = new LinearLayout(context);
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFF424242));
        setOutsideTouchable(true);
    }

    public void addItem(final int labelId, final String action) {
        Button button = new Button(row.getContext());
        button.setText(labelId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(labelId, action);
            }
        });
        row.addView(button);
    }

    /** Shows the bar at the point of the parent view. */
    public void show(View parent, int x, int y) {
        showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, y);
    }
}
