/*
 * Shows one document in a native engine view, with a seek bar, a page counter, search, zoom,
 * sharing, printing and full-screen toggling. The document comes from the launching intent.
 * openFile may first install bundled app data, copy a non-file URI into a temporary file, or
 * decrypt a DRM file into another temporary file. It runs on an AsyncTask, or on the main thread
 * when the enable_debug preference is set. Its integer result goes into mResult, and
 * updateOpenResult uses that to show the content, a password dialog or an error dialog. A result
 * of 0 also gates thumbnail saving, keeping the engine across configuration changes, and saving
 * the position to history on destroy; otherwise the engine is closed on another thread when the
 * activity is destroyed.
 */
package com.lordedor.office;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.core.util.StreamHelper;

import com.lordedor.drm.DRMException;
import com.lordedor.drm.DRMFile;
import com.lordedor.drm.DRMHandler;
import com.tf.base.DebugLog;
import com.tf.common.util.FeatureFlags;
import com.fenvidor.android.common.app.ActionFrameWorkActivity;
import com.fenvidor.android.common.app.ActionController;
import com.fenvidor.android.common.app.StateUpdater;
import com.fenvidor.android.common.dialog.ImageOptionsDialog;
import com.fenvidor.android.common.dialog.ImageOptionsListener;
import com.fenvidor.android.common.helper.SbeamCallback;
import com.fenvidor.android.common.helper.SbeamObserver;
import com.fenvidor.android.common.helper.SbeamSender;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.common.util.MenuItemUtils;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.SbeamSupport;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.InputMethodUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;

import kr.co.lordedor.hancomviewer.viewer.R;

public class LordedorOfficeViewerActivity extends ActionFrameWorkActivity implements SbeamCallback
{
	private static final String TAG = "LordedorViewerActivity";

	/**
	 * updateOpenResult maps each of these four codes to its own message; openDrmFile returns
	 * ERROR_DRM_OPEN_EXCEPTION when decryption throws a DRMException or IOException.
	 */
	public static final int ERROR_DRM_OPEN_EXCEPTION = 100;

	public static final int ERROR_DRM_OPEN_COUNT_EXCEEDED = 101;

	public static final int ERROR_DRM_PRINT_COUNT_EXCEEDED = 102;

	public static final int ERROR_DRM_LICENSE_EXPIRED = 103;

	/**
	 * onActivityResult finishes the activity when a result arrives with this request code.
	 */
	public static final int REQUEST_ERROR_ACTIVITY = 0x00001001;

	/**
	 * MIME type given to SbeamSender, which is only created when SbeamSupport.isSupported is true.
	 */
	private static final String TFM_MIMETYPE_FOR_SBEAM = "text/DirectSharePolarisViewer";
	private Menu mMenu;
	private boolean mIsFinishViewPagination = false;
	/**
	 * Result of the last open. Every check in this class treats 0 as a successfully opened
	 * document. The initial 1 therefore counts as not opened until openFile returns.
	 */
	public int mResult = 1;
	private RelativeLayout mFrame;
	/**
	 * Built by reflection in onCreate only when the class-name resource is non-empty. It sees key
	 * events first and is told of create, resume, pause and destroy.
	 */
	private IHncActivityListener mHncActivityListener = null;
	public LordedorOfficeViewerActivity$MessageHandler mMessageHandler = new LordedorOfficeViewerActivity$MessageHandler(this);
	public static String KEY_DOCUMENT_NAME = "document_name";
	public static String KEY_DOCUMENT_SESSION = "document_session";
	/**
	 * Static, so the enable_debug value read in onCreate is shared by every instance. When true,
	 * opening and closing run synchronously and views are built only after the wait-for-debugger
	 * dialog is dismissed.
	 */
	private static boolean ENABLE_DEBUG = false;
	/** set a flag keeping engine */
	public boolean mEngineRetained;
	/**
	 * Main-thread handler; it runs the delayed soft-keyboard display and the 200 ms delayed
	 * synchronous open.
	 */
	public final Handler mHandler = new Handler();
	/**
	 * Assigned by asyncOpenFile. While it is non-null, onBackPressed does not leave the activity,
	 * and onDestroy cancels the task if it is still running.
	 */
	public AsyncTask<?, ?, ?> mFileOpenTask = null;
	public AsyncTask<?, ?, ?> mFileCloseTask = null;
	PowerManager.WakeLock mWakeLock;
	/** Search */
	public SearchView mSearchView;
	private MenuItem mSearchMenuItem;
	private Toast mWarningToast;
	/**
	 * Temporary copy made for a non-file URI or for a decrypted DRM file; closeFile deletes it.
	 */
	private File mTempFile;
	/**
	 * Path handed to the engine. It may be replaced by the temp copy or the decrypted file. While
	 * it is null, openFile resolves it from the intent data.
	 */
	public String mPath;
	/**
	 * Title text; null makes updateTitle fall back to a string resource. It is set only for file
	 * URIs.
	 */
	public String mPathForTitle;
	/**
	 * Set to false once a non-file URI has been copied. That hides the R.id.j menu item and stops
	 * the bookmark branch from calling addBookmark.
	 */
	public boolean mIsLocalFile;
	/**
	 * Typed in the password dialog. While it is null, a result of 11 opens that dialog. A
	 * non-empty value stops saveThinkfreeThumbnail.
	 */
	public String mPassword;
	private boolean mIsPreviewMode;
	private boolean mIsRTL;
	public LordedorOfficeViewerActivity$History mHistory;
	public LordedorOfficeEngineView mLordedorOfficeView;
	private LordedorOfficeViewerActivity$IHwpErrorListener mErrorListener;
	/**
	 * Value of the offset extra for file URIs, or -1 when the extra is absent.
	 */
	public int mInitialPositionFromIntent;
	public TextView mCurrentPage;
	public SeekBar mSeekBar;
	private AlertDialog mDialog;
	public ProgressDialog mSaveAsProgressDialog;
	private ProgressDialog mLoadingProgressDialog;
	public LordedorOfficeViewerActivity$SaveAsThread mSaveAsThread;
	public SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;
	public LinearLayout mFindPanel;
	public EditText mFindEditText;
	public ImageButton mFindPrevButton;
	public ImageButton mFindNextButton;
	public ImageButton mFindCancelButton;
	public boolean mIsPanelVisible;
	private int mPageToastXoffset;
	private int mPageToastYoffset;
	/**
	 * Percentages listed by the zoom dialog. The chosen entry is divided by 100, so 25 becomes
	 * scale 0.25 and 500 becomes 5.0.
	 */
	private static final int[] ZOOM_VALUES = {25, 50, 75, 100, 200, 300, 400, 500};
	/*
	The Request code which is started to Activity
	*/
	private final static int ACTIVITY_REQUEST_SAVE_AS  = 1;

	/*
	 The Request code which is started to DRMAgent
	*/
	private final static int ACTIVITY_REQUEST_DRM_AGENT_CHECK = 2;
	/* The message value of DialogSaveAs */
	private final static int MSG_SAVE_AS_START    = 1;
	/**
	 * Save-as message codes, next to the start code declared just above.
	 */
	private final static int MSG_SAVE_AS_PROGRESS = 2;
	private final static int MSG_SAVE_AS_DONE     = 3;

	/* The message value of install appdata */
	private final static int MSG_INSTALL_APPDATA_STARTED = 4;
	/**
	 * openFile passes the started code and this done code to task.sendMessage around installing
	 * app data.
	 */
	private final static int MSG_INSTALL_APPDATA_DONE = 5;

	/*The Dialog ID */
	private final static int DIALOG_PASSWORD         = 1;
	/**
	 * Ids passed to showDialog, showing the dialog built for each in onCreateDialog; the password
	 * id is declared just above.
	 */
	private final static int DIALOG_ZOOM             = 2;
	private final static int DIALOG_SAVE_AS_PROGRESS = 3;
	private final static int DIALOG_WAIT_FOR_DEBUGGER = 4;
	private final static int DIALOG_INSTALL_PROGRESS = 5;
	private final static int DIALOG_LOADING_DOCUMENT = 6;

	/**
	 * Set in onPause and cleared in onResume; isOnPause reports it.
	 */
	public boolean isPauseState = false;

	/**
	 * When true, updateOpenResult sends failures to mErrorListener and shows no dialog of its own.
	 */
	public boolean isSdkErrorHandling = false;

	/**
	 * Both stay null unless SbeamSupport.isSupported. onResume and onPause touch them only under
	 * that same check.
	 */
	private SbeamSender mSbeamHelper = null;
	private SbeamObserver mSbeamObserver = null;

	@Override
	public ActionController createActionController()
	{
		return new LordedorViewerActionController(mActionbarManager);
	}

	@Override
	public void createActionbarManager()
	{
	}

