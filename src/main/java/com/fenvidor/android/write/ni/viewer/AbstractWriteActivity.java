package com.fenvidor.android.write.ni.viewer;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import app.base.support.ActivityExtension;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.framework.documentloader.LoadItem;
import com.tf.ni.NativeInterface;
import com.fenvidor.android.common.app.StateUpdater;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.ThemeUtils;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.actionbar.ActionbarManager;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteAddOnFunctionALCHelper;
import com.fenvidor.android.write.ni.WriteDocument;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteFilterListener;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.common.spopup.ActionPerformer;
import com.fenvidor.android.write.ni.action.IWriteActionManager;
import com.fenvidor.android.write.ni.action.WriteActionPerformer;
import com.fenvidor.android.write.ni.action.WriteViewerActionManager;
import com.fenvidor.android.write.ni.ui.IWriteContextMenuHandler;
import com.fenvidor.android.write.ni.ui.IWriteStatusManager;
import com.fenvidor.android.write.ni.ui.IWriteUIManager;
import com.fenvidor.android.write.ni.ui.WriteContextMenuHandler;
import com.fenvidor.android.write.ni.ui.WriteViewerStatusManager;
import com.fenvidor.android.write.ni.ui.WriteViewerUIManager;
import com.fenvidor.android.write.ni.util.WriteMemoryMonitor;
import com.fenvidor.android.write.ni.view.WriteView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * The Word viewer: it opens the document of its intent (a file or a content uri) in the native
 * engine on the loader's thread, shows its pages in the document view and runs its commands
 * through the action manager. The activity is its own document: the engine's type and id.
 */
public class AbstractWriteActivity extends TFActivity implements WriteDocument {
    /** The engine's document type of a Word document. */
    public static final int DOC_TYPE_WRITE = 2;

    /** Whether a keyboard is attached through USB or a dock (the receivers $27 and $28 keep it). */
    public static class ExternalKeyboardState {
        public boolean mUsbKeyboardAttachedForSamsung;
        public boolean mDockKeyboardAttacked;
    }

    /** The activity's lifetime as the viewer's background jobs ask it. */
    public class APILevel {
        public boolean isDestroyed() {
            return AbstractWriteActivity.this.isDestroyed();
        }

        /** A platform without the destroyed state (before API 17); none that runs the viewer now. */
        public boolean isLegacy() {
            return android.os.Build.VERSION.SDK_INT < 17;
        }
    }

