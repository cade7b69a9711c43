/*
 * A FrameLayout layer over the slide show that holds video views, play buttons and progress bars,
 * each kept in a map by video id. On a resize it recomputes the zoom factor. It then finds the
 * video of each play-button child by id, reapplies its bounds, and places the video at its scaled
 * offset plus the screen offset. The button is centred on its video through top-left margins, and
 * a layout request is posted. The visibility helpers switch between a video's button and its
 * progress bar. The views read zoomFactor through getZoomFactor.
 */
package com.fenvidor.android.show.view.animation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.ShowLogger;
import com.fenvidor.android.show.animation.SlideShowGeometry;

import java.util.HashMap;

public class SlideShowExternalObjectScreen extends FrameLayout
{
    public HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoView>    videoViews;
    public HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoButton>  videoButtons;
    /**
     * Set to 1 in each constructor, so applyBounds before the first resize uses the unscaled
     * bounds.
     */
    public float                                zoomFactor;
    public HashMap<Long, ProgressBar>           progressBars;


    public SlideShowExternalObjectScreen( Context context )
    {
        super( context );

        this.videoViews = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoView>();
        this.videoButtons = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoButton>();
        this.zoomFactor = 1F;
        this.progressBars = new HashMap<Long, ProgressBar>();
    }


    public SlideShowExternalObjectScreen( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        this.videoViews = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoView>();
        this.videoButtons = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoButton>();
        this.zoomFactor = 1F;
        this.progressBars = new HashMap<Long, ProgressBar>();
    }


    public SlideShowExternalObjectScreen( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );

        this.videoViews = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoView>();
        this.videoButtons = new HashMap<Long, SlideShowExternalObjectScreen$SlideShowVideoButton>();
        this.zoomFactor = 1F;
        this.progressBars = new HashMap<Long, ProgressBar>();
    }


    /**
     * Static accessor that each video view reads in applyBounds.
     */
    public static float getZoomFactor( SlideShowExternalObjectScreen scrObject )
    {
        return scrObject.zoomFactor;
    }

    public Point getOffset()
    {
        // The screen offset is added to every video's scaled position, and it is computed with the
        // current zoom factor.
        return SlideShowGeometry.computeOffset( (ShowActivity)this.getContext(), this.zoomFactor, this );
    }


    public final void removeAllVideos()
    {
        // Every child is removed. Videos are then hidden and dropped from
        // videoViews; videoButtons and progressBars keep their entries.
        super.removeAllViews();

        // Views are hidden during the loop and the map is cleared only afterwards, because
        // removing entries while iterating keySet would throw ConcurrentModificationException.
        for ( Long videoId : this.videoViews.keySet() )
        {
            this.videoViews.get( videoId ).setVisibility( 8 );
        }

        this.videoViews.clear();
    }


    @Override
    public void onSizeChanged( int w, int h, int oldw, int oldh )
    {
        ShowLogger.log(" onSizeChanged in SlideShowExternalObjectScreen !!! ");
        super.onSizeChanged( w, h, oldw, oldh );

        final ShowActivity show = (ShowActivity)this.getContext();
        boolean isLandScape = true;

        if ( show.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
        {
            isLandScape = false;
        }


        // The zoom factor is set before the loop because applyBounds reads it through
        // getZoomFactor.
        float zoomFactor = SlideShowGeometry.computeZoomFactor( show, this );
        this.setZoomFactor( zoomFactor );

        ShowLogger.log(" call updateBounds() ");
        // Only play-button children drive placement, and each one needs a matching entry in
        // videoViews under its id. The w and h arguments are no longer needed after the super call
        // and are reused for margins.
        for ( int i = 0; i < this.getChildCount(); ++i )
        {
            View child = this.getChildAt( i );
            if ( child instanceof SlideShowExternalObjectScreen$SlideShowVideoButton )
            {
                SlideShowExternalObjectScreen$SlideShowVideoButton slideButton =
                    (SlideShowExternalObjectScreen$SlideShowVideoButton)child;
                SlideShowExternalObjectScreen$SlideShowVideoView videoView = this.videoViews.get( Long.valueOf(
                    slideButton.videoId ) );
                videoView.applyBounds();
                Point offset = this.getOffset();
                // The button is centred on its video. Example: offsetX 100, offset.x 20, video
                // width 320 and button width 64 give 100 + 20 + 160 - 32 = 248.
                float buttonX = (float)videoView.offsetX + offset.x
                    + SlideShowExternalObjectScreen$SlideShowVideoView.getMeasuredWidth( videoView ) / 2F
                    - (float)slideButton.width / 2F;
                w = Math.round( buttonX );
                float buttonY = (float)videoView.offsetY + offset.y
                    + SlideShowExternalObjectScreen$SlideShowVideoView.getMeasuredHeight( videoView ) / 2F
                    - (float)slideButton.height / 2F;
                h = Math.round( buttonY );
                LayoutParams buttonParams = (LayoutParams)slideButton.getLayoutParams();
                buttonParams.setMargins( w, h, 0, 0 );
                // The video's margin is its scaled offset plus the screen offset; with the numbers
                // above its left margin is 120.
                w = Math.round( (float)videoView.offsetX ) + offset.x;
                h = Math.round( (float)videoView.offsetY ) + offset.y;
                LayoutParams videoParams = (LayoutParams)videoView.getLayoutParams();
                videoParams.setMargins( w, h, 0, 0 );
            }
        }

        // The margins were changed on the existing params, so a layout is requested, and it is
        // posted to run after this callback returns.
        show.postOnUi(
            new Runnable()
            {
                @Override
                public void run()
                {
                    SlideShowExternalObjectScreen.this.requestLayout();
                }
            } );
    }


    public void setLoadingVisibility( long videoId, boolean loading )
    {
        // The button and the progress bar are set to opposite states: loading hides the button and
        // shows the bar, and not loading does the reverse. An id missing from either map only
        // skips that view.
        View view = this.videoButtons.get( Long.valueOf( videoId ) );

        if ( view != null )
        {
            view.setVisibility( loading ? View.GONE : View.VISIBLE );
        }

        view = this.progressBars.get( Long.valueOf( videoId ) );
        if ( view != null )
        {
            view.setVisibility( loading ? View.VISIBLE : View.GONE );
        }
    }

    /**
     * An unknown id is ignored.
     */
    public void setPlayButtonVisibility( long videoId, boolean visible )
    {
        View button = this.videoButtons.get( Long.valueOf( videoId ) );
        if ( button != null )
        {
            button.setVisibility( visible ? View.VISIBLE : View.GONE );
        }
    }


    public void setZoomFactor( float zoomFactor )
    {
        // Only stores the value; the videos move the next time applyBounds runs.
        this.zoomFactor = zoomFactor;
    }
}
