/*
 * Shows a document in an engine view and adds zoom, search, a page seekbar, sharing, printing and
 * save-as copying. onCreate builds views in setupViews, then restores a retained engine or calls
 * startOpenFile, which runs openFile on an AsyncTask, or on the main thread in debug mode.
 * openFile resolves the intent data to a local path in mPath, copying or decrypting into mTempFile
 * when needed. It returns a code that updateOpenResult turns into the view, a password prompt or
 * an error dialog. mResult is 0 only after a successful open, and onDestroy then saves the
 * position to History before closeFile releases the engine.
 */
package com.lordedor.office;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.util.StreamHelper;

import com.lordedor.drm.DRMException;
import com.lordedor.drm.DRMFile;
import com.lordedor.drm.DRMHandler;
import com.officedocument.word.docx.document.viewer.R;
import com.tf.base.DebugLog;
import com.tf.common.util.FeatureFlags;
import com.fenvidor.android.common.app.ActionController;
import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.app.StateUpdater;
import com.fenvidor.android.common.dialog.ImageOptionsDialog;
import com.fenvidor.android.common.dialog.ImageOptionsListener;
import com.fenvidor.android.common.helper.SbeamCallback;
import com.fenvidor.android.common.helper.SbeamObserver;
import com.fenvidor.android.common.helper.SbeamSender;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.InputMethodUtils;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.MenuItemUtils;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.common.util.SbeamSupport;
import com.fenvidor.android.common.util.samsung.SamsungUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;

public class HWPBaseViewerActivity extends ActionFrameWorkActivity implements SbeamCallback {
    private static final String TAG = "HWPBaseViewerActivity";

    /**
     * Read from the "enable_debug" preference in onCreate. When true, setupViews waits until the
     * debugger dialog is dismissed, and startOpenFile and startCloseFile run their work
     * synchronously instead of on background threads. Being static, the last value read is seen by
     * every instance.
     */
    private static boolean ENABLE_DEBUG = false;

    /** Root view of the activity. */
    private ConstraintLayout mFrame;

    /** Progress dialog shown while the document is loading. */
    private ProgressDialog mLoadingProgressDialog;

    /** Path of the document to be opened and shown. */
    public String mPath;

    /**
     * File name shown as the title. It is set from the file name for file URIs, set to null for
     * content copied into a temporary file, and taken back from KeepedInfo after a configuration
     * change; sendOriginalFile also uses it as the share name.
     */
    public String mPathForTitle;

    /**
     * Starts true and becomes false only when openFile copies non-file content into a temporary
     * file. The options menu hides the bookmark item when it is false, and the bookmark menu
     * action only calls addBookmark when it is true.
     */
    public boolean mIsLocalFile;

    /** The engine view that renders the document. */
    public LordedorOfficeEngineView mLordedorOfficeView;

    /** Progress dialog for saving as. */
    public ProgressDialog mSaveAsProgressDialog;

    /** Password to decrypt the document, if any. */
    public String mPassword;

    /** Reading history used to remember last position. */
    public History mHistory;

    /**
     * Dialog ids passed to showDialog and built in onCreateDialog; their values only need to be
     * distinct from each other and from DIALOG_LOADING_DOCUMENT.
     */
    private static final int DIALOG_PASSWORD = 1;

    private static final int DIALOG_ZOOM = 2;

    private static final int DIALOG_SAVE_AS_PROGRESS = 3;

    private static final int DIALOG_WAIT_FOR_DEBUGGER = 4;

    private static final int DIALOG_INSTALL_PROGRESS = 5;

    /**
     * Bundle key under which print stores the document's file name.
     */
    public static String KEY_DOCUMENT_NAME = "document_name";
    public static String KEY_DOCUMENT_SESSION = "document_session";

    /**
     * Result codes stored in mResult next to the engine's own codes. openDrmFile returns
     * ERROR_DRM_OPEN_EXCEPTION when creating, decrypting or copying a DRM file fails, and
     * updateOpenResult maps each of these four codes to its own message.
     */
    public static final int ERROR_DRM_OPEN_EXCEPTION = 100;

    public static final int ERROR_DRM_OPEN_COUNT_EXCEEDED = 101;

    public static final int ERROR_DRM_PRINT_COUNT_EXCEEDED = 102;

    public static final int ERROR_DRM_LICENSE_EXPIRED = 103;

    /**
     * Message codes used in two places: MessageHandler dispatches all five, and AsyncFileOpenTask
     * publishes the two install codes as progress values that onProgressUpdate routes to the same
     * activity callbacks.
     */
    private static final int MSG_SAVE_AS_START = 1;

    private static final int MSG_SAVE_AS_PROGRESS = 2;

    private static final int MSG_SAVE_AS_DONE = 3;

    private static final int MSG_INSTALL_APPDATA_STARTED = 4;

    private static final int MSG_INSTALL_APPDATA_DONE = 5;

    /**
     * Request codes for onActivityResult. Only the DRM agent check is started in this class; it
     * resumes opening once the agent has run.
     */
    private static final int ACTIVITY_REQUEST_SAVE_AS = 1;

    private static final int ACTIVITY_REQUEST_DRM_AGENT_CHECK = 2;

    /**
     * Loading dialog shown before each open. Its message is switched by onInstallAppDataStart and
     * onInstallAppDataDone, and it is removed by updateContentView, onResume or the error paths of
     * updateOpenResult.
     */
    private static final int DIALOG_LOADING_DOCUMENT = 6;

    /**
     * Starts at -1 and takes the "offset" int extra only when the intent data is a file URI; other
     * URIs leave it at -1.
     */
    public int mInitialPositionFromIntent;

    /** Dialog used for password, zoom and debugger prompts. */
    private AlertDialog mDialog;

    /** Result code of opening the document. */
    public int mResult;

    /** True while the engine is retained across a configuration change. */
    public boolean mEngineRetained;

    /**
     * The one toast shown at a time; showToast cancels it before creating the next, and pause,
     * stop and destroy cancel it.
     */
    private Toast mWarningToast;

    private boolean mIsFinishViewPagination = false;

    private int mPageToastXoffset;

    private int mPageToastYoffset;

    /** Temporary copy of the document, deleted on close. */
    private File mTempFile;

    /**
     * Receives mResult when an open fails and isSdkErrorHandling is true; set through
     * setErrorListener.
     */
    private IHwpErrorListener mErrorListener;

    /**
     * When true, updateOpenResult skips the password prompt and error dialog for a failed open and
     * only removes the loading dialog and notifies mErrorListener.
     */
    public boolean isSdkErrorHandling = false;

    /** for checking pause condition from view */
    public boolean isPauseState = false;

    /**
     * for checking preview mode
     */
    private boolean mIsPreviewMode;

    /**
     * Percentages offered by the zoom dialog. The chosen entry is divided by 100 before reaching
     * the engine, so 75 becomes a scale of 0.75 and 500 becomes 5.0.
     */
    private static final int[] ZOOM_VALUES = new int[] {
            25, 50, 75, 100, 200, 300, 400, 500
    };

    /**
     * Non-null while an open task is running; onPostExecute clears it, onBackPressed ignores Back
     * while it is set, and onDestroy cancels it when it is still running.
     */
    public AsyncTask<?, ?, ?> mFileOpenTask = null;
    public AsyncTask<?, ?, ?> mFileCloseTask = null;
    private IHncActivityListener mHncActivityListener = null;

    /**
     * Created with the activity, so it posts to the main thread; it runs the delayed soft keyboard
     * display and the delayed synchronous open.
     */
    public final Handler mHandler = new Handler();

    /**
     * Registered in onCreate on the "OfficeSubSharedPreferences" file; its callback body is empty,
     * so preference changes seen through it have no effect here.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;

    public ImageView mClearSearchBtn;

    /**
     * Snapshot handed from onRetainCustomNonConfigurationInstance to the next instance, which
     * reads it back in setupViews instead of opening the file again. The private constructor means
     * only this activity creates it.
     */
    public class KeepedInfo {
        public History history;

        public LordedorOfficeEngine engine;

        public String path;

        public String title;

        public boolean isLocalFile;

        private KeepedInfo() {
        }
    }

    /**
     * SQLite store of the last reading position per document path. open must run before
     * getFilePosition or addFilePosition, because mDatabase stays null until then; setupViews
     * opens it on a fresh start and closeFile closes it.
     */
    public class History extends SQLiteOpenHelper {
        /**
         * Upper bound on remembered documents; addFilePosition trims older rows after every write.
         */
        private static final int MAX_ITEM = 1000;

        private static final String TABLE_NAME = "history";

        private SQLiteDatabase mDatabase = null;

        /**
         * The table name also serves as the database file name, at schema version 1.
         */
        public History(Context context) {
            super(context, TABLE_NAME, null, 1);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // The path column is UNIQUE so that the INSERT OR REPLACE in addFilePosition
            // overwrites a document's earlier row instead of adding a second one. A failure here
            // is only logged in debug builds.
            try {
                db.execSQL("CREATE TABLE " + TABLE_NAME
                        + " (path TEXT UNIQUE, position FLOAT, time INTEGER);");
            } catch (SQLException e) {
                if (Constants.DEBUG) {
                    Log.d(TAG, "Cannot create history db\n");
                }
            }
        }

        /**
         * Empty because only schema version 1 exists.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Returns 0 when the path has no row yet, which is also the position of a document's
         * start.
         */
        @SuppressLint("Range")
        public float getFilePosition(String path) {
            float position = 0;

            Cursor cursor = mDatabase.query(TABLE_NAME, new String[] {
                    "position"
            }, "path = ?", new String[] {
                    path
            }, null, null, null);
            if (cursor.moveToFirst()) {
                position = cursor.getFloat(cursor.getColumnIndex("position"));
            }
            cursor.close();

            return position;
        }

        /**
         * The row is replaced for an existing path and stamped with CURRENT_TIMESTAMP, which has
         * one-second resolution. The trim then deletes rows older than the row at offset 1000 in
         * newest-first order: with 1005 rows the 1001st newest time T is found and rows strictly
         * older than T go. With 1000 rows or fewer the subquery yields NULL, the comparison is
         * never true, and nothing is deleted.
         */
        public void addFilePosition(String path, float position) {
            try {
                mDatabase.execSQL("INSERT OR REPLACE INTO " + TABLE_NAME
                        + " VALUES(?, ?, CURRENT_TIMESTAMP);", new Object[] {
                        path, position
                });
                mDatabase.execSQL("DELETE FROM " + TABLE_NAME
                        + " WHERE time < (SELECT time FROM " + TABLE_NAME
                        + " ORDER BY time DESC LIMIT 1 OFFSET " + MAX_ITEM
                        + ");");
            } catch (SQLException e) {
                if (Constants.DEBUG) {
                    Log.d(TAG, "SQL error");
                }
            }
        }