    public WriteInterface writeInterface;
    public final ExternalKeyboardState mExternalKeyboardState = new ExternalKeyboardState();
    private final APILevel apiLevel = new APILevel();
    private Handler handler;
    private WriteView writeView;
    private IWriteUIManager uiManager;
    private IWriteActionManager actionManager;
    private IWriteStatusManager statusManager;
    private DocumentSessionManager documentSessionManager;
    private WriteAddOnFunctionALCHelper alcHelper;
    private WriteFilterListener filterListener;
    private WriteMemoryMonitor memoryMonitor;
    private DocumentLoader loader;
    private Menu actionbarMenu;
    private int docId;
    private boolean filtering;
    private boolean syncExportMode;
    private boolean saveForPrint;
    private boolean fittedZoom = true;
    private boolean showZoomToast;
    private boolean activityHided;
    private boolean onPause;
    private String saveTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.apply(this);
        createActivity(savedInstanceState, true);
    }

    @Override
    public void createActivity(Bundle savedInstanceState, boolean show) {
        // the engine reports the end of a search or a save on its thread; the viewer takes it on the UI thread
        writeInterface = new WriteInterface() {
            @Override
            protected void onFindEnded(int id, int mode, int total) {
                getHandler().post(() -> onFindFinished(mode, total));
            }

            @Override
            protected void onFilterEnded(int docType, int id, int result, int filterType) {
                getHandler().post(() -> AbstractWriteActivity.this.onFilterEnded(result, id, docType, filterType));
            }
        };
        super.createActivity(savedInstanceState, show);
        memoryMonitor = new WriteMemoryMonitor(this);
        uiManager = new WriteViewerUIManager(this);
        actionManager = new WriteViewerActionManager(this, writeInterface);
        statusManager = new WriteViewerStatusManager(this, writeInterface);
        alcHelper = new WriteAddOnFunctionALCHelper(this, getHandler());
        alcHelper.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.write_viewer_layout;
    }

    @Override
    public void bindViews() {
        writeView = (WriteView) findViewById(R.id.write_view);
        writeView.setWriteInterface(writeInterface);
        writeView.setWriteEventHandler(new WriteEventHandler(this, writeView));
    }

    @Override
    public void createActionbarManager() {
        IActionbarManager actionbar = ActionbarManager.create(this);
        setActionbarManager(actionbar);
    }

    @Override
    public StateUpdater createStateUpdater() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(IActionbarManager actionbarManager) {
        return uiManager.onPrepareOptionsMenu(actionbarManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionbarMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /** The action bar's items carry their resource ids; the action manager knows its commands by number. */
    private static int actionOf(int itemId) {
        if (itemId == R.id.action_properties) {
            return 9999025;
        } else if (itemId == R.id.action_zoom) {
            return 9999028;
        } else if (itemId == R.id.action_print) {
            return 9999068;
        } else if (itemId == R.id.action_maintain_encoding) {
            return 9999070;
        } else if (itemId == R.id.action_download_attachfile) {
            return 9999035;
        } else if (itemId == R.id.action_save_as) {
            return 9999015;
        } else if (itemId == R.id.action_share) {
            return 9999020;
        }
        return itemId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_version) {
            IntentPathUtil.launch(this, IntentPathUtil.createAboutIntent(this));
            return true;
        }
        if (actionManager != null && docId > 0) {
            actionManager.performAction(actionOf(item.getItemId()));
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the intent's document in the engine, then shows it on the UI thread. */
    @Override
    public DocumentLoader getLoader() {
        if (loader == null) {
            LoadItem open = new LoadItem() {
                @Override
                public void load(DocumentLoader documentLoader) throws Exception {
                    String path = getDocumentPath();
                    filtering = true;
                    int result = writeInterface.openDocument(DOC_TYPE_WRITE, path);
                    filtering = false;
                    getHandler().post(() -> onDocumentOpened(result, path));
                }
            };
            loader = new DocumentLoader(Collections.singletonList(open)) {
                @Override
                protected void onError(Exception e) {
                    getHandler().post(() -> showErrorMessage(getString(R.string.msg_failed_to_open), true));
                }
            };
        }
        return loader;
    }

    /** The path of the intent's document: a file uri's path, or a copy of a content uri in the cache. */
    private String getDocumentPath() throws Exception {
        Uri uri = documentUri;
        if (uri == null) {
            throw new IllegalArgumentException("no document");
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), getFileName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getPath();
    }

    /** The engine's answer to the open: the document is shown, or its error closes the viewer. */
    public void onDocumentOpened(int result, String path) {
        if (isFinishing() || closing) {
            return;
        }
        if (result <= 0) {
            showErrorMessage(getString(result == NativeInterface.ERROR_FILE_NOT_FOUND
                    ? R.string.msg_file_not_found : R.string.msg_failed_to_open), true);
            return;
        }
        docId = result;
        documentSessionManager = new DocumentSessionManager(this, path, false, writeInterface, docId);
        writeView.setDocument(this);
        writeInterface.changeZoom(this, -1.0f);
        setTitle(getFileName());
        uiManager.initializeUI();
        getActionbarManager().showActionbarItems();
        uiManager.handleAfterDocumentLoaded();
        statusManager.updateUIStatus(0);
        onPositionChanged();
    }

    /** The view moved or zoomed: it is drawn again and the page in view is shown. */
    public void onPositionChanged() {
        writeView.invalidate();
        if (showZoomToast) {
            showZoomToast = false;
            uiManager.showZoomToast(writeInterface.getZoom(this));
        }
        uiManager.showPageToastMessage(getTotalPageCount(), writeInterface.getCurrentPage(docId));
    }

    /**
     * The engine's filter (save, export) ended: what it wrote in the temp file goes to the path that
     * the save was given, and the result is handed to the listener that waits on it.
     */
    public void onFilterEnded(int result, int docId, int docType, int filterType) {
        filtering = false;
        String target = saveTarget;
        saveTarget = null;
        if (result == NativeInterface.RESULT_OK && target != null) {
            try {
                Files.move(new File(getTempSaveFilePath()).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
                result = NativeInterface.RESULT_FAILED;
            }
        }
        if (filterListener != null) {
            filterListener.onFilterEnded(result);
        }
        if (result != NativeInterface.RESULT_FAILED) {
            uiManager.showToastMessage(getString(R.string.msg_saved_to, target != null ? target : getFileName()));
        }
    }

    /** The engine's search ended: the find bar learns the count, and the view shows the match it selected. */
    public void onFindFinished(int what, int total) {
        actionManager.getFindContext().onFinished(what, total);
        writeView.setDrawFindArea(total > 0);
        onPositionChanged();
    }

    @Override
    public int getDocId() {
        return docId;
    }

    @Override
    public int getDocType() {
        return DOC_TYPE_WRITE;
    }

    @Override
    public int getType() {
        return DOC_TYPE_WRITE;
    }

    @Override
    public boolean isDrmFile() {
        return false;
    }

    @Override
    public ActivityExtension getExtension() {
        return null;
    }

    @Override
    public DocumentHandle getDocument() {
        return null;
    }

    /** A picture of the first page of the given size; null before the document is open. */
    @Override
    public Bitmap getThumbnail(int width, int height) {
        if (docId <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        writeInterface.drawPage(docId, bitmap, 0, width, height);
        return bitmap;
    }

    @Override
    public String getApplicationName() {
        return getString(R.string.tfwrite);
    }

    @Override
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new AbstractWriteActivity$MessageCallback(this));
        }
        return handler;
    }

    public APILevel getAPILevel() {
        return apiLevel;
    }

    public WriteInterface getWriteInterface() {
        return writeInterface;
    }

    public WriteView getWriteView() {
        return writeView;
    }

    public IWriteUIManager getWriteUIManager() {
        return uiManager;
    }

    public IWriteActionManager getWriteActionManager() {
        return actionManager;
    }

    /** The popup items' commands go to the action manager. */
    @Override
    public ActionPerformer getActionPerformer() {
        return new WriteActionPerformer();
    }

    public IWriteStatusManager getWriteStatusManager() {
        return statusManager;
    }

    public DocumentSessionManager getDocumentSessionManager() {
        return documentSessionManager;
    }

    public IWriteContextMenuHandler createContextMenuHandler() {
        return new WriteContextMenuHandler(this, 0);
    }

    public WriteMemoryMonitor getMemoryMonitor() {
        return memoryMonitor;
    }

    public boolean isLowMemory() {
        return memoryMonitor.isLowMemory();
    }

    public void showLowMemoryDlg() {
        showErrorMessage(getString(R.string.msg_not_enough_memory), false);
    }

    public Menu getActionbarMenu() {
        return actionbarMenu;
    }

    public String getFileName() {
        String name = documentUri == null ? null : documentUri.getLastPathSegment();
        return name == null ? "" : name.substring(name.lastIndexOf('/') + 1);
    }

    public int getTotalPageCount() {
        return writeInterface.getTotalPageCount(docId);
    }

    /** Where a save writes first: a file in the document's working folder, in the kind of the document. */
    public String getTempSaveFilePath() {
        String name = getFileName();
        return new File(documentSessionManager.getDocumentSession().getTempPath(), "save_" + name).getPath();
    }

    public String getFileStoragePath() {
        return getFilesDir().getPath();
    }

    public String getClipboardPath() {
        return getCacheDir().getPath();
    }

    /** The text encoding that the document was read in; a Word file is read as UTF-8. */
    public String getEncoding() {
        return "UTF-8";
    }

    public Drawable getCaretHandlerImage() {
        android.content.res.TypedArray a = getTheme().obtainStyledAttributes(new int[] {android.R.attr.textSelectHandle});
        Drawable handle = a.getDrawable(0);
        a.recycle();
        return handle;
    }

    /** The caret is drawn as its own small view over the document. */
    public boolean useCaretView() {
        return true;
    }

    public boolean isUseSingleHandler() {
        return false;
    }

    /** A preview (an e-mail attachment) only offers to download the file. */
    public boolean isPreviewMode() {
        return getIntent().getBooleanExtra("preview_mode", false);
    }

    public boolean isFiltering() {
        return filtering;
    }

    /** Whether the engine still lays out the pages: it lays them out while it opens the document. */
    public boolean isLayouting() {
        return filtering;
    }

    public boolean isOnPause() {
        return onPause;
    }

    public void setFilterListener(WriteFilterListener listener) {
        filterListener = listener;
    }

    public void setSyncExportMode(boolean syncExportMode) {
        this.syncExportMode = syncExportMode;
    }

    public void setSaveForPrint(boolean saveForPrint) {
        this.saveForPrint = saveForPrint;
    }

    public void setFittedZoomStatus(boolean fitted) {
        fittedZoom = fitted;
    }

    public void setShowZoomToastState(boolean show) {
        showZoomToast = show;
    }

    /** Set while a screen that the viewer started covers it, so that its return is not taken as a new start. */
    public void SetActivityHided(boolean hided) {
        activityHided = hided;
    }

    public void cancelFinishing() {
        closing = false;
    }

    /** Keeps the path that the save writes to once the engine reports its end. */
    public void onPreSave(String path) {
        saveTarget = path;
        writeInterface.setBlockDraw(true);
        getHandler().post(() -> writeInterface.setBlockDraw(false));
    }

    public void updatePreferences() {
        writeView.invalidate();
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && writeView != null) {
            imm.hideSoftInputFromWindow(writeView.getWindowToken(), 0);
        }
    }

    public void handleFinderViewEditTextFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            writeView.setCaretHandlerVisible(false);
        }
    }

    public boolean hasAttachedKeyboardDevice() {
        return getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS
                || mExternalKeyboardState.mUsbKeyboardAttachedForSamsung || mExternalKeyboardState.mDockKeyboardAttacked;
    }

    public void notifyHardKeyboardChange() {
        if (hasAttachedKeyboardDevice()) {
            hideSoftKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPause = false;
        activityHided = false;
        alcHelper.onResume();
    }

    @Override
    public void onPause() {
        onPause = true;
        alcHelper.onPause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (uiManager != null) {
            uiManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        actionManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.finish();
        }
        if (writeView != null) {
            writeView.destory();
        }
        if (docId > 0) {
            writeInterface.closeDocument(DOC_TYPE_WRITE, docId);
        }
        alcHelper.onDestory();
        super.onDestroy();
    }
}
