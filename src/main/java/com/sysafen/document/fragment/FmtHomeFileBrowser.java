/*
 * Lists a storage's entries on a pinned-section list view, whose section adapter wraps the file
 * adapter. Once its activity exists, the fragment binds to the screen's controller and asks it to
 * refresh the current storage; the resulting list arrives through updateFileList. Zip mode turns
 * off pull-to-refresh and long clicks, and back ends it, telling the controller when it implements
 * FmtHomeZipFileListener. The fragment also shows snackbars for permissions, starred files, saved
 * files and the ad-free reward.
 */
package com.sysafen.document.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.sysafen.document.adapter.FileListAdapter;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.FmFileItem;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;

/**
 * The file list of a storage other than the home screen: the folders and files of the folder
 * that the storage's drive stands in, in sections, pulled down to refresh. A click opens the item
 * through the listener (the screen's controller), a long click asks for its details; in zip mode
 * the list shows a zip's entries and back leaves it.
 */
public class FmtHomeFileBrowser extends FmtPoCloudLogBase {
    public static final String TAG = "FmtHomeFileBrowser";

    public interface FmtHomeFileBrowserListener {
        void onClickFileItem(FmFileItem item);
        void onSwipeRefresh();
        void onClickCmd(ArrayList<FmFileItem> items, EFileCommand command);
        void onClickMoveToStarred();
        void onClickMoveToInbox();
    }

    public interface FmtHomeZipFileListener {
        void onZipModeFinished();
    }

    private FmtHomeFileBrowserListener mListener;
    private SwipeRefreshLayout mSrlRefresh;
    private PinnedSectionListView mLvList;
    private RelativeLayout mRlLoading;
    private TextView mTvEmpty;
    private FileListAdapter mFileAdapter;
    private FileListSectionListAdapter mSectionAdapter;
    private Snackbar mSnackBar;
    private boolean mZipMode;

    public void setFmtHomeFileBrowserListener(FmtHomeFileBrowserListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_home_file_browser, container, false);
        mSrlRefresh = view.findViewById(R.id.srlRefresh);
        mLvList = view.findViewById(R.id.lvList);
        mRlLoading = view.findViewById(R.id.rlLoading);
        mTvEmpty = view.findViewById(R.id.tvEmpty);