        /**
         * Closes the handle opened by open; closeFile calls it first, so History is unusable
         * afterwards.
         */
        @Override
        public void close() {
            mDatabase.close();
        }

        public void open() {
            mDatabase = getWritableDatabase();
        }
    }

    /**
     * Runs openFile off the main thread and hands its result code back on the main thread. It
     * holds the activity directly and keeps the wake lock from onPreExecute until onPostExecute or
     * onCancelled.
     */
    public static class AsyncFileOpenTask extends AsyncTask<Void, Integer, Integer> {
        private final HWPBaseViewerActivity activity;

        private AsyncFileOpenTask(HWPBaseViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            // The wake lock is held from here until onPostExecute or onCancelled.
            DisplayUtil.acquireWakeLock(activity.mWakeLock);
            activity.setProgressBarIndeterminateVisibility(true);
        }

        @Override
        public Integer doInBackground(Void... params) {

            // Passes itself so openFile can check isCancelled between steps and publish install
            // progress.
            return activity.openFile(this);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // publishProgress may be called with no values; without this guard values[0] would
            // throw.
            if (values.length == 0) {
                return;
            }
            switch (values[0]) {
                case MSG_INSTALL_APPDATA_STARTED:
                    activity.onInstallAppDataStart();
                    break;
                case MSG_INSTALL_APPDATA_DONE:
                    activity.onInstallAppDataDone();
                    break;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            if (Constants.DEBUG) {
                Log.d(TAG, "AsyncFileOpenTask.onPostExecute");
            }
            // mResult must be set before updateOpenResult, which branches on it to show the
            // document, the password prompt or an error.
            activity.mResult = result.intValue();
            activity.updateOpenResult();

            // Clearing the field lets onBackPressed finish the activity again and tells onDestroy
            // there is nothing left to cancel.
            activity.mFileOpenTask = null;
            DisplayUtil.releaseWakeLock(activity.mWakeLock);
            activity.setProgressBarIndeterminateVisibility(false);
        }

        /**
         * Called from openFile on the background thread; publishProgress delivers the code to
         * onProgressUpdate on the main thread.
         */
        public void sendMessage(int message) {
            publishProgress(message);
        }

        /**
         * Reached instead of onPostExecute after onDestroy cancels the task. Because onDestroy
         * skips startCloseFile in that case, the file is closed here, which also deletes any
         * temporary copy already set in mTempFile.
         */
        @Override
        public void onCancelled(Integer result) {
            DisplayUtil.releaseWakeLock(activity.mWakeLock);
            activity.startCloseFile();
        }
    }

    /**
     * Runs closeFile in doInBackground and does nothing with the result; asyncCloseFile uses a
     * plain thread for the same work.
     */
    public class AsyncFileCloseTask extends AsyncTask<Void, Integer, Integer> {
        private final HWPBaseViewerActivity activity;

        private AsyncFileCloseTask(HWPBaseViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public Integer doInBackground(Void... params) {
            return activity.closeFile();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPostExecute(Integer result) {
        }
    }

    /**
     * MIME type handed to SbeamSender when it is created in onCreate.
     */
    private static final String TFM_MIMETYPE_FOR_SBEAM = "text/DirectSharePolarisViewer";

    private SbeamSender mSbeamHelper = null;

    private SbeamObserver mSbeamObserver = null;

    /**
     * Set by toggleTopPanel and toggleBottomPanel; since both write it, it reflects whichever ran
     * last. When true, Back closes the panels and position changes refresh the bottom panel.
     */
    public boolean mIsPanelVisible;

    /**
     * onActivityResult finishes this activity whenever a result arrives with this request code.
     */
    public static final int REQUEST_ERROR_ACTIVITY = 0x1001;

    /**
     * Read once in onCreate; it reverses the order of the zoom labels and the page counter text.
     */
    private boolean mIsRTL;

    /**
     * Created with the activity, so messages sent from SaveAsThread are handled on the main
     * thread.
     */
    public MessageHandler mMessageHandler = new MessageHandler(this);

    /**
     * Created by saveAs but started only in onSaveAsShowed once the progress dialog exists;
     * cleared when the copy finishes or is cancelled.
     */
    public SaveAsThread mSaveAsThread;

    public boolean mFullscreen;

    /** For wake lock */
    private PowerManager.WakeLock mWakeLock;

    /**
     * mResult starts non-zero so that onDestroy, onResume and
     * onRetainCustomNonConfigurationInstance treat the document as not opened until openFile
     * returns 0.
     */
    public HWPBaseViewerActivity() {
        isPauseState = false;
        isSdkErrorHandling = false;
        mHistory = null;
        mPath = null;
        mPathForTitle = null;
        mTempFile = null;
        mPassword = null;
        mInitialPositionFromIntent = -1;
        mIsLocalFile = true;
        mResult = 1;
        mEngineRetained = false;
        mIsPanelVisible = false;
        mFullscreen = false;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Inflated with a null parent, so the attach flag has no effect and the returned root
        // becomes mFrame, which is set as the content view right after super.onCreate.
        mFrame = (ConstraintLayout) LayoutInflater.from(this).inflate(getLayoutId(), null, true);
        super.onCreate(savedInstance);
        this.setContentView(mFrame);

        if (Constants.DEBUG) {
            Log.d(TAG, "onCreate");
        }

        // Must be set before any zoom dialog or page counter text is built.
        mIsRTL = DeviceUtils.isRtl(this);

        /* Creates the optional activity listener named in the build config. */
        String activityListenerName = getString(R.string.build_config_activity_listener);
        // An empty resource string means no listener. A failure to load or instantiate the named
        // class is printed only in debug builds and leaves mHncActivityListener null, so every
        // later listener call is skipped.
        if (!activityListenerName.equals("")) {
            try {
                mHncActivityListener = (IHncActivityListener) Class.forName(activityListenerName)
                        .newInstance();
            } catch (InstantiationException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
            }
            // The listener receives the activity and the root view before its own onCreate, and
            // later gets key events and pause, resume and destroy calls.
            if (mHncActivityListener != null) {
                mHncActivityListener.setActivity(this);
                mHncActivityListener.setContentView(mFrame);
                mHncActivityListener.onCreate();
            }
        }

        // Created before any open starts, since onPreExecute and syncOpenFile acquire it.
        mWakeLock = DisplayUtil.createWakeLock(this);

        // Preview mode is decided once from the launching intent and later drives the options
        // menu.
        mIsPreviewMode = getPreviewMode();

        mPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            }
        };

        Context appContext = this;
        SharedPreferences sharedPref = appContext.getSharedPreferences("OfficeSubSharedPreferences",
                MODE_PRIVATE);

        sharedPref.registerOnSharedPreferenceChangeListener(mPreferenceChangeListener);
        // Read before the branch below and before any startOpenFile or startCloseFile call, which
        // consult the same flag.
        ENABLE_DEBUG = sharedPref.getBoolean("enable_debug", false);
        setupToasts();

        /* If ENABLE_DEBUG is true, create dialog for waiting debugger. */
        if (ENABLE_DEBUG) {
            waitForDebugger();
        } else {
            setupViews();
        }
        // In debug mode this runs before setupViews, which waits for the debugger dialog to be
        // dismissed.
        initView();


        setRearCallback();

        // mSbeamObserver and mSbeamHelper exist only when this check passes; onPause, onResume and
        // setSBeamUris rely on the same check or on a null test.
        if (SbeamSupport.isSupported()) {

            mSbeamHelper = new SbeamSender(this,
                    TFM_MIMETYPE_FOR_SBEAM);

            mSbeamObserver = new SbeamObserver(new Handler(), this);

        }

