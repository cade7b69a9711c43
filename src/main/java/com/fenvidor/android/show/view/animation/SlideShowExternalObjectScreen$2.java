package com.fenvidor.android.show.view.animation;

import android.media.MediaPlayer;

public final class SlideShowExternalObjectScreen$2 implements MediaPlayer.OnCompletionListener
{
     public final SlideShowExternalObjectScreen$SlideShowVideoView   player;
     public final SlideShowExternalObjectScreen$SlideShowVideoButton playButton;
     public final SlideShowExternalObjectScreen                      screen;

     public SlideShowExternalObjectScreen$2( final SlideShowExternalObjectScreen screen,
                                             final SlideShowExternalObjectScreen$SlideShowVideoView player,
                                             final SlideShowExternalObjectScreen$SlideShowVideoButton playButton )
     {
         this.screen = screen;
         this.player = player;
         this.playButton = playButton;
     }

     /**
      * When playback ends, the video view is hidden and its play button is shown
      * again, so the button takes the video's place.
      */
     @Override
     public final void onCompletion( final MediaPlayer mediaPlayer )
     {
         this.player.setVisibility( 8 );
         this.playButton.setVisibility( 0 );
     }
}
