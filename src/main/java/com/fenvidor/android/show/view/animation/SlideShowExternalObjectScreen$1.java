/*
 * Listener that hides a video's loading progress bar once its MediaPlayer has finished preparing.
 */
package com.fenvidor.android.show.view.animation;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

public final class SlideShowExternalObjectScreen$1 implements MediaPlayer.OnPreparedListener
{
     public final ProgressBar                   progress;
     public final SlideShowExternalObjectScreen screen;

     public SlideShowExternalObjectScreen$1( final SlideShowExternalObjectScreen screen,
                                             final ProgressBar progress )
     {
         // Both references are fixed at construction; the screen is kept, but onPrepared only
         // touches the progress bar.
         this.screen = screen;
         this.progress = progress;
     }


     /**
      * Hides the loading progress bar once the player has prepared its media.
      */
     @Override
     public final void onPrepared( final MediaPlayer mediaPlayer )
     {
         this.progress.setVisibility(View.GONE);
     }
}
