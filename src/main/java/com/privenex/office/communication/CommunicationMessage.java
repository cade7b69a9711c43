/*
 * Runs a slide-in messaging panel: a PoMessagingContainerFragment hosted in a FrameLayout over a
 * document viewer or editor. Opening attaches the fragment with a colour theme chosen from the
 * host activity's class, then plays an enter animation. A boolean lock makes further open and
 * close requests no-ops until the current animation ends; closing plays an exit animation and only
 * then removes the fragment. Opened, closed and screen-change events reach the listener through
 * mHandler, while the layout code switches between full width and a fixed tablet width, bar
 * padding and a dim overlay. Clicks on shared files and notices are checked by
 * checkShareItemEnable and passed to CommunicationHelper to download.
 */
package com.privenex.office.communication;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.messaging.MessageStatus;
import com.sysafen.document.messaging.PoMessagingContainerChannel;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.message.UIGroupData;
import com.sysafen.filemanager.polink.message.UIMessageData;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.UISystemMessageData;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Several methods cast the host Context to UxDocViewerBase, Activity or AppCompatActivity, so the
 * Context passed in should be the hosting activity itself.
 */
public class CommunicationMessage {

	/**
	 * A frame tagged with exactly this string is always full mode, and a frame with any other tag
	 * never is, whatever the device; see isFullMode.
	 */
	private static final String LAYOUT_TAG_MESSAGE_FULL_MODE = "FULL";

	/**
	 * Codes for messages sent to mHandler; handleMessage maps each one to its listener callback.
	 */
	final int FRAGMENT_OPEN         = 0;
	final int FRAGMENT_CLOSE        = 1;
	final int FRAGMENT_CHANGE_SCREEN= 2;

	private FrameLayout mFlMessageFragment;
	private FrameLayout mDimLayout;
	private FragmentManager mFragmentManager;
	private CommunicationHelper mCommunicationHelper;

	private Context mContext;

	/**
	 * Set true when an open or close starts and cleared in the animation-end callback; while true,
	 * openMessageFragment and closeMessageFragment return at once, so two animations never run
	 * over each other.
	 */
	private boolean mPanelLock;

	private CommunicationMessageListener mListener = null;

