/*
 * Holds the slide show's control buttons and wires each one to a click handler. onFinishInflate
 * fills the button fields by id. The listener setters and setButtonEnabled then act on those
 * fields and skip any button the layout lacks, so a setter called before inflation, or for a
 * missing id, does nothing. onLastSlideReached works through the ShowActivity that is the bar's
 * context: it hides the activity's menu button, shows the bar, disables next and has the activity
 * schedule the auto-hide.
 */
package com.fenvidor.android.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

/**
 * The slide show's control bar (inflated from its stub): a button a slide-show command, each
 * button under the id of its action.
 */
public class SlideShowControls extends LinearLayout {

    /**
     * Each stays null until onFinishInflate runs, and stays null for good when the inflated layout
     * has no view with its id.
     */
    public ImageButton menuBackButton;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton exitButton;
    public ImageButton noteButton;
    public ImageButton penButton;
    public ImageButton razerButton;
    public ImageButton presenterButton;
    public ImageButton laserToolbarButton;
    public ImageButton playButton;

    /**
     * Layout inflation calls this two-argument constructor before any child is added, so the
     * buttons are looked up later.
     */
    public SlideShowControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This runs only after every child is inflated, which is why the lookups sit here;
     * findViewById gives null for an id the layout lacks.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.menuBackButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_menu_back);
        this.prevButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_prev);
        this.nextButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_next);
        this.exitButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_exit);
        this.noteButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_note);
        this.penButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_pen);
        this.razerButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_razer);
        this.presenterButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_dual);
        this.laserToolbarButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_laser_toolbar);
        this.playButton = (ImageButton) this.findViewById(R.id.show_action_slideshow_play);
    }

    /** A disabled button is dimmed; a missing button is left alone. */
    public static void setButtonEnabled(ImageButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            // Image alpha runs from 0 to 255: 255 draws the icon opaque and 80 at about 31
            // percent, so a disabled button also looks disabled.
            button.setImageAlpha(enabled ? 255 : 80);
        }
    }

    /**
     * It takes a View so any button field fits; a null button means the layout lacks it, and the
     * listener is dropped.
     */
    private static void setListener(View button, View.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setOnMenuBackClickListener(View.OnClickListener listener) {
        setListener(this.menuBackButton, listener);
    }

    public void setOnPreviewClickListener(View.OnClickListener listener) {
        setListener(this.prevButton, listener);
    }

    public void setOnNextClickListener(View.OnClickListener listener) {
        setListener(this.nextButton, listener);
    }

    public void setOnExitClickListener(View.OnClickListener listener) {
        setListener(this.exitButton, listener);
    }

    public void setOnNoteClickListener(View.OnClickListener listener) {
        setListener(this.noteButton, listener);
    }

    public void setOnPenClickListener(View.OnClickListener listener) {
        setListener(this.penButton, listener);
    }

    public void setOnRazerClickListener(View.OnClickListener listener) {
        setListener(this.razerButton, listener);
    }

    public void setOnPresenterClickListener(View.OnClickListener listener) {
        setListener(this.presenterButton, listener);
    }

    public void setOnLaserToolbarClickListener(View.OnClickListener listener) {
        setListener(this.laserToolbarButton, listener);
    }

    /**
     * Next was pressed on the last slide: the controls come up with next disabled, so the show can
     * be left or gone back through; they hide again after a while.
     */
    public void onLastSlideReached() {
        // The bar's context must be the ShowActivity itself; any other context makes this cast
        // throw ClassCastException.
        ShowActivity activity = (ShowActivity) this.getContext();
        activity.setMenuButtonVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
        setButtonEnabled(this.nextButton, false);
        activity.scheduleAutoHide();
    }
}
