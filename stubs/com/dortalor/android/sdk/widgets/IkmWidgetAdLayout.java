// Stand-in for the IK ad SDK, which no registry serves: the layout a native ad would fill. The
// screens hand it the views of their ad layout (as setters and as properties); no ad fills them.
package com.dortalor.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class IkmWidgetAdLayout extends FrameLayout {
    private View titleView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View mediaView;

    public IkmWidgetAdLayout(Context context) {
        this(context, null);
    }

    public IkmWidgetAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTitleView() { return titleView; }
    public void setTitleView(View view) { titleView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View view) { mediaView = view; }
}
