/*
 * Long-click listener for the slide-show menu button. It shows the toolbar-open accessibility
 * string as a tooltip anchored on the pressed view, and it consumes the event.
 */
package com.fenvidor.android.show;

import android.view.View;

import com.fenvidor.android.show.common.R;

final class ShowActivity$2 implements View.OnLongClickListener {
    public final ShowActivity activity;

    public ShowActivity$2(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ShowActivity activity = this.activity;
        activity.showTooltip(activity.getResources().getString(R.string.show_talkback_slide_show_toolbar_open),
                view, true);
        return true;
    }
}
