/*
 * Base activity for viewing a presentation and running its slide show. It owns the slide, display
 * and flow state, keeps one slide view at a time in the screen frame, and builds the show's
 * controls, toolbar, notes, finder and second-display output on demand. onCreate makes the
 * controllers before the layout and flowState, and onDestroy releases caches, tasks and the
 * document. getAction builds actions lazily and caches them, so buttons, menus and keys share the
 * same instances. startSlideShow and endSlideShow move DisplayState between normal and slide-show
 * modes, and the key, pause, resume and configuration handlers branch on that mode.
 */
package com.fenvidor.android.show;

import android.app.Presentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordedor.show.animation.SlideShowView;
import com.tf.base.DebugLog;
import com.tf.base.TFLog;
import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentImporter;
import com.tf.common.framework.documentloader.LoadResult;
import com.tf.drawing.ShapeRange;
import com.tf.show.common.StorageHandlerFactory;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.extra.simple.SearchResult;
import com.tf.show.extra.simple.SimpleSearch;
import com.tf.show.filter.FileFormat;
import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.event.FilterEvent;
import com.tf.show.util.MemoryController;
import com.tf.show.util.ShowMemoryManager;
import com.fenvidor.android.common.app.ActionParams;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.FeatureSupport;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.widget.EditTextFocusListener;
import com.fenvidor.android.common.widget.FinderCloseListener;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.ItemStateContainer;
import com.fenvidor.android.common.widget.KeywordChangeListener;
import com.fenvidor.android.common.widget.NextListener;
import com.fenvidor.android.common.widget.OptionsListener;
import com.fenvidor.android.common.widget.PreviousListener;
import com.fenvidor.android.common.widget.ReplaceListener;
import com.fenvidor.android.common.widget.track.TrackLayer;
import com.fenvidor.android.drawing.image.DrawingImageManager;
import com.fenvidor.android.show.action.FindAction;
import com.fenvidor.android.show.action.HelpAction;
import com.fenvidor.android.show.action.LaserExitAction;
import com.fenvidor.android.show.action.LaserPenAction;
import com.fenvidor.android.show.action.LaserPenColorAction;
import com.fenvidor.android.show.action.PrintAction;
import com.fenvidor.android.show.action.PrintAction$1;
import com.fenvidor.android.show.action.PrintJobListener;
import com.fenvidor.android.show.action.SlideShowDualAction;
import com.fenvidor.android.show.action.SlideShowMenuAction;
import com.fenvidor.android.show.action.SlideShowMenuBackAction;
import com.fenvidor.android.show.action.SlideShowNextAction;
import com.fenvidor.android.show.action.SlideShowNoteAction;
import com.fenvidor.android.show.action.SlideShowPlayAction;
import com.fenvidor.android.show.action.SlideShowPrevAction;
import com.fenvidor.android.show.action.SlideShowRazerAction;
import com.fenvidor.android.show.action.ZoomAction;
import com.fenvidor.android.show.animation.AnimationManager;
import com.fenvidor.android.show.animation.AnimationState;
import com.fenvidor.android.show.comment.CommentManager;
import com.fenvidor.android.show.comment.CommentResources;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.common.view.FlowViewScroller;
import com.fenvidor.android.show.common.view.PreviewSlideView;
import com.fenvidor.android.show.common.view.flow.FlowSlideView;
import com.fenvidor.android.show.common.view.flow.FlowState;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.doc.PrintTask;
import com.fenvidor.android.show.doc.PrintTaskListener;
import com.fenvidor.android.show.doc.SaveTask;
import com.fenvidor.android.show.doc.SaveTaskListener;
import com.fenvidor.android.show.findreplace.FindReplaceManager;
import com.fenvidor.android.show.findreplace.FindReplaceOptions;
import com.fenvidor.android.show.findreplace.FindReplaceTarget;
import com.fenvidor.android.show.graphics.GraphicsHelper;
import com.fenvidor.android.show.notepad.NotepadView;
import com.fenvidor.android.show.text.TextCache;
import com.fenvidor.android.show.text.TextRange;
import com.fenvidor.android.show.undo.UndoManager;
import com.fenvidor.android.show.view.SlideBitmapRenderer;
import com.fenvidor.android.show.view.SlideViewCache;
import com.fenvidor.android.show.widget.SlideShowControls;
import com.fenvidor.android.show.widget.SlideShowMenu;
import com.fenvidor.android.show.widget.SlideShowToolbar;
import com.fenvidor.android.show.widget.SlideView;

