/*
 * Runs the search screen on top of the shared IUIController base. The constructor marks the status
 * as Search storage, resumes the Search drive, sets LinkFolderChooser as the target and registers
 * for link-user-info callbacks, which onDestroy removes again. Many base hooks are empty or return
 * false or null here. The active paths are the right-panel drawer, fragment binding and drive
 * messages. A "return to file info" item held in the status links these paths: closing the folder
 * chooser reopens file info for it, and while it is held, search-result updates reach file info
 * 300 ms late.
 */
package com.sysafen.document.search;

import android.app.Activity;
import android.content.Intent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtFileInfo;
import com.sysafen.document.fragment.FmtHomeFolderChooser;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UISearchController extends IUIController {
    /**
     * Set by onClickCmd when a share-received file is deleted; its only use is to make the next
     * sendFileList force a refresh, which then clears it.
     */
    private FmFileItem mDeletedSharedFile;
    /**
     * Same role as mDeletedSharedFile, but set when a share-received file is marked as favorite.
     */
    private FmFileItem mStarreddSharedFile;
    /**
     * Null until setSearchView is called, so every use below is null-checked; opening file info or
     * the folder chooser takes focus off it.
     */
    private POSearchView mSearchView;

    public UISearchController(AppCompatActivity activity) {
        super(activity);
        mStatus.setStorageType(EStorageType.Search);
        // The drive resumed here is removed in onFinished, which looks it up by the current
        // storage type.
        mHelper.getDrive(EStorageType.Search).onResumed();
        mStatus.setTargetStorageType(EStorageType.LinkFolderChooser);

        // Paired with the removal in onDestroy; if onDestroy is skipped the controller stays
        // registered with the shared user-info instance.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        this.loadInterstitialAd();
    }

    public void setSearchView(POSearchView view) {
        this.mSearchView = view;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        mRightPanel = (FrameLayout) mActivity.findViewById(R.id.rightPanel);
        mDrawerLayout = (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);
        // Closing the right panel by dragging runs the same closeRightPanel cleanup as the back
        // key; closing any other drawer view is ignored.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            public void onDrawerClosed(View drawerView) {
                if (drawerView.equals(mRightPanel)) {
                    closeRightPanel();
                }
            }

            public void onDrawerOpened(View drawerView) {

            }

            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void openFileInfo(FmFileItem item) {
        super.openFileInfo(item);
        if(mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    protected void openFolderChooser(ArrayList<FmFileItem> item, EFileCommand command) {
        super.openFolderChooser(item, command);
        if(mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public void makeFolderChooserList(EStorageType storageType) {
        super.makeFolderChooserList(storageType);
        if(mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    /**
     * The progress dialog is created again on every resume; nothing else is done here.
     */
    public void onResume() {
        //for progress
        createProgressDialog();
    }

    public void onDestroy() {
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
    }

    public void onFinished() {
        mHelper.removeDrive(mHelper.getDrive(mStatus.getStorageType()));
    }

    /*****************************************************************
     *
     * get,set Method
     *
     ******************************************************************/
    @Override
    public UIHomeStatus getUIStatus() {
        return mStatus;
    }

    /*****************************************************************
     *
     * check status Method
     *
     ******************************************************************/
    @Override
    public boolean isRightPanelShow() {
        // Relies on mDrawerLayout and mRightPanel found in setupLayout.
        return mDrawerLayout.isDrawerOpen(mRightPanel);
    }

    @Override
    public boolean isActionMode() {
        return false;
    }

    @Override
    public boolean isNavigationShow() {
        return false;
    }

    @Override
    public boolean isMessageShow() {
        return false;
    }

    @Override
    public boolean isMessagePanelFullMode() {
        return false;
    }

    @Override
    public boolean willTutorialShow() {
        return false;
    }

    @Override
    public boolean isTutorialShow() {
        return false;
    }

    @Override
    public boolean isChromeCastActivated(){
        return false;
    }

    /*****************************************************************
     *
     * UI update Method
     *
     ******************************************************************/
    public boolean onBackPressed() {
        // Returning true means the back key was used to close the panel; false leaves handling to
        // the caller.
        if (isRightPanelShow()) {
            mStatus.setReturnToFileInfoItem(null);//존재할경우 hold된 object를 날려준다.
            closeRightPanel();
            return true;
        }
        return false;
    }

    public FmtSearchResult getSearchResult() {
        // Returns null when no FmtSearchResult fragment is bound under its tag, a case
        // sendFileList checks for.
        return (FmtSearchResult) mFragmentBinder.getBindingFragment(FmtSearchResult.TAG);
    }

    public void onClickSearchItem(FmFileItem item) {
        // Opens the tapped result through the drive for the current storage type, which the
        // constructor set to Search.
        excuteFileItem(mHelper.getDrive(mStatus.getStorageType()), item);
    }

    @Override
    public void updateToolbar() {

    }

    @Override
    public void onClickFolderChooserItem(FmFileItem item) {
        super.onClickFolderChooserItem(item);
        if(mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public void onCurrentStorageChanged(UIHomeStatus status) {
    }

    @Override
    public void refreshCurrentStorage(boolean isRefresh) {
    }

    @Override
    protected void showLoading() {

    }

    @Override
    protected void hideLoading() {

    }

    @Override
    public PODrive getDrive(EStorageType eStorageType) {
        // Always null here; this controller reaches its drive through mHelper instead.
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onNotifyInterstitialAdClosed() {

    }

    @Override
    public void onActionModeAttached() {

    }

    @Override
    public void onActionModeDetached() {
    }

    @Override
    public void requestPoAccountInfo() {
    }

    @Override
    public void onClickAddCowork(final ArrayList<FmFileItem> itemList, int type) {
    }

    @Override
    public void onChooserFolderCreated(String path) {
    }

    //AD
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7000) {
            if (data != null) {
                boolean nextADLoadResult = false;
                if (nextADLoadResult) {
                    this.showADLoading();
                }
            }
        }
    }

    private void showADLoading() {
    }

    private void updateFileInfoData(ArrayList<FmFileItem> fileList) {
        // Without a bound file info fragment there is nothing to update.
        if ( getFileInfo() == null ) {
            return;
        }

        // A null or empty result closes the panel instead of showing stale info; otherwise the new
        // list goes to the file info fragment.
        if ( fileList == null || fileList.size() == 0 ) {
            this.closeRightPanel();
        } else {
            getFileInfo().fileListUpdated(fileList);
        }
    }

    public void onUpdateSearchResult(final ArrayList<FmFileItem> fileList) {
        UIHomeStatus status = this.getUIStatus();
        // While an item is held to return to, the update runs 300 ms later on mHandler; without
        // one it runs at once.
        if ( status.getReturnToFileInfoItem() != null ) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateFileInfoData(fileList);
                }
            }, 300);
        } else {
            updateFileInfoData(fileList);
        }
    }

    @Override
    public PoLinkFileProperty getDriveProperty() {
        return null;
    }

    @Override
    public void sendDriveMsg(PODrive drive, int msgId, Object value) {
        // Three message ids are handled here and the rest go to the base class; the log lines name
        // them as share canceled, file not found and transferred document.
        switch (msgId) {
            case 1005:
                Log.i("KJS", "sendDriveMsg : MSG_SHARE_CANCELED");
                // With file info open the panel is simply closed; otherwise a no-authority dialog
                // is shown and the progress indicator hidden.
                if (getFileInfo() != null) {
                    closeRightPanel();
                } else {
                    DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0,
                            mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                            mActivity.getString(android.R.string.ok), null, null, false, null).show();
                    hideProgress();
                }
                break;
            case 1006:
                Log.i("KJS", "sendDriveMsg : MSG_FILE_NOT_EXIST");
                DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0,
                        mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                        mActivity.getString(android.R.string.ok), null, null, false, null).show();
                break;
            case 1008: {
                // return the transferred document to the caller
                FmFileItem item = (FmFileItem)value;
                // The caller receives the item under the "fileItem" extra with RESULT_OK, and the
                // activity finishes.
                Intent intent = new Intent();
                intent.putExtra("fileItem", item);

                this.mActivity.setResult(Activity.RESULT_OK, intent);
                this.mActivity.finish();
                break;
            }
            default:
                super.sendDriveMsg(drive, msgId, value);
                break;
        }
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList emailList) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {
    }

	public void doneADLoading()
	{

	}

    @Override
    public void sendShareLoadComplete(PODrive drive, int msgID) {
    }

    @Override
    public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> itemList) {
    }

    @Override
    public void sendShareDownload(PODrive drive) {
    }

    @Override
    public void sendShareLoadMore(PODrive drive, int msgID) {
    }

    @Override
    public void sendFileList(PODrive drive, ArrayList<FmFileItem> fileList) {
        // Without a bound search result fragment the list is dropped.
        if ( this.getSearchResult() == null )
            return;

        //Get Favorite refresh
        if( mDeletedSharedFile==null && mStarreddSharedFile==null ) {
            this.getSearchResult().refreshFileItem(false);
        }else{
            this.getSearchResult().refreshFileItem(true);
            mDeletedSharedFile = null;
            mStarreddSharedFile = null;
        }
    }

    @Override
    public void sendNeedUpdate(PODrive drive, boolean isUpdate) {
    }

    @Override
    public void showQueuedDialogs() {

    }

    @Override
    public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> itemList) {
    }


    @Override
    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        // The fragment is stored in the binder first, so getSearchResult and getFileInfo can find
        // it; folder chooser and file info fragments also get this controller as their listener,
        // and the controller itself is returned as the channel.
        mFragmentBinder.bindFragment(tag, fragment);

        if ( tag.equals(FmtHomeFolderChooser.TAG) ) {
            ((FmtHomeFolderChooser)fragment).setFmtHomeFolderChooserListener(this);
        } else if ( tag.equals(FmtFileInfo.TAG) ) {
            ((FmtFileInfo)fragment).setFmtFileInfoListener(this);
        }

        return this;
    }

    @Override
    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        // When the folder chooser goes away with an item held, file info is reopened for it and
        // the hold is cleared so this happens once; if the activity is finishing it returns early
        // and the hold stays set.
        mFragmentBinder.unbindFragment(tag, fragment);

        if ( tag.equals(FmtHomeFolderChooser.TAG) ) {
            UIHomeStatus status = this.getUIStatus();
            if ( status.getReturnToFileInfoItem() != null ) {
                if ( mActivity.isFinishing() == true )
                    return;

                this.openFileInfo(status.getReturnToFileInfoItem());
                status.setReturnToFileInfoItem(null);
            }
        }
    }

    //If delete command of shared item is activated, refresh file item
    @Override
    public void onClickCmd(ArrayList<FmFileItem> item, EFileCommand cmd) {
        FmFileItem fileItem;
        // Only the first item is checked, and an empty list throws here before the base class sees
        // the command.
        fileItem = item.get(0);

        // Only DELETE and SET_FAVORITE of share-received files are recorded; the marker is set
        // before the base class runs the command.
        switch (cmd) {
            case DELETE:
                if (fileItem.isShareReceivedFile())
                    mDeletedSharedFile = fileItem;
                break;

            case SET_FAVORITE:
                if (fileItem.isShareReceivedFile())
                    mStarreddSharedFile = fileItem;
                break;
        }

        super.onClickCmd(item, cmd);
    }

}
