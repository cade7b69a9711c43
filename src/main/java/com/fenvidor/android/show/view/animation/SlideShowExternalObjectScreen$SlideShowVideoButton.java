/*
 * A Button that carries the id of the video it stands in for; the screen centres it on that video
 * using width and height.
 */
package com.fenvidor.android.show.view.animation;

import android.content.Context;
import android.widget.Button;

public final class SlideShowExternalObjectScreen$SlideShowVideoButton extends Button
{
    public int     height;
    public int     width;
    public long    videoId;


    /**
     * The Long id is unboxed into videoId, so a null id throws NullPointerException.
     */
    public SlideShowExternalObjectScreen$SlideShowVideoButton( Context context, Long id )
    {
        super( context );
        this.width = 0;
        this.height = 0;

        this.videoId = id;
    }
}