import common.image.size.ImageSize;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ShowActivity extends TFActivity {
    public ItemStateContainer itemStateContainer;
    /**
     * Mode holder that most handlers consult first. initControllers creates it through
     * createDisplayState, so it is null until onCreate has run that step.
     */
    public DisplayState displayState;
    /**
     * The open contextual action mode, if any. exitSlideShow finishes it and setCopyItemsVisible
     * edits its menu.
     */
    public ActionMode actionMode;
    public PreviewSlideView previewView;
    public FlowSlideView flowView;
    public FrameLayout screenLayout;
    public FlowViewScroller flowScroller;
    public View fullscreenFlowScroller;
    public View slidesHandlerButton;
    /**
     * Shown as a non-cancelable spinner in onCreate when the launching intent carries a search-key
     * extra.
     */
    public ProgressDialog searchProgressDialog;
    /**
     * Recomputed from the configuration in onCreate, onConfigurationChanged and updateOrientation.
     * The finder height and the flow-mode restore read it.
     */
    public boolean isPortrait;
    public FindReplaceManager findReplaceManager;
    /**
     * When non-null, showSlideNumber also reports progress through a new SlideProgress.
     */
    public SlideHandler handler;
    private Runnable autoHideRunnable;
    private LaserController laserController;
    private CommentManager commentManager;
    /**
     * Current index, hidden-slide and notes settings, plus the document holder. onDestroy sets it
     * to null at the end, which is why several readers check it for null.
     */
    public SlideState slideState;
    public SlideShowController slideShowController;
    /**
     * One spinner dialog shared by prepareSlideShow and showPrintProgress. Whichever runs first
     * creates it, the other then skips creation, and dismissProcessingDialog clears it.
     */
    public ProgressDialog printProgressDialog;
    public SlideViewCache slideViewCache;
    /**
     * Created in onCreate only after createActivity has laid out the screen.
     */
    public FlowState flowState;
    public SlideShowMenu slideShowMenu;
    public boolean isTablet;
    /**
     * The intent returned to onActivityResult. It is forwarded to another activity when the
     * returned type is one of the two PowerPoint types.
     */
    public Intent printResultIntent;
    public ArrayList<String> slideNames;
    public DialogHelper dialogHelper;
    /**
     * Held as a plain Object and reached only through reflection in onDestroy. Null means there is
     * nothing to detach.
     */
    public Object screenCastProvider;
    public AnimationManager animationManager;
    public FinderView finderView;
    public boolean drawingEnabled = false;
    /**
     * This field, slideShowToolbar and notepadView are filled by initSlideShowControls on the
     * first show and kept afterwards.
     */
    public SlideShowControls slideShowControls = null;
    public SlideShowToolbar slideShowToolbar = null;
    public NotepadView notepadView = null;
    public boolean resumePending = false;
    public boolean isReady = false;
    /**
     * Persisted in shared preferences under isVerticalPageScrolling: read in onCreate and written
     * back in onDestroy, with true as the default.
     */
    public boolean isVerticalScrolling = true;
    public boolean printPending = false;
    public boolean isPreferenceOn = true;
    /**
     * Mirrors the play button's enabled state. setPlayingEnabled sets it from the route found in
     * onCreate.
     */
    public boolean isPlaying = false;
    /**
     * Selects the note navigation buttons in updateNavigationButtons. updateDualScreen also
     * requires it before it opens a presentation.
     */
    public boolean isNoteMode = false;
    public boolean sizeChanged = false;
    /**
     * Set by markLayoutDirty. showSlideNumber shows its toast only after this is set, and nothing
     * in this class clears it.
     */
    public boolean layoutDirty = false;
    /**
     * Reused buffer for the zoom and slide-number toasts; each use empties it first.
     */
    private StringBuilder zoomText = new StringBuilder();
    public boolean isRtl = false;
    /**
     * Taken from the intent's search-key extra in onCreate. ShowActivity$7 calls
     * onFindReplaceReady only when it is non-null.
     */
    public String searchKey = null;
    public HashMap<Long, RectF> slideRects = new HashMap<>();
    public ShowAndroidMemoryManager memoryManager = null;
    public boolean reloadPending = false;
    private boolean slideNumberEnabled = true;
    private boolean zoomEnabled = true;
    public boolean isAnimating = false;
    private int textSizeMin = 16;
    private int textSizeMax = 32;
    /**
     * The presentation on a second display while notes mode plays. isDualScreen reports true
     * exactly while this is non-null.
     */
    public Presentation dualPresentation = null;
    /**
     * Registered in onCreate and, in onDestroy, removed from the router and set to null.
     */
    private MediaRouter.Callback routeCallback;

    /**
     * Acts on tablets only. The title bar is taken to be the View parent of the platform title
     * view. A hidden bar takes no layout space. Nothing
     * happens if the title view or a View parent is missing.
     */
    private void setTitleBarVisible(ShowActivity activity, boolean visible) {
        if (this.isTablet) {
            View titleView = activity.findViewById(android.R.id.title);
            View titleBar = null;
            if (titleView != null) {
                ViewParent parent = titleView.getParent();
                if (parent instanceof View) {
                    titleBar = (View) parent;
                }
            }
            if (titleBar != null) {
                if (visible) {
                    titleBar.setVisibility(View.VISIBLE);
                    return;
                }
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True once the shared SlideUtils has its manager set.
     */
    public static boolean hasSlideShowData() {
        return SlideUtils.getInstance().manager != null;
    }

    public static boolean isSlideShowAllowed() {
        return true;
    }

    public static void onBeforeSlideShow() {
    }

    public static void onAfterSlideShow() {
    }

    public static UndoManager getUndoManager() {
        return null;
    }

    public static void onSlideShowStart() {
    }

    public static void onSlideShowEnd() {
    }

    public static void onDocumentLoaded() {
    }

    public static void onSlidesChanged() {
    }

    public static void onPageSelected() {
    }

    public static void onPrintComplete() {
    }

    public static boolean isLocked() {
        return false;
    }

    public static void onFlowModeChanged() {
    }

    /**
     * Maps a file name to a type code by extension. The legacy format gives 301, with 302 for POT
     * and 303 for PPS; OOXML gives 304, with 305 for POTX and 306 for PPSX; any other format gives
     * -1. For example, deck.ppsx is OOXML with the PPSX extension, so the result is 306.
     * handleFilterEvent passes this code into the LoadResult.
     */
    public static int getFileType(String fileName) {
        ShowFileExtension extension = ShowFileExtension.fromFileName(fileName);
        FileFormat format = extension.format;
        if (format == FileFormat.LEGACY) {
            if (ShowFileExtension.POT.equals(extension)) {
                return 302;
            } else {
                return ShowFileExtension.PPS.equals(extension) ? 303 : 301;
            }
        } else if (format == FileFormat.OOXML) {
            if (ShowFileExtension.POTX.equals(extension)) {
                return 305;
            } else {
                return ShowFileExtension.PPSX.equals(extension) ? 306 : 304;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stores the flag and, if the controls already exist, enables or greys the play button.
     * initSlideShowControls applies the flag again when the controls are inflated later.
     */
    private void setPlayingEnabled(boolean enabled) {
        this.isPlaying = enabled;
        SlideShowControls controls = this.slideShowControls;
        if (controls != null) {
            SlideShowControls.setButtonEnabled(controls.playButton, enabled);
        }
    }

    public static void onInitHook() {
    }

    /**
     * Nulls the shared dialog so that prepareSlideShow or showPrintProgress can create a fresh
     * one. Both skip creation while the field is set.
     */
    public final void dismissProcessingDialog() {
        if (this.printProgressDialog != null) {
            this.printProgressDialog.dismiss();
            this.printProgressDialog = null;
        }
    }

    /**
     * Reads the session's drm_file property, defaulting to false, and falls back to the base class
     * while no session exists.
     */
    @Override
    public final boolean isDrmFile() {
        DocumentSession session = this.slideState.getDocumentHolder().session;
        if (session != null) {
            return session.getBooleanProperty("drm_file", false);
        }
        return super.isDrmFile();
    }

    /**
     * Gets a view from the cache under the fixed key used here and shows it scrolled to the top.
     * In flow mode it also requests a layout and, on a later UI pass, makes the flow view draw at
     * once.
     */
    public final void changeFirstSlideView() {
        ShowLogger.log("[ShowActivity] changeFirstSlideView");
        SlideView firstView = this.getSlideViewCache().getOrCreate(9999);
        this.showSlideView(firstView, true);
        if (this.flowState.isFlowMode) {
            this.flowView.requestLayout();
            final ShowActivity owner = this;
            this.postOnUi(new Runnable() {
                @Override
                public final void run() {
                    ShowLogger.log(" [ShowActivity] changeFirstSlideView :: drawSurfaceviewImmediately ");
                    owner.getFlowView().drawImmediately();
                }
            });
        }
    }

    public void onViewReady() {
    }

    public final SlideShowView getSlideShowView() {
        return this.getAnimationManager().getSlideShowView();
    }

    /**
     * Shows an indeterminate, cancelable processing dialog unless the shared dialog is already up.
     * On phones where FeatureSupport is available it turns the feature helper off, then starts the
     * show. Shift+F5 in onKeyDown comes here.
     */
    public final void prepareSlideShow() {
        if (this.printProgressDialog == null) {
            this.printProgressDialog = new ProgressDialog(this);
            this.printProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.printProgressDialog.setMessage(this.getString(R.string.msg_processing));
            this.printProgressDialog.setIndeterminate(true);
            this.printProgressDialog.setCancelable(true);
            this.printProgressDialog.show();
        }
        if (FeatureSupport.isAvailable() && !this.isTablet) {
            this.featureHelper.setEnabled(false, this);
        }
        this.startSlideShow();
    }

    /**
     * Switches the display to the slide-show mode and hides the flow view. When hidden slides are skipped, it
     * moves off a hidden current slide before the show begins.
     */
    public void startSlideShow() {
        this.displayState.setMode(DisplayState.MODE_SLIDE_SHOW);
        ((FlowSlideView) this.findViewById(R.id.show_ui_flow)).setVisibility(View.GONE);
        this.displayState.applyWindow(this.getWindow().getDecorView());
        SlideState state = this.slideState;
        if (!state.showAllSlides) {
            int current = state.currentIndex;
            // The code treats a result at or past the slide count as no shown slide ahead, and a
            // negative result as none behind. For example, with 5 slides, current 3 and slides 3
            // and 4 hidden, the forward search runs off the end, and the backward search from 2
            // returns 2.
            int target = state.findShownSlide(current, true);
            if (target >= this.slideState.getDocumentHolder().session.getSlideCount()) {
                target = this.slideState.findShownSlide(current - 1, false);
                if (target < 0) {
                    target = current;
                }
            }
            if (current != target) {
                this.slideState.moveToSlide(target, false, false, false, true);
            }
        }

        // the viewer is an AppCompat screen: the platform's bar is there only with a platform theme
        if (this.getActionBar() != null) {
            this.getActionBar().hide();
        }
        // Comments are refreshed and the controls set up before the slide-show container becomes
        // visible. The note is then filled in and the animation started.
        this.getCommentManager().refresh();
        this.initSlideShowControls();
        View slideShowView = this.findViewById(R.id.show_ui_slide_show);
        if (slideShowView != null) {
            slideShowView.setVisibility(View.VISIBLE);
        }

        this.updateSlideNote();
        this.getAnimationManager().start();
        this.hideSystemUI(this.getWindow().getDecorView());
        final ShowActivity owner = this;
        // Focus is requested on a later UI pass, after the current call returns, so that key
        // events reach the native slide view.
        this.postOnUi(new Runnable() {
            @Override
            public final void run() {
                ((SlideShowView) owner.findViewById(R.id.show_drawable_native_slide_view)).requestFocus();
            }
        });
    }

    public final boolean isFullScreen() {
        return FullScreenController.isFullScreenMode(this) || this.fullScreener.isFullScreen();
    }

    public final void updateSlideNote() {
        Slide slide = this.getCurrentSlide();
        if (slide != null) {
            String notes = slide.getNotesText();
            // A missing or empty note still clears the view, so text from the previous slide never
            // stays behind. With no current slide, the view is left untouched.
            if (notes == null || notes.equals("")) {
                notes = "";
            }

            TextView noteView = (TextView) this.findViewById(R.id.show_ui_slide_show_note);
            if (noteView != null) {
                noteView.setText(notes);
            }
        }
    }

    public void initSlideShowControls() {
        int controlsId = R.id.show_ui_slideshow_controls;
        SlideShowControls controls = (SlideShowControls) this.findViewById(controlsId);
        // The controls sit in a ViewStub until first use. If they are not found, the stub is
        // inflated and the controls are looked up again by their own id.
        if (controls == null) {
            ((ViewStub) this.findViewById(R.id.show_ui_slideshow_controls_stub)).inflate();
            controls = (SlideShowControls) this.findViewById(controlsId);
        }

        // On tablets the controls get the toolbar top margin on the start side (right in RTL, left
        // otherwise) and at the bottom.
        if (controls != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controls.getLayoutParams();
            if (this.isTablet) {
                int margin = (int) this.getResources().getDimension(R.dimen.show_slide_show_toolbar_top_margin);
                if (this.isRtl) {
                    layoutParams.rightMargin = margin;
                } else {
                    layoutParams.leftMargin = margin;
                }

                layoutParams.bottomMargin = margin;
            }

            ImageButton menuButton = this.getMenuButton();
            if (menuButton != null) {
                menuButton.setOnClickListener(this.getAction(R.id.show_action_slideshow_menu));
                // ShowActivity$2 shows the toolbar-open string as a tooltip on long press.
                menuButton.setOnLongClickListener(new ShowActivity$2(this));
            }

            controls.setOnMenuBackClickListener(this.getAction(R.id.show_action_slideshow_menu_back));
            controls.setOnMenuBackClickListener(this.getAction(R.id.show_action_slideshow_menu_back));
            controls.setOnPreviewClickListener(this.getAction(R.id.show_action_slideshow_prev));
            controls.setOnNextClickListener(this.getAction(R.id.show_action_slideshow_next));
            controls.setOnExitClickListener(this.getAction(R.id.show_action_slideshow_exit));
            controls.setOnNoteClickListener(this.getAction(R.id.show_action_slideshow_note));
            controls.setOnPenClickListener(this.getAction(R.id.show_action_slideshow_pen));
            controls.setOnRazerClickListener(this.getAction(R.id.show_action_slideshow_razer));
            controls.setOnPresenterClickListener(this.getAction(R.id.show_action_slideshow_dual));
            controls.setOnLaserToolbarClickListener(this.getAction(R.id.show_action_slideshow_laser_toolbar));
            this.slideShowControls = controls;
        }

        // The toolbar and notepad are built once and reused across shows. Every call hides both
        // again, so each show starts with only the controls.
        if (this.slideShowToolbar == null) {
            SlideShowToolbar toolbar = this.slideShowToolbar = new SlideShowToolbar(this);
            ActivityAction action = this.getAction(R.id.show_action_slideshow_menu_back);
            toolbar.menuBackButton.setOnClickListener(action);
            action = this.getAction(R.id.show_action_slideshow_prev);
            this.slideShowToolbar.prevButton.setOnClickListener(action);
            action = this.getAction(R.id.show_action_slideshow_next);
            this.slideShowToolbar.nextButton.setOnClickListener(action);
            action = this.getAction(R.id.show_action_slideshow_laser_pen);
            this.slideShowToolbar.laserPenButton.setOnClickListener(action);
            action = this.getAction(R.id.show_action_slideshow_laser_exit);
            this.slideShowToolbar.laserExitButton.setOnClickListener(action);
        }

        this.slideShowToolbar.root.setVisibility(View.GONE);
        if (this.notepadView == null) {
            this.notepadView = new NotepadView(this);
        }

        this.notepadView.contentView.setVisibility(View.GONE);
        // Applies the play flag again, because setPlayingEnabled may have run in onCreate before
        // the controls existed.
        ImageButton playButton = this.slideShowControls.playButton;
        if (playButton != null) {
            SlideShowControls.setButtonEnabled(playButton, this.isPlaying);
        }
    }

    /**
     * Undoes startSlideShow. It restores the title bar, hides the show container and the controls,
     * stops the animation, hides the menu button, returns DisplayState to normal and, on phones
     * with the feature, re-enables the feature helper.
     */
    public void endSlideShow() {
        this.setTitleBarVisible(this, true);
        View slideShowView = this.findViewById(R.id.show_ui_slide_show);
        if (slideShowView != null) {
            slideShowView.setVisibility(View.GONE);
        }

        // Outside flow mode, the current slide's view goes back into the screen frame. In flow
        // mode the flow view is only invalidated, and only when it is flagged for refresh.
        FlowState state = this.flowState;
        if (!state.isFlowMode) {
            this.showSlideView(this.getSlideView(this.slideState.currentIndex), true);
        } else if (state.needsRefresh) {
            FlowSlideView flow = (FlowSlideView) state.activity.findViewById(R.id.show_ui_flow);
            if (flow != null) {
                flow.invalidate();
            }
        }

        LinearLayout controls = this.slideShowControls;
        if (controls != null && controls.getVisibility() == View.VISIBLE) {
            controls.setVisibility(View.GONE);
        }

        // A failure while stopping the animation is printed, so the rest of the teardown still
        // runs.
        try {
            this.getAnimationManager().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setMenuButtonVisibility(View.GONE);
        this.getWindow().getDecorView();
        this.displayState.setMode(DisplayState.MODE_NORMAL);
        if (FeatureSupport.isAvailable() && !this.isTablet) {
            this.featureHelper.setEnabled(true, this);
        }
    }

    /**
     * The old flag is saved in lastFlowMode before flipping, and onConfigurationChanged restores
     * that saved value on a return to portrait. updateOrientation then resets zoom.
     */
    public final void toggleFlowMode() {
        FlowState state = this.flowState;
        state.lastFlowMode = state.isFlowMode;
        state.isFlowMode = !state.lastFlowMode;
        this.updateOrientation();
    }

    @Override
    public final DocumentContext getDocumentContext() {
        return DocumentContext.of(this.slideState.getDocumentHolder().session != null
                ? this.slideState.getDocumentHolder().session.doc : null);
    }

    /**
     * In notes mode only the note prev/next buttons change, using plain index bounds. Otherwise
     * the controls and toolbar buttons also respect hidden slides when showAllSlides is off.
     */
    public final void updateNavigationButtons() {
        SlideState state = this.slideState;
        int current = state.currentIndex;
        if (this.isNoteMode) {
            ImageButton notePrev = (ImageButton) this.findViewById(R.id.show_ui_slide_show_note_prev);
            if (notePrev != null) {
                notePrev.setEnabled(current > 0);
            }
            ImageButton noteNext = (ImageButton) this.findViewById(R.id.show_ui_slide_show_note_next);
            if (noteNext != null) {
                noteNext.setEnabled(current < this.slideState.getDocumentHolder().session.getSlideCount() - 1);
            }
            return;
        }

        int slideCount = state.getDocumentHolder().session.getSlideCount();

        // First slide that is shown in the slide show (hidden slides are skipped unless all are shown)
        SlideState firstState = this.slideState;
        DocumentSession firstSession = firstState.getDocumentHolder().session;
        int firstShown = 0;
        if (!firstState.showAllSlides) {
            for (int i = 0; i < firstSession.getSlideCount(); i++) {
                if (firstSession.getSlide(i).isVisible()) {
                    firstShown = i;
                    break;
                }
            }
        }
        // Example: with slides 0 and 1 hidden and current 2, firstShown is 2, so notFirst is false
        // and prev is disabled even though the index is above 0.
        boolean notFirst = firstShown != firstState.currentIndex;

        // Last slide that is shown in the slide show
        SlideState lastState = this.slideState;
        DocumentSession lastSession = lastState.getDocumentHolder().session;
        // The default is the last index. That default is kept with showAllSlides, or when no
        // visible slide is found, just as firstShown keeps 0.
        int lastShown = lastSession.getSlideCount() - 1;
        if (!lastState.showAllSlides) {
            for (int i = lastSession.getSlideCount() - 1; i >= 0; i--) {
                Slide slide = lastSession.getSlide(i);
                if (slide != null && slide.isVisible()) {
                    lastShown = i;
                    break;
                }
            }
        }
        boolean isLast = lastShown == lastState.currentIndex;

        // Prev needs a non-zero index and a current slide other than the first shown one. Next
        // mirrors this at the end: it needs an index below count-1 and a current slide other than
        // the last shown one.
        SlideShowControls.setButtonEnabled(this.slideShowControls.prevButton, current > 0 && notFirst);
        ImageButton noteButton = this.slideShowControls.noteButton;
        Slide slide = this.slideState.getDocumentHolder().session.getSlide(current);
        boolean hasNotes;
        if (slide != null) {
            String notes = slide.getNotesText();
            // The note button is enabled only for a non-empty note; a null note counts as empty.
            hasNotes = !(notes == null ? "" : notes).equals("");
        } else {
            hasNotes = false;
        }
        SlideShowControls.setButtonEnabled(noteButton, hasNotes);
        SlideShowControls.setButtonEnabled(this.slideShowToolbar.prevButton, current > 0 && notFirst);
        SlideShowControls.setButtonEnabled(this.slideShowToolbar.nextButton, current < slideCount - 1 && !isLast);
        SlideShowControls.setButtonEnabled(this.slideShowControls.nextButton, current < slideCount - 1 && !isLast);
    }

    public final ImageButton getMenuButton() {
        return (ImageButton) this.findViewById(R.id.show_slideshow_menu_button);
    }

    /**
     * Returns null for a DRM document, for a missing slide, while the document context is busy, or
     * after any throwable. Otherwise it renders the slide with a new GraphicsHelper at the default
     * scale.
     */
    public final Bitmap createSlideBitmap(int index, Integer width, Integer height) {
        boolean drm = this.slideState.getDocumentHolder().session.getBooleanProperty("drm_file", false);
        Bitmap bitmap = null;
        if (drm) {
            return null;
        }
        try {
            DocumentSession session = this.slideState.getDocumentHolder().session;
            Slide slide;
            // With zero slides, getSlide is never called and the result stays null.
            if (session.getSlideCount() > 0) {
                slide = session.getSlide(index);
            } else {
                slide = null;
            }
            if (slide != null) {
                if (DocumentContext.of(session.doc).isBusy()) {
                    return null;
                }
                // A slide still marked empty is loaded first, so the bitmap shows its content.
                if (slide.empty) {
                    slide.load();
                }
                // If either dimension is null, both are replaced by the thumbnail size from
                // ScreenDimensions.
                if (width == null || height == null) {
                    ImageSize size = ScreenDimensions.getInstance().thumbnailSize;
                    width = size.width;
                    height = size.height;
                }
                bitmap = SlideBitmapRenderer.render(this.createGraphicsHelper(), slide, width, height, ScreenDimensions.defaultScale);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bitmap;
    }

    public final DocumentImporter createDocumentImporter() {
        ShowLogger.log("createDocumentImporter");
        return new ShowDocumentImporter(this);
    }

    public final FinderView initFinderView(ActivityAction action) {
        View stub = this.findViewById(R.id.show_control_find_stub);
        // Once the stub has been inflated it is gone from the hierarchy, so later calls find the
        // finder by its own id. If neither view exists, the method returns null.
        FinderView finder = (FinderView) (stub == null
                ? this.findViewById(R.id.show_control_find) : ((ViewStub) stub).inflate());
        if (finder == null) {
            return null;
        }

        final ShowActivity owner = this;
        finder.setOnCloseListener(new FinderCloseListener() {
            @Override
            public final void onClose() {
            }
        });
        finder.setOnEditTextFocusListener(new EditTextFocusListener() {
            @Override
            public final void onFocusChanged(boolean hasFocus) {
                // When the find field gains focus while a non-collapsed text selection is being
                // edited, editing stops.
                if (hasFocus && owner.displayState.isEditing()) {
                    TextRange selection = owner.displayState.getEditor().getTextController().getSelection();
                    if (selection != null && !selection.isCollapsed()) {
                        owner.displayState.stopEditing();
                    }
                }
            }
        });
        finder.setOptionText(0, this.getResources().getString(R.string.match_case));
        finder.setOptionText(1, this.getResources().getString(R.string.find_whole_word_only));
        // The action must implement the keyword, options, previous and next listener interfaces or
        // these casts throw. Replace support is optional and is set to null when missing.
        finder.setOnKeywordChangeListener((KeywordChangeListener) action);
        finder.setOnReplaceListener(action instanceof ReplaceListener ? (ReplaceListener) action : null);
        finder.setOnOptionsListener((OptionsListener) action);
        finder.setOnPreviousListener((PreviousListener) action);
        finder.setOnNextListener((NextListener) action);
        this.finderView = finder;
        finder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The replace row's state is read before refresh. If the row was hidden, the
                // replace field gets focus afterwards.
                boolean showReplace = owner.finderView.replaceView.getVisibility() == View.GONE;

                owner.finderView.refresh();
                if (showReplace) {
                    owner.finderView.setReplaceKeyWordFocus();
                }

                int height = (int) owner.getResources().getDimension(R.dimen.fs_findview_height);
                // On portrait phones the replace row doubles the height of the find bar
                if (!owner.isTablet && owner.isPortrait && owner.finderView.isReplaceVisible()) {
                    // Example: with a 48 px bar, a 1 px divider and a 4 px margin, height is 96 +
                    // (int)(2 + 16) = 114.
                    float margins = owner.getResources().getDimension(R.dimen.fs_findview_vertical_margin) * 4.0F;
                    height = height * 2 + (int) (owner.getResources()
                            .getDimension(R.dimen.fs_findview_divider_height) * 2.0F + margins);
                }

                // The main layout is placed below the finder by setting its top margin to the
                // computed height and zeroing its other margins.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((RelativeLayout) owner.findViewById(R.id.show_ui_main)).getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = height;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
            }
        });
        return finder;
    }

    /**
     * Shows scale over baseScale as a rounded percentage in a one-second toast. In RTL the sign
     * comes first and a different gravity is used. For example, scale 1.5 over base 1.2 gives 125,
     * shown as 125% or %125.
     */
    public final void showZoomPercent(float scale, float baseScale) {
        if (!this.zoomEnabled) {
            return;
        }
        this.zoomText.delete(0, this.zoomText.length());
        int percent = Math.round(scale / baseScale * 100.0F);
        int gravity;
        if (this.isRtl) {
            this.zoomText.append("%");
            this.zoomText.append(percent);
            gravity = 51;
        } else {
            this.zoomText.append(percent);
            this.zoomText.append("%");
            gravity = 53;
        }

        super.showToast(this.zoomText.toString(), 1000, gravity, 0, 0);
    }

    /**
     * Takes a zero-based index and shows it one-based. A SlideProgress is created whenever handler
     * is set, even when the number toast is disabled.
     */
    public final void showSlideNumber(int index) {
        if (this.handler != null) {
            new SlideProgress(this, index + 1, this.slideState.getDocumentHolder().session.getSlideCount());
        }

        if (!this.slideNumberEnabled) {
            return;
        }
        // The toast needs layoutDirty and an index of 0 or more. For example, index 2 of 10 slides
        // shows 3/10, or 10/3 in RTL.
        if (this.layoutDirty && index >= 0) {
            DocumentSession session = this.slideState.getDocumentHolder().session;
            int number = index + 1;
            int count = session.getSlideCount();
            this.zoomText.delete(0, this.zoomText.length());
            int gravity;
            if (this.isRtl) {
                this.zoomText.append(count);
                this.zoomText.append("/");
                this.zoomText.append(number);
                gravity = 51;
            } else {
                this.zoomText.append(number);
                this.zoomText.append("/");
                this.zoomText.append(count);
                gravity = 53;
            }

            super.showToast(this.zoomText.toString(), 1000, gravity, 0, 0);
        }
    }

    /**
     * Stops editing and drops the old view's cached before-pictures, unless fromIndex is -1. It
     * then loads the target view into the cache if needed and shows it with or without animation.
     * The move counts as forward only when toIndex is greater, so 3 to 4 is forward and an equal
     * index counts as backward.
     */
    public void changeSlide(int fromIndex, int toIndex, boolean animated, boolean option) {
        if (this.displayState.isEditing()) {
            this.displayState.stopEditing();
        }
        SlideView toView = null;
        if (fromIndex != -1) {
            SlideView fromView = this.getSlideView(fromIndex);
            fromView.setBeforePicture(null);
            fromView.setBeforeSlidesPicture(null);
        }
        // A view index of -1 leaves toView null. On the plain path, showSlideView then only
        // removes the current view from the screen.
        int viewIndex = this.slideState.getDocumentHolder().session.getViewIndex(toIndex);
        boolean forward = false;
        if (viewIndex != -1) {
            toView = this.getSlideView(toIndex);
            if (!this.getSlideViewCache().isLoaded(viewIndex)) {
                this.getSlideViewCache().load(viewIndex, false);
            }
        }
        if (toIndex > fromIndex) {
            forward = true;
        }
        if (animated) {
            this.showSlideViewAnimated(toView, forward, option);
            return;
        }
        // forward is passed as scrollToTop, so a forward move starts at the top of the new slide
        // and a backward move starts at its bottom.
        this.showSlideView(toView, forward);
    }

    /**
     * The screen frame holds one slide view as child 0. A different view replaces that child after
     * being detached from any old parent. If the same view is passed, nothing at all changes.
     */
    public void showSlideView(View view, boolean scrollToTop) {
        FrameLayout screen = this.screenLayout;
        boolean alreadyShown;
        if (screen != null) {
            View current = screen.getChildAt(0);
            if (current != null) {
                alreadyShown = view != null && view.equals(current);
                if (!alreadyShown) {
                    screen.removeView(current);
                    current.setVisibility(View.GONE);
                }
            } else {
                alreadyShown = false;
            }
            if (view != null && !alreadyShown) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    view.setAnimation(null);
                    ((ViewGroup) parent).removeView(view);
                }
                screen.addView(view);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            alreadyShown = false;
        }
        // Only a real change touches zoom. A zoomed controller is reset on a later UI pass and no
        // scrolling happens. Otherwise the current scale is applied again and the container
        // scrolls either to the top or by the height of its first child.
        if (!alreadyShown) {
            if (this.getSlideShowController().isZoomed()) {
                final ShowActivity owner = this;
                this.postOnUi(new Runnable() {
                    @Override
                    public final void run() {
                        owner.getSlideShowController().resetZoom();
                    }
                });
                return;
            }
            this.getSlideShowController().setZoom(this.getSlideShowController().zoom.scale);
            FrameLayout container = this.getSlideShowController().getContainer();
            if (scrollToTop) {
                container.setScrollY(0);
                return;
            }
            container.setScrollY(container.getChildAt(0).getHeight());
        }
    }

    public abstract void showSlideViewAnimated(View view, boolean forward, boolean option);

    /**
     * Chooses the message by error code. 1007 formats the not-found text with the document name,
     * 1012 uses the wrong-password text, and 1002 to 1004 each have their own text; anything else
     * gets the generic failure text. The message is then shown with true as the second argument.
     */
    public final void handleLoadError(LoadResult result) {
        int errorCode = result.errorCode;
        String message;
        if (errorCode != 1007) {
            int messageId;
            if (errorCode != 1012) {
                switch (errorCode) {
                    case 1002:
                        messageId = R.string.msg_invalid_format;
                        break;
                    case 1003:
                        messageId = R.string.msg_invalid_version;
                        break;
                    case 1004:
                        messageId = R.string.msg_encryped_file;
                        break;
                    default:
                        messageId = R.string.msg_failed_to_open;
                        break;
                }
            } else {
                messageId = R.string.password_Incorrect;
            }
            message = this.getString(messageId);
        } else {
            String fileName = DocumentContext.of(result.document).getDocumentName();
            message = String.format(this.getString(R.string.msg_file_not_found), fileName);
        }

        this.showErrorMessage(message, true);
    }

    public final void handleFilterEvent(FilterEvent event) {
        Throwable error = event.error;
        int errorCode = 1006;
        // The code starts at 1006. A ShowFilterException with a positive code other than 1006
        // replaces it, with 1104 mapped to 1004, and the reported error becomes that exception's
        // cause. For example, 1002 passes through to the invalid-format text, while 0 keeps 1006
        // and the generic text.
        if (error instanceof ShowFilterException) {
            int filterCode = ((ShowFilterException) error).errorCode;
            if (filterCode != 1006) {
                if (filterCode == 1104) {
                    // Reported like an encrypted file
                    errorCode = 1004;
                } else if (filterCode > 0) {
                    errorCode = filterCode;
                }
            }
            error = error.getCause();
        }

        this.handleLoadError(new LoadResult(false, this.slideState.getDocumentHolder().session.doc,
                getFileType(this.slideState.getFilePath()), errorCode, error));
    }

    /**
     * Runs the task on the calling thread while holding this activity's monitor, so two tasks
     * passed here never run at the same time.
     */
    public final void runSynchronized(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    /**
     * Places a one-second toast at the anchor's screen x, two anchor heights above the anchor's
     * top. The third argument is ignored.
     */
    public final void showTooltip(String text, View anchor, boolean unused) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int height = anchor.getHeight();
        int gravity;
        if (this.isRtl) {
            // In RTL, x is mirrored from the right screen edge. For example, a screen width of
            // 1080 with the anchor at x 100 and 50 wide gives 930.
            x = (int) DisplayUtil.getScreenSize(this)[0] - location[0] - anchor.getWidth();
            gravity = 53;
        } else {
            gravity = 51;
        }

        super.showToast(text, 1000, gravity, x, location[1] - height * 2);
    }

    public abstract void setPlaying(boolean playing);

    public final FlowViewScroller getFlowScroller() {
        return this.flowScroller;
    }

    /**
     * Lays out the flow view again, sets the preview's aspect ratio from the slide size (1600 by
     * 900 gives about 1.78) and refreshes every cached slide view.
     */
    public final void refreshPreview() {
        ((FlowSlideView) this.findViewById(R.id.show_ui_flow)).refreshLayout();
        PreviewSlideView preview = (PreviewSlideView) this.findViewById(R.id.show_ui_slidesview);
        ImageSize slideSize = ScreenDimensions.getInstance().slideSize;
        preview.aspectRatio = (float) slideSize.width / slideSize.height;
        this.getSlideViewCache().refreshAll();
    }

    public void onExitSlideShow() {
    }

    /**
     * Finishes any open action mode first, then runs the subclass hook, and only after that resets
     * a zoomed controller.
     */
    public final void exitSlideShow() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;
        }

        this.onExitSlideShow();
        if (this.getSlideShowController().isZoomed()) {
            this.getSlideShowController().resetZoom();
        }
    }

    public void onSlidesLoaded() {
    }

    public final boolean isAnimating() {
        return this.isAnimating;
    }

    public final SlideShowToolbar getSlideShowToolbar() {
        return this.slideShowToolbar;
    }

    public final NotepadView getNotepadView() {
        return this.notepadView;
    }

    /**
     * Created on first use. Code that reads the field directly, such as onPause, onResume,
     * onDestroy and the auto-hide task, skips its work when the manager was never created.
     */
    public final AnimationManager getAnimationManager() {
        if (this.animationManager == null) {
            this.animationManager = new AnimationManager(this);
        }
        return this.animationManager;
    }

    public final void hideTitle() {
        this.setTitleBarVisible(this, false);
    }

    public void onLayoutReady() {
    }

    /**
     * Restarts a 30-second timer. Removing the pending runnable first means that repeated calls
     * push the deadline back instead of stacking. When the timer fires, focused controls re-arm
     * it. Otherwise, if the presenter's notepad exists and is closed and a menu button exists, the
     * controls hide and the menu button shows.
     */
    public final void scheduleAutoHide() {
        if (this.autoHideRunnable == null) {
            final ShowActivity owner = this;
            this.autoHideRunnable = new Runnable() {
                @Override
                public final void run() {
                    LinearLayout controls = owner.getSlideShowControls();
                    if (controls != null) {
                        if (controls.hasFocus()) {
                            owner.scheduleAutoHide();
                            return;
                        }
                        if (owner.animationManager.getPresenter() != null) {
                            NotepadView notepad = owner.animationManager.getPresenter().getNotepad();
                            if (notepad != null && !notepad.isOpen() && owner.getMenuButton() != null) {
                                owner.setMenuButtonVisibility(View.VISIBLE);
                                controls.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
        }

        Handler uiHandler = this.getHandler();
        uiHandler.removeCallbacks(this.autoHideRunnable);
        uiHandler.postDelayed(this.autoHideRunnable, 30000L);
    }

    public final void cancelAutoHide() {
        this.getHandler().removeCallbacks(this.autoHideRunnable);
    }

    public final boolean isTabletLayout() {
        return this.isTablet;
    }

    /**
     * Caches the main views by id. getFlowView, getPreviewView and getFlowScroller return null
     * until this has run.
     */
    public void initializeView() {
        ShowLogger.log("[ShowActivity] initializeView");
        this.flowView = (FlowSlideView) this.findViewById(R.id.show_ui_flow);
        this.previewView = (PreviewSlideView) this.findViewById(R.id.show_ui_slidesview);
        this.screenLayout = (FrameLayout) this.findViewById(R.id.show_ui_screen);
        this.flowScroller = (FlowViewScroller) this.findViewById(R.id.show_ui_flow_scroller);
        this.fullscreenFlowScroller = this.findViewById(R.id.show_ui_screen_scroller);
        this.slidesHandlerButton = this.findViewById(R.id.show_slides_handler_button);
    }

    public DialogHelper getDialogHelper() {
        if (this.dialogHelper == null) {
            this.dialogHelper = new DialogHelper(this, true, false, true);
        }

        return this.dialogHelper;
    }

    public void clearFindFocus() {
        LinearLayout finder = this.finderView;
        if (finder != null && finder.getVisibility() == View.VISIBLE) {
            this.finderView.clearFocus();
        }
    }

    /**
     * Reports true once slideState is gone, as after onDestroy.
     */
    public final boolean isNotesEnabled() {
        SlideState state = this.slideState;
        return state != null ? state.notesEnabled : true;
    }

    public final CommentManager getCommentManager() {
        if (this.commentManager == null) {
            this.commentManager = new CommentManager(this);
        }

        return this.commentManager;
    }

    /**
     * Mode 0 toggles the controls; showing them also starts a fresh auto-hide timer and updates
     * the buttons. Mode 2 hides visible controls and shows the slide-show toolbar instead. Any
     * other mode only hides the menu button.
     */
    public final void toggleToolbar() {
        LinearLayout toolbar = this.slideShowControls;
        this.setMenuButtonVisibility(View.GONE);
        int mode = this.displayState.mode;
        if (mode != 0) {
            if (mode == 2) {
                if (toolbar.getVisibility() == View.VISIBLE) {
                    this.setMenuButtonVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                }

                this.slideShowToolbar.root.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (toolbar.getVisibility() != View.VISIBLE) {
            this.setMenuButtonVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            this.scheduleAutoHide();
            this.updateNavigationButtons();
            return;
        }
        toolbar.setVisibility(View.GONE);
    }

    public final FindReplaceManager getFindReplaceManager() {
        return this.findReplaceManager;
    }

    public void onFindReplaceReady() {
    }

    /**
     * Runs the factory's SimpleSearch and wraps it with the document into a new manager. The
     * animation manager's flag is set true when at least one result has a text match; an empty
     * result list leaves it false.
     */
    public final void initFindReplace() {
        SimpleSearch search = new SimpleSearchFactory().create(this);
        this.findReplaceManager = new FindReplaceManager(new FindReplaceTarget(search, this.slideState.getDocumentHolder().session.doc), new FindReplaceOptions());
        Log.d("find/replace", "create find replace text manager");
        AnimationManager manager = this.getAnimationManager();
        Iterator<SearchResult> iterator = search.results.iterator();

        boolean found;
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                break;
            }

            if (iterator.next().textMatch != null) {
                found = true;
                break;
            }
        }

        manager.hasSearchResults = found;
    }

    public final boolean isPortrait() {
        return this.isPortrait;
    }

    public final boolean isPlayingState() {
        return this.isPlaying;
    }

    public final boolean isNoteMode() {
        return this.isNoteMode;
    }

    public final PreviewSlideView getPreviewView() {
        return this.previewView;
    }

    public final FlowSlideView getFlowView() {
        return this.flowView;
    }

    /**
     * Does nothing unless both the flow panel and the flow view exist. When a visible panel is
     * being hidden, the slide state is first synced to the flow's current position, so the
     * selected slide carries over.
     */
    public final void setFlowViewVisibility(int visibility) {
        View flowPanel = this.findViewById(R.id.show_ui_flowview);
        if (flowPanel == null) {
            return;
        }

        final FlowSlideView flow = (FlowSlideView) this.findViewById(R.id.show_ui_flow);
        if (flow == null) {
            return;
        }

        if (flowPanel.getVisibility() == View.VISIBLE && visibility == View.GONE) {
            SlideState state = this.slideState;
            if (state != null) {
                state.syncPosition(flow.currentPosition);
            }
        }

        flowPanel.setVisibility(visibility);
        flow.setVisibility(visibility);
        FlowViewScroller scroller = this.flowScroller;
        if (scroller != null) {
            if (visibility == View.VISIBLE) {
                // On showing, a scroller that needs positioning is laid out and reset now, and the
                // flow view positions itself on a later UI pass. On hiding, the scroller goes back
                // to fit mode.
                if (scroller.needsPosition) {
                    scroller.requestLayout();
                    this.flowScroller.resetPosition();
                    this.postOnUi(new Runnable() {
                        @Override
                        public final void run() {
                            if (flow != null) {
                                flow.setPositioning();
                            }
                        }
                    });
                }
            } else {
                scroller.setFitMode(true);
            }
        }
    }

    /**
     * Queues the task on the activity's handler, so it runs only after the current call has
     * returned.
     */
    public final void postOnUi(Runnable runnable) {
        this.getHandler().post(runnable);
    }

    /**
     * Acts only in slide-show mode. With enabled set and notes mode on, it creates a Presentation
     * once on the display of the selected live-video route. The slide-show view's dual size is set
     * to that display, a full-size SurfaceView is attached, and the presentation is shown. In
     * every other case any existing presentation is dismissed and cleared.
     */
    public final void updateDualScreen(boolean enabled) {
        if (this.displayState.isSlideShowMode()) {
            Display display = null;
            if (enabled && this.isNoteMode) {
                if (this.dualPresentation == null) {
                    MediaRouter.RouteInfo route = ((MediaRouter) this.getSystemService(Context.MEDIA_ROUTER_SERVICE)).getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                    if (route != null) {
                        display = route.getPresentationDisplay();
                    }

                    if (display != null) {
                        Point size = new Point();
                        display.getSize(size);
                        SlideShowView slideShowView = (SlideShowView) this.findViewById(R.id.show_drawable_native_slide_view);
                        slideShowView.setDualViewWidth(size.x);
                        slideShowView.setDualViewHeight(size.y);
                        // A value of -1 in both directions is MATCH_PARENT, so the surface fills
                        // the presentation.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1);
                        SurfaceView dualView = new SurfaceView(this);
                        slideShowView.setDualView(dualView);
                        (this.dualPresentation = new Presentation(this, display)).addContentView(dualView, params);
                    }
                }

                // When no route display was found, nothing is created and nothing is shown, but
                // the method still returns here.
                if (this.dualPresentation != null) {
                    this.dualPresentation.show();
                }
                return;
            }
            Presentation presentation = this.dualPresentation;
            if (presentation != null) {
                presentation.dismiss();
                this.dualPresentation = null;
            }
        }
    }

    /** Whether the show also plays on a second display (the presentation made by updateDualScreen). */
    public final boolean isDualScreen() {
        return this.dualPresentation != null;
    }

    @Override
    public final DocumentHandle getDocument() {
        SlideState state = this.slideState;
        if (state != null && state.getDocumentHolder().session != null) {
            return this.slideState.getDocumentHolder().session.doc;
        }
        return null;
    }

    /**
     * Maps the slide index to a view index and gets or creates that cache entry.
     */
    public final SlideView getSlideView(int index) {
        int viewIndex = this.slideState.getDocumentHolder().session.getViewIndex(index);
        return this.getSlideViewCache().getOrCreate(viewIndex);
    }

    public final void setNoteMode(boolean noteMode) {
        this.isNoteMode = noteMode;
    }

    /**
     * Sets the menu button layout's visibility and, on tablets, gives it the same start-side and
     * bottom margins as the controls.
     */
    public final void setMenuButtonVisibility(int visibility) {
        View menuLayout = this.findViewById(R.id.show_slideshow_menu_button_layout);
        if (menuLayout != null) {
            menuLayout.setVisibility(visibility);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
            if (this.isTablet) {
                int margin = (int) this.getResources().getDimension(R.dimen.show_slide_show_toolbar_top_margin);
                if (this.isRtl) {
                    layoutParams.rightMargin = margin;
                } else {
                    layoutParams.leftMargin = margin;
                }

                layoutParams.bottomMargin = margin;
            }
        }
    }

    /**
     * After this call, showSlideNumber shows its toasts. The argument is ignored.
     */
    public final void markLayoutDirty(boolean unused) {
        this.layoutDirty = true;
    }

    public final ItemStateContainer getItemStateContainer() {
        if (this.itemStateContainer == null) {
            this.itemStateContainer = new MainItemStateImpl();
        }
        return this.itemStateContainer;
    }

    public final void showSlidesHandler(int unused) {
        this.slidesHandlerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the copy item in the open action mode. When AppInfoUtils reports viewer-only,
     * hiding the item also disables it. The share item is made visible in both cases.
     */
    public final void setCopyItemsVisible(boolean visible) {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            MenuItem copyItem = mode.getMenu().findItem(R.id.show_action_copy);
            if (copyItem != null) {
                copyItem.setVisible(visible);
                if (AppInfoUtils.isViewerOnly(this) && !visible) {
                    copyItem.setEnabled(false);
                }
            }

            MenuItem shareItem = this.actionMode.getMenu().findItem(R.id.show_action_share);
            if (shareItem != null) {
                shareItem.setVisible(true);
            }
        }
    }

    public final FinderView getFinderView() {
        return this.finderView;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public final SlideShowControls getSlideShowControls() {
        return this.slideShowControls;
    }

    /**
     * Returns the base class's cached action when there is one. Otherwise it builds the
     * slide-show, find, laser, zoom or help action for a known id and caches it with putAction, so
     * later lookups get the same instance. An unknown id yields null and nothing is cached.
     */
    @Override
    public ActivityAction getAction(int id) {
        ActivityAction action = super.getAction(id);
        if (action == null) {
            int prevId = R.id.show_action_slideshow_prev;
            if (id == R.id.show_action_slideshow_menu) {
                action = new SlideShowMenuAction(this, R.id.show_action_slideshow_menu);
            } else if (id != prevId
                    && id != R.id.show_action_slideshow_next
                    && id != R.id.show_action_slideshow_play) {
                if (id == R.id.show_action_slideshow_note) {
                    action = new SlideShowNoteAction(this, R.id.show_action_slideshow_note);
                } else if (id == R.id.show_action_slideshow_dual) {
                    action = new SlideShowDualAction(this, R.id.show_action_slideshow_dual);
                } else if (id == R.id.show_action_slideshow_razer) {
                    action = new SlideShowRazerAction(this, R.id.show_action_slideshow_razer);
                } else if (id == R.id.show_action_find) {
                    action = new FindAction(this, R.id.show_action_find);
                } else if (id == R.id.show_action_slideshow_laser_pen) {
                    action = new LaserPenAction(this, R.id.show_action_slideshow_laser_pen);
                } else if (id == R.id.show_action_slideshow_laser_exit) {
                    action = new LaserExitAction(this, id);
                } else if (id == R.id.show_action_slideshow_laser_pen_color) {
                    action = new LaserPenColorAction(this, R.id.show_action_slideshow_laser_pen_color);
                } else if (id == R.id.show_action_slideshow_menu_back) {
                    action = new SlideShowMenuBackAction(this, R.id.show_action_slideshow_menu_back);
                } else if (id == R.id.show_action_zoom) {
                    action = new ZoomAction(this, R.id.show_action_zoom);
                } else if (id == R.id.show_action_help) {
                    action = new HelpAction(this, R.id.show_action_help);
                }
            } else if (id == R.id.show_action_slideshow_next) {
                action = new SlideShowNextAction(this, R.id.show_action_slideshow_next);
            } else if (id == prevId) {
                action = new SlideShowPrevAction(this, prevId);
            } else if (id == R.id.show_action_slideshow_play) {
                action = new SlideShowPlayAction(this, R.id.show_action_slideshow_play);
            } else {
                action = null;
            }

            if (action != null) {
                this.putAction(id, action);
            }
        }

        return action;
    }

    @Override
    public String getApplicationName() {
        return this.getString(R.string.tfshow);
    }

    @Override
    public int getLayoutID() {
        // createActivity lays the viewer out before onCreate makes flowState
        if (this.flowState != null && this.flowState.isFlowMode) {
            // Flow mode picks the flow layout. Anything else, including a null flowState, picks
            // the main layout.
            return R.layout.show_layout_flow;
        }
        return R.layout.show_layout_main;
    }

    /**
     * Each click looks up the action for the item's id and runs it with empty params. The click is
     * consumed even when no action exists.
     */
    public MenuItem.OnMenuItemClickListener getMenuClickListener(int unused) {
        final ShowActivity owner = this;
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                ActivityAction action = owner.getAction(item.getItemId());
                if (action != null) {
                    action.action(new ActionParams());
                }

                return true;
            }
        };
    }

    /**
     * Renders slide 0 at the requested size. The attempt repeats while a load task is registered,
     * and it returns null once none is. Any throwable also yields null.
     */
    @Override
    public Bitmap getThumbnail(int width, int height) {
        try {
            do {
                Bitmap bitmap = this.createSlideBitmap(0, Integer.valueOf(width), Integer.valueOf(height));
                if (bitmap != null) {
                    if (DebugLog.isDebug()) {
                        Log.d("ShowActivity", "Success to get Thumbnail!");
                    }
                    return bitmap;
                }
            } while (DocumentContext.of(this.slideState.getDocumentHolder().session.doc).isBusy());
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    public final SlideState getSlideState() {
        return this.slideState;
    }

    public void hideSystemUI(View decorView) {
    }

    public final SlideShowController getSlideShowController() {
        if (this.slideShowController == null) {
            this.slideShowController = new SlideShowController(this);
        }

        return this.slideShowController;
    }

    public final SlideShowMenu getSlideShowMenu() {
        if (this.slideShowMenu == null) {
            this.slideShowMenu = new SlideShowMenu(this, 7);
        }
        return this.slideShowMenu;
    }

    public final SlideViewCache getSlideViewCache() {
        if (this.slideViewCache == null) {
            this.slideViewCache = new SlideViewCache(this);
        }
        return this.slideViewCache;
    }

    @Override
    public final void onDocumentReady() {
    }

    public final DisplayState getDisplayState() {
        return this.displayState;
    }

    /**
     * onCreate calls this before createActivity lays out the screen, so layout code can already
     * reach slideState and displayState.
     */
    public void initControllers() {
        this.slideState = new SlideState();
        this.displayState = this.createDisplayState();
    }

    public abstract DisplayState createDisplayState();

    /**
     * Request 6516850 with result code 1 stores the returned intent and starts printing. A
     * modified, new or template document is saved first through a SaveTask, whose completion goes
     * to PrintAction$1. Otherwise, types other than the two PowerPoint ones go to a PrintTask, and
     * those two types are passed to another activity. Every other request goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6516850) {
            if (resultCode == 1) {
                this.printResultIntent = data;
                PrintAction action = (PrintAction) this.getAction(R.id.show_action_print);
                String type = data.getType();
                ShowActivity activity = action.getActivity();
                if (activity.slideState.isModified() || activity.getDocumentContext().isNew()
                        || activity.getIntent().getBooleanExtra("templatefile", false)) {
                    // The document is saved first and handed on once saving has finished
                    PrintAction$1 onSaved = new PrintAction$1(action, activity);
                    DocumentSession session = activity.slideState.getDocumentHolder().session;
                    String savePath = action.savePath;
                    (session.saveTask = new SaveTask(session.taskOwner, onSaved, activity, session))
                            .addListener(new SaveTaskListener(session, savePath));
                    session.saveTask.execute(session.doc, savePath, Boolean.FALSE);
                } else {
                    if (!"application/vnd.ms-powerpoint".equals(type)
                            && !"application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(type)) {
                        if (action.printTask != null) {
                            // A print task already stored on the action makes this throw rather
                            // than start a second one.
                            throw new IllegalStateException("Printing in progress.");
                        }

                        ShowActivity printActivity = action.getActivity();
                        PrintTask task = new PrintTask();
                        task.addListener(new PrintTaskListener(printActivity.slideState.getDocumentHolder().session));
                        task.addListener(new PrintJobListener(action));
                        task.execute(printActivity, action.printSettings);
                        // Storing the task lets the check above refuse an overlapping print.
                        action.printTask = task;
                        return;
                    }
                    IntentPathUtil.startActivityForResult(activity, activity.printResultIntent, 7369332);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // After the base class has handled request 12289, the animation running flag is
            // cleared.
            if (requestCode == 12289) {
                AnimationState.setRunning(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The orientation change is detected before super applies the new configuration.
        boolean orientationChanged = this.hasOrientationChanged(configuration);
        super.onConfigurationChanged(configuration);
        this.isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (orientationChanged) {
            FlowState state = this.flowState;
            // isPortrait was updated just above, so this branch sees the new orientation. For
            // example, with flow on in portrait, turning to landscape sets lastFlowMode true and
            // isFlowMode false, and turning back to portrait restores true.
            if (state.activity.isPortrait) {
                state.isFlowMode = state.lastFlowMode;
            } else {
                state.lastFlowMode = state.isFlowMode;
                state.isFlowMode = false;
            }
        }

        // During a show only the animation manager is told. Outside a show, a real rotation resets
        // zoom and, while the view is active, reloads the slide state and ends editing.
        if (this.displayState.isSlideShowMode()) {
            if (this.animationManager != null) {
                this.isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                this.animationManager.onOrientationChanged(configuration.orientation);
            }
        } else if (orientationChanged) {
            this.updateOrientation();
            if (this.displayState.viewActive) {
                SlideState state = this.slideState;
                if (state != null) {
                    state.reload(null, true);
                }

                if (this.displayState.isEditing()) {
                    this.displayState.stopEditing();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShowLogger.init();
        // Two separate ShowAndroidMemoryManager objects are made: one kept in the field, the other
        // installed as the global ShowMemoryManager.
        this.memoryManager = new ShowAndroidMemoryManager(this);
        // Applied to the calling thread.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        ShowMemoryManager.setInstance(new ShowAndroidMemoryManager(this));
        this.initControllers();
        // Reads the ink-annotation preference, keeps it in isPreferenceOn and writes the same
        // value back. onPreferencesChanged compares against this value later.
        ShowPreferences.setShowInkAnnotations(this, this.isPreferenceOn = ShowPreferences.getShowInkAnnotations(this).booleanValue());
        this.isTablet = DisplayUtil.isTablet(this);
        this.isRtl = DeviceUtils.isRtl(this);
        this.isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.createActivity(savedInstanceState, true);
        this.flowState = new FlowState(this);
        StorageHandlerFactory.setEnabled(true);
        // On a memory release, SlideUtils data are dropped (the viewer caches no drawing images:
        // its slides draw their text only). Failures are only logged.
        ShowMemoryManager.getInstance().addMemoryController(new MemoryController() {
            @Override
            public final void releaseMemory() {
                try {
                    DrawingImageManager.clear();
                    SlideUtils utils = SlideUtils.getInstance();
                    if (utils != null) {
                        utils.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        IActionbarManager actionbarManager = this.getActionbarManager();
        if (actionbarManager != null) {
            Intent intent = this.getIntent();
            this.setTitle(IntentPathUtil.getDisplayName(this.getContentResolver(), intent.getData()));
        }

        // The scroll setting is read here with a default of true and saved back in onDestroy under
        // the same key.
        this.isVerticalScrolling = this.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getBoolean("isVerticalPageScrolling", true);
        this.isReady = true;
        MediaRouter router = (MediaRouter) this.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // The callback is kept in routeCallback, which onDestroy removes from the router.
        router.addCallback(2, this.routeCallback = new ShowActivity$4(this));
        MediaRouter.RouteInfo route = router.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        // Play starts enabled only when a live-video route with a presentation display is already
        // selected.
        if (route != null && route.getPresentationDisplay() != null) {
            this.setPlayingEnabled(true);
        } else {
            this.setPlayingEnabled(false);
        }

        CommentResources.resources = this.getResources();
        Intent intent = this.getIntent();
        // A search-key extra brings up the non-cancelable spinner, and ShowActivity$7 later calls
        // onFindReplaceReady because the key is set.
        if (intent != null && (this.searchKey = intent.getStringExtra("search-key")) != null) {
            this.searchProgressDialog = new ProgressDialog(this);
            this.searchProgressDialog.setCanceledOnTouchOutside(false);
            this.searchProgressDialog.setIndeterminate(true);
            this.searchProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.searchProgressDialog.setCancelable(false);
            this.searchProgressDialog.setMessage(this.getResources().getString(R.string.msg_search_text));
            this.searchProgressDialog.show();
        }
    }

    /**
     * Before super, it releases the shared screen dimensions and slide views, detaches the
     * screen-cast listener, dismisses the dual presentation and unregisters the route callback.
     * After super, it cancels the load and save tasks, drops pending items, detaches and disposes
     * the document and nulls slideState. Last, it stores the scroll preference and clears the text
     * cache.
     */
    @Override
    public void onDestroy() {
        ScreenDimensions dimensions = ScreenDimensions.getInstance();
        if (dimensions != null) {
            dimensions.release();
        }

        SlideViewCache cache = this.slideViewCache;
        if (cache != null) {
            cache.release();
            this.slideViewCache = null;
        }

        Object provider = this.screenCastProvider;
        if (provider != null) {
            try {
                // The provider is held as Object, so the one-argument setScreenCastEventListener
                // is found by reflection. The wrapping array passes null as that single argument
                // instead of as an empty argument list. Any throwable is printed.
                for (Method method : provider.getClass().getMethods()) {
                    if (method.getName().equals("setScreenCastEventListener") && method.getParameterTypes().length == 1) {
                        method.invoke(this.screenCastProvider, new Object[]{null});
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (this.dualPresentation != null) {
            this.dualPresentation.dismiss();
            this.dualPresentation = null;
        }

        if (this.routeCallback != null) {
            ((MediaRouter) this.getSystemService(Context.MEDIA_ROUTER_SERVICE)).removeCallback(this.routeCallback);
            this.routeCallback = null;
        }

        super.onDestroy();
        SlideState state = this.slideState;
        if (state != null) {
            state.slideCache.clear();
            state.pictureCache.clear();
            if (state.getDocumentHolder().session != null) {
                DocumentSession session = state.getDocumentHolder().session;
                AsyncTask loadTask = session.loadTask;
                if (loadTask != null) {
                    loadTask.cancel(true);
                    session.loadTask = null;
                }
                AsyncTask saveTask = session.saveTask;
                if (saveTask != null) {
                    saveTask.cancel(true);
                    session.saveTask = null;
                }
                session.pendingItems.clear();
                ShowDoc doc = session.doc;
                if (doc != null) {
                    DocumentContext.detach(doc);
                    // A failed dispose is logged, and session.doc is nulled in finally, so the
                    // reference is dropped in either case.
                    try {
                        session.doc.dispose();
                    } catch (Throwable t) {
                        TFLog.d(TFLog.Category.SHOW, t.getMessage(), t);
                    } finally {
                        session.doc = null;
                    }
                }
                state.getDocumentHolder().session = null;
            }
            // From here on slideState is null; isNotesEnabled, getCurrentSlide and getDocument all
            // handle that.
            this.slideState = null;
        }

        AnimationManager manager = this.animationManager;
        if (manager != null) {
            manager.release();
        }

        SharedPreferences.Editor editor = this.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isVerticalPageScrolling", this.isVerticalScrolling);
        // commit writes the preference synchronously on this thread before the text cache is
        // cleared.
        editor.commit();
        TextCache.clear();
    }

    /**
     * In normal mode, the zoom keys change the scale by 0.1. Alt+A focuses the action bar home
     * item and Shift+F5 starts the show. Ctrl+P prints; Ctrl+Shift+P is consumed without printing.
     * Ctrl+W closes. In slide show, Alt+A focuses the menu button while the controls are hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.displayState.isNormalMode()) {
            SlideShowController controller;
            float scale;
            if (keyCode == KeyEvent.KEYCODE_ZOOM_IN) {
                controller = this.getSlideShowController();
                // Zoom steps by 0.1 from the current scale, for example 1.0 to 1.1 or 1.0 to 0.9.
                // No bound is applied here.
                scale = controller.zoom.scale + 0.1F;
                controller.setZoom(scale);
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
                controller = this.getSlideShowController();
                scale = controller.zoom.scale - 0.1F;
                controller.setZoom(scale);
                return true;
            }

            if (event.isAltPressed() && keyCode == KeyEvent.KEYCODE_A) {
                View homeItem = this.mActionbarManager.findActionbarHomeItem();
                if (homeItem != null) {
                    if (this.displayState.isEditing()) {
                        this.displayState.stopEditing();
                    }

                    homeItem.requestFocus();
                    return true;
                }
            }

            if (event.isShiftPressed() && keyCode == KeyEvent.KEYCODE_F5) {
                this.prepareSlideShow();
                return true;
            }

            if (event.isCtrlPressed()) {
                if (keyCode == KeyEvent.KEYCODE_P) {
                    if (!event.isShiftPressed()) {
                        this.getAction(R.id.show_action_print).action(new ActionParams());
                    }
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_W) {
                    this.finish();
                    return true;
                }
            }
        } else if (this.displayState.isSlideShowMode() && event.isAltPressed() && keyCode == KeyEvent.KEYCODE_A
                && this.slideShowControls.getVisibility() == View.GONE) {
            // In slide show this focus change does not consume the key; the event still goes to
            // the base class below.
            this.getMenuButton().requestFocus();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Navigation runs on key up, so a held key moves one slide only when it is released.
        if (this.displayState.isSlideShowMode()) {
            // During the slide show arrow, page and letter keys move between slides
            switch (keyCode) {
                // Escape ends the show.
                case KeyEvent.KEYCODE_ESCAPE:
                    this.endSlideShow();
                    return true;
                // Up, Left, P, Backspace and Page Up go back.
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_P:
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_PAGE_UP:
                    this.getAction(R.id.show_action_slideshow_prev).action(new ActionParams());
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_N:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    this.getAction(R.id.show_action_slideshow_next).action(new ActionParams());
                    return true;
                default:
                    // Other keys during a show, and all keys outside one, go to the base class.
                    return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        // Animation is paused only in slide-show mode and only if the manager was ever created;
        // onResume mirrors this.
        super.onPause();
        if (this.displayState.isSlideShowMode()) {
            AnimationManager manager = this.animationManager;
            if (manager != null) {
                manager.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumePending is cleared on every resume, whatever the mode.
        this.resumePending = false;
        if (this.displayState.isSlideShowMode()) {
            AnimationManager manager = this.animationManager;
            if (manager != null) {
                manager.resume();
            }
        }
    }

    public final LaserController getLaserController() {
        if (this.laserController == null) {
            this.laserController = new LaserController(this);
        }

        return this.laserController;
    }

    public final FlowState getFlowState() {
        return this.flowState;
    }

    /**
     * Resets zoom and re-reads portrait from the current configuration. toggleFlowMode and
     * onConfigurationChanged call this.
     */
    public void updateOrientation() {
        this.getSlideShowController().zoom.reset();
        this.isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Acts only with a loaded session. It copies the hidden-slides setting, and when the comments
     * setting changes it redraws track layer 1 and refreshes comments. It also clears any fixed
     * orientation. A changed ink-annotation setting reloads all slide views and, outside flow
     * mode, redraws track layer 0.
     */
    @Override
    public final void onPreferencesChanged() {
        Context context = this.getApplicationContext();
        SlideState state = this.slideState;
        if (state != null && state.getDocumentHolder().session != null) {
            Boolean showAllSlides = ShowPreferences.getShowHiddenSlides(context);
            this.slideState.showAllSlides = showAllSlides;
            boolean notesEnabled = ShowPreferences.getShowAllComments(context);
            SlideState current = this.slideState;
            if (current.notesEnabled != notesEnabled) {
                current.notesEnabled = notesEnabled;
                TrackLayer layer = this.getCurrentSlideView().getTrackLayer(1);
                if (layer != null) {
                    layer.update(null);
                }

                this.getCommentManager().refresh();
            }

            // SCREEN_ORIENTATION_UNSPECIFIED clears any fixed orientation.
            if (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED != this.getRequestedOrientation()) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            Boolean preferenceOn = ShowPreferences.getShowInkAnnotations(context);
            if (preferenceOn.booleanValue() != this.isPreferenceOn) {
                try {
                    this.getSlideViewCache().reloadAll();
                    if (!this.flowState.isFlowMode) {
                        TrackLayer layer = this.getCurrentSlideView().getTrackLayer(0);
                        if (layer != null) {
                            layer.update(null);
                        }
                    }

                    // isPreferenceOn is updated only after the reload succeeds, so after a failure
                    // the next call sees the change again and retries.
                    this.isPreferenceOn = preferenceOn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the current slide scrolled to the top; a null view leaves the screen as it is.
     */
    public final void showCurrentSlide() {
        SlideView view = this.getCurrentSlideView();
        if (view != null) {
            this.showSlideView(view, true);
        }
    }

    public final SlideView getCurrentSlideView() {
        return this.getSlideView(this.slideState.currentIndex);
    }

    public final Slide getCurrentSlide() {
        SlideState state = this.slideState;
        if (state == null) {
            return null;
        }
        return state.getCurrentSlide();
    }

    /**
     * With no session or no current slide, callers get a new empty ShapeRange rather than null.
     */
    public final ShapeRange getCurrentShapeRange() {
        SlideState state = this.slideState;
        return state.getDocumentHolder().session != null
                && state.getDocumentHolder().session.getSlide(state.currentIndex) != null
                ? state.getDocumentHolder().session.getSlide(state.currentIndex).getShapeList()
                : new ShapeRange();
    }

    public final GraphicsHelper createGraphicsHelper() {
        return new GraphicsHelper(this);
    }

    /**
     * Shares printProgressDialog with prepareSlideShow, so no print dialog is created while a
     * processing dialog is still set.
     */
    public final void showPrintProgress() {
        if (this.printProgressDialog == null) {
            String title = this.getString(R.string.show_title_app);
            String message = this.getString(R.string.prepare_print);
            this.printProgressDialog = new ProgressDialog(this);
            this.printProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.printProgressDialog.setTitle(title);
            this.printProgressDialog.setMessage(message);
            this.printProgressDialog.setIndeterminate(true);
            this.printProgressDialog.setCancelable(true);
            this.printProgressDialog.show();
        }
    }
}
