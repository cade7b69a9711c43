package com.fenvidor.android.show.comment;

import com.tf.show.doc.Slide;
import com.fenvidor.android.common.widget.track.TrackLayer;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.widget.SlideView;

/**
 * Shows the reviewers' comments of the current slide on its view's comment layer (layer 1) while
 * notes are on and no slide show runs.
 */
public class CommentManager {
    public final ShowActivity activity;

    public CommentManager(ShowActivity activity) {
        this.activity = activity;
    }

    public final void refresh() {
        Slide slide = this.activity.getCurrentSlide();
        if (slide == null) {
            return;
        }
        SlideView view = this.activity.getCurrentSlideView();
        TrackLayer layer = view != null ? view.getTrackLayer(1) : null;
        if (layer == null) {
            return;
        }
        boolean shown = this.activity.isNotesEnabled() && !this.activity.getDisplayState().isSlideShowMode()
                && !slide.commentList.isEmpty();
        layer.target = shown ? slide.commentList : null;
        layer.host.postInvalidate();
    }
}
