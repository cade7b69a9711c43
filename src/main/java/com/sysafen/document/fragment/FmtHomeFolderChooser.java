/*
 * Runs a folder picker screen for move, copy and zip-extract commands. The host lists the
 * available storages from the shared UI status, and picking one asks the UI controller to build
 * that storage's folder list. The result comes back through updateFileList, which rebuilds the
 * sectioned list, hides the loading view, and refreshes the Done button and the path label. Row
 * taps, Done, back and the add-folder menu item are passed to the registered
 * FmtHomeFolderChooserListener, which drives navigation. Each storage change and each row tap
 * shows the loading view, and it stays up until the next updateFileList call.
 */
package com.sysafen.document.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.service.PoServiceInterface;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.adapter.FmtFolderStorageSelectAdapter;
import com.sysafen.document.adapter.FolderListAdapter;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.document.util.DriveUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.officedocument.word.docx.document.viewer.R;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own spinner selection listener and storage-select listener, so both routes end in
 * onStorageSelect.
 */
public class FmtHomeFolderChooser extends FmtPoCloudLogBase implements AdapterView.OnItemSelectedListener, FmtFolderStorageSelectAdapter.OnStorageSelectListener {
    public static final String TAG = "FmtHomeFolderChooser";

    /**
     * Argument key whose value is compared with EFileCommand MOVE, COPY and ZIPEXTRACT names in
     * setupToolbar to choose the title.
     */
    public static final String KEY_FOLDER_CHOOSER_MODE = "KEY_FOLDER_CHOOSER_MODE";

    /**
     * Callbacks to the host; the fragment does no navigation or file work itself.
     */
    public interface FmtHomeFolderChooserListener {
        public void onClickFolderChooserItem(FmFileItem item);
        public void onClickFolderChooserDone();
        public void onClickFolderChooserAddFolder();
    }

    /**
     * Path shown before any list arrives; updateFileList and updatePathArea replace it.
     */
    private String mCurrentPath = "PATH://drive/";

    View mView;
    Toolbar mToolbar;
    PinnedSectionListView mLvList;
    RelativeLayout mRlLoading;
    TextView mTvSelectPath;
    Button mBtnDone;
    /**
     * Backing rows for the list; positions from the sectioned adapter are converted before they
     * index into this list.
     */
    ArrayList<FmFileItem> mFileData;
    String mMode;

    FmtHomeFolderChooserListener mListener;
    private Spinner mStorageSelectSpinner;
    private FmtFolderStorageSelectAdapter mStorageSelectAdapter;

