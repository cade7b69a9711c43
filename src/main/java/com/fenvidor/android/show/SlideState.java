package com.fenvidor.android.show;

import android.graphics.Bitmap;

import com.tf.common.framework.context.DocumentContext;
import com.tf.show.doc.Slide;
import com.fenvidor.android.show.doc.DocumentSession;

import java.util.HashMap;

/**
 * Where the viewer is in the open presentation: its session, the current slide, whether hidden
 * slides and notes are shown, and the slides and slide pictures kept for it.
 */
public class SlideState {

    private final DocumentHolder documentHolder = new DocumentHolder();
    private final ShowModel showModel = new ShowModel(this);
    /** The viewer that shows the slides; set once a document is opened in it. */
    public ShowActivity activity;
    public int currentIndex;
    /** Whether hidden slides play in the slide show as well. */
    public boolean showAllSlides;
    public boolean notesEnabled = true;
    /** Slides by index that the views have loaded. */
    public final HashMap<Integer, Slide> slideCache = new HashMap<>();
    /** Pictures of slides by index. */
    public final HashMap<Integer, Bitmap> pictureCache = new HashMap<>();

    public final DocumentHolder getDocumentHolder() {
        return this.documentHolder;
    }

    public final ShowModel getShowModel() {
        return this.showModel;
    }

    public final String getFilePath() {
        DocumentSession session = this.documentHolder.session;
        return session != null ? session.filePath : null;
    }

    /** Null before a document is read or when the index is past its slides. */
    public final Slide getCurrentSlide() {
        DocumentSession session = this.documentHolder.session;
        if (session == null || this.currentIndex < 0 || this.currentIndex >= session.getSlideCount()) {
            return null;
        }
        return session.getSlide(this.currentIndex);
    }

    public final boolean isModified() {
        DocumentSession session = this.documentHolder.session;
        if (session == null || session.doc == null) {
            return false;
        }
        DocumentContext context = DocumentContext.get(session.doc);
        return context != null && context.getBoolean("modified", false);
    }

    /**
     * The first slide from index on that plays in the show, searching forward or backward. Going
     * forward, none gives the slide count; going back, none gives -1.
     */
    public final int findShownSlide(int index, boolean forward) {
        DocumentSession session = this.documentHolder.session;
        int count = session.getSlideCount();
        if (forward) {
            for (int i = Math.max(index, 0); i < count; i++) {
                if (session.getSlide(i).isVisible()) {
                    return i;
                }
            }
            return count;
        }
        for (int i = Math.min(index, count - 1); i >= 0; i--) {
            if (session.getSlide(i).isVisible()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes the slide current. With changeView the viewer shows it (animated or not, the option
     * passed on); with showNumber it tells the slide's number.
     */
    public final void moveToSlide(int index, boolean animated, boolean option, boolean showNumber, boolean changeView) {
        DocumentSession session = this.documentHolder.session;
        if (session == null || index < 0 || index >= session.getSlideCount()) {
            return;
        }
        int from = this.currentIndex;
        this.currentIndex = index;
        ShowActivity viewer = this.activity;
        if (viewer == null) {
            return;
        }
        if (changeView) {
            viewer.changeSlide(from, index, animated, option);
        }
        if (showNumber) {
            viewer.showSlideNumber(index);
        }
    }

    /** Moves to the next slide that the show plays, telling its number; none past the last. */
    public final void moveNext() {
        int count = this.documentHolder.session.getSlideCount();
        int target = this.showAllSlides ? this.currentIndex + 1 : findShownSlide(this.currentIndex + 1, true);
        if (target < count) {
            moveToSlide(target, false, false, true, true);
        }
    }

    /** Moves to the previous slide that the show plays, telling its number; none before the first. */
    public final void movePrevious() {
        int target = this.showAllSlides ? this.currentIndex - 1 : findShownSlide(this.currentIndex - 1, false);
        if (target >= 0) {
            moveToSlide(target, false, false, true, true);
        }
    }

    /** Takes the slide that the flow view shows as the current one. */
    public final void syncPosition(int position) {
        DocumentSession session = this.documentHolder.session;
        if (session != null && position >= 0 && position < session.getSlideCount()) {
            this.currentIndex = position;
        }
    }

    /**
     * Drops the kept picture of the slide (of every slide when it is null) and has the viewer load
     * its slide views again; with showCurrent it shows the current slide afterwards.
     */
    public final void reload(Slide slide, boolean showCurrent) {
        if (slide == null) {
            this.pictureCache.clear();
        } else {
            this.pictureCache.remove(slide.getIndex());
        }
        ShowActivity viewer = this.activity;
        if (viewer != null) {
            viewer.getSlideViewCache().reloadAll();
            if (showCurrent) {
                viewer.showCurrentSlide();
            }
        }
    }
}
