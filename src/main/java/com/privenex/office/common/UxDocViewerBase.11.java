package com.privenex.office.common;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.service.DocSettingData;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.print.poCloudPrintManager;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.util.EditorUtil;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.memo.UiReviewMemoDialog;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.officedocument.word.docx.document.viewer.R;
import java.util.ArrayList;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity
		implements ActionBar.OnMenuVisibilityListener, UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, DialogShareSelectListener, poCloudPrintManager.OnPrintListener,
		OnGestureDetectEventListener, UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener, com.privenex.office.evengine.E.EV_EDITOR_TYPE,
		GestureStateTracer.GestureStateListener, RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener, RewardedAdFreeController.RewardedAdFreeListener {

	protected Activity m_Activity;

	protected int m_nViewMode;
		protected int m_nStartViewMode;
	protected String						m_strSavePath;

	protected  CoCoreFunctionInterface m_oCoreInterface;
	public Handler m_oHandler;

	protected UxCoreStatusHelper m_oCoreStatusHelper;

	protected UxSurfaceView							m_oSurfaceView;

	protected UiReviewMemoDialog m_oMemo; //memo
	protected RelativeLayout mAutoSaveProgress;
	protected LinearLayout mActionBarIconlay;


	/** Tutorial **/
	protected ETutorialType mTutorialType;
		protected boolean mProtectedDoc;

	protected boolean mHidedForPivot;

	protected boolean isAllTutorialShown(){

		// The rewarded ad-free guide counts as done after one recorded showing; the others need
		// their shown flag.
		if(!ETutorialType.CHROME_CAST.isTutorialShown() || !ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown() ||
				!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown() || !ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown() ||
				!ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.isTutorialMaxShown(1)){
			return false;
		}
		return true;

	}

	protected boolean showTutorialForFavorite(){

		final ImageButton favoriteButton = (ImageButton)mActionBarView.findViewById(R.id.ibSetFavorite);

		// A missing or hidden button, or view mode 0, ends the chain in exceptionFavoriteTutorial.
		if(favoriteButton == null || (favoriteButton != null && !favoriteButton.isShown()) || getViewMode() == 0){

			CMLog.e("tutorial", "showTutorialForFavorite() - favoriteButton null : [" + (favoriteButton == null ? true : false) + "] " + " getViewMode() : " + getViewMode());

			exceptionFavoriteTutorial();

			return false;
		}


		// The tooltip appears 500 ms later, and the tutorial is marked shown only then. A true
		// return means only that it was scheduled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);

				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
				}
				Resources res = getResources();
				String title = res.getString(R.string.starred_tutorial);

				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, favoriteButton, null, rootView, Gravity.BOTTOM, 2, title, textColor, bgColor, true, mIsPhone, 0, getViewMode() == 1);
				ETutorialType.EDITOR_FAVORITE_GUIDE.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {
					}
				});
			}
		}, 500);

		return true;
	}

	private void actionbarShowHideByTutorial() {

		// Only phones, and only for documents other than type 3, hide the action bar here.
		boolean hide = (mIsPhone && getDocType() != 3) ? true : false;

		// The bar is toggled only if it is showing, the viewer started in view mode 1 and it was
		// not hidden for a pivot.
		if (getSupportActionBar().isShowing() && m_nStartViewMode == 1 && mHidedForPivot == false && hide) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					actionbarShowHide();
				}
			}, 500);
		}
	}

	protected boolean showTutorialDocumentFunction(){

		View finalDocFunctionIcon;
		if (mIsPhone) {
			finalDocFunctionIcon = mActionBarIcon;
			// On phones the visibility check runs only when the icon exists. On tablets the icon
			// layout is the anchor and is not checked.
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {

				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + (mActionBarIcon.isShown()) + "]");

				exceptionDocumentFunctionTutorial();

				return false;
			}
		} else {
			finalDocFunctionIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);

				final int pEdgeMargin;
				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					pEdgeMargin = 0;
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
					// The tablet edge margin depends on view mode and on document type 5.
					if (m_nViewMode != 0 && getDocType() != 5) {
						pEdgeMargin = (int) UxDocViewerBase.this.getResources().getDimension(com.sysafen.sub.R.id.center_vertical);
					} else {
						pEdgeMargin = (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.ribbon_tab_height);
					}
				}
				Resources res = getResources();
				String title = res.getString(R.string.document_fucntion_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, finalDocFunctionIcon, null, rootView, Gravity.BOTTOM, 0, title, textColor, bgColor, true, mIsPhone, pEdgeMargin, getViewMode() == 1);
				ETutorialType.EDITOR_DOCUMENT_FUNCTION.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {

						// Closing clears mTutorialType. The favorite tooltip leaves it as it is.
						mTutorialType = ETutorialType.Unknown;

					}
				});
			}
		}, 500);
		return true;
	}

	protected boolean showTutorialEditModeChange(){

		final TextView editChangeIcon = (TextView) mActionBarView.findViewById(R.id.change_edit_mode);

		// Read-only documents also skip this tooltip and move on to the favorite step.
		if(editChangeIcon == null || (editChangeIcon != null && !editChangeIcon.isShown()) || getViewMode() == 0 || isReadOnly()){

			CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon null : [" + (editChangeIcon == null ? true : false) + "] " + "getViewMode() : " + getViewMode() +"isReadOnly " + isReadOnly());

			exceptionEditModeChangeTutorial();

			return false;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);

				ViewGroup rootView;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
				}

				Resources res = getResources();
				String title = res.getString(R.string.edit_mode_change_tooltip_msg);

				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, editChangeIcon, null, rootView, Gravity.BOTTOM, 1, title, textColor, bgColor, true, mIsPhone, 0, getViewMode() == 1);
				ETutorialType.EDITOR_EDIT_MODE_CHANGE.setTutorialIsShown(true);
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {
					}

					@Override
					public void onToolTipClosed() {

						mTutorialType = ETutorialType.Unknown;

					}
				});


			}
		}, 500);
		return true;
	}

	/**
	 * Shows the rewarded ad-free tooltip; records it as shown when bRecord is set.
	 */
	protected boolean showTutorialRewardADfreeFunction(final boolean bRecord){

		if(0 != 0)
			return false;

		final View finalDocFunctionIcon;
		if (mIsPhone) {
			finalDocFunctionIcon = mActionBarIcon;
			if (mActionBarIcon != null && !mActionBarIcon.isShown()) {

				CMLog.e("tutorial", "showTutorialDocumentFunction() - actionbarIcon.isShown() : [" + (mActionBarIcon.isShown()) + "]");

				exceptionDocumentFunctionTutorial();

				return false;
			}
		} else {
			finalDocFunctionIcon = mActionBarIconlay;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				int textColor = ContextCompat.getColor(UxDocViewerBase.this, com.google.sample.castcompanionlibrary.R.color.white);
				int bgColor = ContextCompat.getColor(UxDocViewerBase.this, com.sysafen.sub.R.drawable.abc_text_cursor_material);

				ViewGroup rootView;
				int pEdgeMargin;
				if (mIsPhone) {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area_parent);
					pEdgeMargin = 0;
				} else {
					rootView = (ViewGroup) findViewById(R.id.toolbar_area);
					pEdgeMargin = (m_nViewMode != 0 && getDocType() != 5) ? (int) UxDocViewerBase.this.getResources().getDimension(com.sysafen.sub.R.id.center_vertical) : (int) UxDocViewerBase.this.getResources().getDimension(R.dimen.ribbon_tab_height);
				}
				Resources res = getResources();
				String title = res.getString(R.string.reward_adfree_tooltip_msg);
				UiTooltipHelper.showToolTipView(UxDocViewerBase.this, finalDocFunctionIcon, null, rootView, Gravity.BOTTOM, 0, title, textColor, bgColor, true, mIsPhone, pEdgeMargin, getViewMode() == 1);
				// With bRecord false the tooltip is shown without counting toward the single
				// showing that isAllTutorialShown waits for.
				if (bRecord) {
					ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.setTutorialShown();
				}
				UiTooltipHelper.setListener(new UiTooltipHelper.TooltipListener() {
					@Override
					public void onTooltipClicked() {

					}

					@Override
					public void onToolTipClosed() {
						mTutorialType = ETutorialType.Unknown;
					}
				});
			}
		}, 500);
		return true;

	}

	/**
	 * Fallback chain when the cast tooltip cannot be shown: document function, edit mode change,
	 * rewarded ad-free guide (only if RewardedAdData.isDoNotShowAgain), favorite, then hide the
	 * action bar if the viewer started in view mode 1. Each show method re-enters the next step of
	 * this chain when its anchor is missing, so reordering changes which tooltip appears.
	 */
	final void exceptionChromeCastTutorial(){

		CMLog.d("tutorial", "exceptionChromeCastTutorial()");

		if(!ETutorialType.EDITOR_DOCUMENT_FUNCTION.isTutorialShown()){

			showTutorialDocumentFunction();

		}else if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){

			showTutorialEditModeChange();

		}else if (!ETutorialType.EDITOR_REWARD_ADFREE_GUIDE.isTutorialMaxShown(1) && RewardedAdData.isDoNotShowAgain(this)) {

			showTutorialRewardADfreeFunction(true);

		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		} else {

			if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
				actionbarWillHide();
			}
		}
	}

	/**
	 * This chain has no rewarded ad-free step.
	 */
	private void exceptionDocumentFunctionTutorial(){

		CMLog.d("tutorial", "exceptionDocumentFunction()");

		if(!ETutorialType.EDITOR_EDIT_MODE_CHANGE.isTutorialShown()){

			showTutorialEditModeChange();

		}else if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}

	private void exceptionEditModeChangeTutorial(){

		CMLog.d("tutorial", "exceptionDocumentFunction()");

			if(!ETutorialType.EDITOR_FAVORITE_GUIDE.isTutorialShown()){

			showTutorialForFavorite();

		}else if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}


	private void exceptionFavoriteTutorial(){

		CMLog.d("tutorial", "exceptionFavoriteTutorial()");
		if(getSupportActionBar().isShowing() && m_nStartViewMode == 1) {
			actionbarWillHide();
		}
	}

	private DialogListener getPremiumDialogListener(UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType) {
		// The PDF export dialog upgrades on confirm. Other dialogs upgrade on OK and log a close
		// event on cancel.
		if (messageType == UiPremiumFrameLayout.PremiumFrameLayoutMessageType.PDF_Export) {
			return (isClickOK, isClickCancel, isConfirm, info) -> {
				if (isConfirm)
					goUpgrade(messageType);
			};
		} else {
			return (isClickOK, isClickCancel, isConfirm, info) -> {
				if (isClickOK)
					goUpgrade(messageType);
				if (isClickCancel) {
					recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(messageType), "Close");
					recordPageEvent();
				}
			};
		}
	}

	private boolean mIsPostResumeRedraw = false;

	private void goUpgrade(UiPremiumFrameLayout.PremiumFrameLayoutMessageType type) {

		// Orange free users go to the category page with no payment event and no redraw flag.
		if (PoLinkUserInfo.getInstance().isOrangeFreeUser()) {
			PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
		} else {

			recordDlgActionEvent("UpgradeInfo", DocumentLogManager.getInstance().getDocPremiumDlgEventLabel(type), "Payment");
			if(PoLinkUserInfo.getInstance().isGuestUser()){
				// Guest users launch payment with request code 13000; others use 0.
				PaymentActivityLauncher.startPaymentActivity(this, 13000, 2, "FileView");
			} else {
				PaymentActivityLauncher.startPaymentActivity(this, 0, 2, "FileView");
			}
			// Set only on the payment path, after the payment activity is launched.
			mIsPostResumeRedraw = true;
		}
	}

	private void showSetting(int setting) {
		Intent intent = new Intent(m_Activity, ActPOSetting.class);
		intent.putExtra("EXTRA_RESERVED_VIEW", setting);
		// CLEAR_TOP removes activities above an existing settings activity instead of stacking a
		// second one. Results come back under request code 1000.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		m_Activity.startActivityForResult(intent, 1000);
	}

	protected void showPdfExportRewardedADErrorPopup() {
		String  title 			= getString(R.string.pdf_export_rewarded_fail_title);
		String  msg 			= getString(R.string.pdf_export_rewarded_fail_content);
		String	sBtnOK 			= getString(R.string.close);
		int		icon 			= R.drawable.popup_ico_warning;

		DlgFactory.createCustomDialog(m_Activity, title, icon, msg, sBtnOK, null, null, false, null).show();;
	}

	/**
	 * Schedules the switch to full view mode after the given delay.
	 */
	private void sendNperSecondFullMode(int time){

		CMLog.e("FULL_VIEW_MODE", "sendNperSecondFullMode mIsTablet "+ mIsTablet+ ", Slide ? "+ (getDocType() == 3) + ", PDF? " + (getDocType() == 5) + ", View mode ?"+ (getViewMode() == 1) +", ActionbarShow? " + getSupportActionBar().isShowing());
		if(mIsTablet == true || (mIsPhone == true && getDocType() == 3)){

			return;
		}

		if(getDocType() == 5 || getViewMode() == 1){

			// Tablets and phone documents of type 3 never schedule this. Message -334 must match
			// the code removed in cancleNperSecondFullMode.
			m_oHandler.sendEmptyMessageDelayed(-334, time);
		}

	}

	protected void cancleNperSecondFullMode(){

		m_oHandler.removeMessages(-334);

	}

	public void changePagesOnPrint(final ArrayList<Integer> selectedPages) {
		// For file "report.docx" the path becomes the print directory followed by "report.pdf".
		m_strSavePath = getPrintDir() + EditorUtil.getFileNameWithoutExtension(m_strFilePath) + ".pdf";
		CMLog.e("PRINT", "UxDocViewerBase - changePagesOnPrint() - m_strSavePath : [" + m_strSavePath + "]");
		m_eSavingType = SAVETYPE.SavingThenChangePrintPage;

		m_oHandler.post(new Runnable() {
			@Override
			public void run() {

				// Copies the list into the int array exportPDF takes with its count. An empty list
				// exports with count 0.
				int[] pages = new int[selectedPages.size()];
				for (int i=0; i<pages.length; i++) {
					pages[i] = selectedPages.get(i);
				}

				m_oCoreInterface.exportPDF(m_strSavePath, pages.length, pages, 1);
			}
		});
	}

	/**************************************************************
	 * Applies the zoom rate stored in the document settings
	 * without showing the zoom rate toast.
	 **************************************************************/
	protected void openZoomRate() {

		if(!isNewFile()) {

			String strFileId = getServiceData().getFileId();
			// Stored settings are looked up only for an id that is numeric and greater than zero.
			// The text "null" counts as no id.
			if(strFileId != null && !strFileId.equalsIgnoreCase("null") && Long.valueOf(strFileId)> 0) {

				DocSettingData data = getServiceInterface().getDocSettingData(strFileId);
				if(data == null)
					return;

				// A stored rate of zero or less leaves the zoom untouched; the values are still
				// logged.
				if(data.getZoomRate() > 0) {

					int zoomRate 	= data.getZoomRate();

					// The flag is set before setZoom and cleared after, so this restore shows no
					// zoom rate toast. Keep setZoom between the two calls.
					setNotShowZoomRate(true);

					CoCoreFunctionInterface.getInstance().setZoom(zoomRate);

					if(getDocType() != 2 ) {
						m_oCoreInterface.setScroll(4, 0, 0, 0, 0);
					}

					setNotShowZoomRate( false );
				}

				CMLog.e("SyncZoomRate", "getZoomMode = " + data.getZoomMode() + "  getZoomRate = " + data.getZoomRate() );
			}
		}
	}

	/**
	 * Stores zoom mode and current ratio under the file id; openZoomRate applies only the rate.
	 */
	protected void saveDocSettingData(String strFileId) {
		DocSettingData data = new DocSettingData();
		data.setZoomMode(m_oCoreInterface.getZoomMode());
		data.setZoomRate(m_oCoreInterface.getCurrentZoomRatio());

		getServiceInterface().setDocSettingData(strFileId, data);
	}

	/**
	 * Auto saving is inferred from the progress view being visible; no view means not saving.
	 */
	protected boolean isAutoSaving() {
		return mAutoSaveProgress != null && mAutoSaveProgress.getVisibility() == View.VISIBLE;
	}

	/**
	 * Own file, not protected and not a guide file are required. New, template and restored files
	 * may always be saved. Others need a status helper, no running auto save and no exceeded
	 * usage. A failed cloud upload allows saving even when unmodified.
	 */
	protected boolean canSave(){

		if(!getServiceData().isMyFile())
			return false;

		if(mProtectedDoc)
			return false;

		if(isGuideFile())
			return false;

		if( !getServiceData().isMyFile())
			return false;

		if(isNewFile() || isNewTemplateFile() || isRestoreFile()) {
			return true;
		}else{
			if(m_oCoreStatusHelper == null)
				return false;

			if(isAutoSaving()){
				return false;
			}

			if(isUsageExceeded()){
				return false;
			}

			if(getServiceData().IsCloudUploadFail()){
				return true;
			}

			return m_oCoreStatusHelper.isModified();
		}
	}

	/**
	 * Without a memo dialog, document types other than 2 deactivate the memo in the core with -1.
	 */
	public void hideMemo() {
		if (m_oMemo != null)
			m_oMemo.hide();
		else if (getDocType() != 2)
			m_oCoreInterface.setMemoActivated(-1);
	}

	/**
	 * Stores the memo text before hiding. Does nothing if no dialog was ever created.
	 */
	public void saveAndhideMemo() {
		if (m_oMemo != null) {
			m_oMemo.setMemo();
			m_oMemo.hide();
		}
	}

	public void onMemoBackpressedForPhone() {
		// Requires a memo dialog to exist; it is created only by showMemo or addMemo.
		m_oMemo.onBackPressed();
	}

	public void showMemo() {

		// The soft keyboard is hidden first. The dialog is created once and reused.
		EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
		if (m_oMemo == null)
			m_oMemo = createMemo();
		m_oMemo.show(false);
	}

	public void addMemo() {

		EditorUtil.hideIme(this, m_oSurfaceView.getWindowToken());
		if (m_oMemo == null)
			m_oMemo = createMemo();
		m_oMemo.addNewMemo();
	}

	protected UiReviewMemoDialog createMemo() {
		return new UiReviewMemoDialog(this, R.layout.p7_memo);
	}

	public boolean isMemoShowing() {
		if (m_oMemo == null)
			return false;

		return m_oMemo.isShowing();
	}
}
