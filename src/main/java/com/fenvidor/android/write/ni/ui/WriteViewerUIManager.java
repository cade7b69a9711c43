/*
 * Drives the on-screen chrome of a read-only document viewer activity: options-menu items and
 * their enabled states, a lazily inflated find bar, a progress dialog, and several toasts for
 * messages, page numbers and zoom level. Every method goes through the AbstractWriteActivity
 * passed to the constructor, which supplies the action bar, session manager, handler and views.
 * Toast placement depends on the layout direction, which is cached in mIsRTL. When that direction
 * changes in onConfigurationChanged, the preconfigured toasts are rebuilt. Work that may start off
 * the UI thread is posted to the activity's handler.
 */
package com.fenvidor.android.write.ni.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import lib.common.core.Session;

import com.tf.ni.NativeInterface;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.spopup.v2.SPopupManager;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.TimedToast;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.AppUtil;
import com.fenvidor.android.common.util.SbeamSupport;
import com.fenvidor.android.common.util.DensityUtil;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.FinderCloseListener;
import com.fenvidor.android.common.widget.FinderFocusListener;
import com.fenvidor.android.common.widget.OnKeywordChangeListener;
import com.fenvidor.android.common.widget.OnNextListener;
import com.fenvidor.android.common.widget.OnPreviousListener;
import com.fenvidor.android.common.widget.OnOptionChangeListener;
import com.fenvidor.android.common.widget.ItemStateContainer;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.action.IWriteActionManager;
import com.fenvidor.android.write.ni.util.WriteMaintainEncodingUtils;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;
import com.fenvidor.android.write.ni.viewer.DocumentSessionManager;

public class WriteViewerUIManager implements IWriteUIManager {
	private static String TAG = "WriteViewerUIManager";
	private static boolean DEBUG = false;
	private ProgressDialog mProgressDialog;
	private FinderView mFinderView;
	/**
	 * One-shot suppression flag: when false, the next showPageToastMessage call shows nothing and
	 * sets it back to true.
	 */
	private boolean mIsShowPageToast = true;
	/**
	 * Layout direction cached at construction; resetToast and resetMessageToast read it to choose
	 * the left or right corner.
	 */
	private boolean mIsRTL = false;
	
	
	public static final int PROGRESS_START = 170; // 0xAA
	public static final int PROGRESS = 187; // 0xBB
	public static final int PROGRESS_END = 204; // 0xCC

	/**
	 * Shared by the page-number and zoom toasts, so a zoom toast replaces a page toast rather than
	 * stacking with it.
	 */
	public TimedToast mTimeToast;
	/**
	 * Reused by showToast for every positioned message; showToastMessage(String) cancels it before
	 * showing its own toast.
	 */
	public Toast mToast;
	public Toast mMessageToast;
	public IWriteContextMenuHandler mContextMenuHandler;
	public AbstractWriteActivity mWriteActivity;
	
	public WriteViewerUIManager(AbstractWriteActivity writeActivity) {
		if(writeActivity == null) {
			if(DEBUG)
			Log.d(TAG, "----- AbstractWriteActivity is null in WriteViewerUIManager Constructor -----");
		}
		// mIsRTL must be set before the two reset calls below, because they read it to pick the
		// toast gravity.
		mWriteActivity = writeActivity;
		mIsRTL = DeviceUtils.isRtl(mWriteActivity);
		mToast = Toast.makeText(mWriteActivity, "", Toast.LENGTH_SHORT);
		resetMessageToast();
		resetToast();
	}

