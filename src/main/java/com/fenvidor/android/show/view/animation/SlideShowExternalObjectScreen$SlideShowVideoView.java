/*
 * A VideoView whose size comes from stored values instead of measure specs. applyBounds scales the
 * slide-space rectangle by the parent's zoom factor and stores the result as offsetX, offsetY and
 * a measured size. onMeasure reports that size, and the parent screen reads the offsets and size
 * to place the video and its play button. setOriginalBounds must be called before applyBounds.
 */
package com.fenvidor.android.show.view.animation;

import android.content.Context;
import android.widget.VideoView;

import office.common.types.IntRect;

public class SlideShowExternalObjectScreen$SlideShowVideoView extends VideoView
{
    private int  measuredWidth;
    private int  measuredHeight;
    private IntRect originalBounds;
    public final SlideShowExternalObjectScreen parent;
    public int offsetX;
    public int offsetY;


    public SlideShowExternalObjectScreen$SlideShowVideoView( SlideShowExternalObjectScreen screen,
                                                             Context context )
    {
        super( context );
        this.parent = screen;
    }


    /**
     * Static accessors for the stored size, separate from View's own getMeasuredWidth and
     * getMeasuredHeight.
     */
    public static int getMeasuredWidth(SlideShowExternalObjectScreen$SlideShowVideoView obj)
    {
        return obj.measuredWidth;
    }

    public static int getMeasuredHeight(SlideShowExternalObjectScreen$SlideShowVideoView obj)
    {
        return obj.measuredHeight;
    }

    public final void applyBounds()
    {
        // Each edge is multiplied by the zoom factor and rounded. Example: with a zoom of 0.5, x
        // 200 and width 640, offsetX becomes 100 and measuredWidth becomes 320.
        float x = (int) (double) this.originalBounds.x;
        this.setMeasuredX( Math.round( SlideShowExternalObjectScreen.getZoomFactor( this.parent ) * x ) );

        float y = (int) (double) this.originalBounds.y;
        this.setMeasuredY( Math.round( SlideShowExternalObjectScreen.getZoomFactor( this.parent ) * y ) );

        x = (int) (double) this.originalBounds.width;
        this.setMeasuredWidth( Math.round( SlideShowExternalObjectScreen.getZoomFactor( this.parent ) * x ) );

        y = (int) (double) this.originalBounds.height;
        this.setMeasuredHeight( Math.round( SlideShowExternalObjectScreen.getZoomFactor( this.parent ) * y ) );
        this.setMeasuredDimension( this.measuredWidth, this.measuredHeight );
    }

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Measure specs are ignored, so until applyBounds runs the view measures 0 by 0.
        this.setMeasuredDimension( this.measuredWidth, this.measuredHeight );
    }

    public void setMeasuredHeight( int height )
    {
        this.measuredHeight = height;
    }


    public void setMeasuredWidth( int width )
    {
        this.measuredWidth = width;
    }


    public void setMeasuredX( int x )
    {
        this.offsetX = x;
    }


    public void setMeasuredY( int y )
    {
        this.offsetY = y;
    }

    public void setOriginalBounds( IntRect bounds )
    {
        this.originalBounds = bounds;
    }
}
