package com.fenvidor.android.show.notepad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

/**
 * The presenter's notepad of the slide show: a note field over the lower part of the slide-show
 * screen, built in code. It is open while its content is shown.
 */
public class NotepadView {

    public final ShowActivity activity;
    public final EditText contentView;

    public NotepadView(ShowActivity activity) {
        this.activity = activity;
        this.contentView = new EditText(activity);
        this.contentView.setGravity(Gravity.TOP | Gravity.START);
        this.contentView.setBackgroundColor(0xF0FFFFF0);
        this.contentView.setTextColor(0xFF202020);
        this.contentView.setHint("Notes");
        int height = activity.getResources().getDisplayMetrics().heightPixels / 3;
        View screen = activity.findViewById(R.id.show_ui_slide_show);
        if (screen instanceof FrameLayout) {
            ((FrameLayout) screen).addView(this.contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        } else {
            activity.addContentView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public final boolean isOpen() {
        return this.contentView.getVisibility() == View.VISIBLE;
    }
}
