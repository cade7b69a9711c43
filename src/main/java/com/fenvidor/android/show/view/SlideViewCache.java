package com.fenvidor.android.show.view;

import android.util.SparseArray;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.widget.SlideView;

/**
 * The slide views of the activity, one a view index, created on first use and kept until release.
 */
public final class SlideViewCache {

    private final ShowActivity activity;
    private final SparseArray<SlideView> views = new SparseArray<>();

    public SlideViewCache(ShowActivity activity) {
        this.activity = activity;
    }

    public SlideView getOrCreate(int viewIndex) {
        SlideView view = this.views.get(viewIndex);
        if (view == null) {
            view = new SlideView(this.activity, viewIndex);
            this.views.put(viewIndex, view);
        }
        return view;
    }

    /** True when the view of the index exists and its slide's shapes are loaded. */
    public boolean isLoaded(int viewIndex) {
        SlideView view = this.views.get(viewIndex);
        return view != null && view.isLoaded();
    }

    /** Loads the slide of the view (creating the view) and draws it anew; relayout measures it again. */
    public void load(int viewIndex, boolean relayout) {
        this.getOrCreate(viewIndex).load(relayout);
    }

    /** Measures and draws every view again, as after a change of the slide size. */
    public void refreshAll() {
        for (int i = 0; i < this.views.size(); i++) {
            this.views.valueAt(i).load(true);
        }
    }

    /** Draws every view again from its slide, as after a change of the preferences. */
    public void reloadAll() {
        for (int i = 0; i < this.views.size(); i++) {
            this.views.valueAt(i).load(false);
        }
    }

    /** Draws the view of the slide index (if there is one) again, after the slide's content changed. */
    public void invalidateSlide(int slideIndex) {
        DocumentSession session = this.activity.getSlideState().getDocumentHolder().session;
        SlideView view = session != null ? this.views.get(session.getViewIndex(slideIndex)) : null;
        if (view != null) {
            view.load(false);
        }
    }

    /** Drops every view and its pictures, as after the document was read again: views are made anew. */
    public void clear() {
        for (int i = 0; i < this.views.size(); i++) {
            SlideView view = this.views.valueAt(i);
            view.setBeforePicture(null);
            view.setBeforeSlidesPicture(null);
        }
        this.views.clear();
    }

    /** Drops the views when the activity goes. */
    public void release() {
        this.clear();
    }
}
