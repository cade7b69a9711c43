/*
 * Sets up the show viewer's screen and its lifecycle. onCreate registers the print action and
 * starts the rear-sensor helper, which then follows each resume, pause and destroy of the
 * activity. getLoader builds a loader with a single load item that imports the file named by the
 * intent, and reports a failure through the handler. The options menu lists five commands, and a
 * selected item runs the listener of the action registered for its id.
 */
package com.fenvidor.android.show;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import app.base.support.ActivityExtension;

import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.framework.documentloader.LoadItem;
import com.fenvidor.android.common.app.StateUpdater;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.actionbar.ActionbarManager;
import com.fenvidor.android.show.action.PrintAction;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.widget.SlideShowControls;

import java.util.Collections;

/**
 * The show viewer's screen: a presentation that the launcher sends on by its type opens here. Its
 * loader reads the intent's file through the show's document importer on the loader's thread;
 * slides change with a short fade.
 */
public class ShowViewerActivity extends ShowActivity {

    private DocumentLoader loader;
    /** The rear sensor's gestures and taps, which drive the slide show's laser pointer. */
    private ShowAddOnFunctionALCHelper alcHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The print action is registered under the id of its menu item, so onOptionsItemSelected
        // finds it when that item is picked.
        putAction(R.id.show_action_print, new PrintAction(this, R.id.show_action_print));
        // Calling getHandler here creates the SlideHandler if there is none yet, so the helper
        // gets a handler on the main looper.
        this.alcHelper = new ShowAddOnFunctionALCHelper(this, getHandler());
        this.alcHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.alcHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.alcHelper.onPause();
    }

    @Override
    public void onDestroy() {
        // The helper is torn down before the base activity, the reverse of the order used in
        // onCreate.
        this.alcHelper.onDestory();
        super.onDestroy();
    }

    @Override
    public DisplayState createDisplayState() {
        return new DisplayState(this);
    }

    @Override
    public void setPlaying(boolean playing) {
        // The flag is stored even before the controls exist; the play button follows it only once
        // slideShowControls is built.
        this.isPlaying = playing;
        if (this.slideShowControls != null) {
            SlideShowControls.setButtonEnabled(this.slideShowControls.playButton, playing);
        }
    }

    @Override
    public void showSlideViewAnimated(View view, boolean forward, boolean option) {
        // The view is placed first and then faded from alpha 0 to 1 over 250 ms; option is not
        // used here.
        showSlideView(view, forward);
        if (view != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(250);
        }
    }

    @Override
    public DocumentLoader getLoader() {
        // The loader is built once and kept, so later calls return the same loader with its single
        // load item.
        if (this.loader == null) {
            LoadItem read = new LoadItem() {
                @Override
                public void load(DocumentLoader documentLoader) {
                    // The importer gets the file path that IntentPathUtil resolves from this
                    // activity's intent.
                    createDocumentImporter().importDocument(IntentPathUtil.getFilePath(getContentResolver(), getIntent()), null);
                }
            };
            this.loader = new DocumentLoader(Collections.singletonList(read)) {
                @Override
                protected void onError(Exception e) {
                    // The failure comes from the loader's side, so the message is posted through
                    // the handler to the main looper.
                    getHandler().post(() -> showErrorMessage(getString(R.string.msg_failed_to_open), true));
                }
            };
        }
        return this.loader;
    }

    @Override
    public Handler getHandler() {
        // The handler is created on first use, whichever of onCreate or the loader asks for it
        // first.
        if (this.handler == null) {
            this.handler = new SlideHandler();
        }
        return this.handler;
    }

    @Override
    public void bindViews() {
        initializeView();
    }

    @Override
    public ActivityExtension getExtension() {
        return null;
    }

    /** The options menu holds the viewer's commands that no control shows; each runs its action. */
    @Override
    public void createActionbarManager() {
        IActionbarManager actionbar = ActionbarManager.create(this);
        actionbar.addOptionsMenuItem(R.id.show_action_slideshow_play, getString(R.string.show_menu_slide_show), null);
        actionbar.addOptionsMenuItem(R.id.show_action_find, getString(R.string.find), null);
        actionbar.addOptionsMenuItem(R.id.show_action_zoom, getString(R.string.zoom), null);
        actionbar.addOptionsMenuItem(R.id.show_action_print, getString(R.string.print), null);
        actionbar.addOptionsMenuItem(R.id.show_action_help, getString(R.string.show_menu_help), null);
        setActionbarManager(actionbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only ids that have a registered action go to that action's click listener, as print does
        // after onCreate; any other id falls back to the base activity.
        if (getAction(item.getItemId()) != null) {
            return getMenuClickListener(item.getItemId()).onMenuItemClick(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public StateUpdater createStateUpdater() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(IActionbarManager actionbarManager) {
        // Always returns true, leaving the menu as createActionbarManager built it.
        return true;
    }
}
