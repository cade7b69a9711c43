package com.fenvidor.android.show;

import com.tf.show.doc.Slide;

/**
 * Tells the viewer of changes to the open presentation's slides: the changed slide's kept picture
 * is dropped and its view drawn anew.
 */
public class ShowModel {

    public final SlideState state;

    public ShowModel(SlideState state) {
        this.state = state;
    }

    /** The slide at slideIndex changed (type 6: its content); source is who changed it. */
    public void fireChange(Object source, int type, int slideIndex, Slide slide) {
        this.state.pictureCache.remove(slideIndex);
        ShowActivity viewer = this.state.activity;
        if (viewer != null) {
            viewer.getSlideViewCache().invalidateSlide(slideIndex);
        }
    }
}