	@Override
	public void cancelToast() {
		if(mTimeToast != null) {
			mTimeToast.toast.cancel();
		}
	}
	/**
	 * Shows the text directly when already on the UI thread, otherwise posts the same steps to the
	 * activity handler. A gravity of 0 leaves the toast's previous gravity and offsets in place.
	 */
	private void showToast(final String message, final int duration, final int gravity, final int xOffset, final int yOffset) {
		View v = mToast.getView();
		// Centers the text inside the toast's default layout when that layout is a LinearLayout.
		if(v instanceof LinearLayout) {
			LinearLayout tLayout = (LinearLayout) v;
			tLayout.setGravity(Gravity.CENTER);
		}
		if (mWriteActivity.isUiThread()) {
			mToast.setDuration(duration);
			if(gravity != 0) {
				mToast.setGravity(gravity, xOffset, yOffset);
			}
			mToast.setText(message);
			mToast.show();
			return;
		}
		mWriteActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				mToast.setDuration(duration);
				if(gravity != 0) {
					mToast.setGravity(gravity, xOffset, yOffset);
				}
				mToast.setText(message);
				mToast.show();
			}
		});
	}

	@Override
	public boolean createOptionsMenu() {
		IActionbarManager actionbar = mWriteActivity.getActionbarManager();
		if(actionbar == null) {
			return false;
		}

		if(mWriteActivity.isPreviewMode()) {
			setAllOptionsMenuItemEnabled();
			return true;
		}

		Resources res = mWriteActivity.getResources();
		actionbar.addOptionsMenuItem(9999003, res.getString(R.string.find), null, true);
		actionbar.addOptionsMenuItem(R.id.action_save_as, res.getString(R.string.save_as), null, true);
		actionbar.addOptionsMenuItem(R.id.action_share, res.getString(R.string.share), null, true);
		actionbar.addOptionsMenuItem(R.id.action_properties, res.getString(R.string.properties), res.getDrawable(R.drawable.ic_menu_properties), true);
		actionbar.addOptionsMenuItem(R.id.action_zoom, res.getString(R.string.zoom), res.getDrawable(R.drawable.ic_menu_zoom), true);
		actionbar.addOptionsMenuItem(R.id.action_print, res.getString(R.string.print), res.getDrawable(R.drawable.ic_menu_print), true);

		SbeamSupport.isSupportSbeamAble();

		actionbar.addOptionsMenuItem(R.id.action_maintain_encoding, res.getString(R.string.encoding_initailize), null, true);
		actionbar.addOptionsMenuItem(R.id.action_version, res.getString(R.string.about), null, true);

		setAllOptionsMenuItemEnabled();
		actionbar.setOnPrepareOptionsMenuListener(mWriteActivity);
		// Re-applies the current configuration so the newly added items are laid out for the
		// current orientation and direction.
		mWriteActivity.onConfigurationChanged(mWriteActivity.getResources().getConfiguration());

		if(DEBUG) {
		Log.d(TAG, "----- Created Options Menu -----");
		}

		return true;
	}

	public void initializeActionbar() {
		IActionbarManager actionbar = mWriteActivity.getActionbarManager();
		if(actionbar == null) {
			return;
		}

		Resources res = mWriteActivity.getResources();
		if(mWriteActivity.isPreviewMode()) {
			// The attachment download button is added only in preview mode; onPrepareOptionsMenu
			// and setAllOptionsMenuItemEnabled enable it.
			actionbar.addIconButton(Integer.valueOf(R.id.action_download_attachfile), res.getString(R.string.btn_email_attach_preview), res.getDrawable(R.drawable.btn_attach), true);
		}
		mWriteActivity.getActionBar().setHomeButtonEnabled(false);
		actionbar.invalidate();
		mWriteActivity.onConfigurationChanged(mWriteActivity.getResources().getConfiguration());
	}

	@Override
	public void initializeUI() {
		if(DEBUG) {
		Log.d(TAG, "----- Initialize UI -----");
		}
		AppUtil.init();
		createOptionsMenu();
		initializeActionbar();
		mContextMenuHandler = mWriteActivity.createContextMenuHandler();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(IActionbarManager actionbar) {
		actionbar = mWriteActivity.getActionbarManager();
		if(actionbar == null) {
			return false;
		}

		if(mWriteActivity.isPreviewMode()) {
			actionbar.setEnabled(R.id.action_download_attachfile, true);
		} else {
			DocumentSessionManager sessionManager = mWriteActivity.getDocumentSessionManager();
			if(sessionManager == null) {
				return false;
			}

			// Template files count as new here, so sharing is disabled for them just as for
			// unsaved new documents.
			boolean isNewFile = sessionManager.isNewFile() || sessionManager.isTemplateFile();

			actionbar.setEnabled(R.id.action_save_as, true);
			actionbar.setEnabled(R.id.action_share, !mWriteActivity.isFiltering() && !isNewFile);
			actionbar.setEnabled(R.id.action_shell_mode, true);
			actionbar.setEnabled(R.id.action_properties, true);
			actionbar.setEnabled(R.id.action_zoom, true);
			SbeamSupport.isSupportSbeamAble();
			actionbar.setEnabled(R.id.action_sbeam, true);
			// The about item is disabled while the find bar is visible.
			actionbar.setEnabled(R.id.action_version, !isFinderView());

			Session session = sessionManager.getDocumentSession();
			// The encoding item is shown only when an encoding file exists for the session. It is
			// enabled only when that file is not already in its initial state.
			if(WriteMaintainEncodingUtils.existsEncodingFile(session)) {
				actionbar.setItemVisibility(R.id.action_maintain_encoding,View.VISIBLE);
				actionbar.setEnabled(R.id.action_maintain_encoding, !WriteMaintainEncodingUtils.isInitEncodingFile(session));
		} else {
				actionbar.setItemVisibility(R.id.action_maintain_encoding, View.GONE);
			}
		}

		return true;
	}

	@Override
	public IWriteContextMenuHandler getContextMenuHandler() {
		return mContextMenuHandler;
	}

	@Override
	public FinderView getFinderView() {
		// Inflated at most once and then cached, since a ViewStub is replaced by its layout on
		// inflation and cannot be found again by this id.
		if (mFinderView == null) {
			ViewStub viewStub = (ViewStub) mWriteActivity.findViewById(R.id.write_control_find_stub);
			FinderView findRoot = (FinderView) viewStub.inflate();
			findRoot.setOnCloseListener(new FinderCloseListener() {
				@Override
				public void onClose() {
					mWriteActivity.getWriteActionManager().getFindContext().onClose();
				}
			});
			View v = findRoot.findViewById(R.id.findview_message);
			v.setBackgroundColor(Color.GRAY);
			IWriteActionManager am = mWriteActivity.getWriteActionManager();
			findRoot.setVisibility(View.GONE);
			// The action manager returns the keyword, previous, next and option handlers by id.
			// Each cast succeeds only if the returned action implements the matching listener
			// interface.
			findRoot.setOnKeywordChangeListener((OnKeywordChangeListener) am.getFinderViewAction(9999054));
			findRoot.setOnPreviousListener((OnPreviousListener) am.getFinderViewAction(9999006));
			findRoot.setOnNextListener((OnNextListener) am.getFinderViewAction(9999005));
			findRoot.setOnEditTextFocusListener(new FinderFocusListener() {
				@Override
				public void onFocusChanged(boolean hasFocus) {
					mWriteActivity.handleFinderViewEditTextFocusChanged(hasFocus);
				}
			});
			findRoot.setOnOptionsListener((OnOptionChangeListener) am.getFinderViewAction(9999058));
			mFinderView = findRoot;
			
			mFinderView.setOptionText(0 , mWriteActivity.getResources().getString(R.string.match_case)); 
			mFinderView.setOptionText(1 , mWriteActivity.getResources().getString(R.string.find_whole_word_only));
			
			// The find bar is switched into edit mode and then handed to initFinderViewEidtMode,
			// which in this class switches it back off.
			mFinderView.setEditMode(true);
			initFinderViewEidtMode(mFinderView);
			
		}
		return mFinderView;
	}
	
	public void initFinderViewEidtMode(FinderView finderView) {
		finderView.setEditMode(false);
	}

	@Override
	public boolean isFinderView() {
		// True only after the find bar has been inflated and is currently visible; isInitFinerView
		// only checks that it has been inflated.
		return mFinderView != null && mFinderView.getVisibility() == View.VISIBLE;
	}

	public boolean isInitFinerView() {
		return mFinderView != null;
	}

	/**
	 * This viewer has no popup support: the popup hooks return false, -1 or null, or do nothing.
	 */
	@Override
	public boolean isShowSPopup() {
		return false;
	}

	@Override
	public int getSPopupDepthViewId(int depthViewId) {
		return -1;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		IWriteContextMenuHandler contextMenu = getContextMenuHandler();
		if(contextMenu != null) {
			contextMenu.dismissContextMenu();
		}
		boolean isRTL = DeviceUtils.isRtl(mWriteActivity);
		if(mIsRTL != isRTL) {
			mIsRTL = !mIsRTL;
			resetMessageToast();
			resetToast();
		}		
	}

	@Override
	public void setAllOptionsMenuItemEnabled() {
		setAllOptionsMenuItemEnabled(null);
	}

	@Override
	public void setAllOptionsMenuItemEnabled(Boolean enable) {
		ItemStateContainer container = mWriteActivity.getActionbarManager();
		if(container == null) {
			return;
		}

		if(mWriteActivity.isPreviewMode()) {
			// Preview mode has only the attachment download item, so nothing else is touched.
			enable = enable == null ? true : enable.booleanValue();
			container.setEnabled(R.id.action_download_attachfile, enable);
			return;
		}

		
		container.setEnabled(R.id.action_save_as, enable == null ? true : enable.booleanValue());
		
		
		DocumentSessionManager sessionManager = mWriteActivity.getDocumentSessionManager();
		boolean isNewFile = false;
		if(sessionManager != null )
			isNewFile = sessionManager.isNewFile() || sessionManager.isTemplateFile();
		// Example: with enable null, share is enabled even for a new file. With TRUE and a new or
		// template file it is disabled, and with FALSE it is always disabled.
		container.setEnabled(R.id.action_share, enable == null || (enable && !isNewFile));
		
		
		container.setEnabled(R.id.action_shell_mode, enable == null ? true : enable.booleanValue());
		container.setEnabled(R.id.action_properties, enable == null ? true : enable.booleanValue());
		container.setEnabled(R.id.action_zoom, enable == null ? true : enable.booleanValue());
		// From here enable is non-null, so unboxing it for print is safe.
		enable = enable == null ? true : enable.booleanValue();
		// Print stays disabled in Knox mode whatever enable says.
		container.setEnabled(R.id.action_print, !SamsungUtils.isKnoxMode(mWriteActivity) ? enable : false);
		container.setEnabled(R.id.action_sbeam, enable == null ? true : enable.booleanValue());

		// The about item ignores enable and follows only the find bar's visibility.
		container.setEnabled(R.id.action_version, !isFinderView());
	}

	@Override
	public void handleProgressDlg(int mode, int progressType, final String message,boolean isHandleProgress) {
		mWriteActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				switch (mode) {
					case PROGRESS_START:
						// Each start creates a fresh indeterminate dialog that the back key can
						// cancel but an outside touch cannot.
						mProgressDialog = new ProgressDialog(mWriteActivity);
						mProgressDialog.setCanceledOnTouchOutside(false);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setCancelable(true);
						mProgressDialog.setMessage(message);
						mProgressDialog.show();
						break;
					case PROGRESS_END:
						if(mProgressDialog != null){
							mProgressDialog.setMessage(message);
							mProgressDialog.cancel();
							mProgressDialog.hide();
							// Clearing the field makes later PROGRESS updates no-ops until the
							// next PROGRESS_START.
							mProgressDialog = null;
						}
						break;
					case PROGRESS:
						if(mProgressDialog != null){
							mProgressDialog.setMessage(message);
						}
						break;
				}
			}
		});
	}

	@Override
	public void initFontList() {
		return;
	}

	@Override
	public void initializeSPopupContents(int mode) {
		return;
	}

	@Override
	public SPopupManager getSPopupManager() {
		return null;
	}

	@Override
	public void handleAfterDocumentLoaded() {
		// Applies the viewer's background color resource to the native document view, identified
		// by the activity's document type and id.
		NativeInterface.getInstance().setDocumentViewBackgroundColor(mWriteActivity.getDocType(), mWriteActivity.getDocId(),mWriteActivity.getResources().getColor(R.color.write_viewer_document_background));
		AppUtil.initContext(mWriteActivity.getApplicationContext());
	}

	@Override
	public void showToastMessage(String message, int gravity) {
		showToastMessage(message, Toast.LENGTH_SHORT, gravity);
	}

	@Override
	public void showToastMessage(String message, int duration, int gravity) {
		int yoffset = 0;
		int xoffset = 0;

		if((gravity & Gravity.TOP) == Gravity.TOP) {
			yoffset = ( int ) DensityUtil.dpToPx(10.0F);
		}

		if((gravity & Gravity.LEFT) == Gravity.LEFT || (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
			xoffset = ( int ) DensityUtil.dpToPx(2.0F);
		}
		showToast(message, duration, gravity, xoffset, yoffset);
	}

	@Override
	public void showToastMessage(String message, int duration, int gravity, int xoffset, int yoffset) {
		showToast(message, duration, gravity, xoffset, yoffset);
	}

	@Override
	public void showToastMessage(String message) {
		if(mWriteActivity.isUiThread()) {
			if(mToast != null) {
				mToast.cancel();
			}
			Toast.makeText(mWriteActivity, message, Toast.LENGTH_SHORT).show();
			return;
		}

		mWriteActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if(mToast != null) {
					mToast.cancel();
				}
				Toast.makeText(mWriteActivity, message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void showPageToastMessage(int pageCount, int currentPage) {
		if(mWriteActivity.isOnPause()){
			return;
		}
		if(!mIsShowPageToast){
			mIsShowPageToast = true;
			return;
		}
		
		// Page numbers are shown 1-based. Example: currentPage 2 of 10 shows "3/10", or "10/3" in
		// RTL, and with pageCount 0 only "3" is shown.
		String num = "";
		if(mWriteActivity.getWriteView() != null){
			if(pageCount == 0) {
				num = String.valueOf(currentPage + 1);
			} else {
				if(mIsRTL) {
					num = String.valueOf(pageCount) + "/" + String.valueOf(currentPage + 1);
				} else {
					num = String.valueOf(currentPage + 1) + "/" + String.valueOf(pageCount);
				}
			}
			Rect rect = new Rect();
			Window win = mWriteActivity.getWindow();
			win.getDecorView().getWindowVisibleDisplayFrame(rect);
			
			WindowManager wm = (WindowManager) mWriteActivity.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int screenWidth = size.x;
			int screenHeight = size.y;
			
			// Always top gravity, toward the right corner in LTR and the left corner in RTL, so
			// the top branch below always runs.
			int gravity = (mIsRTL ? Gravity.LEFT : Gravity.RIGHT) | ( Gravity.TOP );
			
			int xOffset = 0;
			int yOffset = 0;
			
			if((gravity & Gravity.TOP) == Gravity.TOP)
			{
				// Starts below the action bar. In full-screen mode the visible frame's top is
				// added, and the status bar height is subtracted when the content view does not
				// start at y 0. If the status bar dimension is not found, the offset falls to 0
				// here.
				IActionbarManager bar = mWriteActivity.getActionbarManager();
				if(bar != null) {
					yOffset += mWriteActivity.getActionbarManager().getActionbarHeight();
				}
				
				int resId = mWriteActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
				if (resId > 0) {
					int statusBarHeight = mWriteActivity.getResources().getDimensionPixelSize(resId);
					
					//if Full Screen Mode
					if(FullScreenController.isFullScreenMode(mWriteActivity)){
						yOffset = yOffset + rect.top;
						if(win.findViewById(Window.ID_ANDROID_CONTENT).getTop() != 0){
							yOffset = yOffset - statusBarHeight;
						}
					}
				} else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
					yOffset = screenHeight - rect.bottom;
				} else {
					yOffset = 0;
				}
				
			}
			
			if((gravity & Gravity.LEFT) == Gravity.LEFT)
			{
				// Side offsets keep the toast inside the visible frame. Example: screen width 1080
				// with a visible frame ending at x 1000 gives a right offset of 80.
				xOffset = rect.left;
			}
			else if( (gravity & Gravity.RIGHT) == Gravity.RIGHT )
			{
				xOffset += screenWidth - rect.right;
			}
			mTimeToast.setGravity(gravity, xOffset, yOffset);
			mTimeToast.setText(num);  
			mTimeToast.show();
		}
	}

	@Override
	public void showCustomToastMessage(String message) {
		// mMessageToast keeps the top-corner placement set in resetMessageToast; only its text
		// changes.
		mMessageToast.setText(message);  
		mMessageToast.show();	
	}

	@Override
	public void setSupportContextMenu(boolean isSupport) {
		return;
	}

	public void resetMessageToast() {  
		// Places the message toast in the top corner on the reading-end side: right for LTR, left
		// for RTL. It sits 10dp in from the side and 10dp down, with its text centered.
		mMessageToast = Toast.makeText(mWriteActivity, "", Toast.LENGTH_SHORT);
		int baseOffsetX = DisplayUtil.dpToPx(mWriteActivity, 10);
		int offsetX = 0;
		int offsetY = DisplayUtil.dpToPx(mWriteActivity, 10);
		
		int gravityH = mIsRTL ? Gravity.LEFT : Gravity.RIGHT;
		int gravityV = Gravity.TOP;
		int gravity = gravityH | gravityV;
		mMessageToast.setGravity(gravity, offsetX + baseOffsetX, offsetY);
		View v = mMessageToast.getView();
		if(v instanceof LinearLayout) {
			LinearLayout tLayout = (LinearLayout) v;
			tLayout.setGravity(Gravity.CENTER);
		}
	}
	
	public void resetToast() {
		// Builds the shared timed toast with the same corner and 10dp offsets as the message
		// toast. Page and zoom toasts override those offsets on every call.
		mTimeToast = TimedToast.makeText(mWriteActivity, "", 1000);
		
		int baseOffsetX = DisplayUtil.dpToPx(mWriteActivity, 10);
		int offsetX = 0;
		int offsetY = DisplayUtil.dpToPx(mWriteActivity, 10);
		
		int gravityH = mIsRTL ? Gravity.LEFT : Gravity.RIGHT;
		int gravityV = Gravity.TOP;
		int gravity = gravityH | gravityV;
		
		mTimeToast.setGravity(gravity, offsetX + baseOffsetX, offsetY);
		View v = mTimeToast.toast.getView();
		
		if(v instanceof LinearLayout) {
			LinearLayout tLayout = (LinearLayout) v ;
			tLayout.setGravity(Gravity.CENTER);	
		}	
	}
	public void setShowPageToastState(boolean isShow) {
		// Passing false hides only the next page toast; showPageToastMessage resets the flag
		// afterward.
		mIsShowPageToast = isShow;
	}

	@Override
	public void showZoomToast(float scale) {

		if(mWriteActivity.isOnPause()){
			return;
		}

		String num = "";
		if(mIsRTL) {
			num += "%";
			num += String.valueOf((int) (scale * 100));
		} else {
			num = String.valueOf((int) (scale * 100));
			num += "%";
		}
		
		if(mWriteActivity.getWriteView() != null) {
			Rect rect = new Rect();
			Window win = mWriteActivity.getWindow();
			win.getDecorView().getWindowVisibleDisplayFrame(rect);

			
			WindowManager wm = (WindowManager) mWriteActivity.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int screenWidth = size.x;
			int screenHeight = size.y;
			
			int gravity = (mIsRTL ? Gravity.LEFT : Gravity.RIGHT) | ( Gravity.TOP );
			
			int xOffset = 0;
			int yOffset = 0;
			
			// Uses the same offset calculation as showPageToastMessage, so zoom and page toasts
			// appear in the same place.
			if((gravity & Gravity.TOP) == Gravity.TOP)
			{
				IActionbarManager bar = mWriteActivity.getActionbarManager();
				if(bar != null) {
					yOffset += mWriteActivity.getActionbarManager().getActionbarHeight();
				}
				
				int resId = mWriteActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
				if (resId > 0) {
					int statusBarHeight = mWriteActivity.getResources().getDimensionPixelSize(resId);
					
					//if Full Screen Mode
					if(FullScreenController.isFullScreenMode(mWriteActivity)){
						yOffset = yOffset + rect.top;
						if(win.findViewById(Window.ID_ANDROID_CONTENT).getTop() != 0){
							yOffset = yOffset - statusBarHeight;
						}
					}
				} else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
					yOffset = screenHeight - rect.bottom;
				} else {
					yOffset = 0;
				}
				
			}
			
			if((gravity & Gravity.LEFT) == Gravity.LEFT)
			{
				xOffset = rect.left;
			}
			else if( (gravity & Gravity.RIGHT) == Gravity.RIGHT )
			{
				xOffset += screenWidth - rect.right;
			}
			mTimeToast.setGravity(gravity, xOffset, yOffset);
			
			mTimeToast.setText(num);  
			mTimeToast.show();
		
			}
		
	}

	
}