	@Override
	public StateUpdater createStateUpdater()
	{
		// No state updater is supplied to the framework activity.
		return null;
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The optional listener gets each key event first; a true result consumes the event before
		// the framework sees it.
		if(mHncActivityListener != null) {
			if (mHncActivityListener.dispatchKeyEvent(event))
				return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Tears down in a fixed order: history first, then the view's close and destroy, then the
	 * engine's finish. After that it clears the references and deletes the temp file. Later calls
	 * that use mLordedorOfficeView or mHistory need a fresh open. It always returns 0.
	 */
	final int closeFile() {
		mHistory.close();
		mLordedorOfficeView.close();
		mLordedorOfficeView.destroy();
		LordedorOfficeEngine.finish();
		mLordedorOfficeView = null;
		mPath = null;
		mHistory = null;
		File tempFile = mTempFile;
		// Any exception from delete is ignored, so teardown always completes.
		if (tempFile != null) {
			try {
				tempFile.delete();
			} catch (Exception e) {
			}
		}

		return 0;
	}

	public void addBookmark() {
	}
	public void addOnPositionChangeListener(LordedorOfficeViewerActivity$IPositionChangeListener listener) {
		// Needs the engine view that setupViews creates; before that call the field is null.
		mLordedorOfficeView.setOnPositionChangeListener(listener);
	}

	public void asyncCloseFile() {
		// Runs closeFile on a new thread so onDestroy does not wait for the engine teardown.
		new Thread(new Runnable() {

			public void run() {
				closeFile();
			}
		}).start();
	}
	public void asyncOpenFile()
	{
		// Keeps the running task in mFileOpenTask so onBackPressed and onDestroy can see that an
		// open is in progress.
		mFileOpenTask = new LordedorOfficeViewerActivity$AsyncFileOpenTask(this).execute();
	}
	public void cancelToast()
	{
		if (mWarningToast != null)
		{
			mWarningToast.cancel();
		}
	}
	/*
	 Adds a menu item for an activity of this package that handles the given intent's action.
	*/
	private void addExtraActionMenu(Menu menu, int id, int show, Intent intent)
	{
		// Resolves the action within this package only and builds one item from the first match's
		// label and icon. The item's intent copies the given one but targets that component. A
		// click finishes this activity and returns false, so the menu system still starts the
		// item's intent.
		if (intent == null) {
			return;
		}
		// Only the action is copied into the query, so resolution ignores the caller's component,
		// data and extras.
		final Intent i = new Intent(intent.getAction());
		i.setPackage(this.getPackageName());
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
		boolean intentExists = list.size() > 0;
		if (intentExists) {
			ResolveInfo resolveInfo = list.get(0);
			Drawable icon = resolveInfo.activityInfo.loadIcon(pm);
			MenuItem menuItem = menu.add(Menu.NONE, id, Menu.NONE, (String) resolveInfo.activityInfo.loadLabel(pm));
			menuItem.setShowAsAction(show);
			menuItem.setIcon(icon);
			final Intent menuIntent = new Intent(intent);
			menuIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
			menuItem.setIntent(menuIntent);
			menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					finish();
					return false;
				}
			});
		}
	}

	/*
	 Creates a proxy for the rear touch callback that forwards its calls to the engine view.
	*/
	public Object createCallbackInstance(Class<?> callbackClass) {
		// Calls on the proxy are matched by method name and forwarded to the engine view, with
		// boolean results boxed back. Long-press calls, and any name not listed, return false.
		final ClassLoader loader = callbackClass.getClassLoader();
		InvocationHandler handler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String methodName	= method.getName();
				boolean bRet		= false;
				if		(methodName.equals("onRearTouchEvent"))		bRet = mLordedorOfficeView.onRearTouchEvent(args[0]);
				else if (methodName.equals("onFlingLeft"))			bRet = mLordedorOfficeView.onRearFlingLeft(args[0], args[1], args[2]);
				else if (methodName.equals("onFlingRight"))			bRet = mLordedorOfficeView.onRearFlingRight(args[0], args[1], args[2]);
				else if (methodName.equals("onFlingUp"))			bRet = mLordedorOfficeView.onRearFlingUp(args[0], args[1], args[2]);
				else if (methodName.equals("onFlingDown"))			bRet = mLordedorOfficeView.onRearFlingDown(args[0], args[1], args[2]);
				else if (methodName.equals("onTouchDown"))			bRet = mLordedorOfficeView.onRearTouchDown(args[0]);
				else if (methodName.equals("onTouchUp"))			bRet = mLordedorOfficeView.onRearTouchUp(args[0]);
				else if (methodName.equals("onDoubleTap"))			bRet = mLordedorOfficeView.onRearDoubleTap(args[0]);
				else if (methodName.equals("onScratchEvent"))		bRet = mLordedorOfficeView.onRearScratchEvent(args[0], args[1]);
				else if (methodName.equals("onLongPress"))			mLordedorOfficeView.onRearLongPress(args[0]);
				else if (methodName.equals("onLongPressWithGyroscope"))  mLordedorOfficeView.onRearLongPressWithGyroscope(args[0]);
				return (Boolean) bRet;
			}
		};
		return Proxy.newProxyInstance(loader, new Class<?>[] { callbackClass }, handler);
	}

	@Deprecated
	private void fullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private DRMHandler getDrmHandler() {
		// The handler is looked up by a string resource on every call.
		return DRMHandler.getInstance(getString(R.string.f));
	}

	public Uri getBookmarksUri() {
		return BookmarksAdapter.getBaseUri(this);
	}

	public int getCurrentPage() {
		// Returns -1 until setupViews has created the engine view, and again after closeFile
		// clears it; getNumberOfPages follows the same rule.
		if (mLordedorOfficeView != null) {
			return mLordedorOfficeView.getCurrentPage();
		}
		return -1;
	}

	/**
	 * Takes the first visible and enabled item in menu order and looks up its view by item id. If
	 * that view sits inside a FrameLayout, the grandparent is used when it is a LinearLayout,
	 * otherwise the FrameLayout. The chosen view is made focusable for the Alt+A handling in
	 * onKeyDown. Returns null when no item qualifies, because the id stays -1.
	 */
	public View getFirstVisiableMenuItemInActionBar()
	{
		int focusViewId = -1;
		for(int i = 0; i < mMenu.size(); i++) {
			MenuItem item = mMenu.getItem(i);
			if(item.isVisible() && item.isEnabled()) {
				focusViewId = item.getItemId();
				break;
			}
		}
		View v = findViewById(focusViewId);
		if(v != null){
			ViewParent p = v.getParent();
			if(p instanceof FrameLayout) {
				v = (ViewGroup) p.getParent();
				if(!(v instanceof LinearLayout))
					v = (View)p;
			}
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
		}
		return v;
	}

	private void goHelp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Picks the help URL resource by whether the default locale's language code is ko.
		intent.setData(Uri.parse(getString(Locale.getDefault().getLanguage().equals("ko") ? R.string.M : R.string.L)));
		startActivity(intent);
	}

	private void hideSoftInput(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if (view != null && inputMethodManager != null)
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	public int getLayoutId()
	{
		return R.layout.a;
	}
	public String getMimeType() {
		return "*/*";
	}
	public int getNumberOfPages() {
		if (mLordedorOfficeView != null) {
			return mLordedorOfficeView.getNumberOfPages();
		}
		return -1;
	}
	public String getSuffix()
	{
		// An empty suffix makes File.createTempFile add no extension to the copy made in openFile.
		return "";
	}
	public String getSuffix(String path)
	{
		// Returns the extension with its dot, for example /docs/a.hwp gives .hwp; a path with no
		// dot gives an empty string.
		int index = path.lastIndexOf(".");
		return (index < 0) ? "" : path.substring(index);
	}
	private void hideFindPanel() {
		mFindPanel.setVisibility(View.GONE);
	}
	public void onInstallAppDataStart() {
		// Both install hooks change only the loading dialog's text, and do nothing once
		// mLoadingProgressDialog has been cleared.
		if (mLoadingProgressDialog != null) {
			mLoadingProgressDialog.setMessage(getString(R.string.i));
		}
	}
	public void onInstallAppDataDone() {
		if (mLoadingProgressDialog != null) {
			mLoadingProgressDialog.setMessage(getString(R.string.j));
		}
	}
	public boolean getPreviewMode()
	{
		// Preview mode is on only when the launching action equals com.tf.intent.action.PREVIEW.
		Intent intent = this.getIntent();
		if(intent != null) {
			String action = intent.getAction();
			if(action != null && action.equals("com.tf.intent.action.PREVIEW"))
				return true;
		}
		return false;
	}
	private boolean isFindPanelVisible() {
		return (mFindPanel.getVisibility() == View.VISIBLE);
	}
	/*
	 Checks whether the file starts with the NASCA DRM header.
	*/
	private boolean isNaskaDRMFile(String path) {
		// Reads as many bytes as the marker has characters and compares them as text. An
		// unreadable path or any exception yields false. updateOpenResult calls it only to choose
		// the message for unrecognised error codes.
		final String baseString = "<## NASCA DRM FILE";
		boolean result = false;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			String checkString = new String(baseString);
			byte [] buffer = new byte[checkString.length()];
			fis.read(buffer,0,checkString.length());
			String readString = new String(buffer);
			if (checkString.compareTo(readString) == 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return result;
	}
	private void print() {
		Log.d("LordedorViewerActivity", "Printing!!");

		Bundle arg = new Bundle();
		// mPath may point at a temp or decrypted copy, in which case the document name passed on
		// is that copy's file name.
		final String documentName = new File(mPath).getName();
		arg.putString(KEY_DOCUMENT_NAME, documentName);

		HwpPrintAction pa = new HwpPrintAction(this, mLordedorOfficeView);
		pa.doIt(arg);
	}

	public boolean isOnPause()
	{
		return isPauseState;
	}

	public boolean isSdkErrorHandling() {
		return isSdkErrorHandling;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		/*
		Check which request we're responding to
		*/
		switch (requestCode)
		{
		// Save-as results need no handling here.
		case ACTIVITY_REQUEST_SAVE_AS:
			break;

		case ACTIVITY_REQUEST_DRM_AGENT_CHECK:
			{
				// After the DRM agent returns, opening goes ahead only if the handler reports a
				// login. Otherwise a toast is shown and the activity finishes.
				DRMHandler handler = getDrmHandler();

				if (handler != null && handler.isLoggedIn()) {
					showDialog(DIALOG_LOADING_DOCUMENT);
					startOpenFile();
				} else {
					showToast(R.string.n, Toast.LENGTH_SHORT);
					finish();
				}
			}
			break;
		case REQUEST_ERROR_ACTIVITY:
			finish();
			break;
		}
	}
	private boolean findNext()
	{
		boolean ret = false;

		if (mLordedorOfficeView != null)
		{
			// Reads the query from the action bar search view; an empty query returns false
			// without searching. A failed search shows the not-found toast through
			// showFindErrorToast.
			String targetString = mSearchView.getQuery().toString();
			if (targetString.length() > 0)
			{
				ret =  mLordedorOfficeView.find(targetString, false, false);
				showFindErrorToast(ret);
			}
		}

		return ret;
	}

	private boolean findPrev()
	{
		boolean ret = false;

		if (mLordedorOfficeView != null)
		{
			String targetString = mSearchView.getQuery().toString();

			if (targetString.length() > 0)
			{
				// Same as findNext, except the second argument to find is true.
				ret =  mLordedorOfficeView.find(targetString, true, false);
				showFindErrorToast(ret);
			}
		}

		return ret;
	}

	private void findCancel()
	{
		if (mLordedorOfficeView != null)
		{
			// Clears the engine's find state when a view exists, then hides the keyboard and the
			// find panel.
			mLordedorOfficeView.findCancel();
		}

		hideSoftInput(mFindEditText);
		hideFindPanel();
	}

	private void showFindErrorToast(boolean result)
	{
		if (!result)
			showToast(R.string.A, Toast.LENGTH_SHORT);
	}
	@Override
	public void onBackPressed()
	{
		// Back handling works through a priority list: an open dialog, the find panel, then the
		// two panels. The activity is left only when none of these applies and no open task has
		// been recorded. Focus goes back to the frame so key navigation continues in the document.
		if ((mDialog != null) && (mDialog.isShowing()))
		{
			mDialog.dismiss();
			if (mFrame != null) {
				mFrame.requestFocus();
			}
		}
		else if (isFindPanelVisible())
		{
			findCancel();
			if (mFrame != null) {
				mFrame.requestFocus();
			}
		}
		else if (mIsPanelVisible)
		{
			toggleTopPanel();
			toggleBottomPanel();
			if (mFrame != null) {
				mFrame.requestFocus();
			}
		}
		else if (mFileOpenTask == null)
			super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		// Fields are reset first because setupViews and later callbacks read them.
		mHistory = null;
		mPath = null;
		mPathForTitle = null;
		mTempFile = null;
		mPassword = null;
		mInitialPositionFromIntent = -1;
		mIsLocalFile = true;
		mEngineRetained = false;
		mIsPanelVisible = false;

		// Window features must be requested before content is set, which is why the frame is
		// inflated and set before super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		mFrame = (RelativeLayout)LayoutInflater.from(this).inflate(getLayoutId(), null, true);
		// A boolean resource chooses an action bar window or a title-less one; the same resource
		// later decides whether search lives in the action bar.
		if(getResources().getBoolean(R.bool.b))
		{
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			setContentView(mFrame);
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
		else {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			setContentView(mFrame);
		}
		super.onCreate(savedInstanceState);
		if (Constants.DEBUG){
			Log.d(TAG, "onCreate");
		}
		mIsRTL = DeviceUtils.isRtl(this);
		// A non-empty resource names a class that is instantiated and cast to
		// IHncActivityListener. Instantiation failures leave the listener null and are printed
		// only in debug builds.
		String providerPackageName = getString(R.string.c);
		if(!providerPackageName.equals("")) {
			try {
				mHncActivityListener = (IHncActivityListener) Class.forName(providerPackageName).newInstance();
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
			if (mHncActivityListener != null) {
				mHncActivityListener.setActivity(this);
				mHncActivityListener.setContentView(mFrame);
				mHncActivityListener.onCreate();
			}
		}

		// Wake lock held by syncOpenFile while openFile runs on the main thread.
		mWakeLock = DisplayUtil.newWakeLock(this);

		mIsPreviewMode = getPreviewMode();

		mPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

			public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
				onPreferenceChanged(prefs, key);
			}
		};

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		prefs.registerOnSharedPreferenceChangeListener(mPreferenceChangeListener);
		// Read once per creation. When set, setupViews waits until the debugger dialog is
		// dismissed.
		ENABLE_DEBUG = prefs.getBoolean("enable_debug", false);

		setupToasts();

		if (ENABLE_DEBUG) {
			waitForDebugger();
		} else {
			setupViews();
		}

		/*
		  Note: SbeamHelper initialization
		*/
		setRearCallback();
		if(SbeamSupport.isSupported())
		{
			mSbeamHelper = new SbeamSender(this, TFM_MIMETYPE_FOR_SBEAM);
			mSbeamObserver = new SbeamObserver(new Handler(), this);
		}
		// After any decor layout change, the full-screen state is reapplied while the
		// full-screener is active.
		getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (fullScreener != null && fullScreener.active) {
					fullScreener.reapply();
				}
			}
		});
	}

	public Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DIALOG_PASSWORD:
				{
					LayoutInflater ins = LayoutInflater.from(this);
					final View view = ins.inflate(R.layout.c, null);
					final EditText edit = (EditText)view.findViewById(R.id.y);

					// The keyboard is requested 400 ms after the field gains focus.
					showSoftInputDelayed(edit);

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.H);
					builder.setView(view);
					builder.setPositiveButton(R.string.F, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							TextView text = (TextView) view.findViewById(R.id.y);
							// Stores the typed password and starts the open again. When the first
							// attempt has already set mPath, openFile skips resolving the intent
							// and opens that path with this password.
							mPassword = text.getText().toString();
							startOpenFile();
						}
					});
					builder.setNegativeButton(R.string.e, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
				// Cancelling the dialog, including through the negative button, finishes the
				// activity.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
					// Keeps OK disabled while the field is empty; updateOpenResult disables it
					// when the dialog first appears.
					edit.addTextChangedListener(new TextWatcher() {
						@Override
						public void afterTextChanged(Editable s) {
							if ((edit.getText() == null) || (edit.getText().toString() == null) || edit.getText().toString().equals(""))
								mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
							else
								mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
						}
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}
					});
					mDialog = builder.create();
					return mDialog;
				}
		case DIALOG_ZOOM:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.N);

			String[] itemString = new String[ZOOM_VALUES.length];
			for (int i = 0; i < ZOOM_VALUES.length; i++)
			{
				// RTL layouts put the percent sign first and format digits with Locale.US, so 200
				// shows as %200 instead of 200%.
				if (mIsRTL)
				{
					itemString[i]  = "%"  + String.format(Locale.US, "%d", ZOOM_VALUES[i]);

				} else
				{

					itemString[i]  = String.format("%d", ZOOM_VALUES[i]) + "%";
				}
			}

			builder.setItems(itemString, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// For example, the 75 entry gives scale 0.75, which is passed to setScale with
					// true.
					float scale = (float)ZOOM_VALUES[which] / 100.0f;
					mLordedorOfficeView.setScale(scale, true);
				}

			});

			mDialog = builder.create();
			mDialog.getListView().setSelector(R.drawable.b);
			return mDialog;
		}
		case DIALOG_SAVE_AS_PROGRESS:
		{
			// The maximum stays 100 until onSaveAsStart sets the thread's real maximum. Cancelling
			// stops the thread through onSaveAsCanceled.
			mSaveAsProgressDialog = new ProgressDialog(this);
			mSaveAsProgressDialog.setTitle(R.string.k);
			mSaveAsProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mSaveAsProgressDialog.setMax(100);

			mSaveAsProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.e), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});

			mSaveAsProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					onSaveAsCanceled();
				}
			});

			return mSaveAsProgressDialog;
		}
		case DIALOG_WAIT_FOR_DEBUGGER:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Waiting for a debugger");
			builder.setNeutralButton("Continue", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}

			});

			mDialog = builder.create();

			// setupViews runs only when this dialog is dismissed, so the view setup from onCreate
			// is deferred while the dialog waits.
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{

				public void onDismiss(DialogInterface dialog)
				{
					setupViews();
				}

			});

			return mDialog;

		} case DIALOG_INSTALL_PROGRESS: {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(getString(R.string.i));
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			return dialog;
		} case DIALOG_LOADING_DOCUMENT: {
		   	// Not cancelable. When it is dismissed, full screen is switched on if the preference
		   	// asks for it and it is not already on.
		   	mLoadingProgressDialog = new ProgressDialog(this);
		   	mLoadingProgressDialog.setMessage(getString(R.string.j));
		   	mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		   	mLoadingProgressDialog.setIndeterminate(true);
		   	mLoadingProgressDialog.setCancelable(false);
		   	mLoadingProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					boolean isEnabledFullscreen = preferences.getBoolean("lordedor_viewer_use_fullscreen", false);
					if (isEnabledFullscreen && fullScreener != null && !fullScreener.isFullScreen()) {
						fullScreener.setFullScreen(true);
					}
				}
			});
		   	return mLoadingProgressDialog;
		} default:
			return null;
		}
	}
	@Override public boolean onCreateOptionsMenu(final Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		mMenu = menu;
		// Items requested by the launching intent are added before the inflated menu, so they come
		// earlier in menu order.
		if (getIntent().getBooleanExtra("add_collection_menu", false)) {
			Intent intent = (Intent) getIntent().getExtras().get("collection_menu_intent");
			addExtraActionMenu(menu, R.id.F, MenuItem.SHOW_AS_ACTION_ALWAYS, intent);
		}
		if (getIntent().getBooleanExtra("add_edit_menu", false)) {
			Intent intent = (Intent) getIntent().getParcelableExtra("edit_menu_intent");
			this.addExtraActionMenu(menu, R.id.G, MenuItem.SHOW_AS_ACTION_NEVER, intent);
		}

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.a, menu);

		if (isSDKMode())
		{
			if (!getActionController().isShareVisible())
			{
				menu.findItem(R.id.u).setVisible(false);
			}
		}
		// Preview mode shows R.id.k as an always-visible action and hides group R.id.E. Selecting
		// R.id.k returns RESULT_OK with the launching intent.
		if (mIsPreviewMode){
			Log.d("LordedorViewerActivity", "PreviewMode");
			menu.findItem(R.id.k).setVisible(true);
			menu.findItem(R.id.k).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menu.setGroupVisible(R.id.E, false);
		} else {
			if (mIsLocalFile) {
				menu.findItem(R.id.q).setVisible(false);
			}
			menu.findItem(R.id.q).setVisible(false);
			menu.findItem(R.id.p).setVisible(false);
			menu.findItem(R.id.l).setVisible(false);

			// With the action bar resource set, expanding search shows R.id.t and R.id.s and hides
			// the other items. Collapsing reverses that, keeps R.id.u hidden in SDK mode when
			// sharing is not visible, and cancels the search.
			if (getResources().getBoolean(R.bool.b) == true) {
				mSearchMenuItem = menu.findItem(R.id.r);
				mSearchMenuItem.setVisible(true);
				mSearchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionCollapse(MenuItem menuItem) {
						fullScreener.setSearchMode(false);

						getActionBar().setIcon(R.drawable.c);

						menu.findItem(R.id.t).setVisible(false);
						menu.findItem(R.id.s).setVisible(false);

						if (isSDKMode() == true && getActionController().isShareVisible() == false)
							menu.findItem(R.id.u).setVisible(false);
						else
							menu.findItem(R.id.u).setVisible(true);
						menu.findItem(R.id.v).setVisible(true);
						if (menu.findItem(R.id.o) != null)
							menu.findItem(R.id.o).setVisible(true);
						menu.findItem(R.id.n).setVisible(true);
						menu.findItem(R.id.i).setVisible(true);
						MenuItem collectionMenuItem = menu.findItem(R.id.F);
						if (collectionMenuItem != null)
							collectionMenuItem.setVisible(true);
						findCancel();
						return true;
					}

					@Override
					public boolean onMenuItemActionExpand(MenuItem menuItem) {
						fullScreener.setSearchMode(true);

						getActionBar().setIcon(R.drawable.a);

						menu.findItem(R.id.t).setVisible(true);
						menu.findItem(R.id.s).setVisible(true);
						menu.findItem(R.id.u).setVisible(false);
						menu.findItem(R.id.v).setVisible(false);
						menu.findItem(R.id.o).setVisible(false);
						menu.findItem(R.id.n).setVisible(false);
						menu.findItem(R.id.i).setVisible(false);
						MenuItem collectionMenuItem = menu.findItem(R.id.F);
						if (collectionMenuItem != null)
							collectionMenuItem.setVisible(false);
						return true;
					}
				});

				mSearchView = (SearchView) mSearchMenuItem.getActionView();
				MenuItemUtils.setupSearchView(this, mSearchView);
				// A missing hint string is rethrown unless debug logging is enabled.
				try {
					mSearchView.setQueryHint(getString(R.string.I));
				} catch (Resources.NotFoundException e) {
					if (!DebugLog.isEnabled()) {
						throw e;
					}
				}
				mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						findNext();
						mSearchView.clearFocus();
						return true;
					}

					@Override
					public boolean onQueryTextChange(String newText) {
						// The R.id.t and R.id.s icons are enabled only while the query is
						// non-empty.
						if (newText == null || newText.length() == 0) {
							MenuItemUtils.setIconEnabled(menu.findItem(R.id.t), false);
							MenuItemUtils.setIconEnabled(menu.findItem(R.id.s), false);
						} else {
							MenuItemUtils.setIconEnabled(menu.findItem(R.id.t), true);
							MenuItemUtils.setIconEnabled(menu.findItem(R.id.s), true);
						}
						return true;
					}
				});
				menu.findItem(R.id.t).setVisible(false);
				menu.findItem(R.id.s).setVisible(false);
			}
			if (getResources().getBoolean(R.bool.c) == false)
				menu.findItem(R.id.j).setVisible(false);

			if (mIsLocalFile == false)
				menu.findItem(R.id.j).setVisible(false);

			if (getResources().getBoolean(R.bool.a)) {
				menu.findItem(R.id.i).setVisible(true);
			}

			// R.id.o, which onOptionsItemSelected routes to print, is disabled with a greyed icon
			// when isKnoxMode reports true.
			if (SamsungUtils.isKnoxMode(this)) {
				MenuItem menuItem = menu.findItem(R.id.o);
				menuItem.setEnabled(false);
				MenuItemUtils.setIconEnabled(menuItem, false);
			}

		}
		return true;
	}
	public void onStart() {
		super.onStart();
		if (Constants.DEBUG){
			Log.d(TAG, "onStart");
		}
	}
	public void onResume() {
		isPauseState = false;
		if(mHncActivityListener != null)
			mHncActivityListener.onResume();
		super.onResume();

		// After a successful open, every resume removes the loading dialog and dismisses the
		// pagination dialog.
		if (mResult == 0) {
			removeDialog(DIALOG_LOADING_DOCUMENT);
			mLoadingProgressDialog = null;
			if(mLordedorOfficeView!=null)
				mLordedorOfficeView.dismissPaginationDialog();
		}
		if(Constants.DEBUG){
			Log.d(TAG, "onResume");
		}

		// Re-registers the observer, and forces a change callback if the helper's state differs
		// from the state it last recorded.
		if (SbeamSupport.isSupported()) {
			mSbeamObserver.register();
			if(mSbeamHelper.lastState != mSbeamHelper.getState())
				mSbeamObserver.onChange(true);
		}

		Window window = getWindow();
		if (window == null) {
			return;
		}
		View decorView = window.getDecorView();
		if (decorView == null) {
			return;
		}
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
	public void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Starts the intent passed in the extras after a short delay
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Only an intent that resolves to an exported activity is started. Its URI permission
			// grant flags are cleared first, so this activity's URI access is not handed on with
			// it.
			final Intent intent = (Intent) bundle.get(Intent.EXTRA_INTENT);
			if (intent != null && isExportedActivity(intent)) {
				intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
						| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
				// Started 500 ms later through a new main-thread handler.
				new android.os.Handler().postDelayed(new Runnable() {
					public void run() {
						startActivity(intent);
					}
				}, 500);
			}
		}
	}
	private boolean isExportedActivity(Intent intent) {
		ActivityInfo info = intent.resolveActivityInfo(getPackageManager(), 0);
		return info != null && info.exported;
	}
	public void onPreferenceChanged(SharedPreferences prefs, String key) {
		// Only the full-screen key has an effect; its boolean is passed straight to the
		// full-screener.
		if (key.equals("lordedor_viewer_use_fullscreen")) {
			boolean useFullscreen = prefs.getBoolean(key, false);
			if (useFullscreen) {
				fullScreener.setFullScreen(true);
			} else {
				fullScreener.setFullScreen(false);
			}
		}
	}
	public void onPause() {
		// Any warning toast is cancelled so it does not outlive the visible activity.
		isPauseState = true;
		cancelToast();
		if(mHncActivityListener != null)
			mHncActivityListener.onPause();
		super.onPause();
		if(Constants.DEBUG){
			Log.d(TAG, "onPause");
		}
		if(SbeamSupport.isSupported()) {
			mSbeamObserver.unregister();
		}
	}
	public void onStop() {
		super.onStop();
		cancelToast();
		if (Constants.DEBUG){
			Log.d(TAG, "onStop");
		}
	}

	public void onDestroy()
	{
		cancelToast();
		if(mHncActivityListener != null)
			mHncActivityListener.onDestroy();
		// Steps run in order: the thumbnail is rendered before the engine closes, and the position
		// is saved to history before startCloseFile clears mPath and mHistory. Both steps need
		// mResult 0.
		if (mResult == 0 && getResources().getBoolean(R.bool.g)) {
			saveThinkfreeThumbnail();
		}

		// An open still running is cancelled; openFile checks isCancelled between its steps and
		// returns 1.
		if (mFileOpenTask != null
				&&  mFileOpenTask.getStatus() == AsyncTask.Status.RUNNING) {
			mFileOpenTask.cancel(true);
			mFileOpenTask = null;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
		mPreferenceChangeListener = null;

		// When the engine was retained, the next instance owns it, so nothing is closed here.
		if (mEngineRetained == false) {
			if (mResult == 0) {
				float position = mLordedorOfficeView.getPosition();
				mHistory.addFilePosition(mPath, position);
			}
			startCloseFile();
		}

		if (mDialog != null) {
			mDialog = null;
		}
		super.onDestroy();
		if(Constants.DEBUG){
			Log.d(TAG, "onDestroy");
		}
	}
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Every key goes to the engine view first. Tab, or any key with Alt held, leaves full
		// screen; Alt+A then focuses the first usable action bar item.
		mLordedorOfficeView.onKeyDown(keyCode, event);
		if(keyCode == KeyEvent.KEYCODE_TAB){
			fullScreener.setFullScreen(false);
			fullScreener.update();
		}
		if (event.isAltPressed()) {
			fullScreener.setFullScreen(false);
			fullScreener.update();
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_A:
				View firstMenuItem = getFirstVisiableMenuItemInActionBar();
				if(firstMenuItem != null)
					firstMenuItem.requestFocus();
				break;
			}
		}
		switch (keyCode) {
		// Enter is always consumed. It toggles full screen only when no fling just stopped, the
		// find panel is hidden, and a search item exists that is not expanded.
		case KeyEvent.KEYCODE_ENTER:
			if (mLordedorOfficeView.isFlingStopped())
				return true;

			if (!isFindPanelVisible() && mSearchMenuItem != null && !mSearchMenuItem.isActionViewExpanded())
				fullScreener.toggle();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onOpenFile() {
	}
	/**
	 * Runs on the open task's thread, or on the main thread in debug mode. When mPath is unset, it
	 * installs bundled app data if the engine reports it stale, starts the engine, then resolves
	 * the intent URI. Cancellation is checked between steps and returns 1. An IOException returns
	 * 3; other exceptions are logged in debug builds and the open continues.
	 */
	public int openFile(LordedorOfficeViewerActivity$AsyncFileOpenTask task)
	{
		int result;
		Intent intent = getIntent();
		Resources resources = getResources();
		InputStream in = null;
		File filesDir = this.getFilesDir();
		OutputStream out = null;

		if (mPath == null)
		{
			try {
				if (task != null && task.isCancelled()){
					return 1;
				}

				in = this.getResources().openRawResource(R.raw.a);

				if (LordedorOfficeEngine.needAppDataUpdate(in, filesDir) == true) {
					if (task != null) {
						task.sendMessage(MSG_INSTALL_APPDATA_STARTED);
					}

					if (Constants.DEBUG) {
						Log.d(TAG, "install app data");
					}
					// The first stream was consumed by the staleness check, so it is closed and
					// reopened before installing.
					in.close();
					in = resources.openRawResource(R.raw.a);
					LordedorOfficeEngine.installAppData(this, null, in, filesDir);

					if (task != null) {
						task.sendMessage(MSG_INSTALL_APPDATA_DONE);
					}
				}
				in.close();

				if (task != null && task.isCancelled()) {
					return 1;
				}

				LordedorOfficeEngine.start(filesDir);

				if (task != null && task.isCancelled()) {
					return 1;
				}

				Uri uri = intent.getData();

				if (uri != null)
				{
					// A file URI is opened in place; a bookmark may add an offset extra that sets
					// the initial position.
					if (uri.getScheme().equals("file"))
					{
						mPath = uri.getPath();
						mPathForTitle = new File(mPath).getName();

						/*
                         * From Bookmark
                         */
						if (intent.hasExtra("offset")) {
							mInitialPositionFromIntent = intent.getIntExtra("offset", -1);
						}

					}
					else
					{
						/*
						Copy the content to a temporary file
						*/
						String dummyFileName =  uri.toString().replace('/', '.') + "-";
						File tmpDir = new File(filesDir, "hnc/tmp");
						File targetFile = File.createTempFile(dummyFileName, getSuffix(), tmpDir);
						mTempFile = targetFile;

						in = getContentResolver().openInputStream(uri);
						out = new FileOutputStream(targetFile);

						byte[] buffer = new byte[8 * 1024];
						int count = 0;
						// Copies in 8 KB chunks until read returns -1. On cancellation both
						// streams are closed and 1 is returned; mTempFile already points at the
						// partial file, which closeFile deletes.
						while ((count = in.read(buffer)) > 0) {
							if (task != null && task.isCancelled()) {
								in.close();
								out.close();
								return 1;
							}
							out.write(buffer, 0, count);
						}
						in.close();
						out.close();
						// A null title makes updateTitle show the default string. The copy is not
						// a local file, which hides bookmarking.
						mPathForTitle = null;
						mPath = targetFile.getAbsolutePath();
						mIsLocalFile = false;
					}
				}

			}
			catch (IOException e) {
				Log.w(TAG, "openFile", e);
				if (Constants.DEBUG) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				return 3;
			}
			catch (Exception e) {
				if (Constants.DEBUG) {
					Log.d(TAG, "openFile: " + Log.getStackTraceString(e));
				}
			}
			finally {
				StreamHelper.closeQuietly(in);
				StreamHelper.closeQuietly(out);
			}
		}

		// Sbeam URIs come from the resolved mPath, so for non-file sources they point at the temp
		// copy.
		if (SbeamSupport.isSupported())
			setSBeamUris();

		if (task != null && task.isCancelled()) {
			return 1;
		}

		// A boolean resource routes opening through openDrmFile, which falls back to a plain open
		// for non-DRM files.
		if (getResources().getBoolean(R.bool.e)) {
			result = openDrmFile(task);
		} else {
			result =  mLordedorOfficeView.open(mPath, mPassword);
		}

		return result;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retValue = false;

		int itemId = item.getItemId();
		if (itemId == R.id.x)
		{
			// Zoom steps are 0.25. Zoom out acts only from 0.75 upward, so 0.75 becomes 0.5 and
			// the step never goes lower. Zoom in acts up to 4.75, reaching at most 5.0.
			float scale = mLordedorOfficeView.getScale();
			if (scale >= 0.75f)
			{
				scale = scale - 0.25f;
				mLordedorOfficeView.setScale(scale);
			}
			retValue = true;
		}
		else if (itemId == R.id.w)
		{
			float scale = mLordedorOfficeView.getScale();
			if (scale <= 4.75f)
			{
				scale = scale + 0.25f;
				mLordedorOfficeView.setScale(scale);
			}
			retValue = true;
		}
		else
		{
			retValue = false;
		}

		// A second, independent chain handles the other ids. For the zoom ids none of its branches
		// change retValue, so their true is kept.
		if (itemId == R.id.t)
		{
			mSearchView.clearFocus();
			findPrev();
			retValue = true;
		} else if(itemId ==R.id.s) {
				mSearchView.clearFocus();
				findNext();
				retValue = true;
		} else if (itemId == R.id.v) {
			showDialog(DIALOG_ZOOM);
			retValue = true;
		}
		else
		{
			/*
			Bookmark
			 */
			if (itemId == R.id.j)
			{
				// Bookmarking is skipped for copied non-file documents, but the item still reports
				// as handled.
				if (mIsLocalFile)
					addBookmark();
				retValue = true;
			} else if (itemId == R.id.o) {
				print();
			} else if (itemId == R.id.u) {
					sendFile();
					retValue = true;
			} else if (itemId == R.id.q) {
					saveAsFile();
					retValue = true;
			} else if (itemId == R.id.n) {
					showPreferences();
					retValue = true;
			} else if (itemId == R.id.p) {
					showProperties();
					retValue = true;
			} else if (itemId == R.id.m) {
					goHelp();
			} else if (itemId == R.id.i) {
					showAbout();
					retValue = true;
			} else if (itemId == android.R.id.home) {
				finish();
				retValue=true;
			} else if(itemId == R.id.k){
				Intent intent = getIntent();
				setResult(RESULT_OK,intent);
				finish();
				retValue=true;
			}

		}

		return retValue;

	}

	private void saveAs(String from, String to)
	{
		// The thread is only created here; onPrepareDialog starts it through onSaveAsShowed.
		mSaveAsThread = new LordedorOfficeViewerActivity$SaveAsThread(this, from, to, mMessageHandler);

		// Removing the dialog first forces onCreateDialog to build a fresh one, which sets
		// mSaveAsProgressDialog before setMessage uses it below.
		removeDialog(DIALOG_SAVE_AS_PROGRESS);
		showDialog(DIALOG_SAVE_AS_PROGRESS);

		File file = new File(from);
		mSaveAsProgressDialog.setMessage(file.getName());
	}
	private void saveAsFile()
	{
	}

	private void sendAsImage()
	{
		ImageOptionsDialog dlg = new ImageOptionsDialog(this);

		dlg.listener  = new ImageOptionsListener() {
					@Override
					public void onOk(DialogInterface dialog, int pageSelect, int dpiSelect) {
						Log.d("TFLOG","sendAsImage onOk");
						// A pageSelect of 1 sends all pages. A dpiSelect of 1 gives 150; 0 and any
						// other value give 72.
						boolean sendAllPages = pageSelect != 0 && pageSelect == 1;
						int dpiValue;
						if (dpiSelect == 0) {
							dpiValue = 72;
						} else if (dpiSelect == 1) {
							dpiValue = 150;
						} else {
							dpiValue = 72;
						}
						File orginalFile = new File(mPath);
						String fileName = orginalFile.getName();

						SendAsImagesTask sti = new SendAsImagesTask(LordedorOfficeViewerActivity.this, mLordedorOfficeView, sendAllPages, dpiValue, fileName);
						// Runs on the shared thread pool, so the export does not wait behind other
						// serial AsyncTasks.
						sti.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				};
		Log.d("TFLOG","dlg.show()");
		dlg.show();
	}

	private void sendAsPdf()
	{
		File orginalFile = new File(mPath);
		String fileName = orginalFile.getName();

		// Exports with the current file name on the shared thread pool, as sendAsImage does.
		SendAsPdfTask sti = new SendAsPdfTask(LordedorOfficeViewerActivity.this, mLordedorOfficeView, fileName);
		sti.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void sendFile()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LordedorOfficeViewerActivity.this);
		dialogBuilder.setTitle(R.string.J);

		String original = getResources().getString(R.string.G);
		String image = getResources().getString(R.string.y);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 shares the original file; index 1 opens the image options dialog.
				switch (which) {
					case 0: {
						sendOriginalFile();
						break;
					}
					case 1: {
						Log.d("TFLOG", "onClick sendAsImage() before log");
						sendAsImage();
						Log.d("TFLOG", "onClick sendAsImage() after log");
						break;
					}
				}
			}
		};
		dialogBuilder.setItems(new String[]{original, image}, listener);
		AlertDialog dialog = dialogBuilder.create();
		dialog.getListView().setSelector(R.drawable.b);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	private void sendOriginalFile()
	{
		Intent sendIntent;
		// Uses the launching URI's path, not mPath. Nothing is sent when no file exists at that
		// path.
		Uri uri = getIntent().getData();

		File file = new File(uri.getPath());
		if (file.exists()) {
			// Paths containing /provider_files/ are shared through TFFileProvider with a read
			// grant. Others reuse the original URI, named by mPathForTitle.
			if(uri.getPath().contains("/provider_files/")) {
				sendIntent = IntentPathUtil.createSendIntent(this, TFFileProvider.getUriForFile(this,
						ProviderAuthorities.getAuthority(this), file),file.getName());
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					IntentPathUtil.startSend(this, sendIntent);
				} catch (Exception e) {
					Log.e("SEND", e.getMessage());
				}
			}else {
				sendIntent = IntentPathUtil.createSendIntent(this, uri, mPathForTitle);
				IntentPathUtil.startSend(this, sendIntent);
			}
		}
	}

	private void setupToasts()
	{
		// Defaults to 10 dp. With no action bar, low, medium and high densities use fixed values
		// of 24, 32 and 48 pixels, so a high-density screen gets y = 48; other densities keep 10
		// dp.
		int y = DisplayUtil.dipToPixel(this, 10);

		ActionBar actionBar = this.getActionBar();
		if (actionBar == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
			switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_LOW:
					y = 24;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					y = 32;
					break;
				case DisplayMetrics.DENSITY_HIGH:
					y = 48;
					break;
			}
		}

		mPageToastXoffset = DisplayUtil.dipToPixel(this, 10);
		mPageToastYoffset = y;
	}

	/**
	 * Builds the engine view and its listeners once the native libraries are loaded. A KeepedInfo
	 * retained from a configuration change restores the engine, history and path without
	 * reopening. Otherwise a new history is opened, and then either the DRM agent runs or the
	 * loading dialog appears and the open starts. The find panel and seek bar are wired last.
	 */
	private void setupViews()
	{
		String appPackageName = getString(R.string.d);
		if (!appPackageName.isEmpty()){
			// A non-empty resource gives a library name with -18 appended; an empty one loads the
			// two default libraries through FeatureFlags.
			System.loadLibrary(appPackageName + "-18");
		} else {
			FeatureFlags.loadLibrary("skia_tf", true);
			FeatureFlags.loadLibrary("hancomgraphics-tf",true);
		}
		mLordedorOfficeView = new LordedorOfficeEngineView(this);
		mLordedorOfficeView.setOnSingleTapListener(new LordedorOfficeEngineView.OnSingleTapListener() {
			@Override
			public boolean onSingleTab(MotionEvent e) {
				// A tap that only stopped a fling is consumed without toggling full screen.
				if (mLordedorOfficeView.isFlingStopped()) {
					return true;
				}

				if (!isFindPanelVisible() && mSearchMenuItem != null && !mSearchMenuItem.isActionViewExpanded()) {
					fullScreener.toggle();
				}

				return true;
			}
		});
		mLordedorOfficeView.setOnPositionChangeListener(new LordedorOfficeEngineView.OnPositionChangeListener()
		{
			public void onPositionChanged(LordedorOfficeEngineView view)
			{

				if (mIsPanelVisible) {
					updateBottomPanel();
				}
			}
		});
		mLordedorOfficeView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// While the find panel shows, Enter on the engine view searches forward and
				// returns focus to the find field. The event is not consumed.
				if (mFindPanel.getVisibility() == View.VISIBLE)
				{
					if (event.getAction() == KeyEvent.ACTION_DOWN
							&& keyCode == KeyEvent.KEYCODE_ENTER) {
						findNext();
						mFindEditText.requestFocus();
					}
				}

				return false;
			}
		});

		/*
		Restore the engine kept over a configuration change, or open the file.
		*/
		Object obj = getLastNonConfigurationInstance();
		if (obj == null)
		{
			mHistory = new LordedorOfficeViewerActivity$History(this, this);
			mHistory.open();
			// In DRM builds the agent must be installed; its result arrives in onActivityResult
			// with ACTIVITY_REQUEST_DRM_AGENT_CHECK.
			if (getResources().getBoolean(R.bool.e)) {
				DRMHandler drmHandler = getDrmHandler();
				if (drmHandler != null && drmHandler.isAgentInstalled(this)) {
					drmHandler.runAgent(this, ACTIVITY_REQUEST_DRM_AGENT_CHECK);
				} else {
					showToast(R.string.l, Toast.LENGTH_SHORT);
					finish();
				}
			} else {
				showDialog(DIALOG_LOADING_DOCUMENT);
				startOpenFile();
			}
		}
		else {

			if(Constants.DEBUG)
				Log.d(TAG,"use keeped info\n");
			LordedorOfficeViewerActivity$KeepedInfo keeped = (LordedorOfficeViewerActivity$KeepedInfo)obj;
			mLordedorOfficeView.restoreEngine(keeped.engine);
			mHistory = keeped.history;
			mPath = keeped.path;
			mPathForTitle = keeped.title;
			mIsLocalFile = keeped.isLocalFile;
			// A retained engine exists only after a successful open, so the result is set to 0
			// without reopening.
			mResult = 0;

			updateContentView();
			updateTitle();
		}

		setupFindPanel();

		mSeekBar = (SeekBar)findViewById(R.id.z);
		// Progress from 0 to 100000 maps to engine position 0 to 1, so a user drag to 25000 sets
		// position 0.25.
		mSeekBar.setMax(100000);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					float seek = ((float) progress / seekBar.getMax());
					mLordedorOfficeView.setPosition(seek);
				}
				// Page text is also refreshed for changes that do not come from the user, such as
				// those made by updateSeekBar.
				updateCurrentPageText();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		mCurrentPage = (TextView) findViewById(R.id.f);

	}

	public void onRestart()
	{
		super.onRestart();
		if(Constants.DEBUG)
			Log.d(TAG, "onRestart");
	}
	/**
	 * Keeps the engine, history and file information across a configuration change
	 * when the document was opened successfully.
	 */
	public Object onRetainNonConfigurationInstance()
	{
		if(Constants.DEBUG){
			Log.d(TAG, "onRetainNonConfigurationInstance");
		}
		// mEngineRetained keeps onDestroy from closing the engine that the next instance restores
		// from this object.
		if (mResult == 0)
		{
			LordedorOfficeViewerActivity$KeepedInfo keeped = new LordedorOfficeViewerActivity$KeepedInfo(this);
			keeped.engine = mLordedorOfficeView.keepEngine();
			keeped.history = mHistory;
			keeped.title = mPathForTitle;
			keeped.path = mPath;
			keeped.isLocalFile = mIsLocalFile;
			mEngineRetained = true;
			return keeped;
		}
		return null;

	}

	/**
	 * Always returns true, so system search never starts; the action bar search view expands
	 * instead when it exists.
	 */
	public boolean onSearchRequested() {
		if (mSearchMenuItem != null) {
			mSearchMenuItem.expandActionView();
		}
		return true;
	}

	public void onSaveAsCanceled()
	{
		// Driven by the save-as dialog's cancel listener; the thread reference is dropped after
		// cancel.
		if (mSaveAsThread != null)
		{
			mSaveAsThread.cancel();
			mSaveAsThread = null;
		}
	}

	public void onSaveAsDone(int result)
	{
		// Shows the final value as progress before dismissing. Later progress calls are ignored
		// because the dialog reference is cleared.
		if (mSaveAsProgressDialog != null)
		{
			mSaveAsProgressDialog.setProgress(result);
			mSaveAsProgressDialog.dismiss();
			mSaveAsProgressDialog = null;

			if (Constants.DEBUG)
			{
				Log.d(TAG, "saveAsDone: " + result);
			}
		}

		mSaveAsThread = null;
	}

	public void onSaveAsProgress(int progress)
	{
		if (mSaveAsProgressDialog != null)
		{
			mSaveAsProgressDialog.setProgress(progress);
		}
	}

	public void onSaveAsShowed()
	{
		// Starts the thread once its dialog has been prepared, so progress messages arrive after
		// the dialog exists.
		if (mSaveAsThread != null)
		{
			mSaveAsThread.start();
		}
	}

	public void onSaveAsStart(int max)
	{
		if (mSaveAsProgressDialog != null)
		{
			mSaveAsProgressDialog.setMax(max);

			if (Constants.DEBUG)
			{
				Log.d(TAG, "saveAsStart: " + max);
			}
		}
	}

	public void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
		// Every showDialog of the save-as dialog reaches this branch, which starts the pending
		// thread.
		case DIALOG_SAVE_AS_PROGRESS:
			onSaveAsShowed();
			break;
			default:
				break;
		}
	}

	private void setupFindPanel()
	{
		mFindPanel = (LinearLayout)findViewById(R.id.h);
		mFindEditText = (EditText)findViewById(R.id.g);
		mFindEditText.setOnEditorActionListener(new EditText.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
			{
				// The action id is masked before the comparison. An IME search action, or an Enter
				// key-down, searches forward and hides the keyboard.
				if ((actionId & EditorInfo.IME_MASK_ACTION) ==  EditorInfo.IME_ACTION_SEARCH
						|| (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					findNext();
					hideSoftInput(view);
					return true;
				}

				return false;
			}
		});
		// Replaces any focus listener on the field with the delayed keyboard display.
		showSoftInputDelayed(mFindEditText);
		mFindPrevButton = (ImageButton)findViewById(R.id.e);
		mFindPrevButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				findPrev();
			}
		});

		mFindNextButton = (ImageButton)findViewById(R.id.d);
		mFindNextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				findNext();
			}
		});

		mFindCancelButton = (ImageButton)findViewById(R.id.c);
		mFindCancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				findCancel();
			}
		});
	}

	private void showAbout()
	{
		Intent intent = IntentPathUtil.createAboutIntent(this);
		intent.putExtra("title",R.string.K);
		startActivity(intent);
	}

	private void showPreferences()
	{
		Intent intent = new Intent(this, HwpViewerPreferenceActivity.class);
		startActivity(intent);
	}

	private void showProperties()
	{
	}

	private void toggleBottomPanel()
	{
		ViewGroup bottomPanel = (ViewGroup)findViewById(R.id.b);

		// Both toggles write mIsPanelVisible, so a caller toggling top then bottom ends with the
		// bottom panel's state in the flag.
		if (bottomPanel.getVisibility() != View.VISIBLE)
		{
			// onShowBottomPanel refreshes the seek bar and page text before the panel slides in.
			onShowBottomPanel();

			Animation bottomSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.b);
			bottomPanel.startAnimation(bottomSlideInAnimation);
			bottomPanel.setVisibility(View.VISIBLE);
			mIsPanelVisible = true;
		}
		else
		{
			Animation bottomSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.a);
			bottomPanel.startAnimation(bottomSlideOutAnimation);
			bottomPanel.setVisibility(View.GONE);
			mIsPanelVisible = false;
		}
	}

	private void toggleTopPanel()
	{
		ViewGroup topPanel = (ViewGroup)findViewById(R.id.B);

		if (topPanel.getVisibility() != View.VISIBLE)
		{
			onShowTopPanel();

			Animation topSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.b);
			topPanel.startAnimation(topSlideInAnimation);
			topPanel.setVisibility(View.VISIBLE);
			mIsPanelVisible = true;
		}
		else
		{
			Animation topSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.a);
			topPanel.startAnimation(topSlideOutAnimation);
			topPanel.setVisibility(View.GONE);
			mIsPanelVisible = false;
		}
	}

	private void showSoftInput(View view)
	{
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if (view != null && inputMethodManager != null)
		{
			InputMethodUtils.showSoftInput(inputMethodManager, view, InputMethodManager.SHOW_IMPLICIT, null);
		}
	}

	private void showSoftInputDelayed(View view)
	{
		final View focusedView = view;
		// Replaces any focus listener on the view. Each time the view gains focus, the keyboard is
		// requested 400 ms later on mHandler.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							showSoftInput(focusedView);
						}
					},
					400);
				}
			}
		});
	}

	@Deprecated
	private void unfullscreen() {
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void onShowTopPanel() {
	}

	public void onShowBottomPanel() {
		updateBottomPanel();
	}

	private void showFindPanel()
	{
		mFindPanel.setVisibility(View.VISIBLE);
		mFindEditText.requestFocus();
		mFindEditText.selectAll();

		// Showing the find panel hides the top and bottom panels when they are visible.
		if (mIsPanelVisible)
		{
			toggleTopPanel();
			toggleBottomPanel();
		}
	}

	public void startCloseFile()
	{
		// Debug mode closes on the calling thread; otherwise asyncCloseFile runs closeFile on a
		// new thread.
		if (ENABLE_DEBUG) {
			closeFile();
		}else {
			asyncCloseFile();
		}
	}

	public void startOpenFile()
	{
		// Debug mode opens on the main thread through syncOpenFile; otherwise the open runs on an
		// AsyncFileOpenTask.
		if (ENABLE_DEBUG) {
			syncOpenFile();
		}else {
			asyncOpenFile();
		}
	}

	public void syncOpenFile()
	{
		// The open is posted 200 ms later, so the loading dialog can show before openFile blocks
		// the main thread. The wake lock is held until the result has been applied.
		showDialog(DIALOG_LOADING_DOCUMENT);

		mHandler.postDelayed(new Runnable() {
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

	public void updateBottomPanel() {
		updateSeekBar();
		updateCurrentPageText();
	}

	public void updateContentView() {
		if (Constants.DEBUG) {
			Log.d(TAG, "updateContentView");
		}

		// Inserts the engine view at index 0 with full width and weight 1, so it takes the
		// remaining height. A view can have only one parent, so this runs once per view.
		LinearLayout contentViewer = (LinearLayout) findViewById(R.id.a);
		ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) p).gravity = Gravity.TOP;
		((LinearLayout.LayoutParams) p).weight = 1.0f;

		contentViewer.addView(mLordedorOfficeView, 0, p);
		// The content is now in place, so the loading dialog is removed and its reference cleared.
		removeDialog(DIALOG_LOADING_DOCUMENT);
		mLoadingProgressDialog = null;
	}

	public void updateCurrentPageText()
	{
		if (mLordedorOfficeView != null)
		{
			int currentPage = mLordedorOfficeView.getCurrentPage();
			int numberOfPages = mLordedorOfficeView.getNumberOfPages();
			mCurrentPage.setText(getCurrentPageString(currentPage, numberOfPages));
		}
	}

	public String getCurrentPageString(final int curPageNum, final int numOfPages) {
		// curPageNum is zero-based, so index 2 of 10 shows 3/10, or 10/3 with Locale.US digits in
		// RTL.
		return (mIsRTL) ? String.format(Locale.US, "%d/%d", numOfPages, curPageNum + 1) :
				String.format("%d/%d", curPageNum + 1, numOfPages);
	}

	public void updateOpenResult()
	{
		// A result of 0 shows the content and title. Any other value goes through the error paths
		// below.
		if (mResult == 0)
		{
			updateContentView();
			updateTitle();
			onOpenFile();
		} else {
			if (Constants.DEBUG) {
				Log.d(TAG, "error code: " + mResult);
			}
			// With SDK error handling on, the error code goes only to mErrorListener and no dialog
			// is shown.
			if(isSdkErrorHandling){
				removeDialog(DIALOG_LOADING_DOCUMENT);
				mLoadingProgressDialog = null;
				if(mLordedorOfficeView!=null) {
					mLordedorOfficeView.dismissPaginationDialog();
				}
				if(mErrorListener != null){
					mErrorListener.onErrorCode(mResult);
				}
				return;
			}


			// A result of 11 with no password asked for yet opens the password dialog with OK
			// disabled. A second 11 after a password was entered falls through to the error
			// message.
			if (mPassword == null && mResult == 11) {
				showDialog(DIALOG_PASSWORD);
				Button okBtn = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				if (okBtn != null) {
					okBtn.setEnabled(false);
				}
			} else {
				removeDialog(DIALOG_LOADING_DOCUMENT);
				mLoadingProgressDialog = null;
				if(mLordedorOfficeView!=null)
					mLordedorOfficeView.dismissPaginationDialog();

				// The message is a prefix string followed by a string chosen per code; 9 and 10
				// share one message.
				StringBuilder sb = new StringBuilder();
				int errorId;

				sb.append(getResources().getString(R.string.h));

				if (mResult == 2) {
					errorId = R.string.r;
				} else if (mResult == 3) {
					errorId = R.string.v;
				} else if (mResult == 4) {
					errorId = R.string.w;
				} else if (mResult == 6) {
					errorId = R.string.x;
				} else if (mResult == 8) {
					errorId = R.string.s;
				} else if (mResult == 9 || mResult == 10) {
					errorId = R.string.t;
				} else if (mResult == 11) {
					errorId = R.string.x;
				} else if (mResult == 12) {
					errorId = R.string.u;
				} else if (mResult == LordedorOfficeViewerActivity.ERROR_DRM_OPEN_EXCEPTION) {
					errorId = R.string.p;
				} else if (mResult == LordedorOfficeViewerActivity.ERROR_DRM_OPEN_COUNT_EXCEEDED) {
					errorId = R.string.o;
				} else if (mResult == LordedorOfficeViewerActivity.ERROR_DRM_PRINT_COUNT_EXCEEDED) {
					errorId = R.string.q;
				} else if (mResult == LordedorOfficeViewerActivity.ERROR_DRM_LICENSE_EXPIRED) {
					errorId = R.string.m;
				} else {
					// An unrecognised code drops the prefix, and the message depends on whether
					// the file starts with the marker checked by isNaskaDRMFile.
					if (isNaskaDRMFile(mPath)) {
						errorId = R.string.E;
					} else {
						errorId = R.string.z;
					}
					sb = new StringBuilder(); // Drop the prefix for unrecognized errors.
				}

				sb.append(getResources().getString(errorId));

				LordedorOfficeViewerUtils.showErrorDlg(this, sb.toString(), this);
			}
		}
	}

	public void updateSeekBar()
	{
		if (mLordedorOfficeView != null)
		{
			// A position of 0.5 with max 100000 gives progress 50000. setProgress then calls
			// onProgressChanged with fromUser false, which only refreshes the page text.
			float max = mSeekBar.getMax();
			float position = mLordedorOfficeView.getPosition();
			int progress = (int)(max * position);
			mSeekBar.setProgress(progress);
		}
	}

	public void updateTitle()
	{
		// A null title falls back to a string resource. The action bar title is also set when the
		// action bar resource is on.
		CharSequence title = mPathForTitle;
		if (title == null)
		{
			title = getString(R.string.a);
		}
		TextView tvTitle = (TextView)findViewById(R.id.A);
		tvTitle.setText(title);


		if(getResources().getBoolean(R.bool.b)){
			getActionBar().setDisplayShowTitleEnabled(true);
			getActionBar().setTitle(title);
		}
	}

	public void setErrorHandling(boolean isError) {
		isSdkErrorHandling = isError;
	}

	public void setErrorListener(LordedorOfficeViewerActivity$IHwpErrorListener listener) {
		mErrorListener = listener;
	}

	/*
	 Registers the rear touch callback through reflection when the device supports it.
	*/
	public void setRearCallback()
	{
		// Finds both the callback type and the setter by reflection. If either is missing, the
		// exception is swallowed and no rear callback is set.
		if(getResources().getBoolean(R.bool.f))
		{
			try
			{
				Class<?> windowClass		= Class.forName("android.view.Window");
				Class<?> rearcallbackClass	= Class.forName("android.view.Window$RearCallback");
				Object rearcallback			= createCallbackInstance(rearcallbackClass);
				Method addMethod			= windowClass.getMethod("setRearCallback", rearcallbackClass);
				addMethod.invoke(getWindow(), rearcallback);
			}
			catch(Exception e)
			{

			}
		}
	}

	@Override
	public void setSBeamUris()
	{
		// Shares the single file at mPath. It returns when mPath is null, and shows a toast when
		// no file exists there.
		if(mSbeamHelper != null) {
			if (mPath == null) {
				return;
			}
			File file = new File(mPath);
			if (file.exists() == false) {
				Toast.makeText(this, "File doesn't exist. Please change proper file path ;-)", 5000).show();
				return;
			}

			Uri fileUri = Uri.fromFile(file);
			mSbeamHelper.setUris(new Uri[]{fileUri}, this);
		} else {
			Log.d(TAG, "setSBeamUris : mSbeamHelper null ");
		}

	}

	public void setShowPageToast(boolean value)
	{
		mLordedorOfficeView.setShowPageToast(value);
	}

	public void setShowZoomToast(boolean value)
	{
		mLordedorOfficeView.setShowZoomToast(value);
	}

	public void setZoomLimit(boolean value)
	{
		mLordedorOfficeView.setZoomLimit(value);
	}

	public void showToast(int id, int duration)
	{
		// The previous warning toast is cancelled, so at most one is on screen. The text is set by
		// resource id after creation.
		if (mWarningToast != null)
		{
			mWarningToast.cancel();
		}

		mWarningToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		mWarningToast.setText(id);
		mWarningToast.setDuration(duration);
		mWarningToast.show();
	}
	public void waitForDebugger()
	{
		// JNI is loaded before the dialog appears; setupViews runs only after the dialog is
		// dismissed.
		LordedorOfficeEngine.loadJni();
		showDialog(DIALOG_WAIT_FOR_DEBUGGER);
	}

	/*
	 Decrypts a DRM file to a temporary file before opening it.
	*/
	public int openDrmFile(LordedorOfficeViewerActivity$AsyncFileOpenTask task) {
		// Only a file the handler reports as DRM while logged in is decrypted; anything else opens
		// directly from mPath. The decrypted copy goes to a temp file under files/hnc/tmp, mPath
		// is switched to it, and the open count is decreased after decrypting. A DRMException or
		// IOException returns ERROR_DRM_OPEN_EXCEPTION.
		DRMHandler drmHandler = getDrmHandler();
		if(drmHandler.isDRMFile(mPath) == true && drmHandler.isLoggedIn() == true) {
			try {

				DRMFile drmFile = drmHandler.createDRMFile(mPath);
				File filesDir = this.getFilesDir();
				File tmpDir = new File(filesDir, "hnc/tmp");
				String dummyFileName =  mPath.replace('/', '.');
				// /sdcard/a.hwp gives the prefix .sdcard.a.hwp- and keeps .hwp as the suffix.
				mTempFile = File.createTempFile(dummyFileName + "-", getSuffix(mPath), tmpDir);
				String decryptedPath = mTempFile.getCanonicalPath();
				mPath	= decryptedPath;
				drmFile.decryptTo(decryptedPath);
				drmFile.decreaseOpenCount();
			} catch(DRMException e) {
				if(Constants.DEBUG){
					e.printStackTrace();
					Log.d(TAG, "DRM open exception: " + e);
				}
				return ERROR_DRM_OPEN_EXCEPTION;
			}
			catch(IOException e) {
				if(Constants.DEBUG){
					e.printStackTrace();
				}
				return ERROR_DRM_OPEN_EXCEPTION;
			}
		}

		return mLordedorOfficeView.open(mPath, mPassword);
	}
	public void saveThinkfreeThumbnail()
	{
		// Skipped when no view exists or the document was opened with a non-empty password.
		if (mLordedorOfficeView == null)
		{
			return;
		}

		if ((mPassword != null) && (!mPassword.equals("")))
		{
			return;
		}

		// The directory comes from the launching URI, so each source URI gets its own
		// thumbnail.png.
		String savePath = AppPathUtil.getThumbnailDir(this, getIntent().getData());

		File saveDir = new File(savePath);
		saveDir.mkdirs();

		savePath += File.separator + "thumbnail.png";
		if (Constants.DEBUG)
		{
			Log.d(TAG, "thumbnail: " + savePath);
		}

		OutputStream out = null;

		try
		{
			out = new FileOutputStream(savePath);
			// Passes 480 and 522 as the thumbnail size. A write failure closes the stream and
			// skips the broadcast.
			mLordedorOfficeView.saveThumbnail(out, 480, 522);
			out.close();
		}
		catch (IOException e)
		{
			StreamHelper.closeQuietly(out);
			return;
		}

		Intent intent = new Intent();
		intent.setAction("com.tf.intent.action.SAVE_THUMBNAIL");
		// The broadcast is limited to this package unless debug logging is enabled.
		if (!DebugLog.isEnabled())
		{
			intent.setPackage(getPackageName());
		}
		sendBroadcast(intent);
	}

}
