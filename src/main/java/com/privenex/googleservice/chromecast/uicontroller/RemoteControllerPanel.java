/*
 * Turns a list of remote functions into rows of two equal-width buttons. Button taps and touch-pad
 * directions both end in one listener call that carries the function type.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The remote control's buttons, one a row-wrapped button per function of the cast document; a
 * tapped button, or a direction that the touch pad reads, goes to the listener.
 */
public class RemoteControllerPanel extends LinearLayout implements UxTouchPadGestureDetector.OnDirectionReceiveListener {

    public interface OnRemotePerformedListener {
        void OnRemoteButtonPerformed(View view, RemoteControllerFunction.RemoteFunctionType type);
    }

    /**
     * With two per row, the eight buttons of a sheet or page document make four rows and the two
     * of a slide show make one.
     */
    private static final int BUTTONS_PER_ROW = 2;
    private OnRemotePerformedListener mListener;

    public RemoteControllerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRemotePerfomedListener(OnRemotePerformedListener listener) {
        mListener = listener;
    }

    public void setRemoteFunctionTypeMap(RemoteControllerFunction.RemoteFunctionObject[] map) {
        // Removing the old buttons first lets a new map replace the panel's content rather than
        // append to it.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < map.length; i++) {
            // A new row starts at every even index; index 0 always creates one, so row is set
            // before the addView below.
            if (i % BUTTONS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final RemoteControllerFunction.RemoteFunctionType type = map[i].type;
            Button button = new Button(getContext());
            button.setText(type.textId);
            button.setTag(type);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    perform(v, type);
                }
            });
            // Zero width with weight 1 splits a row evenly between its buttons; a lone last button
            // takes the whole row.
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onDirectionReceived(RemoteControllerFunction.RemoteFunctionType type) {
        // Touch-pad directions have no button, so the panel itself is passed as the view.
        perform(this, type);
    }

    private void perform(View view, RemoteControllerFunction.RemoteFunctionType type) {
        // Without a listener, taps and swipes are dropped.
        if (mListener != null) mListener.OnRemoteButtonPerformed(view, type);
    }
}
