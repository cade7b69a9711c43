/*
 * Drives the find bar: the first run builds the bar with this action as its listener and shows it.
 * Typed words, option checks and previous or next presses all come back here. Each search goes
 * through the activity's find-replace manager, which is created on first use. It starts from the
 * current slide and moves the view to the matching slide.
 */
package com.fenvidor.android.show.action;

import android.view.View;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.KeywordChangeListener;
import com.fenvidor.android.common.widget.NextListener;
import com.fenvidor.android.common.widget.OptionsListener;
import com.fenvidor.android.common.widget.PreviousListener;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.SlideState;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.findreplace.FindReplaceManager;

/**
 * Opens the find bar; its previous and next buttons go to the slide of the previous or next match
 * of the typed word, under the bar's options.
 */
public class FindAction extends ShowAction
        implements KeywordChangeListener, OptionsListener, PreviousListener, NextListener {

    /**
     * Starts empty, so a search before any typing passes "".
     */
    public String keyword = "";

    public FindAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        ShowActivity activity = getShowActivity();
        FinderView finder = activity.getFinderView();
        if (finder == null) {
            // The bar is built only once, with this action as its keyword, option and button
            // listener.
            finder = activity.initFinderView(this);
        }
        if (finder != null) {
            finder.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onKeywordChange(CharSequence keyword) {
        // A null keyword is stored as "", so find never receives null.
        this.keyword = keyword == null ? "" : keyword.toString();
    }

    @Override
    public void onReplaceKeywordChange(CharSequence keyword) {
    }

    @Override
    public void onChangeChecked(int which, boolean isChecked) {
        // Option 0 sets match case and option 1 sets whole word; any other index is ignored. The
        // flags stay on the manager for later searches.
        FindReplaceManager manager = getManager();
        if (which == 0) {
            manager.options.matchCase = isChecked;
        } else if (which == 1) {
            manager.options.wholeWord = isChecked;
        }
    }

    @Override
    public void onPrevious() {
        find(false);
    }

    @Override
    public void onNext() {
        find(true);
    }

    private FindReplaceManager getManager() {
        ShowActivity activity = getShowActivity();
        if (activity.getFindReplaceManager() == null) {
            activity.initFindReplace();
        }
        return activity.getFindReplaceManager();
    }

    /** Goes to the slide of the match, or tells that there is none. */
    private void find(boolean forward) {
        ShowActivity activity = getShowActivity();
        SlideState state = activity.getSlideState();
        // The search starts at the current slide in the chosen direction, and a negative result
        // means no match.
        int index = getManager().find(this.keyword, state.currentIndex, forward);
        if (index < 0) {
            activity.showErrorMessage(activity.getString(R.string.msg_no_matches), false);
            return;
        }
        // A match on the current slide leaves the view as it is; otherwise the view changes
        // without telling the slide number.
        if (index != state.currentIndex) {
            state.moveToSlide(index, false, false, false, true);
        }
    }
}
