/*
 * Shows one file's details in a fragment and turns its button presses into commands on a one-item
 * list for FmtFileInfoListener. The item comes from the arguments under KEY_FILE_ITEM in onCreate.
 * onCreateView wires the buttons and fills the view, and fileListUpdated or setShareProperty fill
 * it again later. The fragment binds to the screen's controller once its activity is created and
 * unbinds in onDestroy.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.operator.ShareProperty;

import java.util.ArrayList;

/**
 * The details of one file or folder in the home screen's right panel (name, place, size, date)
 * and its commands, which go to the screen's controller.
 */
public class FmtFileInfo extends FmtPoCloudLogBase {
    public static final String TAG = "FmtFileInfo";
    public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";

    public interface FmtFileInfoListener {
        void onClickCmd(ArrayList<FmFileItem> items, EFileCommand command);
        void onClickAddCowork(ArrayList<FmFileItem> items, int shareType);
    }

    private FmtFileInfoListener mListener;
    private FmFileItem mFileItem;
    private ShareProperty mShareProperty;
    private View mView;

    public void setFmtFileInfoListener(FmtFileInfoListener listener) {
        mListener = listener;
    }

    public FmFileItem getFileItem() {
        return mFileItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mFileItem stays null, so the buttons do nothing and refreshShareInfo
        // returns early.
        if (getArguments() != null)
            mFileItem = getArguments().getParcelable(KEY_FILE_ITEM);
        updatePageCreateLog("FileInfo", null);
        recordPageEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_file_info, container, false);
        // The buttons are wired before refreshShareInfo fills the view. Each click reads the
        // listener and item at press time, so a click sends whichever item fileListUpdated last
        // put in place.
        bindCommand(R.id.btnCopy, EFileCommand.COPY);
        bindCommand(R.id.btnMove, EFileCommand.MOVE);
        bindCommand(R.id.btnShare, EFileCommand.SHARE);
        bindCommand(R.id.btnRename, EFileCommand.RENAME);
        bindCommand(R.id.btnDelete, EFileCommand.DELETE);
        refreshShareInfo();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    private void bindCommand(int id, EFileCommand command) {
        mView.findViewById(id).setOnClickListener(v -> {
            if (mListener == null || mFileItem == null) return;
            ArrayList<FmFileItem> items = new ArrayList<>();
            items.add(mFileItem);
            mListener.onClickCmd(items, command);
        });
        // Share's visibility is settled once, from the item held when the view is made. A folder's
        // Share button is hidden, and a later item from fileListUpdated does not show or hide it
        // again.
        if (command == EFileCommand.SHARE && mFileItem != null && mFileItem.isFolder())
            mView.findViewById(id).setVisibility(View.GONE);
    }

    /** The list of the file's folder was made again: the item takes its new state from it. */
    public void fileListUpdated(ArrayList<FmFileItem> list) {
        if (mFileItem == null)
            return;
        for (FmFileItem item : list) {
            // The match is by absolute path, not by object, so the held item is swapped for the
            // list's entry for the same path. When no entry has that path, the old item and view
            // stay as they were.
            if (item.getAbsolutePath().equals(mFileItem.getAbsolutePath())) {
                mFileItem = item;
                refreshShareInfo();
                return;
            }
        }
    }

    /** Keeps what the team plan answered about sharing the file and shows the file again. */
    public void setShareProperty(ShareProperty property) {
        mShareProperty = property;
        refreshShareInfo();
    }

    /** Shows the item's details again. */
    public void refreshShareInfo() {
        // Before onCreateView there is no view, so calls made then do nothing. onCreateView calls
        // this method itself once the view exists.
        if (mView == null || mFileItem == null)
            return;
        ((ImageView) mView.findViewById(R.id.ivIcon)).setImageResource(mFileItem.getFileResID());
        ((TextView) mView.findViewById(R.id.tvFileName)).setText(mFileItem.getFullFileName());
        ((TextView) mView.findViewById(R.id.tvFilePath)).setText(mFileItem.getPath());
        ((TextView) mView.findViewById(R.id.tvFileSize)).setText(mFileItem.isFolder() ? "" : FmFileUtil.getSizeString(mFileItem.getSize()));
        ((TextView) mView.findViewById(R.id.tvFileDate)).setText(DateFormat.getDateFormat(mActivity != null ? mActivity : getContext()).format(mFileItem.m_nUpdateTime));
    }
}