    /**
     * Read once in the constructor and used as the panel's top padding while bar padding is on.
     */
    private int mStatursBarHeight;
    /**
     * After a 600 ms delay, turns bar padding on only when the ribbon is not full mode and the
     * host is in view mode; the runnable casts mContext to UxDocViewerBase, so only such hosts may
     * call this.
     */
    public void setRibbonFullMode(final boolean isFullMode){
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFullMode == false && ((UxDocViewerBase)mContext).isViewMode()) {
                    setPadding(true);
                } else	{
                    setPadding(false);
                }
            }
        }, 600);
    }

    /**
     * View mode pads the panel clear of the status and navigation bars; edit mode removes all
     * padding.
     */
    public void changeViewMode(boolean isViewMode){
        if(isViewMode == false) {
            setPadding(false);
        } else	{
            setPadding(true);
        }
    }

    // no bottom padding when the device reports portrait while the configuration is landscape
    private int getNaviBarHeight(){
        if(mContext instanceof UxDocViewerBase)	{
            UxDocViewerBase docViewer = (UxDocViewerBase)mContext;

        	if(DeviceUtil.isPortrait(mContext) && docViewer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
        		return 0;
			}
		}
        // In every other case the device's navigation bar height is used as the bottom padding.
        return DeviceUtil.getNavigationBarHeight(mContext);
    }
	/**
	 * Records whether bar padding is on, so updatePadding can recompute it after rotation without
	 * turning it on when it was off.
	 */
	private boolean misSetPadding = false;
    private void setPadding(boolean isSetPadding){
        if(isSetPadding){
            mFlMessageFragment.setPadding(0, mStatursBarHeight, 0, getNaviBarHeight());
            misSetPadding = true;
        }else{
            mFlMessageFragment.setPadding(0, 0, 0, 0);
            misSetPadding = false;
        }
    }

	/**
	 * Called from onConfigurationChanged because the navigation bar height can change with
	 * orientation; when padding is off it stays off.
	 */
	private void updatePadding(){
		if(misSetPadding){
			mFlMessageFragment.setPadding(0, mStatursBarHeight, 0, getNaviBarHeight());
		}
	}

	/**
	 * The opened, closed and screen-changed callbacks arrive through mHandler after an animation
	 * ends; the two animation callbacks are called directly from showOpenAnimation.
	 */
	public interface CommunicationMessageListener{
		   public void OnOpenedMessageFragment();
		   public void OnClosedMessageFragment();
		   public void OnChangedMessageScreen();
		   public void OnUpdateMessageBtn();
		   public void OnShowOpenAnimationStart();
		   public void OnShowOpenAnimationFinish();
           public void onSwapGuestLogin();
	}

	public void setListener(CommunicationMessageListener listener) {
		mListener = listener;
	}

	/**
	 * The helper is given this instance; if the host is a UxDocViewerBase already in view mode,
	 * bar padding is applied at once.
	 */
	public CommunicationMessage( FrameLayout messageView,
                                 FragmentManager fragmentManager,
                                 FrameLayout dimLayout,
                                 Context cxt) {
		mFlMessageFragment = messageView;
		mFragmentManager = fragmentManager;
		mContext = cxt;
		mDimLayout = dimLayout;
		mPanelLock = false;
		mCommunicationHelper = new CommunicationHelper(cxt, this);
		
		mStatursBarHeight = DeviceUtil.getStatusBarHeight(mContext);
		if(mContext instanceof UxDocViewerBase){
			if(((UxDocViewerBase)mContext).isViewMode()){
				setPadding(true);
			}
		}
	}

	public void setCurrentFileItem(FmFileItem fmFileItem) {
		mCommunicationHelper.setCurrentFileItem(fmFileItem);
	}

	/**
	 * Ignored while the lock is held, and the lock stays held until the open animation ends.
	 * groupType travels to the fragment under "KEY_MODE". In full mode the text editor's action
	 * bar is hidden (clearFragment shows it again) and the panel is widened; padding then follows
	 * isViewMode.
	 */
	public void openMessageFragment(boolean isViewMode, int groupType) {
		if(getMessagePanelLock()){
			return;
		}

		setMessagePanelLock(true);

		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1000);
		PoMessagingContainerFragment messagingFragment = builder.create();

		Bundle argBundle = new Bundle();
		argBundle.putInt("KEY_MODE",
				groupType);
		builder.addMessage(100, argBundle);

		// MessageArgument - Theme
		Bundle argument = new Bundle();
		// The first matching class wins, so a SheetEditActivity host gets "SHEET"; any host not
		// listed gets "EDITOR_DEFAULT".
		if( mContext instanceof SheetEditActivity )
			argument.putString("color_theme", "SHEET");
		else if( mContext instanceof SlideEditActivity )
			argument.putString("color_theme", "SLIDE");
		else if( mContext instanceof UxPdfViewerActivity )
			argument.putString("color_theme", "PDF");
		else
			argument.putString("color_theme", "EDITOR_DEFAULT");

		// The arguments are set here, before addMessageFragment commits the transaction.
		messagingFragment.setArguments(argument);

		addMessageFragment(messagingFragment);

		boolean bFullMode = isFullMode();
		if( bFullMode ) {
			if (mContext instanceof UxTextEditorActivity) {
				ActionBar bar = ((AppCompatActivity) mContext).getSupportActionBar();
				if( bar != null )
					bar.hide();
			}

			resizeMessageFragment(bFullMode);
		}
		
		changeViewMode(isViewMode);
	}

	/**
	 * The channel is set before the commit so the fragment's callbacks reach mMessageChannel.
	 * replace() under PoMessagingContainerFragment.TAG leaves the frame with one messaging
	 * fragment for findFragmentByTag to find. The enter animation starts before the commit, and
	 * commit() is not run at once, so the fragment is attached later.
	 */
	private void addMessageFragment(PoMessagingContainerFragment mesageFragment) {
		mesageFragment.setMessageContainerChannel(mMessageChannel);

		showOpenAnimation();

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		transaction.replace(mFlMessageFragment.getId(), mesageFragment, PoMessagingContainerFragment.TAG);
		transaction.commit();

		// rotate scenario
		Configuration curSetting = mContext.getResources().getConfiguration();
		// On a tablet in landscape, the panel is set to its fixed, non-full width.
		if (DeviceUtil.isTablet(mContext) && curSetting.orientation == Configuration.ORIENTATION_LANDSCAPE
				&& mFlMessageFragment.getWidth() != ViewGroup.LayoutParams.MATCH_PARENT) {
			resizeMessageFragment(false);
		}
	}

	/**
	 * Tells the listener that the screen split changed only for LARGE screens in landscape or for
	 * any XLARGE screen; a LARGE portrait screen, or any other size, sends nothing.
	 */
	private void decideChangeScreen(){
		boolean bChangeScreen = false;
		int nScreenSize = DeviceUtil.getScreenSize(mContext);
		switch(nScreenSize)	{
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			bChangeScreen = !DeviceUtil.isPortrait(mContext);
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			bChangeScreen = true;
			break;
		}
		if(bChangeScreen) {
			mHandler.sendEmptyMessage(FRAGMENT_CHANGE_SCREEN);
		}
	}

    /**
     * Returns true when the fragment handled back by popping its own stack. When it has nothing to
     * pop, the close animation is started and false is returned; false is also returned when no
     * fragment is present.
     */
    public boolean backStackMessageFragment() {
		if (mFlMessageFragment != null) {
			PoMessagingContainerFragment messageFragment = findMessagingContainerFragment();
			if (null != messageFragment) {
				boolean bBack = messageFragment.popBackStack();
                if(!bBack){
                    closeMessageFragment();
				}
				return bBack;
			}
		}
		
		return false;
	}

	/**
	 * Like opening, this is ignored while the lock is held; the lock is released by the close
	 * animation's end callback.
	 */
	public void closeMessageFragment() {
		if (getMessagePanelLock()){
			return;
		}

		setMessagePanelLock(true);
		showCloseAnimation();
	}

	/**
	 * Called only after the close animation ends, so the fragment stays on screen while it slides
	 * out; it also restores the action bar that openMessageFragment hid in full mode.
	 */
	private void clearFragment() {
		PoMessagingContainerFragment fragment = (PoMessagingContainerFragment) mFragmentManager.findFragmentByTag(PoMessagingContainerFragment.TAG);
		if(fragment != null) {
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			transaction.remove(fragment);
			transaction.commit();

			boolean isFullMode = isFullMode();
			if (isFullMode && mContext instanceof UxTextEditorActivity) {
				ActionBar bar = ((AppCompatActivity) mContext).getSupportActionBar();
				if( bar != null ) {
					bar.show();
				}
			}
		}
	}

	private PoMessagingContainerFragment findMessagingContainerFragment() {
		return (PoMessagingContainerFragment) mFragmentManager
				.findFragmentByTag(PoMessagingContainerFragment.TAG);
	}

	public boolean isVisible() {
		if (findMessagingContainerFragment() != null)
			return findMessagingContainerFragment().isVisible();
		else
			return false;
	}

	/**
	 * A tag on the frame takes precedence over the device checks below; they run only when the
	 * frame has no tag.
	 */
	public boolean isFullMode() {
	/******************************
	 *
	 * message fragment full mode
	 * 0 : smart phone
	 * 1 : tablet portrait
	 *
	 ******************************/
		Object tag = mFlMessageFragment.getTag();
		if(tag != null) {
			String strTag = tag.toString();
			return  strTag.equals(LAYOUT_TAG_MESSAGE_FULL_MODE);
		}else{
			if (DeviceUtil.getScreenSize(mContext) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				if (DeviceUtil.isPortrait(mContext)) {
					return true;
				}
			}
			if (DeviceUtil.isPhone(mContext)) {
				return true;
			}
		}
		return false;
	}

	/** Fragment Animation **/
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mListener == null) {
				return;
			}

			if (msg.what == FRAGMENT_OPEN) {
				mListener.OnOpenedMessageFragment();
			} else if (msg.what == FRAGMENT_CLOSE) {
				mListener.OnClosedMessageFragment();
			} else if (msg.what == FRAGMENT_CHANGE_SCREEN) {
				mListener.OnChangedMessageScreen();
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * The frame is made visible before the animation so the sliding panel can be seen; on its end
	 * the open event is posted, the screen-change check runs, the lock is released and the finish
	 * callback follows.
	 */
	private void showOpenAnimation() {
		if (mListener != null) {
			mListener.OnShowOpenAnimationStart();
		}

		mFlMessageFragment.setVisibility(View.VISIBLE);

		AnimationSet as = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.message_enter_slide_left);
		as.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mHandler.sendEmptyMessage(FRAGMENT_OPEN);
				decideChangeScreen();
				setMessagePanelLock(false);

				if (mListener != null) {
					mListener.OnShowOpenAnimationFinish();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		mFlMessageFragment.startAnimation(as);
	}

	/**
	 * Only runs when the fragment is found. On animation end the frame is hidden, the close event
	 * is posted, the fragment is removed, and the lock is released last, so a new open cannot
	 * begin before the old fragment is gone.
	 */
	private void showCloseAnimation() {
		if (findMessagingContainerFragment() != null) {
			AnimationSet closeAs = (AnimationSet) AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.message_close_slide_right);
			closeAs.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation a) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation a) {
							mFlMessageFragment.setVisibility(View.GONE);

							mHandler.sendEmptyMessage(FRAGMENT_CLOSE);
							decideChangeScreen();

							clearFragment();
							setMessagePanelLock(false);
						}
					});
			mFlMessageFragment.startAnimation(closeAs);

		}
	}

	/************************************************
	 *
	 * file download & action for share
	 *
	 ************************************************/
	private boolean checkShareItemEnable(FmFileItem fmFileItem) {
		if(fmFileItem == null){
			return false;
		}

		if (fmFileItem.isFolder()) {
			return false;
		}

		if(fmFileItem.getFileExtType() == 23){
			Toast.makeText(mContext , mContext.getString(R.string.notSupportZipFile), Toast.LENGTH_SHORT).show();
			return false;
		}

		if (FmFileUtil.isShownFileType(fmFileItem.m_nExtType) == false) {
			DlgFactory.createCustomDialog(
                    mContext,
					mContext.getString(R.string.notSupportFormat),
					R.drawable.popup_ico_warning,
					mContext.getString(R.string.notSupportSelectFormat_noti),
                    mContext.getString(R.string.cm_btn_ok),
					null, null, true, null).show();

			return false;
		}

		if (!fmFileItem.isFolder() && !fmFileItem.isDownload
				&& PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
			String err = mContext.getString(R.string.string_error_onbbibbo_notime);
			Toast.makeText(mContext , err , Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

    /***********************************************
     *
     * resize for tablet
     *
     ***********************************************/
    private void resizeMessageFragment(boolean bFullMode){
        if(DeviceUtil.isTablet(mContext)) {
            int newWidth;

            if(bFullMode){
                newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }else{
                newWidth = mContext.getResources().getDimensionPixelSize(com.sysafen.sub.R.dimen.message_fragment_width);
            }
			if(mFlMessageFragment.getWidth() != newWidth){
				mFlMessageFragment.getLayoutParams().width = newWidth;
				mFlMessageFragment.requestLayout();
			}
        }
    }

	/***********************************************
	 *
	 * place adjust
	 *
	 ***********************************************/
	public void onConfigurationChanged(Configuration newConfig){
		if(!isVisible()){
			return;
		}

		final boolean isFullMode = isFullMode();
		dimDocumnet(!isFullMode);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				resizeMessageFragment(isFullMode);

				if( mContext instanceof UxTextEditorActivity) {
					ActionBar bar = ((AppCompatActivity) mContext).getSupportActionBar();
					if( bar == null )
						return;

					if(isFullMode)
						bar.hide();
					else
						bar.show();
				}
			}
		}, 110);
		
		updatePadding();
	}


	/**
	 * Dimming is skipped in full mode, when no fragment exists, or when the fragment is in NORMAL
	 * mode. The overlay width is the screen width minus the panel width, for example 1600 − 400 =
	 * 1200 px. The empty click listener makes the overlay consume taps so they do not reach the
	 * document behind it. mContext is cast to Activity here.
	 */
	public void dimDocumnet(boolean bDim) {
		if( mDimLayout == null )
			return;

		if(bDim) {
			PoMessagingContainerFragment messageFragment = findMessagingContainerFragment();
			if( isFullMode()
					|| messageFragment == null
					|| (messageFragment != null && messageFragment.getCurrentMode() == MessageStatus.Mode.NORMAL) ) {
				return;
			}

			int nOffSetWidth = mContext.getResources().getDimensionPixelSize(com.sysafen.sub.R.dimen.message_fragment_width);
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int nWidth = metrics.widthPixels - nOffSetWidth;

			mDimLayout.setVisibility(View.VISIBLE);
			mDimLayout.setLayoutParams(new FrameLayout.LayoutParams(nWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			mDimLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else{

			mDimLayout.setVisibility(View.GONE);
			mDimLayout.setOnClickListener(null);
		}
	}

	private void setMessagePanelLock(boolean lock){
		mPanelLock = lock;
	}

	private boolean getMessagePanelLock() {
		return mPanelLock;
	}

	/**
	 * Mode changes toggle the dim overlay; group clicks and list updates ask the listener to
	 * refresh its message button; file-bearing items are converted to FmFileItem, checked, then
	 * downloaded through the helper.
	 */
	private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

		@Override
		public void onMessageInitialized(PoMessagingContainerFragment fragment) {

		}

		@Override
		public void onMessageModeChanged(PoMessagingContainerFragment fragment) {
			if(fragment.getCurrentMode() == MessageStatus.Mode.NORMAL) {
				dimDocumnet(false);
			}else{
				dimDocumnet(true);
			}

		}

		@Override
		public void onMessageSceneChanged(PoMessagingContainerFragment fragment, boolean bConnect) {

		}

		@Override
		public void onMessageSceneUpdated(PoMessagingContainerFragment fragment) {

		}

		@Override
		public void onMessageGroupItemClick(PoMessagingContainerFragment fragment, UIGroupData groupItem) {
			if (mListener != null) {
				mListener.OnUpdateMessageBtn();
			}
		}

		@Override
		public void onMessageChatItemClick(PoMessagingContainerFragment fragment, UIMessageData messageItem) {
			// Only a message of type 2 whose system message type is 3 leads to a download; every
			// other chat item click is ignored.
			if(messageItem.getType() == 2){
				UISystemMessageData systemMessageData = (UISystemMessageData) messageItem;
				if (systemMessageData.getSystemMessageType() == 3) {
					FmFileItem fmFileItem = mCommunicationHelper.convertSystemMessageDataToFileItem(systemMessageData);
					if(!checkShareItemEnable(fmFileItem)){
						return;
					}
					mCommunicationHelper.fileDownload(fmFileItem);
				}
			}
		}

        @Override
        public void onSwapGuestLogin() {
            if (mListener != null) {
                mListener.onSwapGuestLogin();
            }
        }

		@Override
		public void onMessageShareItemClick(PoMessagingContainerFragment fragment, UIShareData shareItem) {
			FmFileItem fmFileItem = mCommunicationHelper.convertShareDataToFileItem(shareItem);
			if (!checkShareItemEnable(fmFileItem)) {
				return;
			}
			mCommunicationHelper.fileDownload(fmFileItem);
		}

		@Override
		public void onMessageGroupListUpdated(PoMessagingContainerFragment fragment) {
			if (mListener != null) {
				mListener.OnUpdateMessageBtn();
			}
		}

		@Override
		public void onMessageNoticeListUpdated(PoMessagingContainerFragment fragment) {
			if (mListener != null) {
				mListener.OnUpdateMessageBtn();
			}
		}

		@Override
		public void onNoticeItemClick(PoMessagingContainerFragment fragment, UIHistory historyItem) {

			FmFileItem fmFileItem = FileUtil.convertShareDataToFileItem(historyItem);

			// The check runs on the item built from the notice itself, before the PDF branch below
			// swaps in the converted file.
			if (!checkShareItemEnable(fmFileItem)) {
				return;
			}

			// A drive item with the converted PDF's file id is preferred; if none is found, one is
			// built from the notice. A hidden item shows the already-deleted popup instead of
			// downloading.
			if(historyItem.getType().equals("ENDPDFCONVERT") == true){
				FmFileItem pdfFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(mContext, historyItem.getPdfConvertInfo().getFileId());
				if(pdfFileItem == null){
					pdfFileItem = FileUtil.convertPdfConvertDataToFileItem(historyItem);
				}

				if(pdfFileItem.hide){
					mCommunicationHelper.showAlreadyDeletedPopup();
				}else{
					mCommunicationHelper.coWorkFileDownload(pdfFileItem);
				}
			}
			else{
				// The flag is set on the item just before it goes to coWorkFileDownload.
				fmFileItem.isValidatedShareFile = true;
			
				mCommunicationHelper.coWorkFileDownload(fmFileItem);
			}
		}
	};

}
