package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public class MediaView extends FrameLayout {
    private MediaContent mMediaContent;
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setMediaContent(MediaContent mediaContent) { mMediaContent = mediaContent; }
    public MediaContent getMediaContent() { return mMediaContent; }
    public void setImageScaleType(ImageView.ScaleType scaleType) {}
}
