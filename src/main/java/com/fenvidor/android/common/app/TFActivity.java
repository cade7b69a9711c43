package com.fenvidor.android.common.app;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import app.base.support.ActivityExtension;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentLoadError;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.fenvidor.android.common.util.FeatureSupport;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.OptionsMenuListener;

/**
 * Base of the document viewers of the framework: it makes the viewer's action bar, lays out the
 * viewer's own layout, binds its views and starts loading the document of the intent's data
 * through the viewer's loader. The viewer registers its actions by menu id; errors, toasts and
 * full screen are shown here for all viewers.
 */
public abstract class TFActivity extends ActionFrameWorkActivity implements OptionsMenuListener {
    /** Set once the viewer is closing; no work is started after it. */
    public boolean closing;
    /** The viewer's helper object, made once its document context exists. */
    public Object activityHelper;
    /** The state of the activation check that the viewer saves across restarts. */
    public int activationStatus;
    public final LoadTracker loadTracker = new LoadTracker();
    /** The orientation that the viewer was last laid out for. */
    public int orientation;
    /** The document that the viewer shows: the data of its intent. */
    public Uri documentUri;
    public View containerView;
    /** The device feature that a slide show on a phone turns off while it runs. */
    public final FeatureSupport featureHelper = new FeatureSupport();
    private final SparseArray<ActivityAction> actions = new SparseArray<>();
    private Thread uiThread;
    private boolean showDocument;
    private boolean loadStarted;

    public abstract DocumentLoader getLoader();

    /** A DRM document: its context's "drm_file" flag. */
    public boolean isDrmFile() {
        DocumentContext context = getDocumentContext();
        return context != null && context.getBoolean("drm_file", false);
    }

    /** The kind of document: the key of its document context. */
    public abstract int getType();

    public abstract ActivityExtension getExtension();

    public abstract int getLayoutID();

    public abstract String getApplicationName();

    public abstract Handler getHandler();

    public abstract Bitmap getThumbnail(int width, int height);

    /** Finds the viewer's views once its layout is set. */
    public abstract void bindViews();

    public abstract DocumentHandle getDocument();

    /** The context of the viewer's document; null before it is read. */
    public DocumentContext getDocumentContext() {
        return DocumentContext.of(getDocument());
    }

    /** Told once the viewer's document is read and shown. */
    public void onDocumentReady() {
    }

    /** Told when the viewer's preferences may have changed. */
    public void onPreferencesChanged() {
    }

    /** Shows or hides the hidden parts of the document as the preferences say. */
    public void syncHiddenSheets() {
    }

    /** The viewer's actions are looked up by their menu ids, not by a controller. */
    @Override
    public ActionController createActionController() {
        return new ActionController(getActionbarManager());
    }

    /**
     * Runs the framework's creation, sets the viewer's layout and binds its views. When show is
     * set, the document loads once the framework's permission check lets the viewer start.
     */
    public void createActivity(Bundle savedInstanceState, boolean show) {
        super.onCreate(savedInstanceState);
        this.uiThread = Thread.currentThread();
        this.orientation = getResources().getConfiguration().orientation;
        this.documentUri = getIntent().getData();
        this.showDocument = show;
        setContentView(getLayoutID());
        bindViews();
    }

    /** Starts loading the document the first time the viewer may start. */
    @Override
    public void onCreateBeWraped(Bundle savedInstanceState) {
        super.onCreateBeWraped(savedInstanceState);
        if (this.showDocument && !this.loadStarted && !this.closing) {
            this.loadStarted = true;
            // the loader posts to the viewer's handler, which must be made on this thread; the load
            // starts from it once the viewer is set up (after onPostCreate), as the engine calls
            // the viewer back from its thread while loading
            getHandler().post(() -> getLoader().start());
        }
    }

    public void setActionbarManager(IActionbarManager actionbarManager) {
        this.mActionbarManager = actionbarManager;
    }

    /** The menu's items take the state that the action bar keeps for their ids. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean shown = super.onPrepareOptionsMenu(menu);
        if (getActionbarManager() != null) {
            getActionbarManager().onPrepareOptionsMenu(menu);
        }
        return shown;
    }

    public void putAction(int actionID, ActivityAction action) {
        this.actions.put(actionID, action);
    }

    public ActivityAction getAction(int actionID) {
        return this.actions.get(actionID);
    }

    public boolean isUiThread() {
        return Thread.currentThread() == this.uiThread;
    }

    public Thread getUiThread() {
        return this.uiThread;
    }

    public boolean isFullScreenMode() {
        return this.fullScreener.isFullScreen();
    }

    public void setFullScreenMode(boolean fullScreen) {
        this.fullScreener.setFullScreen(fullScreen);
    }

    /** The view that holds the viewer's content, such as the view that a popup list anchors on. */
    public void setContainerView(View view) {
        this.containerView = view;
    }

    public void setProgressAndTitle(String title, boolean progress) {
        setTitle(title);
        setProgressBarIndeterminateVisibility(progress);
    }

    /** Tells the user of an error; fatal closes the viewer once the notice is closed. */
    public void showErrorMessage(String message, final boolean fatal) {
        new AlertDialog.Builder(this)
                .setTitle(getApplicationName())
                .setMessage(message)
                .setCancelable(!fatal)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (fatal) {
                        finish();
                    }
                })
                .show();
    }

    /** A document that could not be loaded: the notice names the error and closes the viewer. */
    public void showLoadErrorDialog(DocumentLoadError error, String title, String encryptedMessage) {
        String message = error.isEncrypted() ? encryptedMessage : error.getMessage();
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    /** Shows text for duration ms at gravity, moved by x, y. */
    public void showToast(String text, int duration, int gravity, int x, int y) {
        Toast toast = Toast.makeText(this, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity == 0 ? Gravity.CENTER : gravity, x, y);
        toast.show();
    }

    /** Whether the configuration's orientation differs from the one the viewer was last laid out for. */
    public boolean hasOrientationChanged(Configuration newConfig) {
        return newConfig.orientation != this.orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.orientation = newConfig.orientation;
    }

    @Override
    public void onDestroy() {
        this.closing = true;
        super.onDestroy();
    }
}