        // The section adapter wraps the file adapter, so updateFileList must give the file adapter
        // its items before the sections are set.
        mFileAdapter = new FileListAdapter(mActivity);
        mSectionAdapter = new FileListSectionListAdapter(mActivity, mFileAdapter);
        mLvList.setAdapter(mSectionAdapter);
        mLvList.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> {
            // Positions count section headers too, so getItem can return something other than a
            // file; only FmFileItem entries are passed on.
            Object item = mSectionAdapter.getItem(position);
            if (item instanceof FmFileItem && mListener != null)
                mListener.onClickFileItem((FmFileItem) item);
        });
        mLvList.setOnItemLongClickListener((AdapterView<?> parent, View v, int position, long id) -> {
            Object item = mSectionAdapter.getItem(position);
            // Returning false leaves the press unhandled. Zip entries and headers get no details
            // screen.
            if (!(item instanceof FmFileItem) || mListener == null || mZipMode)
                return false;
            ArrayList<FmFileItem> items = new ArrayList<>();
            items.add((FmFileItem) item);
            mListener.onClickCmd(items, EFileCommand.INFO);
            return true;
        });
        mSrlRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and the refresh itself is left to the
            // listener.
            mSrlRefresh.setRefreshing(false);
            if (mListener != null)
                mListener.onSwipeRefresh();
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
        // The bound controller is cast to UIHomeControllerChannel, so any controller bound under
        // this TAG must implement it.
        if (mUIController != null)
            ((UIHomeControllerChannel) mUIController).refreshCurrentStorage(false);
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    /** Shows the list that the drive made, in its sections. */
    public void updateFileList(ArrayList<FmFileItem> list, FileListSectionListAdapter.HeaderSection[] sections) {
        // Before onCreateView the adapters are null, so a list that arrives that early is dropped
        // rather than queued.
        if (mFileAdapter == null)
            return;
        mFileAdapter.setItems(list);
        mSectionAdapter.setSections(sections);
        // The empty message shows only for a list of zero items. The list has to be non-null here,
        // and any loading overlay set by showLoading is then cleared.
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        hideLoading();
    }

    public void showLoading() {
        if (mRlLoading != null) mRlLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (mRlLoading != null) mRlLoading.setVisibility(View.GONE);
    }

    public boolean isLoading() {
        // Before the view exists this is false.
        return mRlLoading != null && mRlLoading.getVisibility() == View.VISIBLE;
    }

    /** Offline, a web storage's list can't be pulled again. */
    public void checkNetworkConnect(boolean isConnected) {
        if (mSrlRefresh == null || mUIController == null)
            return;
        // Refresh stays on when connected, or when the storage is not a cloud drive. For example,
        // an offline local storage can still refresh and an offline cloud one cannot. In zip mode
        // refresh is off either way.
        boolean cloud = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType().isCloudDriveType();
        mSrlRefresh.setEnabled(!mZipMode && (isConnected || !cloud));
    }

    public void setZipMode(boolean zipMode) {
        mZipMode = zipMode;
        // With no view yet only the flag is set, and checkNetworkConnect applies it later.
        if (mSrlRefresh != null) mSrlRefresh.setEnabled(!zipMode);
    }

    public boolean isZipMode() {
        return mZipMode;
    }

    public boolean isActionMode() {
        return false;
    }

    /** Back leaves zip mode. */
    @Override
    public boolean onBackPressed() {
        // Returning false lets the caller handle back as usual.
        if (!mZipMode)
            return false;
        setZipMode(false);
        // The flag is cleared first, so the controller sees the fragment already out of zip mode.
        if (mUIController instanceof FmtHomeZipFileListener)
            ((FmtHomeZipFileListener) mUIController).onZipModeFinished();
        return true;
    }

    /** The file browser has no tutorial of its own. */
    public boolean isTutorialShow() {
        return false;
    }

    public boolean willTutorialShow() {
        return false;
    }

    public void toggleNewDoc() {
    }

    public void showChromeCastGuide() {
    }

    public void onShareLoadMore() {
        showLoading();
    }

    public void onShareLoadComplete() {
        hideLoading();
    }

    public void showSnackBar() {
    }

    public void hideSnackBar() {
        // Only the permission bar is kept in mSnackBar, so the other bars are not hidden here. A
        // bar that is not shown keeps its reference until the next permission bar replaces it.
        if (mSnackBar != null && mSnackBar.isShown()) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
    }

    public void showPermissionSnackBar(int messageId, View.OnClickListener listener) {
        // The bar stays until its action is pressed or hideSnackBar dismisses it. A second call
        // replaces the reference without dismissing the earlier bar.
        mSnackBar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), mActivity.getString(messageId), Snackbar.LENGTH_INDEFINITE);
        mSnackBar.setAction(getString(R.string.permission_aceess_approval_snackbar), listener);
        mSnackBar.show();
    }

    public void showMoveToStarredSnackBar() {
        // This bar closes on its own after its long duration and is not kept, so hideSnackBar does
        // not reach it.
        Snackbar bar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), getString(R.string.done_starred_move_starred_tab), Snackbar.LENGTH_LONG);
        bar.setAction(getString(R.string.move_starred_tab), view -> {
            if (mListener != null) mListener.onClickMoveToStarred();
        });
        bar.setActionTextColor(Color.RED);
        bar.show();
    }

    public void showMoveToInboxSnackBar() {
        Snackbar bar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), getString(R.string.save_done), Snackbar.LENGTH_LONG);
        bar.setAction(getString(R.string.move_to_saved_folder), view -> {
            if (mListener != null) mListener.onClickMoveToInbox();
        });
        bar.setActionTextColor(Color.RED);
        bar.show();
    }

    public void showSuccessRewardAdFree() {
        // The stored value is divided by 60 with integer division, so 3600 gives 60 and 3599 gives
        // 59.
        int adFreeTimeMinute = RewardedAdData.getRemoveAdTime(getContext()) / 60;
        String description = getContext().getString(R.string.success_reward_adfree, adFreeTimeMinute);
        Snackbar bar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), description, Snackbar.LENGTH_INDEFINITE);
        // The OK action does nothing itself; pressing a snackbar's action dismisses this otherwise
        // indefinite bar.
        bar.setAction(getString(android.R.string.ok), view -> { });
        bar.show();
    }
}
