package com.sysafen.officemanager.customtext;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTextFindCallback;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.sysafen.officemanager.customtext.control.EditCtrl;
import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;
import com.sysafen.officemanager.customtext.listener.UiTextEditorTTSListener;
import com.sysafen.officemanager.customtext.manager.UiTextEditorPreference;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSaveManager;
import com.sysafen.officemanager.customtext.manager.UiTextEditorSearchManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UxTextEditorActivity extends UxOfficeBaseActivity implements
		ActionBar.OnMenuVisibilityListener,
		UDM.USER_DEFINE_MESSAGE,
		DialogShareSelectListener,
		CommunicationMessage.CommunicationMessageListener, TTSListPopupWindow.TTSExecutionListener, EditCtrl.OnErrorListener, EditCtrl.OnKeyPreImeListener,
		UiTextEditorQuickScrollListener, UiTextEditorTTSListener, RewardedAdFreeController.RewardedAdFreeListener {

    private EditCtrl mEditText;
    private ImageButton menuShare = null;
    private boolean mIsActionMode = false;

	private String mCurrentEncoding;

	private UiTextEditorSaveManager mSaveManager;
	private UiTextEditorPreference mPreference;
	private UiTextEditorSearchManager mSearchManager;

	private Activity mContext;

    protected View mActionBarView;
    protected LinearLayout actionBarIconlay;
    protected ImageButton actionBarIcon;
    protected RibbonProvider mRibbonProvider;
	private UiTextFindCallback mCallback;

	private AppCompatProgressDialog m_progressDialog;

	private RewardedAdFreeController mRewardAdFreeController;
	
	@Override
	public void OnShowOpenAnimationStart() {
	}

	@Override
	public void OnShowOpenAnimationFinish() {
	}

	public void sendShareLink(){
		// The current file is wrapped as a single-item list with its share and ownership flags,
		// because the share screen takes a list.
		FmFileItem curFile = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(),
							              			   getServiceData().getTaskId());
		curFile.shared = mServiceInterface.isShared();
		curFile.isMyFile = mServiceInterface.isMyFile();
		ArrayList<FmFileItem> mSelectedItemList = new ArrayList<FmFileItem>();
		mSelectedItemList.add(curFile);
		showShareActivity(mSelectedItemList, 1);
	}
	
	public void startFindMode(boolean bShowFindView)
	{
		DocumentLogManager.getInstance().recordClickEvent("Search");
		// The find callback is created once and reused for later find sessions.
		if(mCallback == null)
		{
			mCallback = new UiTextFindCallback(this);
		}
		mSearchManager.setCallback(mCallback);

		startActionMode(mSearchManager.getCallBack());

		// With false, the action mode still starts, but the find view state is not changed.
		if(bShowFindView)
		{
			mCallback.onFindModeChanged(bShowFindView);
		}
	}

	public void showPreferenceActivity() {
		if (null != mPreference) {
			mPreference.showPreference();
		}
	}

	public String getEncodingText() {
		// A null encoding means no encoding was chosen, so the auto-detect label is returned.
		if (mCurrentEncoding == null)
			return getString(R.string.string_text_editor_encoding_auto_detect);
		return mCurrentEncoding;
	}

	public UiTextEditorPreference getTextPreference() {
		return mPreference;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		// The flag is set before the ribbon is notified and before the base class runs, so both
		// see the new state.
		mIsActionMode = true;
		if (null != mRibbonProvider) {
			mRibbonProvider.onActionModeStart();
		}

		super.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		// The flag is cleared before the ribbon is told the action mode ended.
		mIsActionMode = false;
		if (null != mRibbonProvider) {
			mRibbonProvider.onActionModeFinish();
		}

		super.onActionModeFinished(mode);
	}

	@Override
	public void onTTsExecute(boolean isPlaying) {
		startTTS(isPlaying);
	}

	private void checkShareIcon() {
		if (menuShare == null) {
			return;
		}

		// Children of a shared folder keep the share icon visible but disabled and unselected.
		if (getServiceData().isSharedFolderChildItem()) {
			menuShare.setVisibility(View.VISIBLE);
	        menuShare.setEnabled(false);
	        menuShare.setSelected(false);
		} else {
			menuShare.setVisibility(View.VISIBLE);
	        menuShare.setEnabled(true);
	        menuShare.setSelected(true);
		}
		docNaviAdapterNotify();
	}

	private void doSave() {
		// The saving type is reset to None after a plain save so that no earlier pending save type
		// carries over.
		mSaveManager.saveFile(SAVETYPE.None);
		m_eSavingType = SAVETYPE.None;
		setSaveMode(1);
	}

	@Override
	protected void resumeOpenDocument() {
		CMLog.e("PERMISSION", "UxTextEditorActivity - resumeOpenDocument()");
		openFile( m_strFilePath,  false );
	}

	private void initRibbonTabNavigationBarEvent() {
		// The navigation tabs are disabled. Only the undo and find buttons are placed in the bar.
		mRibbonProvider.enableNavigationTabView(false);
		
		// second button
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// undo
				(new UndoRedoProgress(true)).start();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(View button) {
				// Undo is enabled only while the editor has undo history.
				button.setEnabled(mEditText.hasMoreUndo());
			}
		}, false);
		
		// third button
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_find, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// search
				startFindMode();
			}
		}, null);
	}	
	
	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment saveDlg) {
		// Handsets skip restoring the save dialog. Other devices pass it to the save manager if
		// one exists.
		if( DeviceUtil.isHandSet(this)) {
			return;
		}
		
		if (mSaveManager != null)
			mSaveManager.notifyRestoreSaveDialog(saveDlg);
	}

	public RibbonProvider getRibbonProvider() {
		return mRibbonProvider;
	}

    /**
     * Deletes the temporary auto-saved file.
     */
	public void deleteAutoSavedFile() {
		mSaveManager.deleteAutoSavedFile();
	}

	public void refreshPODriveFolderList() {
		if (mSaveManager != null)
			mSaveManager.refreshPODriveFolderList();
	}
	
	protected boolean showTutorialDocumentFunction() {
		// Phones anchor the tooltip to the action bar icon and tablets to its layout. When the
		// phone icon is hidden, the favorite tutorial is tried instead and false is returned.
		View imageView;
		if (mIsPhone) {
			imageView = (View) actionBarIcon;
			if (actionBarIcon != null && actionBarIcon.isShown() == false) // 액션바 아이콘이 안 보이는 경우.
			{
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		} else {
			imageView = (View) actionBarIconlay;
		}
		
		final View finalDocFunctionIcon = imageView;
		// Posting runs the tooltip after the current message, once the anchor view has been laid
		// out.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				
				int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
				int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);
				ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				int stringId = R.string.document_fucntion_tooltip_msg;
				// Tablets offset the tooltip by 48dp, and phones use no margin.
				int iMargin = (mIsPhone) ? 0 : EditorUtil.dipToPixel(UxTextEditorActivity.this, 48);
				
				final String string = getResources().getString(stringId);
				UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, finalDocFunctionIcon, null, vgParent,
						Gravity.BOTTOM, 0, string, iTextColor, iColorBg, true, mIsPhone, iMargin, false);

				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onToolTipClosed() {
					}

					@Override
					public void onTooltipClicked() {
					}
				});
			}
		});

		return true;
	}

	protected boolean showTutorialRewardADfreeFunction() {
		if (false) {
			return false;
		}

		View imageView;
		if (mIsPhone) {
			imageView = (View) actionBarIcon;
			if (actionBarIcon != null && actionBarIcon.isShown() == false) // 액션바 아이콘이 안 보이는 경우.
			{
				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + actionBarIcon.isShown() + "]");
				exceptionDocumentFunctionTutorial();
				return false;
			}
		} else {
			imageView = (View) actionBarIconlay;
		}

		final View finalDocFunctionIcon = imageView;
		new Handler().post(new Runnable() {
			@Override
			public void run() {

				int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
				int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);
				ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				int stringId = R.string.reward_adfree_tooltip_msg;
				int iMargin = (mIsPhone) ? 0 : EditorUtil.dipToPixel(UxTextEditorActivity.this, 48);

				final String string = getResources().getString(stringId);
				UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, finalDocFunctionIcon, null, vgParent,
						Gravity.BOTTOM, 0, string, iTextColor, iColorBg, true, mIsPhone, iMargin, false);

				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);

				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onToolTipClosed() {
					}

					@Override
					public void onTooltipClicked() {
					}
				});
			}
		});

		return true;
	}

	protected boolean showTutorialForFavorite() {
		
		// The tooltip is shown only when the favorite button exists and is visible. Otherwise
		// false is returned and nothing is marked as shown.
		final ImageButton favoriteButton = (ImageButton) mActionBarView.findViewById(R.id.ibSetFavorite);
		if (favoriteButton != null && favoriteButton.isShown() == true) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {

					final int iTextColor = ContextCompat.getColor(UxTextEditorActivity.this, com.google.sample.castcompanionlibrary.R.color.white);
					final int iColorBg = ContextCompat.getColor(UxTextEditorActivity.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);
					final ViewGroup vgParent = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					int stringId = R.string.starred_tutorial;
					String string = getResources().getString(stringId);
					UiTooltipHelper.showToolTipView(UxTextEditorActivity.this, favoriteButton, null, vgParent,
							Gravity.BOTTOM, 2, string, iTextColor, iColorBg, true, mIsPhone, 0, false);
					
					ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
					
					UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
						@Override
						public void onToolTipClosed() {
						}

						@Override
						public void onTooltipClicked() {
						}
					});
				}
			});
			return true;
		}
		CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null) + "]");
		return false;
	}
	
	private void exceptionDocumentFunctionTutorial() {
		CMLog.d("tutorial", "exceptionDocumentFunction()");
		// The favorite tutorial is used as a fallback only if it has not been shown yet.
		if( !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() ) {
			showTutorialForFavorite();
		}
	}

	@Override
	public void showBanner() {
		// The banner is not shown while the soft keyboard is up.
		if(EditorUtil.isIMEShowing(this)) {
			CMLog.e("BANNER_ADV", "UxTextEditorActivity - showBanner() - isIMEShowing : [TRUE]");
			return;
		}
		super.showBanner();
	}

	public void showLoading(String title, String message, boolean cancelable) {
		// One dialog is created lazily and reused, so repeated calls only update its text.
		if (m_progressDialog == null) {
			m_progressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		}
		m_progressDialog.setTitle(title);
		m_progressDialog.setMessage(message);
		m_progressDialog.setCancelable(cancelable);

		m_progressDialog.show();
	}
	
	public void hideLoading() {
		if(m_progressDialog != null) {
			m_progressDialog.dismiss();
		}
	}

	@Override
	public boolean isNewTemplateFile() {
		return false;
	}

	/**
	 * This is true only for B2B users editing an existing file opened from PoLink storage.
	 */
	public boolean isConstraintTeamFile() {
		if(!PoLinkUserInfo.getInstance().isB2BUser()) {
			return false;
		}
		
		if (isNewFile() || isNewTemplateFile()) {
			return false;
		}
		
		if(getServiceInterface().getOpenServiceStorageType().equals(PoServiceStorageType.PoLink)) {
			return true;
		}
		return false;
	}

	public void requestTeamFileProperties(int requestType) {
		// When offline, the cached permissions are used and the result is delivered at once. When
		// online, a non-cancelable loading dialog stays up until OnTeamPropertiesResult hides it.
		if (!DeviceUtil.isNetworkEnable(this)) {
			OnTeamPropertiesResult(getServiceInterface().getCacheExternalFilePermission(), getServiceInterface().getCacheExternalSharePermission(), requestType );
		} else {
			showLoading("", getString(R.string.string_progress_loading), false);
			mServiceInterface.requestGetTeamProperties(requestType);
		}
	}
	
	@Override
	public void OnTeamPropertiesResult(boolean needPermission, boolean needShare, int action ) {
		hideLoading();
		if(action == 1) {
			mSaveManager.onPropertiesResult(needPermission, needShare, action);
		} else if(needPermission && needShare) {
			if(action == 2) {
				showShareDialog();
			} else if(action == 3) {
				sendShareLink();
			} else if(action == 4) {
				sendFile();
			}
		} else {
			showTeamFileNotShareDialog();
		}
	}

	private void showTeamFileNotShareDialog() {
		DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.team_plan_block_share),
					getString(R.string.confirm), null, null, false, null).show();
	}

	/**
	 * The auto-saved temporary file is removed before the close is logged and the activity
	 * finishes.
	 */
	@Override
	public void closedAdDlg() {
		mSaveManager.deleteAutoSavedFile();
		DocumentLogManager.getInstance().recordDocCloseLog();
		finish();
	}
	
	@Override
	protected void onInterstitialAdClosed() {
		showRewardAdFreeDialog(true);
	}
	
	@Override
	protected void showRewardAdFreeDialog(boolean hasWatchedAd) {
		mRewardAdFreeController.showRewardAdRemoveDialog(this, false);
	}
	
	@Override
	public void onRewardedSuccess() {
		// The base reward handling runs only while ad-free time remains, but the toast is shown
		// either way.
		if(PoLinkServiceUtil.isRemainAdFreeTime(getApplicationContext())){
			super.onRewardedSuccess();
		}
		
		int rewardedAdFreeTime = RewardedAdData.getRemoveAdTime(mContext);
		// The stored ad-free time is in seconds and integer division drops the remainder: 90
		// becomes 1 minute.
		int miniute = (rewardedAdFreeTime / 60);
		CharSequence msg = mContext.getString(R.string.success_reward_adfree, miniute);

		Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_LONG).show();
	}
	

	@Override
	public void onClosedRewardedDlg(boolean rewardedAdSuccess) {
		if(rewardedAdSuccess){
			showTutorialRewardADfreeFunction();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void ScreenCaapture(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if(mIsPhone) {
				mRibbonProvider.showRibbonContents(false);
			}
			// The 500 ms delay gives the ribbon time to hide on phones before the system capture
			// prompt opens. The result returns with request code 500.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
					if (mgr != null) {
						startActivityForResult(mgr.createScreenCaptureIntent(), 500);
					}
				}
			}, 500);
		}
	}

	private void updateToolbarMenu(){

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void onResultScreenCapture(final Intent data) {
		MediaProjectionManager mgr = (MediaProjectionManager)getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
		if (mgr == null) {
			return;
		}
		// The data must be the result of a granted screen capture request, because RESULT_OK is
		// passed here unconditionally.
		final MediaProjection projection = mgr.getMediaProjection(Activity.RESULT_OK, data);

		Point size = new Point();
		// getRealSize includes the system bars, so the capture covers the whole physical screen.
		getWindowManager().getDefaultDisplay().getRealSize(size);
		final int width = size.x;
		final int height = size.y;
		final int density = getResources().getDisplayMetrics().densityDpi;

		// Room for a single image is enough, because acquireLatestImage takes one frame and
		// capture then stops.
		final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
		// virtual display flags: auto mirror | own content only
		final VirtualDisplay virtualDisplay = projection.createVirtualDisplay(
				getString(com.privenex.link.R.string.app_name),
				width,
				height,
				density,
				24,
				imageReader.getSurface(),
				null, null);

		imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
			@Override
			public void onImageAvailable(ImageReader reader) {

				FileOutputStream fos = null;
				Bitmap bitmap = null;

				Image image = reader.acquireLatestImage();
				if (image != null) {
					try {
						// The listener is detached and the projection and display are released
						// before decoding, so only this first frame is saved.
						reader.setOnImageAvailableListener(null, null);
						projection.stop();
						virtualDisplay.release();

						Image.Plane[] planes = image.getPlanes();
						ByteBuffer buffer = planes[0].getBuffer();
						int pixelStride = planes[0].getPixelStride();
						int rowStride = planes[0].getRowStride();
						// Rows in the buffer can be wider than the image. For example, width 1080
						// with pixelStride 4 and rowStride 4352 gives rowPadding 4352 - 4320 = 32
						// bytes.
						int rowPadding = rowStride - pixelStride * width;

						// The padding is turned into extra pixel columns (32 / 4 = 8, so 1088) so
						// that copyPixelsFromBuffer reads whole rows. The crop below trims the
						// bitmap back to 1080.
						int bitmapWidth = width + rowPadding / pixelStride;
						bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
						bitmap.copyPixelsFromBuffer(buffer);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
						image.close();

						String captureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
								+ File.separator + "Office Editor";

						File directory = new File(captureDirectory);
						// The result of mkdirs is not used. The check below decides whether
						// anything is written, and when the folder is still missing no file is
						// saved and no toast appears.
						if (!directory.isDirectory()) {
							directory.mkdirs();
						}

						if (directory.exists() && directory.isDirectory() == true) {
							// Names are unique only to the second. A second capture within the
							// same second writes to the same file name.
							String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
							String fileName = captureDirectory + File.separator + "capture-" + timeStamp + ".jpg";
							fos = new FileOutputStream(fileName);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.flush();
							Toast.makeText(getBaseContext(), captureDirectory + " " + getString(R.string.cm_Screencapture), android.widget.Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(getBaseContext(), R.string.string_common_filesave_resultmsg_error, android.widget.Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}, null);

	}
}