        // After every layout pass, fullScreener reapplies its state when it has flagged that this
        // is needed.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (fullScreener != null && fullScreener.needsReapply) {
                    fullScreener.reapply();
                }
            }
        });
    }

    /**
     * Builds the engine view and its listeners, then either restores a retained engine or starts
     * opening, and finally wires the find panel and seekbar. It looks views up by id, so
     * setContentView must already have run.
     */
    private void setupViews() {
        // A non-empty resource names a native renderer library; System.loadLibrary adds the
        // platform's lib prefix and .so suffix, so "foo" loads libfoo-18.so. Otherwise the two
        // feature flags select the built-in renderer.
        String customSkiaLib = getString(R.string.build_config_custom_skia_lib);
        if (!customSkiaLib.isEmpty()) {
            // load external Skia renderer
            System.loadLibrary(customSkiaLib + "-18");
        }
        else {
            FeatureFlags.setEnabled("skia_tf", true);
            FeatureFlags.setEnabled("hancomgraphics-tf", true);
        }

        mLordedorOfficeView = new LordedorOfficeEngineView(this);
        // onTap runs first on every tap. Fullscreen toggles only when the engine reports the fling
        // not stopped, the find panel is hidden and the search item exists and is collapsed;
        // exitFullScreen then runs on every tap.
        mLordedorOfficeView.setOnSingleTapListener(new LordedorOfficeEngineView.OnSingleTapListener() {
            @Override
            public boolean onSingleTab(MotionEvent e) {
              onTap();
              if (!mLordedorOfficeView.isFlingStopped() && !isFindPanelVisible()
                      && mSearchMenuItem != null && !mSearchMenuItem.isActionViewExpanded()) {
                  fullScreener.toggle();
              }
              exitFullScreen();
              return true;
            }
        });

        // The bottom panel is only refreshed while the panels are shown, which avoids seekbar and
        // counter updates on every scroll while hidden.
        mLordedorOfficeView.setOnPositionChangeListener(v -> {
          if (mIsPanelVisible) {
            updateBottomPanel();
          }
        });

        // Enter pressed while the find panel is visible moves to the next match and returns focus
        // to the search field. Returning false lets the view still process every key.
        mLordedorOfficeView.setOnKeyListener((v, keyCode, event) -> {
          if (mFindPanel.getVisibility() == View.VISIBLE) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
              findNext();
              mFindEditText.requestFocus();
            }
          }
          return false;
        });

        // Non-null only when the previous instance retained a successfully opened engine across a
        // configuration change.
        Object keeped = getLastCustomNonConfigurationInstance();

        // A fresh start opens History before any open task, because onDestroy later writes the
        // reading position through it.
        if (keeped == null) {
            mHistory = new History(this);
            mHistory.open();
            // With DRM enabled, opening waits for the DRM agent: without a handler or an installed
            // agent the activity finishes; otherwise the agent runs and onActivityResult continues
            // with the login check and startOpenFile.
            if (getResources().getBoolean(R.bool.build_config_enable_drm)) {
                DRMHandler drm = getDrmHandler();
                if (drm == null || !drm.isAgentInstalled(this)) {
                    showToast(R.string.lordedor_viewer_drm_agent_not_installed, Toast.LENGTH_SHORT);
                    finish();
                } else {
                    drm.runAgent(this, ACTIVITY_REQUEST_DRM_AGENT_CHECK);
                }
            } else {
                // The loading dialog is shown before opening so install progress can change its
                // message.
                showDialog(DIALOG_LOADING_DOCUMENT);
                startOpenFile();
            }
        } else {
            if (Constants.DEBUG) {
                Log.d(TAG, "use keeped info\n");
            }
            // mResult is set to 0 so onDestroy saves the position and a later configuration change
            // can retain the engine again. An exception here is only printed, and the view is
            // still added below.
            try {
                KeepedInfo info = (KeepedInfo) keeped;

                mLordedorOfficeView.restoreEngine(info.engine);
                mHistory = info.history;
                mPath = info.path;
                getFileDto();
                mPathForTitle = info.title;
                mIsLocalFile = info.isLocalFile;
                mResult = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateContentView();
            updateTitle();
        }

        setupFindPanel();


        // Setup seekbar
        mSeekBar = (SeekBar) findViewById(R.id.lordedor_viewer_seekbar);
        // Progress is a fraction of 100000: dragging to 25000 sets position 0.25, and
        // updateSeekBar maps position 0.25 back to 25000.
        mSeekBar.setMax(100000);
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the document; programmatic progress from updateSeekBar
                // would otherwise feed back into setPosition.
                if (fromUser) {
                    mLordedorOfficeView.setPosition((float) progress / seekBar.getMax());
                }
                updateCurrentPageText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        this.mCurrentPage = (TextView) findViewById(R.id.lordedor_viewer_current_page);
    }

    @Override
    public ActionController createActionController() {
        return new LordedorViewerActionController(mActionbarManager);
    }

    @Override
    public StateUpdater createStateUpdater() {
        return null;
    }

    @Override
    public void createActionbarManager() {
    }

    /**
     * Returns a dynamic proxy implementing the given callback interface. Each call is routed by
     * method name to the matching rear handler on the engine view and that handler's result is
     * returned. The two long-press methods and any other name return false.
     */
    public Object createCallbackInstance(Class cb) {
        return Proxy.newProxyInstance(cb.getClassLoader(), new Class[] {
                cb
        }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String methodName = method.getName();

                if (methodName.equals("onRearTouchEvent")) {
                    return mLordedorOfficeView.onRearTouchEvent(args[0]);
                } else if (methodName.equals("onFlingLeft")) {
                    return mLordedorOfficeView.onRearFlingLeft(args[0], args[1], args[2]);
                } else if (methodName.equals("onFlingRight")) {
                    return mLordedorOfficeView.onRearFlingRight(args[0], args[1], args[2]);
                } else if (methodName.equals("onFlingUp")) {
                    return mLordedorOfficeView.onRearFlingUp(args[0], args[1], args[2]);
                } else if (methodName.equals("onFlingDown")) {
                    return mLordedorOfficeView.onRearFlingDown(args[0], args[1], args[2]);
                } else if (methodName.equals("onTouchDown")) {
                    return mLordedorOfficeView.onRearTouchDown(args[0]);
                } else if (methodName.equals("onTouchUp")) {
                    return mLordedorOfficeView.onRearTouchUp(args[0]);
                } else if (methodName.equals("onDoubleTap")) {
                    return mLordedorOfficeView.onRearDoubleTap(args[0]);
                } else if (methodName.equals("onScratchEvent")) {
                    return mLordedorOfficeView.onRearScratchEvent(args[0], args[1]);
                } else if (methodName.equals("onLongPress")) {
                    mLordedorOfficeView.onRearLongPress(args[0]);
                } else if (methodName.equals("onLongPressWithGyroscope")) {
                    mLordedorOfficeView.onRearLongPressWithGyroscope(args[0]);
                }
                return false;
            }
        });
    }

    /**
     * Does nothing unless the build flag is on. Window and its nested RearCallback are looked up
     * by reflection; where the platform lacks them, the exception is swallowed and no callback is
     * installed.
     */
    public void setRearCallback() {
        if (!getResources().getBoolean(R.bool.build_config_enable_rearcallback)) {
            return;
        }
        try {
            Class windowCls = Class.forName("android.view.Window");
            Class rearCallbackCls = Class.forName("android.view.Window$RearCallback");
            Object cbObj = createCallbackInstance(rearCallbackCls);
            Method setRearCallback = windowCls.getMethod("setRearCallback", rearCallbackCls);

            setRearCallback.invoke(getWindow(), cbObj);
        } catch (Exception e) {
        }
    }

    /**
     * Writes a 480 by 522 PNG named thumbnail.png into the thumbnail directory derived from the
     * intent data, then broadcasts the save action, restricted to this package unless running
     * standalone. Documents opened with a non-empty password get no thumbnail, and an IOException
     * skips the broadcast.
     */
    public void saveThinkfreeThumbnail() {
        if (mLordedorOfficeView != null) {
            if (mPassword != null && !mPassword.equals("")) {
                return;
            }

            String dpath = AppPathUtil.getThumbnailDir(this, getIntent().getData());
            new File(dpath).mkdirs();
            String ipath = new StringBuilder().append(dpath).append(File.separator).append("thumbnail.png").toString();
            if (Constants.DEBUG)
                Log.d(TAG, "thumbnail: " + ipath);

            try {
                FileOutputStream fos = new FileOutputStream(ipath);
                mLordedorOfficeView.saveThumbnail(fos, 480, 522);
                fos.close();

                Intent intent = new Intent();
                intent.setAction("com.tf.intent.action.SAVE_THUMBNAIL");

                if (!DebugLog.isStandalone()) {
                    intent.setPackage(getPackageName());
                }
                sendBroadcast(intent);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Decrypts file if it is encrypted with DRM.
     */
    public int openDrmFile(AsyncFileOpenTask mTask) {
        DRMHandler drm = getDrmHandler();
        // Only a DRM file with a logged-in handler is decrypted; any other path falls through and
        // is opened as it stands.
        if (drm.isDRMFile(mPath) && drm.isLoggedIn()) {
            try {
                DRMFile drmFile = drm.createDRMFile(mPath);
                File dir = new File(getFilesDir(), "hnc/tmp");
                // The prefix is the path with slashes turned into dots plus "-", and the suffix is
                // the original extension, so "/sdcard/a.hwp" gives a name starting
                // ".sdcard.a.hwp-" and ending ".hwp". createTempFile throws IOException if the
                // hnc/tmp directory does not exist, which is returned as ERROR_DRM_OPEN_EXCEPTION.
                mTempFile = File.createTempFile(mPath.replace('/', '.') + "-",
                        getSuffix(mPath), dir);
                // mPath is pointed at the temporary copy before decrypting, so the engine opens
                // the plain copy, and mTempFile lets closeFile delete it afterwards.
                mPath = mTempFile.getCanonicalPath();
                getFileDto();

                drmFile.decryptTo(mPath);
                // The open count is lowered only after a successful decrypt.
                drmFile.decreaseOpenCount();
            } catch (DRMException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                    Log.d(TAG, "DRM open exception: " + e);
                }
                return ERROR_DRM_OPEN_EXCEPTION;
            } catch (IOException e) {
                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
                return ERROR_DRM_OPEN_EXCEPTION;
            }
        }
        return mLordedorOfficeView.open(mPath, mPassword);
    }

    /**
     * Opens a file specified by intent. This runs on background.
     */
    public int openFile(AsyncFileOpenTask task) {
        // Returns the engine's result code, 0 on success. It returns 1 when the task is cancelled
        // between steps and 3 when copying content fails. When mPath is already set, as on the
        // retry after the password prompt, install, engine start and URI resolution are all
        // skipped and only the open is repeated.
        Resources resources = getResources();
        File filesDir = getFilesDir();

        /** Copies application data if they are outdated. */
        if (this.mPath == null) {
            if (task != null) {
                try {
                    if (task.isCancelled()) {
                        return 1;
                    }
                } catch (Exception e) {
                    if (Constants.DEBUG) {
                        Log.d(TAG, "openFile: " + Log.getStackTraceString(e));
                    }
                }
            }
            // needAppDataUpdate consumes this stream, so it is closed and reopened before
            // installAppData reads it from the start. Install start and end are published so the
            // loading dialog shows the install message meanwhile.
            InputStream timestampInputStream = resources.openRawResource(R.raw.hancomviewer_timestamp);
            if (LordedorOfficeEngine.needAppDataUpdate(timestampInputStream, filesDir)) {
                if (task != null) {
                    task.sendMessage(MSG_INSTALL_APPDATA_STARTED);
                }
                if (Constants.DEBUG) {
                    Log.d(TAG, "install app data");
                }
                try {
                    timestampInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                timestampInputStream =
                        resources.openRawResource(R.raw.hancomviewer_timestamp);
                LordedorOfficeEngine.installAppData(this, null, timestampInputStream, filesDir);
                if (task != null) {
                    task.sendMessage(MSG_INSTALL_APPDATA_DONE);
                }
            }

            try {
                timestampInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Cancellation is checked between the long steps so a cancel from onDestroy stops
            // before starting the engine or opening the document.
            if (task != null && task.isCancelled()) {
                return 1;
            }

            LordedorOfficeEngine.start(filesDir);
            if (task != null && task.isCancelled()) {
                return 1;
            }

            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                // A file URI is used directly as the path, its file name becomes the title, and an
                // optional "offset" extra sets the initial position.
                if (uri.getScheme().equals("file")) {
                    this.mPath = uri.getPath();
                    getFileDto();
                    this.mPathForTitle = new File(this.mPath).getName();
                    if (intent.hasExtra("offset")) {
                        this.mInitialPositionFromIntent = intent.getIntExtra("offset", -1);
                    }
                } else {// From mail attachment or others
                    // Any other scheme is copied in 8 KB chunks into a temporary file under
                    // files/hnc/tmp, named after the URI with slashes turned into dots and
                    // suffixed by getSuffix(). mTempFile is set before copying so closeFile can
                    // delete a partial copy after a cancel.
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        File dir = new File(filesDir, "hnc/tmp");
                        File tmpFile =
                                File.createTempFile(uri.toString().replace('/', '.')
                                        + "-", getSuffix(), dir);
                        mTempFile = tmpFile;

                        input = getContentResolver().openInputStream(uri);
                        output = new FileOutputStream(tmpFile);

                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = input.read(buffer)) > 0) {
                            // Cancellation is checked after each read; both streams are closed and
                            // 1 is returned without finishing the copy.
                            if (task != null && task.isCancelled()) {
                                input.close();
                                output.close();
                                return 1;
                            }
                            output.write(buffer, 0, read);
                        }

                        input.close();
                        output.close();

                        // A copied document has no title here and counts as non-local, which hides
                        // the bookmark item in the options menu.
                        this.mPathForTitle = null;
                        this.mPath = tmpFile.getAbsolutePath();
                        getFileDto();
                        this.mIsLocalFile = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Code 3 is shown by updateOpenResult as the read error message.
                        return 3;
                    } finally {
                        StreamHelper.closeQuietly(input);
                        StreamHelper.closeQuietly(output);
                    }
                }
            }
        }

        // Runs on the open thread with mPath already resolved to the local file or copy.
        if (SbeamSupport.isSupported()) {
            setSBeamUris();
        }

        if (task != null && task.isCancelled()) {
            return 1;
        }

        /** Opens the document */
        if (getResources().getBoolean(R.bool.build_config_enable_drm)) {
            return openDrmFile(task);
        } else {
            return mLordedorOfficeView.open(this.mPath, this.mPassword);
        }
    }

    /**
     * Releases in order: history database, the view's document, the view itself, then the engine
     * globally; the fields are cleared and the temporary copy is deleted last. It returns 0 in
     * every path. Afterwards mLordedorOfficeView is null, which the page and search helpers check
     * before use.
     */
    private int closeFile() {
        mHistory.close();
        mLordedorOfficeView.close();
        mLordedorOfficeView.destroy();
        LordedorOfficeEngine.finish();
        mLordedorOfficeView = null;
        mPath = null;
        mHistory = null;

        /** Delete the temporary copy */
        if (mTempFile == null) {
            return 0;
        }
        try {
            mTempFile.delete();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Adds the engine view at index 0 of the container with weight 1 so it takes the remaining
     * height above the other children. The view must not already have a parent, or addView throws;
     * it is called once per instance, after a successful open or a restore.
     */
    public void updateContentView() {
        if (Constants.DEBUG) {
            Log.d(TAG, "updateContentView");
        }

        LinearLayout viewContainer = (LinearLayout)findViewById(R.id.lordedor_viewer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.weight = 1;
        viewContainer.addView(mLordedorOfficeView,0,params);
        // The loading dialog is removed rather than dismissed, so the next showDialog creates a
        // new one and reassigns mLoadingProgressDialog.
        removeDialog(DIALOG_LOADING_DOCUMENT);
        mLoadingProgressDialog = null;
    }

    /**
     * Hook called after a successful open and after a restore; empty here.
     */
    public void updateTitle() {
    }

    /**
     * Hook called by updateOpenResult only after a successful open.
     */
    public void onOpenFile() {
    }

    /* ********* Below is code for dialog ********* */
    @Override
    public void onPrepareDialog(int id, Dialog d) {
        switch (id) {
            case DIALOG_SAVE_AS_PROGRESS:
                onSaveAsShowed();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_PASSWORD:
                return createPassworDialog();
            case DIALOG_ZOOM:
                return createZoomDialog();
            case DIALOG_SAVE_AS_PROGRESS:
                mSaveAsProgressDialog = new ProgressDialog(this);
                mSaveAsProgressDialog.setTitle(R.string.lordedor_viewer_dialog_title_save_as_progress);
                mSaveAsProgressDialog
                        .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mSaveAsProgressDialog.setMax(100);
                // Cancel calls dialog.cancel so that the cancel listener below stops the copy
                // thread, just as the Back key would.
                mSaveAsProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                mSaveAsProgressDialog
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onSaveAsCanceled();
                            }
                        });
                return mSaveAsProgressDialog;
            case DIALOG_WAIT_FOR_DEBUGGER:
                return createWaitForDebuggerDialog();
            case DIALOG_INSTALL_PROGRESS:
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.lordedor_viewer_dialog_msg_install_appdata));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                return dialog;
            case DIALOG_LOADING_DOCUMENT:
                mLoadingProgressDialog = new ProgressDialog(this);
                mLoadingProgressDialog.setMessage(getString(R.string.lordedor_viewer_dialog_msg_loading_document));
                mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mLoadingProgressDialog.setIndeterminate(true);
                mLoadingProgressDialog.setCancelable(false);
                // After the loading dialog closes, fullscreen is entered when the
                // "lordedor_viewer_use_fullscreen" preference is on and fullscreen is not already
                // active.
                mLoadingProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {

                        Context appContext = HWPBaseViewerActivity.this;
                        SharedPreferences sharedPref = appContext.getSharedPreferences("OfficeSubSharedPreferences",
                                MODE_PRIVATE);
                        if (sharedPref.getBoolean("lordedor_viewer_use_fullscreen", false)) {
                            if(fullScreener != null) {
                                if (!fullScreener.isFullScreen()) {
                                    fullScreener.setFullScreen(true);
                                }
                            }
                        }
                    }
                });
                return mLoadingProgressDialog;
        }
        return null;
    }

    @Override
    public boolean onSearchRequested() {
        if (this.mSearchMenuItem != null) {
            this.mSearchMenuItem.expandActionView();
            return true;
        }
        return true;
    }

    /**
     * Hook called on each single tap before the fullscreen handling; empty here.
     */
    public void onTap() {
    }

    private DRMHandler getDrmHandler() {
        return DRMHandler.getInstance(getString(R.string.drm_handler));
    }

    /**
     * Returns the text from the last dot onwards, for example ".hwp" for "a.b.hwp", or an empty
     * string when there is no dot.
     */
    public String getSuffix(String filename) {
        int separator = filename.lastIndexOf(".");
        if (separator < 0) {
            return "";
        }
        return filename.substring(separator);
    }

    /**
     * Suffix for temporary copies of non-file content; empty here, so the copy carries no
     * extension.
     */
    public String getSuffix() {
        return "";
    }

    public String getMimeType() {
        return "*/*";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.mHncActivityListener != null && this.mHncActivityListener.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The DRM agent has run; without a logged-in handler the activity finishes, otherwise
            // the loading dialog and open start as on a non-DRM launch.
            case ACTIVITY_REQUEST_DRM_AGENT_CHECK:
                DRMHandler drm = getDrmHandler();
                if (drm == null || !drm.isLoggedIn()) {
                    showToast(R.string.lordedor_viewer_drm_login_failed, Toast.LENGTH_SHORT);
                    finish();
                } else {
                    showDialog(DIALOG_LOADING_DOCUMENT);
                    startOpenFile();
                }
                break;
            case REQUEST_ERROR_ACTIVITY:
                finish();
                break;
        }
    }

    /**
     * OK stores the typed password and calls startOpenFile again; since mPath is already set,
     * openFile only repeats the open. Cancel, including Back, cancels the dialog and finishes the
     * activity.
     */
    private AlertDialog createPassworDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.lordedor_viewer_password_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.lordedor_viewer_password_dialog_edit);
        // The keyboard is shown 400 ms after the field gains focus.
        showSoftInputDelayed(editText);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.password);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mPassword = ((TextView) view.findViewById(R.id.lordedor_viewer_password_dialog_edit)).getText().toString();
                startOpenFile();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // OK is enabled only while the field holds text, so an empty password cannot be submitted.
        // mDialog is assigned below before the dialog is shown, so it is set by the time any text
        // changes.
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(editText.getText() == null) {
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else if (editText.getText().toString() != null
                        && !editText.getText().toString().equals("")) {
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });

        mDialog = builder.create();

        return mDialog;
    }

    private AlertDialog createZoomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.zoom);

        String[] items = new String[ZOOM_VALUES.length];
        for (int i = 0; i < ZOOM_VALUES.length; i++) {
            // Right-to-left layouts put the percent sign first and format with Locale.US digits,
            // so 75 reads "%75"; otherwise it reads "75%" in the default locale.
            if (mIsRTL) {
                items[i] = "%" + String.format(Locale.US, "%d", ZOOM_VALUES[i]);
            } else {
                items[i] = String.format("%d", ZOOM_VALUES[i]) + "%";
            }
        }

        // The clicked index selects the same entry of ZOOM_VALUES, so the labels and scales stay
        // in the same order.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mLordedorOfficeView.setScale(ZOOM_VALUES[which] / 100.0f, true);
            }
        });
        mDialog = builder.create();
        mDialog.getListView().setSelector(R.drawable.actionbar_item_bg);
        return mDialog;
    }

    /**
     * setupViews runs only when this dialog is dismissed, so the engine view is built and the file
     * opened only after Continue, Back or any other dismissal.
     */
    private AlertDialog createWaitForDebuggerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Waiting for a debugger");
        builder.setNeutralButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        mDialog = builder.create();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public void onDismiss(DialogInterface dialog) {
                setupViews();
            }
        });

        return mDialog;
    }

    @Override
    public void onBackPressed() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            if (mFrame != null) {
                mFrame.requestFocus();
            }
        } else if (isFindPanelVisible()) {
            findCancel();
            if (mFrame != null) {
                mFrame.requestFocus();
            }
        } else if (mIsPanelVisible) {
            toggleTopPanel();
            toggleBottomPanel();

            if (mFrame != null) {
                mFrame.requestFocus();
            }
        } else if (mFileOpenTask == null) {
            super.onBackPressed();
        }
    }

    /**
     * Set only when the action bar build flag is on; every use checks it for null.
     */
    private MenuItem mSearchMenuItem;

    /**
     * Kept from onCreateOptionsMenu for the menu focus search in
     * getFirstVisiableMenuItemInActionBar.
     */
    private Menu menu;

    /** Seekbar */
    public SeekBar mSeekBar;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLordedorOfficeView.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_TAB) {
            fullScreener.setFullScreen(false);
            fullScreener.refresh();
            exitFullScreen();
        }

        if (event.isAltPressed()) {
            fullScreener.setFullScreen(false);
            exitFullScreen();
            fullScreener.refresh();

            if (event.getKeyCode() == KeyEvent.KEYCODE_A) {
                View focusCenterView = getFirstVisiableMenuItemInActionBar();
                if (focusCenterView != null) {
                    focusCenterView.requestFocus();
                }
            }
        }

        // Enter is always consumed here; it toggles fullscreen under the same conditions as a
        // single tap.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!mLordedorOfficeView.isFlingStopped() && !isFindPanelVisible()) {
                if (mSearchMenuItem != null && !mSearchMenuItem.isActionViewExpanded()) {
                    fullScreener.toggle();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        if (getIntent().getBooleanExtra("add_collection_menu", false)) {
            addExtraActionMenu(menu, R.id.menu_extra_action_1, MenuItem.SHOW_AS_ACTION_ALWAYS,
                    (Intent) getIntent().getExtras().get("collection_menu_intent"));
        }
        if (getIntent().getBooleanExtra("add_edit_menu", false)) {
            addExtraActionMenu(menu, R.id.menu_extra_action_2, MenuItem.SHOW_AS_ACTION_NEVER,
                    (Intent) getIntent().getParcelableExtra("edit_menu_intent"));
        }
        MenuInflater inff = getMenuInflater();
        inff.inflate(R.menu.menu_lordedor_office, menu);

        // In SDK mode, the send item follows the action controller's share visibility.
        if (isSDKMode()) {
            if (!getActionController().isShareVisible()) {
                menu.findItem(R.id.lordedor_viewer_menu_send).setVisible(false);
            }
        }

        if (mIsPreviewMode) {
            Log.d(TAG, "PreviewMode");

            MenuItem itemSave = menu.findItem(R.id.lordedor_viewer_menu_content_attachment);
            itemSave.setVisible(true);
            itemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.setGroupVisible(R.id.menu_default_group, false);
        } else {

            if (mIsLocalFile) {
                MenuItem item = menu.findItem(R.id.lordedor_viewer_menu_save_as);
                item.setVisible(false);
            }
            // The save-as and properties items are hidden in either branch above.
            MenuItem item = menu.findItem(R.id.lordedor_viewer_menu_save_as);
            item.setVisible(false);
            item = menu.findItem(R.id.lordedor_viewer_menu_properties);
            item.setVisible(false);

            /* Search menu */
            item = menu.findItem(R.id.lordedor_viewer_menu_find);
            item.setVisible(false);
            // With the action bar, search is an expandable item: expanding shows previous and next
            // and hides the other items, and collapsing reverses that and cancels the search.
            if (this.getResources().getBoolean(R.bool.build_config_enable_actionbar)) {
                item = menu.findItem(R.id.lordedor_viewer_menu_search);
                item.setVisible(true);
                this.mSearchMenuItem = item;

                item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        fullScreener.setSearchMode(false);

                        menu.findItem(R.id.lordedor_viewer_menu_search_prev).setVisible(false);
                        menu.findItem(R.id.lordedor_viewer_menu_search_next).setVisible(false);

                        // On collapse, send visibility is restored using the same SDK-mode rule as
                        // at creation.
                        if (isSDKMode()) {
                            if (!getActionController().isShareVisible()) {
                                menu.findItem(R.id.lordedor_viewer_menu_send).setVisible(false);
                            } else {
                                menu.findItem(R.id.lordedor_viewer_menu_send).setVisible(true);
                            }
                        } else {
                            menu.findItem(R.id.lordedor_viewer_menu_send).setVisible(true);
                        }

                        menu.findItem(R.id.lordedor_viewer_menu_zoom).setVisible(true);

                        // The print item may be absent from the menu, so it is looked up before
                        // use.
                        if (menu.findItem(R.id.lordedor_viewer_menu_print) != null) {
                            menu.findItem(R.id.lordedor_viewer_menu_print).setVisible(true);
                        }

                        menu.findItem(R.id.lordedor_viewer_menu_preference).setVisible(true);

                        menu.findItem(R.id.lordedor_viewer_menu_about).setVisible(true);

                        // show extra menu
                        MenuItem extraMenu = menu.findItem(R.id.menu_extra_action_1);
                        if(extraMenu != null) {
                          extraMenu.setVisible(true);
                        }

                        findCancel();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        fullScreener.setSearchMode(true);
                        menu.findItem(R.id.lordedor_viewer_menu_search_prev).setVisible(true);
                        menu.findItem(R.id.lordedor_viewer_menu_search_next).setVisible(true);

                        menu.findItem(R.id.lordedor_viewer_menu_send).setVisible(false);
                        menu.findItem(R.id.lordedor_viewer_menu_zoom).setVisible(false);

                        menu.findItem(R.id.lordedor_viewer_menu_print).setVisible(false);

                        menu.findItem(R.id.lordedor_viewer_menu_preference).setVisible(false);

                        menu.findItem(R.id.lordedor_viewer_menu_about).setVisible(false);

                        // hide extra menu
                        MenuItem extraMenu = menu.findItem(R.id.menu_extra_action_1);
                        if(extraMenu != null) {
                            extraMenu.setVisible(false);
                        }

                        return true;
                    }
                });

                MenuItemUtils.attachSearchField(this, mFindEditText);

                // Previous and next are enabled only while the search field holds text: typing "a"
                // enables both and clearing the field disables them.
                mFindEditText.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null && s.length() != 0) {
                            MenuItemUtils.setItemEnabled(
                                    menu.findItem(R.id.lordedor_viewer_menu_search_prev), true);
                            MenuItemUtils.setItemEnabled(
                                    menu.findItem(R.id.lordedor_viewer_menu_search_next), true);
                        } else {
                            MenuItemUtils.setItemEnabled(
                                    menu.findItem(R.id.lordedor_viewer_menu_search_prev), false);
                            MenuItemUtils.setItemEnabled(
                                    menu.findItem(R.id.lordedor_viewer_menu_search_next), false);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Previous and next stay hidden until the search item is expanded.
                menu.findItem(R.id.lordedor_viewer_menu_search_prev).setVisible(false);
                menu.findItem(R.id.lordedor_viewer_menu_search_next).setVisible(false);
            }

            // The bookmark item is hidden when the build flag disables it or when the document is
            // a temporary copy.
            if (!getResources().getBoolean(R.bool.build_config_enable_add_bookmark)) {
                item = menu.findItem(R.id.lordedor_viewer_menu_add_bookmark);
                item.setVisible(false);
            }

            if (!mIsLocalFile) {
                item = menu.findItem(R.id.lordedor_viewer_menu_add_bookmark);
                item.setVisible(false);
            }

            if (getResources().getBoolean(R.bool.build_config_enable_about)) {
                item = menu.findItem(R.id.lordedor_viewer_menu_about);
                item.setVisible(true);
            }

            if (SamsungUtils.isKnoxMode(this)) {
                item = menu.findItem(R.id.lordedor_viewer_menu_print);
                item.setEnabled(false);
                MenuItemUtils.setItemEnabled(item, false);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.lordedor_viewer_menu_zoom_out) {
            float scale = mLordedorOfficeView.getScale();
            if (scale < 0.75f) {
                return true;
            }
            mLordedorOfficeView.setScale(scale - 0.25f);
            return true;
        } else if (id == R.id.lordedor_viewer_menu_zoom_in) {
            float scale = mLordedorOfficeView.getScale();
            if (scale > 4.75f) {
                return true;
            }
            mLordedorOfficeView.setScale(scale + 0.25f);
            return true;
        } else if (id == R.id.lordedor_viewer_menu_search_prev) {
             mFindEditText.clearFocus();
             findPrev();
             return true;
         } else if (id == R.id.lordedor_viewer_menu_search_next) {
             mFindEditText.clearFocus();
             findNext();
             return true;
         } else if (id == R.id.lordedor_viewer_menu_zoom) {
            showDialog(DIALOG_ZOOM);
            return true;
        }
        else if (id == R.id.lordedor_viewer_menu_add_bookmark) {
            if (mIsLocalFile) {
                addBookmark();
            }
            return true;
        }
        else if (id == R.id.lordedor_viewer_menu_print) {
            print(this);
        } else if (id == R.id.lordedor_viewer_menu_send) {
            sendFile();
            return true;
        } else if (id == R.id.lordedor_viewer_menu_save_as) {
            saveAsFile();
            return true;
        } else if (id == R.id.lordedor_viewer_menu_preference) {
            showPreferences();
            return true;
        } else if (id == R.id.lordedor_viewer_menu_properties) {
            showProperties();
            return true;
        }
        else if (id == R.id.lordedor_viewer_menu_help) {
            goHelp();
        } else if (id == R.id.lordedor_viewer_menu_about) {
            showAbout();
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.lordedor_viewer_menu_content_attachment) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        isPauseState = true;

        cancelToast();

        /* Call onPause method specified in mHncActivityListener */
        if (mHncActivityListener != null) {
            mHncActivityListener.onPause();
        }
        super.onPause();
        if (Constants.DEBUG) {
            Log.d(TAG, "onPause");
        }

        if (SbeamSupport.isSupported()) {
            mSbeamObserver.unregister();
        }
    }

    /**
     * Keeps the engine, history and file information across a configuration change when the
     * document was opened successfully; onCreate takes them back instead of opening the file again.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        if (mResult == 0) {
            KeepedInfo keeped = new KeepedInfo();
            keeped.engine = mLordedorOfficeView.keepEngine();
            keeped.history = mHistory;
            keeped.title = mPathForTitle;
            keeped.path = mPath;
            keeped.isLocalFile = mIsLocalFile;
            // Tells onDestroy, which follows, not to save the position or close the file, because
            // the next instance now owns the engine and History.
            mEngineRetained = true;
            return keeped;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        cancelToast();

        /* Call onDestroy method specified in mHncActivityListener */
        if (mHncActivityListener != null) {
            mHncActivityListener.onDestroy();
        }
        if (mResult == 0) {
            if (getResources().getBoolean(R.bool.build_config_enable_tf_thumbnail)) {
                saveThinkfreeThumbnail();
            }
        }

        // A running open is cancelled, and the task closes the file once it has stopped.
        boolean openCancelled = false;
        if (mFileOpenTask != null && mFileOpenTask.getStatus() == AsyncTask.Status.RUNNING) {
            mFileOpenTask.cancel(true);
            mFileOpenTask = null;
            openCancelled = true;
        }

        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceChangeListener = null;
        // A retained engine is left open for the next instance.
        if (mEngineRetained == false) {
            if (mResult == 0) {
                // The position is written before closing because closeFile clears both History and
                // the view.
                mHistory.addFilePosition(mPath, mLordedorOfficeView.getPosition());
            }
            // After a cancel, the open task's onCancelled closes the file, so it is not closed
            // twice.
            if (!openCancelled) {
                startCloseFile();
            }
        }

        if (mDialog != null) {
            mDialog = null;
        }
        super.onDestroy();
        if (Constants.DEBUG) {
            Log.d(TAG, "onDestroy");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        /** Start the intent passed in the extras, if any. */
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Intent action = (Intent) b
                    .get(Intent.EXTRA_INTENT);
            if (action != null && isLaunchableFromExtras(action)) {
                new Handler().postDelayed(() -> startActivity(action), 500);
            }
        }
    }

    /**
     * Strips the URI grant flags from the intent itself, so the intent later started carries none,
     * then returns true only when an activity resolves and that activity is exported.
     */
    private boolean isLaunchableFromExtras(Intent intent) {
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && info.activityInfo.exported;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Constants.DEBUG) {
            Log.d(TAG, "onStart");
        }
    }

    @Override
    public void onResume() {
        isPauseState = false;

        /* Call onResume method specified in mHncActivityListener */
        if (mHncActivityListener != null) {
            mHncActivityListener.onResume();
        }

        super.onResume();

        if (mResult == 0) {
            removeDialog(DIALOG_LOADING_DOCUMENT);
            mLoadingProgressDialog = null;
            if (mLordedorOfficeView != null) {
                mLordedorOfficeView.dismissPaginationDialog();
            }
        }
        if (Constants.DEBUG) {
            Log.d(TAG, "onResume");
        }

        // The observer is registered again and told of a change when the sender's state differs
        // from the state last recorded.
        if (SbeamSupport.isSupported()) {
            mSbeamObserver.register();

            if(mSbeamHelper.lastState != mSbeamHelper.currentState()) {
                mSbeamObserver.onChange(true);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (Constants.DEBUG) {
            Log.d(TAG, "onRestart");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        cancelToast();

        if (Constants.DEBUG) {
            Log.d(TAG, "onStop");
        }
    }

    public boolean isOnPause() {
        return isPauseState;
    }

    public boolean isSdkErrorHandling() {
        return isSdkErrorHandling;
    }

    /** Called when the user clicks the About menu */
    private void showAbout() {
        // The title extra is passed as a string resource id, not as text.
        Intent intent = IntentPathUtil.createAboutIntent(this);
        intent.putExtra("title", R.string.tfhwp);
        startActivity(intent);
    }

    private void showPreferences() {
        Intent intent = new Intent(this, HwpViewerPreferenceActivity.class);
        startActivity(intent);
    }

    /**
     * Hook for the bookmark menu item, called only for local files; empty here.
     */
    public void addBookmark() {

    }

    /**
     * A language code of "ko" selects the separate help URL resource; every other locale gets the
     * default one.
     */
    private void goHelp() {
        String currentLc = Locale.getDefault().getLanguage();
        String helpUrl = getString(currentLc.equals("ko") ? R.string.url_help_ko : R.string.url_help);
        Intent goHelpIntent = new Intent(Intent.ACTION_VIEW);
        goHelpIntent.setData(Uri.parse(helpUrl));
        startActivity(goHelpIntent);
    }




    private void saveAsFile() {
    }

    private void showProperties() {
    }

    /**
     * Hook called after each assignment to mPath; empty here.
     */
    public void getFileDto() {
    }

    /**
     * The thread is created but not started: removeDialog forces onCreateDialog to build a new
     * dialog and assign mSaveAsProgressDialog, and onPrepareDialog then starts the thread. The
     * message is set afterwards because the dialog exists only after showDialog.
     */
    public void saveAs(String dest, String src) {
        mSaveAsThread = new SaveAsThread(this, dest, src, mMessageHandler);
        removeDialog(DIALOG_SAVE_AS_PROGRESS);
        showDialog(DIALOG_SAVE_AS_PROGRESS);
        mSaveAsProgressDialog.setMessage(new File(dest).getName());
    }

    /**
     * The previous toast is cancelled first, so at most one warning shows. The toast is created
     * with empty text, then given the resource text and the requested duration.
     */
    public void showToast(int strId, int length) {
        if (this.mWarningToast != null) {
            this.mWarningToast.cancel();
        }

        this.mWarningToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        this.mWarningToast.setText(strId);
        this.mWarningToast.setDuration(length);
        this.mWarningToast.show();
    }

    public void cancelToast() {
        if (this.mWarningToast != null) {
            this.mWarningToast.cancel();
        }
    }

    /**
     * Offers two share choices: index 0 sends the original file and index 1 sends page images.
     */
    private void sendFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.share);
        builder.setItems(new String[] {
                getResources().getString(R.string.original_file),
                getResources().getString(R.string.image)
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        sendOriginalFile();
                        break;
                    case 1:
                        Log.d("TFLOG", "onClick sendAsImage() before log");
                        sendAsImage();
                        Log.d("TFLOG", "onClick sendAsImage() after log");
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog dlg = builder.create();
        dlg.getListView().setSelector(R.drawable.actionbar_item_bg);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }




    @Deprecated
    private void fullscreen() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Deprecated
    private void unfullscreen() {
        Window window = getWindow();
        // setFlags applies the first argument under the mask, so passing 0 clears the fullscreen
        // flag.
        window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns quietly when the view or the input method service is missing.
     */
    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null || imm == null) {
            return;
        }
        InputMethodUtils.showSoftInput(imm, view, InputMethodManager.SHOW_IMPLICIT, null);
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces the view's focus listener; each time the view gains focus the keyboard is requested
     * 400 ms later on mHandler.
     */
    private void showSoftInputDelayed(View view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View view, boolean hasFocus) {
                if (hasFocus) {
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            showSoftInput(view);
                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * The default vertical offset is 10 dp in pixels. Without an action bar, high, medium and low
     * density screens use fixed pixel offsets of 48, 32 and 24; other densities keep the 10 dp
     * value.
     */
    private void setupToasts() {
        int yOffset = DisplayUtil.dpToPx(this, 10);
        if (this.getActionBar() == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    yOffset = 48;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    yOffset = 32;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    yOffset = 24;
                    break;
            }

        }
        mPageToastXoffset = DisplayUtil.dpToPx(this, 10);
        mPageToastYoffset = yOffset;
    }


    public void initView() {
    }

    /**
     * Loads the engine's native library before the dialog, so it is in place while setupViews
     * waits for the dialog to be dismissed.
     */
    public void waitForDebugger() {
        LordedorOfficeEngine.loadJni();
        showDialog(DIALOG_WAIT_FOR_DEBUGGER);
    }

    /**
     * Returns true only for an intent whose action is "com.tf.intent.action.PREVIEW"; a missing
     * intent or action counts as false.
     */
    public boolean getPreviewMode() {
        Intent intent = this.getIntent();

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if(action.equals("com.tf.intent.action.PREVIEW")) {
                    return true;
                }else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void addExtraActionMenu(Menu menu, final int featureItem, int position,
                                      final Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the action is resolved, limited to this package, and only to get a label and icon.
        // The item launches the original intent, directed at that activity and without URI grant
        // flags. When nothing matches, no item is added.
        Intent openIntent = new Intent(intent.getAction());
        openIntent.setPackage(getPackageName());
        PackageManager mPackageManager = this.getPackageManager();
        List<ResolveInfo> openActList = mPackageManager.queryIntentActivities(openIntent, 0);
        if (openActList.size() <= 0) {
            return;
        }
        Drawable drawable = null;
        ResolveInfo openActResolveInfo = openActList.get(0);
        // Add feature menu on the actionbar by application's label and icon
        drawable = openActResolveInfo.activityInfo.loadIcon(mPackageManager);

        String tagTitle =
                (String) openActResolveInfo.activityInfo.loadLabel(mPackageManager);
        // Each extra item is added with group 0 and order 0 under the caller's item id.
        MenuItem item = menu.add(0, featureItem, 0, tagTitle);

        item.setShowAsAction(position);
        item.setIcon(drawable);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.setComponent(new ComponentName(openActResolveInfo.activityInfo.packageName,
                openActResolveInfo.activityInfo.name));
        item.setIntent(intent);

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The click finishes this viewer and returns false, so the menu system then starts
                // the item's intent.
                finish();
                return false;
            }
        });
    }

    public void exitFullScreen() {
    }

    public void setShowPageToast(boolean value) {
        this.mLordedorOfficeView.setShowPageToast(value);
    }

    public void setShowZoomToast(boolean value) {
        this.mLordedorOfficeView.setShowZoomToast(value);
    }

    public void setZoomLimit(boolean value) {
        this.mLordedorOfficeView.setZoomLimit(value);
    }

    /**
     * Turns calls from SaveAsThread into messages handled on the main thread. handleMessage routes
     * each code to the matching activity callback, passing arg1 as the progress value.
     */
    public class MessageHandler extends Handler {
        private final HWPBaseViewerActivity activity;

        private MessageHandler(HWPBaseViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_AS_START:
                    activity.onSaveAsStart(msg.arg1);
                    break;
                case MSG_SAVE_AS_PROGRESS:
                    activity.onSaveAsProgress(msg.arg1);
                    break;
                case MSG_SAVE_AS_DONE:
                    activity.onSaveAsDone(msg.arg1);
                    break;
                case MSG_INSTALL_APPDATA_STARTED:
                    activity.onInstallAppDataStart();
                    break;
                case MSG_INSTALL_APPDATA_DONE:
                    activity.onInstallAppDataDone();
            }
        }

        /**
         * Each helper builds a new Message and sends it right away, so calls are safe from the
         * copy thread and arrive in call order.
         */
        public void saveAsStart(int pageno) {
            Message m = new Message();
            m.what = MSG_SAVE_AS_START;
            m.arg1 = pageno;
            this.sendMessage(m);
        }

        public void saveAsProgress(int pageno) {
            Message m = new Message();
            m.what = MSG_SAVE_AS_PROGRESS;
            m.arg1 = pageno;
            this.sendMessage(m);
        }

        public void saveAsDone(int pageno) {
            Message m = new Message();
            m.what = MSG_SAVE_AS_DONE;
            m.arg1 = pageno;
            this.sendMessage(m);
        }

        public void installAppDataStart() {
            Message m = new Message();
            m.what = MSG_INSTALL_APPDATA_STARTED;
            this.sendMessage(m);
        }

        public void installAppDataDone() {
            Message m = new Message();
            m.what = MSG_INSTALL_APPDATA_DONE;
            this.sendMessage(m);
        }
    }

    /**
     * Copies the source file to the destination in 4 KB chunks, reporting percentages through the
     * handler, and deletes the partial destination when cancelled.
     */
    public class SaveAsThread extends Thread {
        private final HWPBaseViewerActivity activity;

        private String mSrc, mDest;

        private boolean mIsCanceled = false;

        private MessageHandler mHandler;

        public SaveAsThread(HWPBaseViewerActivity activity, String dest, String src,
                            MessageHandler handler) {
            this.activity = activity;
            this.mDest = dest;
            this.mSrc = src;
            this.mHandler = handler;
        }

        /**
         * The flag is written on the main thread and read on the copy thread, so both accessors
         * synchronize on the thread object.
         */
        private synchronized boolean isCanceled() {
            return this.mIsCanceled;
        }

        public synchronized void cancel() {
            this.mIsCanceled = true;
        }

        @Override
        public void run() {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                long totalSize = new File(mSrc).length();
                long writedSize = 0;
                byte[] buffer = new byte[4096];
                fis = new FileInputStream(mSrc);
                fos = new FileOutputStream(mDest);

                // An empty source never enters the loop, so progress goes straight from 0 to done
                // at 100 without dividing by the zero length.
                mHandler.saveAsStart(0);
                int n = fis.read(buffer);
                while (n > 0) {
                    fos.write(buffer, 0, n);
                    writedSize += (long) n;
                    n = fis.read(buffer);
                    // Progress is the share already written: for a 10000-byte file, the first
                    // 4096-byte chunk reports 4096 * 100 / 10000 = 40. It is sent after the next
                    // read.
                    mHandler.saveAsProgress((int) (writedSize * 100 / totalSize));
                    // Cancellation is checked after each chunk, so the copy stops within one 4 KB
                    // chunk of onSaveAsCanceled.
                    if (isCanceled()) {
                        StreamHelper.closeQuietly(fis);
                        StreamHelper.closeQuietly(fos);
                        new File(mDest).delete();
                        if (Constants.DEBUG) {
                            Log.d(TAG, "save as process canceled\n");
                        }
                        return;
                    }
                }
                fis.close();
                fos.close();
                mHandler.saveAsDone(100);
            } catch (IOException e) {
                // A read or write failure reports done with 0, which dismisses the progress
                // dialog.
                mHandler.saveAsDone(0);
            } catch (IndexOutOfBoundsException e) {
            } catch (SecurityException e) {
            } finally {
                StreamHelper.closeQuietly(fis);
                StreamHelper.closeQuietly(fos);
            }
        }
    }

    public void onSaveAsStart(int pageNo) {
        if (mSaveAsProgressDialog != null) {
            mSaveAsProgressDialog.setProgress(pageNo);
            if (Constants.DEBUG) {
                Log.d(TAG, "saveAsStart: " + pageNo);
            }
        }
    }

    public void onSaveAsProgress(int pageNo) {
        if (mSaveAsProgressDialog != null) {
            mSaveAsProgressDialog.setProgress(pageNo);
        }
    }

    /**
     * Done dismisses the dialog and clears both the dialog and the thread reference, so the next
     * saveAs starts from a clean state.
     */
    public void onSaveAsDone(int pageNo) {
        if (mSaveAsProgressDialog != null) {
            mSaveAsProgressDialog.setProgress(pageNo);
            mSaveAsProgressDialog.dismiss();
            mSaveAsProgressDialog = null;
            if (Constants.DEBUG) {
                Log.d(TAG, "saveAsDone: " + pageNo);
            }
        }
        mSaveAsThread = null;
    }

    /**
     * Starts the thread created by saveAs; a thread can only be started once, which is why saveAs
     * creates a new one each time.
     */
    public void onSaveAsShowed() {
        if (mSaveAsThread != null) {
            mSaveAsThread.start();
        }
    }

    /**
     * Only sets the flag; the copy thread stops and deletes the partial file at its next chunk.
     */
    public void onSaveAsCanceled() {
        if (mSaveAsThread != null) {
            mSaveAsThread.cancel();
            mSaveAsThread = null;
        }
    }

    /**
     * Switches the loading dialog to the install message while application data is copied, and
     * back to the loading message when done.
     */
    public void onInstallAppDataStart() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog
                    .setMessage(getString(R.string.lordedor_viewer_dialog_msg_install_appdata));
        }
    }

    public void onInstallAppDataDone() {
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog
                    .setMessage(getString(R.string.lordedor_viewer_dialog_msg_loading_document));
        }
    }

    public LinearLayout mFindPanel;

    public EditText mFindEditText;

    /**
     * Looks up the find panel views and wires the search field and the previous, next and finish
     * buttons; all of them must exist in the layout from getLayoutId.
     */
    private void setupFindPanel() {
        this.mFindPanel = (LinearLayout) findViewById(R.id.lordedor_viewer_find_panel);

        this.mFindEditText = (EditText) findViewById(R.id.lordedor_viewer_edit_find);
        this.mFindEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The mask keeps only the action part of the id, so the search action matches even
                // when extra option bits are set.
                if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
                    findNext();
                    hideSoftInput(v);
                    return true;
                }
                // An Enter key press from a hardware keyboard also searches forward and hides the
                // keyboard.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    findNext();
                    hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });
        showSoftInputDelayed(this.mFindEditText);

        this.mFindPrevButton = (LinearLayout) findViewById(R.id.lordedor_viewer_button_find_prev);
        this.mFindPrevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findPrev();
            }
        });
        this.mFindNextButton = (LinearLayout) findViewById(R.id.lordedor_viewer_button_find_next);
        this.mFindNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findNext();
            }
        });

        this.mFindCancelButton = (ImageView) findViewById(R.id.lordedor_viewer_button_find_finish);
        this.mFindCancelButton.setOnClickListener(v -> findCancel());
    }

    private void showFindPanel() {
        this.mFindPanel.setVisibility(View.VISIBLE);
        this.mFindEditText.requestFocus();
        this.mFindEditText.selectAll();
        if (mIsPanelVisible) {
            toggleTopPanel();
            toggleBottomPanel();
        }
    }

    /**
     * Cancels the engine's search, hides the keyboard and hides the panel; the view check matters
     * because closeFile may already have cleared it.
     */
    private void findCancel() {
        if (this.mLordedorOfficeView != null) {
            this.mLordedorOfficeView.findCancel();
        }
        hideSoftInput(this.mFindEditText);
        hideFindPanel();
    }

    /**
     * Searches backwards from the current match; an empty pattern returns false without a toast.
     */
    private boolean findPrev() {
        if (this.mLordedorOfficeView == null) {
            return false;
        }
        this.mFindEditText.clearFocus();
        boolean finded = false;
        String pattern = this.mFindEditText.getText().toString();

        if (pattern.length() > 0) {
            finded = this.mLordedorOfficeView.find(pattern, true, false);
            showFindErrorToast(finded);
        }
        return finded;
    }

    /**
     * Shows the no-matches toast only when nothing was found.
     */
    private void showFindErrorToast(boolean found) {
        if (found == false) {
            showToast(R.string.msg_no_matches, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Searches forwards; like findPrev it needs a non-empty pattern and shows the no-matches toast
     * on a miss.
     */
    private boolean findNext() {
        if (this.mLordedorOfficeView == null) {
            return false;
        }
        String pattern = this.mFindEditText.getText().toString();
        boolean finded = false;
        if (pattern.length() > 0) {
            this.mFindEditText.clearFocus();
            finded = this.mLordedorOfficeView.find(pattern, false, false);
            showFindErrorToast(finded);
        }
        return finded;
    }

    private boolean isFindPanelVisible() {
        return this.mFindPanel.getVisibility() == View.VISIBLE;
    }

    private void hideFindPanel() {
        this.mFindPanel.setVisibility(View.GONE);
    }

    /**
     * Shows a hidden panel with its animation after calling onShowTopPanel, or hides a shown one;
     * mIsPanelVisible is set to match.
     */
    private void toggleTopPanel() {
        ViewGroup panel = (ViewGroup) findViewById(R.id.lordedor_viewer_top_panel);
        if (panel.getVisibility() != View.VISIBLE) {
            onShowTopPanel();
            panel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.lordedor_viewer_panel_show));
            panel.setVisibility(View.VISIBLE);
            mIsPanelVisible = true;
            return;
        }
        panel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.lordedor_viewer_panel_hide));
        panel.setVisibility(View.GONE);
        mIsPanelVisible = false;
    }

    /**
     * Same as toggleTopPanel for the bottom panel; onShowBottomPanel refreshes the seekbar and
     * page text before it appears.
     */
    private void toggleBottomPanel() {
        ViewGroup panel = (ViewGroup) findViewById(R.id.lordedor_viewer_bottom_panel);
        if (panel.getVisibility() != View.VISIBLE) {
            onShowBottomPanel();
            panel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.lordedor_viewer_panel_show));
            panel.setVisibility(View.VISIBLE);
            mIsPanelVisible = true;
            return;
        }
        panel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.lordedor_viewer_panel_hide));
        panel.setVisibility(View.GONE);
        mIsPanelVisible = false;
    }

    /**
     * Scans the menu in order for the first item both visible and enabled and looks up its view by
     * id. With no such item the id stays -1, View.NO_ID, and the lookup returns null.
     */
    public View getFirstVisiableMenuItemInActionBar() {
        int id = -1;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.isEnabled()) {
                id = item.getItemId();// id of the first visible and enabled item
                break;
            }
        }

        View view = findViewById(id);
        if (view != null) {
            ViewParent parent = view.getParent();
            // A view wrapped in a FrameLayout is replaced by the wrapper's parent when that is a
            // LinearLayout, otherwise by the FrameLayout itself, and the chosen view is made
            // focusable.
            if (parent instanceof FrameLayout) {
                view = (ViewGroup) parent.getParent();
                if (view instanceof LinearLayout == false) {
                    view = (View) parent;
                }
            }

            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }

        return view;
    }

    public LinearLayout mFindPrevButton;

    public LinearLayout mFindNextButton;

    public ImageView mFindCancelButton;

    /**
     * Both page getters return -1 once closeFile has cleared the view.
     */
    public int getCurrentPage() {
        return this.mLordedorOfficeView != null ? this.mLordedorOfficeView.getCurrentPage() : -1;
    }

    public int getNumberOfPages() {
        return this.mLordedorOfficeView != null ? this.mLordedorOfficeView.getNumberOfPages() : -1;
    }

    /**
     * The engine's zero-based page index is shown one-based: index 2 of 10 pages reads "3/10", or
     * "10/3" with Locale.US digits in right-to-left layouts.
     */
    public String getCurrentPageString(int currentPage, int lastPage) {
        if (mIsRTL) {
            return String.format(Locale.US, "%d/%d", lastPage, currentPage + 1);
        }
        return String.format("%d/%d", currentPage + 1, lastPage);
    }
    public TextView mCurrentPage;

    public void updateBottomPanel() {
        updateSeekBar();
        updateCurrentPageText();
    }

    public void updateSeekBar() {
        if (mLordedorOfficeView != null) {
            int max = mSeekBar.getMax();
            float position = mLordedorOfficeView.getPosition();
            // Position is a fraction of the document, so 0.5 with max 100000 gives progress 50000.
            mSeekBar.setProgress((int) (max * position));
        }
    }

    public void updateCurrentPageText() {
        if (mLordedorOfficeView != null) {
            int currentPage = mLordedorOfficeView.getCurrentPage();
            int lastPage = mLordedorOfficeView.getNumberOfPages();

            mCurrentPage.setText(getCurrentPageString(currentPage, lastPage));
        }
    }

    /**
     * Runs on the main thread after each open. Code 0 shows the document. Otherwise SDK mode only
     * notifies the listener, code 11 without a password opens the password prompt, and every other
     * case shows an error dialog chosen by code.
     */
    public void updateOpenResult() {
        if (mResult == 0) {
            updateContentView();
            updateTitle();
            onOpenFile();
        } else {
            if (Constants.DEBUG) {
                Log.d(TAG, "error code: " + mResult);
            }

            if (isSdkErrorHandling) {
                // It used on SDK Mode
                removeDialog(DIALOG_LOADING_DOCUMENT);
                mLoadingProgressDialog = null;
                if (mLordedorOfficeView != null) {
                    mLordedorOfficeView.dismissPaginationDialog();
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorCode(mResult);
                }
            } else if (mPassword == null && mResult == 11) {
                // Password required
                showDialog(DIALOG_PASSWORD);
                // OK starts disabled on the password prompt, since its field is empty until the
                // user types.
                if(mDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            } else {
                removeDialog(DIALOG_LOADING_DOCUMENT);
                mLoadingProgressDialog = null;
                if (mLordedorOfficeView != null) {
                    mLordedorOfficeView.dismissPaginationDialog();
                }

                // Known codes keep the "can't open file" prefix before their own message: 2 file
                // not found, 3 read error, 4 unknown format, 6 and 11 wrong password, 8 digital
                // signature, 9 and 10 DRM, 12 unsupported format, and 100 to 103 the DRM errors.
                String errorMsg = getResources().getString(R.string.lordedor_viewer_cant_open_file);
                int errorResId;
                if (mResult == 2) {
                    errorResId = R.string.lordedor_viewer_file_not_found;
                } else if (mResult == 3) {
                    errorResId = R.string.lordedor_viewer_read_error;
                } else if (mResult == 4) {
                    errorResId = R.string.lordedor_viewer_unknown_format;
                } else if (mResult == 6) {
                    errorResId = R.string.lordedor_viewer_wrong_password;
                } else if (mResult == 8) {
                    errorResId = R.string.lordedor_viewer_has_digital_signature;
                } else if (mResult == 9 || mResult == 10) {
                    errorResId = R.string.lordedor_viewer_has_drm;
                } else if (mResult == 11) {
                    errorResId = R.string.lordedor_viewer_wrong_password;
                } else if (mResult == 12) {
                    errorResId = R.string.lordedor_viewer_hwpml_is_not_supported;
                } else if (mResult == ERROR_DRM_OPEN_EXCEPTION) {
                    errorResId = R.string.lordedor_viewer_drm_open_exception;
                } else if (mResult == ERROR_DRM_OPEN_COUNT_EXCEEDED) {
                    errorResId = R.string.lordedor_viewer_drm_open_count_exceeded;
                } else if (mResult == ERROR_DRM_PRINT_COUNT_EXCEEDED) {
                    errorResId = R.string.lordedor_viewer_drm_print_count_exceeded;
                } else if (mResult == ERROR_DRM_LICENSE_EXPIRED) {
                    errorResId = R.string.lordedor_viewer_drm_license_expired;
                } else {
                    if (isNaskaDRMFile(mPath)) {
                        errorMsg = "";
                        errorResId = R.string.msg_secured_document_not_supported;
                    } else {
                        errorMsg = "";
                        errorResId = R.string.msg_invalid_format;
                    }
                }
                // The dialog gets the activity as its callback target.
                LordedorOfficeViewerUtils.showErrorDlg(this,errorMsg + getResources().getString(errorResId),this);
            }
        }
    }

    private boolean isNaskaDRMFile(String filePath) {
        FileInputStream fileInputStream;
        try {
            File file = new File(filePath);

            fileInputStream = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives the non-zero result code of a failed open when SDK error handling is enabled.
     */
    public interface IHwpErrorListener {
        public void onErrorCode(int errorCode);
    }

    public interface IPositionChangeListener extends LordedorOfficeEngineView.OnPositionChangeListener {
    }

    /**
     * Passes the listener to the engine view's setOnPositionChangeListener, the same setter
     * setupViews uses for bottom-panel updates.
     */
    public void addOnPositionChangeListener(IPositionChangeListener listener) {
        mLordedorOfficeView.setOnPositionChangeListener(listener);
    }

    /**
     * Opens on the main thread without a task, so there is no cancellation or install progress.
     * The open is posted 200 ms later so the loading dialog appears before the blocking call.
     */
    public void syncOpenFile() {
        showDialog(DIALOG_LOADING_DOCUMENT);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                DisplayUtil.acquireWakeLock(mWakeLock);
                mResult = openFile(null);
                dismissDialog(DIALOG_LOADING_DOCUMENT);
                mLoadingProgressDialog = null;
                updateOpenResult();
                DisplayUtil.releaseWakeLock(mWakeLock);
            }
        }, 200);
    }

    /**
     * Debug mode opens synchronously; otherwise an AsyncFileOpenTask runs the open.
     */
    public void startOpenFile() {
        if (ENABLE_DEBUG) {
            syncOpenFile();
        } else {
            asyncOpenFile();
        }
    }

    /**
     * Debug mode closes on the calling thread; otherwise a background thread runs closeFile.
     */
    public void startCloseFile() {
        if (ENABLE_DEBUG) {
            closeFile();
        }else {
            asyncCloseFile();
        }
    }

    /**
     * execute() runs the task on the default serial executor, and the returned task is kept for
     * cancellation and the Back key check.
     */
    public void asyncOpenFile() {
        mFileOpenTask = new AsyncFileOpenTask(this).execute();
    }

    public void asyncCloseFile() {
        new Thread(() -> closeFile()).start();
    }

    /**
     * Passes the document's file name, taken from mPath, to the print action along with the engine
     * view.
     */
    public void print(Activity context) {

        Log.d(TAG, "Printing!!");

        Bundle bundle = new Bundle();
        bundle.putString(HWPBaseViewerActivity.KEY_DOCUMENT_NAME, new File(this.mPath).getName());

        new HwpPrintAction(context, this.mLordedorOfficeView).doIt(bundle);

    }

    private void sendAsImage() {
        ImageOptionsDialog dlg = new ImageOptionsDialog(this);
        HWPBaseViewerActivity activity = this;
        dlg.imageOptionsListener = new ImageOptionsListener() {
                                        @Override
                                        public void onOk(DialogInterface dialog, int orientation, int quality) {

                                            Log.d("TFLOG", "sendAsImage onOk");
                                            // Orientation 1 means portrait; quality 1 renders at
                                            // 150 dpi and any other value at 72 dpi. The task runs
                                            // on the thread pool executor, so it does not queue
                                            // behind tasks on the default serial executor.
                                            boolean isPortrait = orientation == 1;
                                            int resolution = 72;
                                            if (quality == 1) {
                                                resolution = 150;
                                            }

                                            File file = new File(mPath);
                                            String fileName = file.getName();

                                            SendAsImagesTask task = new SendAsImagesTask(activity, mLordedorOfficeView, isPortrait, resolution, fileName);
                                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    };
        Log.d("TFLOG", "dlg.show()");
        dlg.show();
    }


    private void sendAsPdf() {
        File file = new File(mPath);
        String fileName = file.getName();

        SendAsPdfTask task = new SendAsPdfTask(this, mLordedorOfficeView, fileName);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * Shares the launching intent's data rather than mPath, and does nothing when no file exists
     * at that URI's path.
     */
    private void sendOriginalFile() {
        Uri fileUri = this.getIntent().getData();
        File file = new File(fileUri.getPath());
        if (file.exists() == false) {
            return;
        }
        // Paths containing "/provider_files/" are shared through a new file-provider URI with read
        // permission granted; launch failures are only logged.
        if (fileUri.getPath().contains("/provider_files/")) {
            Uri newUri = TFFileProvider.getUriForFile(HWPBaseViewerActivity.this, ProviderAuthorities.getAuthority(this), file);
            Intent i = IntentPathUtil.createShareIntent(HWPBaseViewerActivity.this, newUri, file.getName());
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try{
                IntentPathUtil.launchIntent(HWPBaseViewerActivity.this, i);
            } catch (Exception e) {
                Log.e("SEND", e.getMessage());
            }
        }
        else {
            // Any other file is shared with its original URI, named by mPathForTitle.
            Intent i = IntentPathUtil.createShareIntent(HWPBaseViewerActivity.this, fileUri, this.mPathForTitle);
            IntentPathUtil.launchIntent(HWPBaseViewerActivity.this, i);
        }
    }

    @Override
    public void setSBeamUris() {
        if (mSbeamHelper != null) {
            File file = new File(mPath);
            if (!file.exists()) {
                Toast.makeText(this, "File doesn't exist. Please change proper file path ;-)", Toast.LENGTH_LONG).show();
            }
            Uri uri = Uri.fromFile(file);
            mSbeamHelper.setUris(new Uri[] {
                    uri
            }, this);
            return;
        }
        Log.d(TAG, "setSBeamUris : mSbeamHelper null ");
    }

    public void onFullScreenHide() {
    }

    /**
     * Must be set before an open finishes to change how updateOpenResult reports a failure.
     */
    public void setErrorHandling(boolean isSdk) {
        isSdkErrorHandling = isSdk;
    }

    public void setErrorListener(IHwpErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public Uri getBookmarksUri() {
        return BookmarksAdapter.getBaseUri(this);
    }

    public void onShowTopPanel() {
    }

    /**
     * Refreshes the seekbar and page counter just before the bottom panel is shown.
     */
    public void onShowBottomPanel() {
        updateBottomPanel();
    }

    /**
     * onCreate inflates this layout; an override must still provide every view id looked up in
     * setupViews and setupFindPanel.
     */
    public int getLayoutId() {
        return R.layout.lordedor_viewer;
    }

    /**
     * Reacts only to the fullscreen preference key, turning fullscreen on or off to match its
     * value.
     */
    public void onPreferenceChanged(SharedPreferences preferences, String key) {
        if (!key.equals("lordedor_viewer_use_fullscreen")) {
            return;
        }
        if (preferences.getBoolean(key, false)) {
            fullScreener.setFullScreen(true);
        } else {
            fullScreener.setFullScreen(false);
        }
    }

}