    public void setFmtHomeFolderChooserListener(FmtHomeFolderChooserListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if ( bundle != null ) {
            mMode = bundle.getString(KEY_FOLDER_CHOOSER_MODE);
        }

        // The page-create log and page event are only recorded on a first creation, not when the
        // arguments mark a recreation.
        mRecreate = getArguments() != null && getArguments().getBoolean("KEY_RECREATE");
        if ( mRecreate == false ) {
            updatePageCreateLog("MoveCopy", null);
            recordPageEvent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_home_folder_chooser, null);

        mToolbar = (Toolbar) mView.findViewById(R.id.folderChooserToolbar);
        mLvList = (PinnedSectionListView) mView.findViewById(R.id.lvList);
        mRlLoading = (RelativeLayout) mView.findViewById(R.id.rlLoading);
        mTvSelectPath = (TextView) mView.findViewById(R.id.tvSetPath);
        mBtnDone = (Button) mView.findViewById(R.id.btnDone);
        // Stays disabled until the first updateFileList runs updateDoneButton.
        mBtnDone.setEnabled(false);
        mStorageSelectSpinner = (Spinner) mView.findViewById(R.id.storageSpinner);

        mLvList.setOnItemClickListener(mItemClickListener);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mListener != null ) {
                    mListener.onClickFolderChooserDone();
                }
            }
        });

        setupToolbar();

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller must be bound before the UI status below is read, and the loading view
        // stays visible until a list arrives.
        mUIController = onFragmentBinded(TAG, this);
        showLoading();

        UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();
        mStorageSelectAdapter = new FmtFolderStorageSelectAdapter(status.getStorageType(), status.getCmdType(), status.getSelectedFileList());
        mStorageSelectSpinner.setAdapter(mStorageSelectAdapter);
        mStorageSelectSpinner.setOnItemSelectedListener(this);
        // With several storages the spinner is shown and its selection loads the list through
        // onItemSelected; with exactly one, that storage is loaded directly; with none, nothing is
        // requested and loading stays visible.
        if (mStorageSelectAdapter.getAvailableStorageTypes().size() > 1) {
            mStorageSelectSpinner.setVisibility(View.VISIBLE);
            selectStorageSpinner();
        } else if (mStorageSelectAdapter.getAvailableStorageTypes().size() > 0) {
            onStorageSelect(mStorageSelectAdapter.getAvailableStorageTypes().get(0));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if ( mListener != null ) {
                FileListSectionListAdapter adapter = (FileListSectionListAdapter) mLvList.getAdapter();
                int convertPosition = adapter.sectionedPositionToPosition(position);
                // A result of -1 means the tapped row has no entry in mFileData, so the tap is
                // ignored.
                if (convertPosition == -1) {
                    return;
                }

                // Hidden again only when the host delivers the next folder list through
                // updateFileList.
                showLoading();

                FmFileItem item = mFileData.get(convertPosition);
                mListener.onClickFolderChooserItem(item);
            }
        }
    };

    private void setupToolbar() {
        // MaterialMenuDrawable icon
        MaterialMenuDrawable materialMenuDrawable = new MaterialMenuDrawable(mActivity, Color.WHITE, MaterialMenuDrawable.Stroke.REGULAR, 1, 800, 400);
        materialMenuDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
        mToolbar.setNavigationIcon(materialMenuDrawable);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( getActivity() != null ) {
                    getActivity().onBackPressed();
                }
            }
        });
        mToolbar.setTitleTextColor(Color.WHITE);
        // MOVE's title also serves as the default when the mode matches none of the three
        // commands.
        int titleId = R.string.chooseFolderToMove;
        if ( mMode.equals(EFileCommand.MOVE.toString()) ) {
            titleId = R.string.chooseFolderToMove;
        } else if ( mMode.equals(EFileCommand.COPY.toString()) ) {
            titleId = R.string.chooseFolderToCopy;
        } else if ( mMode.equals(EFileCommand.ZIPEXTRACT.toString()) ) {
            titleId = R.string.zip_file_extract;
        }
        mToolbar.setTitle(titleId);

        mToolbar.inflateMenu(R.menu.fmt_home_folder_chooser);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.addFolder) {
                    if ( mListener != null ) {
                        mListener.onClickFolderChooserAddFolder();
                    }
                }
                // Returns false even after the add-folder item is handled.
                return false;
            }
        });
    }

    /**
     * Selects the spinner row whose converted storage type equals the status's current storage
     * type, falling back to row 0 when none matches.
     */
    private void selectStorageSpinner() {
        final ArrayList<PoServiceInterface.PoServiceStorageData> selectStorages = mStorageSelectAdapter.getAvailableStorageTypes();
        for (int i = 0; i < selectStorages.size(); i++) {
            EStorageType storageType = DriveUtil.convertStorageDataToEstorageType(selectStorages.get(i));
            if (((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType().equals(storageType)) {
                mStorageSelectSpinner.setSelection(i);
                return;
            }
        }
        mStorageSelectSpinner.setSelection(0);
    }

    private void showLoading() {
        mLvList.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLvList.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * Only a MOVE onto the folder that already holds the first selected file disables Done,
     * because that move would change nothing. Every other command, an empty selection, or a
     * missing source or target leaves Done enabled.
     */
    private void updateDoneButton() {
        UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();
        List<FmFileItem> selectedFileList = status.getSelectedFileList();
        if (selectedFileList != null && selectedFileList.size() > 0) {
            FmFileItem oldFile = selectedFileList.get(0);
            FmFileItem newFile = status.getCurrentTargetStorage();
            if (status.getCmdType() == EFileCommand.MOVE && oldFile != null && newFile != null) {
                if (status.getTargetStorageType().isPoDriveType()) {
                    String oldFolderId = oldFile.m_strParentFileId;
                    // Drive targets are compared by id: the target's referenceId is used when it
                    // is non-empty, otherwise its m_strFileId. That id is compared with the
                    // source's parent id.
                    String savePoFileId = TextUtils.isEmpty(newFile.referenceId) ? newFile.m_strFileId : newFile.referenceId;
                    mBtnDone.setEnabled(!oldFolderId.equals(savePoFileId));
                } else {
                    // Local targets are compared by path with the trailing separator removed, so
                    // "/a/b/" matches a target whose absolute path is "/a/b".
                    String oldLocalPath = FmFileUtil.getRidOfLastPathSeperator(oldFile.m_strPath);
                    String savePath = newFile.getAbsolutePath();
                    mBtnDone.setEnabled(!oldLocalPath.equals(savePath));
                }
                return;
            }
        }

        mBtnDone.setEnabled(true);
    }

    private void updatePathArea() {

        // A non-null first row's path overrides the currentPath that updateFileList just stored;
        // an empty list keeps the passed path.
        if ( mFileData != null && mFileData.size() > 0 ) {
           if ( mFileData.get(0) != null ) {
               mCurrentPath = mFileData.get(0).getPath();
           }
        }

        String text = PoLinkConvertUtils.convertToPoLinkPath(getActivity(), mCurrentPath);

        mTvSelectPath.setText(text);
    }

    /**
     * Copies the rows into the reused mFileData and builds fresh adapters with the target storage
     * type. Loading is hidden before the Done button and the path label are refreshed.
     */
    public void updateFileList(ArrayList<FmFileItem> list, String currentPath) {
        if ( mFileData == null ) {
            mFileData = new ArrayList<FmFileItem>();
        }
        mFileData.clear();
        mFileData.addAll(list);
        FolderListAdapter sectionAdapter = new FolderListAdapter(mActivity, R.layout.list_item_folder, mFileData);
        sectionAdapter.setStorageType(((UIHomeControllerChannel)mUIController).getUIStatus().getTargetStorageType());
        FileListSectionListAdapter adapter = new FileListSectionListAdapter(mActivity, sectionAdapter);
        mLvList.setAdapter(adapter);
        hideLoading();
        mCurrentPath = currentPath;
        updateDoneButton();
        updatePathArea();
    }

    /**
     * Starts from the newFolder string and, while a folder row has that exact name, tries the base
     * name with "(1)", then "(2)", and so on. Each rename rescans the whole list. If "X" and
     * "X(1)" both exist, the result is "X(2)". Non-folder rows never cause a clash.
     */
    public String getNewFolderName() {
        int num = 1;
        String name = getString(R.string.newFolder);

        if ( mFileData != null && mFileData.size() > 0 ) {
            boolean bSameExist = false;

            do {
                bSameExist = false;
                int size = mFileData.size();
                for ( int i = 0; i < size; ++i ) {
                    FmFileItem item = mFileData.get(i);
                    if ( item.isFolder() == true ) {
                        if ( item.getFileName().equals(name) == true ) {
                            bSameExist = true;
                            name = getString(R.string.newFolder) + "(" + num + ")";
                            num++;
                            break;
                        }
                    }
                }

            } while ( bSameExist == true );
        }
        return name;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Maps the spinner row to its storage data and loads it the same way as a direct storage
        // pick.
        onStorageSelect(mStorageSelectAdapter.getItem(position));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {}

    @Override
    public void onStorageSelect(PoServiceInterface.PoServiceStorageData item) {
        // Converts to the folder-list storage type before asking the controller, and shows loading
        // until updateFileList delivers the rows.
        EStorageType type = DriveUtil.convertStorageDataToFolderEstorageType(item);
        showLoading();
        ((UIHomeControllerChannel) mUIController).makeFolderChooserList(type);
    }

}
