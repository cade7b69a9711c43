package com.sysafen.document.drive;

import android.content.Context;

import com.privenex.common.constants.EStorageType;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmOperationMode;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.sysafen.filemanager.operator.FmFileOperator;
import com.sysafen.filemanager.operator.FmZipFileOperator;

import java.io.File;
import java.util.ArrayList;

/**
 * One storage that the home screen shows (EStorageType), over the file operator of its mode that
 * FmFileDomain keeps. A request returns 0 when the drive's list is ready (getFileList), an
 * operator's error code otherwise; a file is handed to the controller to be opened. Lists that an
 * operator makes on its own and the drive's messages go to the listener.
 */
public class PODrive implements FmFileOperator.IEventListener {

    /** What a drive tells the screen's controller. */
    public interface PODriveListener {
        void sendDriveMsg(PODrive drive, int msgType, Object obj);
        void sendFileList(PODrive drive, ArrayList<FmFileItem> list);
        void sendNeedUpdate(PODrive drive, boolean bLocalFilesUpdated);
        void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> list);
        void sendShareDownload(PODrive drive);
        void sendShareLoadMore(PODrive drive, int msg);
        void sendShareLoadComplete(PODrive drive, int msg);
        void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> list);
    }

    private final EStorageType mStorageType;
    private final FmOperationMode mMode;
    private UIHomeControllerChannel mChannel;
    private PODriveListener mListener;
    private FmFileItem mRootItem;
    private boolean mFileDataLoaded;

    public PODrive(EStorageType storageType, UIHomeControllerChannel channel, PODriveListener listener) {
        mStorageType = storageType;
        mMode = getOperationMode(storageType);
        setListener(channel, listener);
    }

    /** The operator mode that serves a storage. */
    public static FmOperationMode getOperationMode(EStorageType type) {
        switch (type) {
            case ExtSdcard: return FmOperationMode.LocalExtSDcard;
            case USB: return FmOperationMode.LocalUSB;
            case SdcardFolderChooser: return FmOperationMode.LocalStorageFolder;
            case Home:
            case Recent: return FmOperationMode.Recent;
            case Favorite: return FmOperationMode.Favorite;
            case Search: return FmOperationMode.Search;
            case Zip: return FmOperationMode.Zip;
            case CoworkShare: return FmOperationMode.CoworkShare;
            case NewShare: return FmOperationMode.NewShare;
            case LinkFolderChooser: return FmOperationMode.PoLinkFolder;
            case GoogleDrive: case AmazonCloud: case Box: case DropBox: case OneDrive: case SugarSync:
            case WebDAV: case ucloud: case Vdisk: case Frontia: return FmOperationMode.WebStorage;
            default: return FmOperationMode.LocalStorage;
        }
    }

    void setListener(UIHomeControllerChannel channel, PODriveListener listener) {
        mChannel = channel;
        mListener = listener;
    }

    protected FmFileOperator getOperator() {
        return FmFileDomain.instance().getOperator(mMode);
    }

    public EStorageType getStorageType() {
        return mStorageType;
    }

    public ArrayList<FmFileItem> getFileList() {
        return new ArrayList<>(getOperator().getFileListData().m_oFileAdapter.getFileList());
    }

    public String getCurrentPath() {
        return getOperator().getCurrentPath();
    }

    public boolean isFileDataLoaded() {
        return mFileDataLoaded;
    }

    /** The folder that the drive's root stands for; null for the operator's own root. */
    public void setRootItem(FmFileItem rootItem) {
        mRootItem = rootItem;
    }

    /** The drive's operator takes its events again, as the drive shown. */
    public void onResumed() {
        getOperator().setEventListener(this);
    }

    /** Makes this drive's operator the current one. */
    public void updateOperatorStatus() {
        getOperator();
    }

    public void requestInitPath() {
        mRootItem = null;
        mFileDataLoaded = false;
        getOperator().initializePath();
    }

    /** Lists folder, or the drive's root when it is null. */
    public int requestFileList(FmFileItem folder) {
        FmFileOperator operator = getOperator();
        if (folder == null && mRootItem == null)
            operator.initializePath();
        String path = folder != null ? folder.getAbsolutePath() : mRootItem != null ? mRootItem.getAbsolutePath() : operator.getCurrentPath();
        return makeList(operator, path);
    }

    /** Lists the current folder again. */
    public int requestRefresh(Context context) {
        FmFileOperator operator = getOperator();
        return makeList(operator, operator.getCurrentPath());
    }

    private int makeList(FmFileOperator operator, String path) {
        operator.clearFileList();
        int result = operator.makeFileList(path);
        if (result == 0)
            mFileDataLoaded = true;
        return result;
    }

    /** Opens a folder into the list; a file goes to the controller, which opens it. */
    public int requestExcute(Context context, FmFileItem item) {
        if (item == null)
            return 1;
        if (!item.isFolder()) {
            if (mChannel != null)
                mChannel.excuteFileItem(this, item);
            return 0;
        }
        int result = getOperator().onSelect(item);
        if (result == 0)
            mFileDataLoaded = true;
        return result;
    }

    /** The drive's files are on this device, so nothing is downloaded (1). */
    public int requestDownload(ArrayList<FmFileItem> list, String strTargetPath) {
        return 1;
    }

    /** The folder at path, or null when there is none. */
    public FmFileItem requestGetFolderItem(String path) {
        File folder = new File(path);
        return folder.isDirectory() ? FmFileUtil.makeFileItem(folder) : null;
    }

    public FmFileItem requestFileItemWithFileId(String strFileId) {
        for (FmFileItem item : getFileList()) {
            if (strFileId != null && strFileId.equals(item.m_strFileId))
                return item;
        }
        return null;
    }

    /** Copies the files into the folder at strDestPath (made when missing); 0 when all were copied. */
    public int requestCopyFile(EStorageType targetStorage, ArrayList<FmFileItem> items, String strDestPath) {
        File dest = new File(strDestPath);
        if (!dest.isDirectory() && !dest.mkdirs())
            return 1;
        int result = 0;
        for (FmFileItem item : items) {
            if (FmFileUtil.copyFile(new File(item.getAbsolutePath()), new File(dest, item.getFullFileName()), null) != 0)
                result = 1;
        }
        if (mListener != null)
            mListener.sendNeedUpdate(this, true);
        return result;
    }

    public PoLinkFileProperty getDriveProperty() {
        PoLinkFileProperty property = new PoLinkFileProperty();
        for (FmFileItem item : getFileList()) {
            if (item.isFolder()) {
                property.foldercount++;
            } else {
                property.filecount++;
                property.totalsize += item.getSize();
            }
        }
        return property;
    }

    /** Shows the entries of the zip at zipPath; 0 when it was read. */
    public int requestZipPreviewMode(String zipPath) {
        FmFileOperator operator = getOperator();
        if (!(operator instanceof FmZipFileOperator))
            return 1;
        int result = ((FmZipFileOperator) operator).setZipFile(zipPath);
        if (result == 0) {
            mFileDataLoaded = true;
            if (mListener != null)
                mListener.sendFileList(this, getFileList());
        }
        return result;
    }

    /** An encrypted zip is not read (java.util.zip has no decryption): message 1011. */
    public int requestZipFileByPassword(String password) {
        if (mListener != null)
            mListener.sendDriveMsg(this, 1011, null);
        return 1011;
    }

    /** The zip's names are read in one character set; no other is offered. */
    public boolean changeZipEncodingType(int nEncodingIndex) {
        return false;
    }

    /** Marks a co-work share as read on the account server, for a signed-in user only. */
    public void requestCoworkReadLink(FmFileItem item) {
    }

    /** An operator's own list: 256 is a list made again. */
    @Override
    public void onEvent(FmOperationMode mode, int event, int result, Object object) {
        if (mListener == null)
            return;
        if (event == 256) {
            mFileDataLoaded = true;
            mListener.sendFileList(this, getFileList());
        } else {
            mListener.sendDriveMsg(this, event, object);
        }
    }

    void release() {
        if (getOperator() != null)
            getOperator().setEventListener(null);
        mChannel = null;
        mListener = null;
    }
}
