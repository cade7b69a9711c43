/*
 * A LinearLayout button showing a centred white 12 sp label, whose background switches between a
 * normal and a pressed drawable while it is touched. It registers itself as its own click
 * listener, but its onClick is empty, so subclasses supply the behaviour.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.spopup.SpopupMetrics;

public class TabView$CustomButton extends LinearLayout
    implements android.view.View.OnClickListener
{

    public final TabView tabView;
    private Drawable normalBackground;
    private Drawable pressedBackground;

    public TabView$CustomButton(TabView tabview, Context context, String button_desc, Drawable normal, Drawable pressed)
    {
        super(context);
        normalBackground = null;
        pressedBackground = null;
        tabView = tabview;
        // WRAP_CONTENT is also used when the height metric is zero.
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = (int)SpopupMetrics.getCustomButtonHeight(context);
        if(height == 0)
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
        // Margins are 2.5 dp on top and 7 dp on the right, none elsewhere.
        layoutparams.setMargins(0, (int)DisplayUtil.dpToPx(context, 2.5F), DisplayUtil.dpToPx(context, 7), 0);
        setLayoutParams(layoutparams);
        // The normal drawable is shown before the fields are set; a null normal drawable leaves
        // the button with no background.
        setBackgroundDrawable(normal);
        setGravity(Gravity.CENTER);
        // Routes clicks to onClick, which subclasses override.
        setOnClickListener(this);
        normalBackground = normal;
        pressedBackground = pressed;
        TextView textview = new TextView(context);
        textview.setGravity(Gravity.CENTER);
        textview.setText(button_desc);
        textview.setTextColor(Color.WHITE);
        textview.setTextSize(12F);
        textview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The same metric pads both sides, keeping the label centred.
        textview.setPadding(SpopupMetrics.getCustomButtonPadding(context), 0, SpopupMetrics.getCustomButtonPadding(context), 0);
        addView(textview);
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // A disabled button returns without calling the superclass, so no click fires and the
        // background stays.
        if(!isEnabled())
            return false;
        switch(motionevent.getAction())
        {
        // DOWN shows the pressed background. UP, MOVE, CANCEL and OUTSIDE restore the normal
        // one, so the pressed look lasts only until the first move.
        case MotionEvent.ACTION_DOWN:
            invalidate();
            // A null pressed drawable keeps the current background, as with the buttons built with
            // null in TabView$TabContainer.
            if(pressedBackground != null)
                setBackgroundDrawable(pressedBackground);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            invalidate();
            if(normalBackground != null)
                setBackgroundDrawable(normalBackground);
            break;
        }
        // Click detection is left to the base view after the background is set.
        return super.onTouchEvent(motionevent);
    }
}
