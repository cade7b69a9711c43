/*
 * Sends web-storage requests to a background service and blocks the calling thread until an answer
 * comes back. Each public operation builds an Intent through getIntent, adds a numeric REQUEST
 * code and its own extras, calls startService, then waits in wsListener.pauseWebStorageData.
 * Whoever calls resumeWebStorageData must first set wsListener.result and, for list, search,
 * upload, copy and property requests, the public reply fields that the operation reads next. A
 * result of 4000 lets an operation return; any other value becomes a WebStorageException. An
 * optional WSTimeOutThread writes 4004 and resumes the waiter when no answer arrives in time.
 */
package com.sysafen.filemanager.webstorage.objects;

import android.content.Context;
import android.content.Intent;

import com.privenex.common.CoLog;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.WebStorageException;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.parcel.FileInfo;
import com.sysafen.filemanager.webstorage.parcel.FileInfoParcel;
import com.sysafen.filemanager.webstorage.service.SimpleTreeNode;

import java.io.File;
import java.util.ArrayList;

/**
 * The code handles one outstanding request per instance: the listener has a single resumed flag,
 * and each reply field holds one answer.
 */
public class WebStorageData {

    public String tag = "WebStorageData";
    /**
     * Stays -1 until setUserInfo runs. getIntent uses it as the index into WSActionList and sends
     * it as the SERVICE extra, so it must be set before any request.
     */
    public int serviceType = -1;
    public String userId = null;
    /**
     * Both tokens go out as AUTHTOKEN1 and AUTHTOKEN2 on every Intent. The log lines here show
     * them only through maskSecret.
     */
    public String authToken1 = null;
    public String authToken2 = null;
    /**
     * getIntent overwrites this with the WSActionList entry for serviceType, so a value from
     * setAction lasts only until the next request. cancelAction and the service-index lookup in
     * getFileList and search read it.
     */
    public String action = null;
    public String version = null;
    /**
     * Holds two entries from setApiKey, key then secret. It stays null until setApiKey runs, and
     * getIntent sends it as DROPBOX_KEY either way.
     */
    public ArrayList<String> dropboxKey;

    /**
     * Receives the progress values that onDownloadProgress forwards; it may stay null.
     */
    private DownloadProgressListener mDownloadProgressListener;

    /**
     * Read after a successful list or search reply, so it must be filled before
     * resumeWebStorageData is called. getFileList empties it before sending its request.
     */
    public ArrayList<FileInfoParcel> fileInfoList;
    /**
     * Read after a successful upload or update. When it and its FileInfo are non-null,
     * setUploadFileItem turns it into WebStorageAPI.uploadFileItem.
     */
    public FileInfoParcel uploadFileInfo;
    /**
     * Read after a successful copy. When it and its FileInfo are non-null, setCopyFileItem turns
     * it into WebStorageAPI.copyFileItem.
     */
    public FileInfoParcel copyFileInfo;

    /**
     * Holds the counts and size from a property reply. getProperty copies folderCount, fileCount
     * and size from here into the caller's object.
     */
    public WebFileProperty property = null;

    /**
     * Acts as the monitor that blocks each request until resumeWebStorageData is called. Its
     * result field carries the reply code.
     */
    public WebStorageListener wsListener = null;
    /**
     * AddTimeOutChecker replaces this thread for each request. resumeWebStorageData stops
     * whichever thread the field holds at that moment.
     */
    private WSTimeOutThread wsTimeOutThread = null;

    public static final String TEMP_PATH = "/sdcard/.temp/";
    /**
     * Static, so every instance shares one flag. cancelAction sets it, and most operations clear
     * it when they start; logout, isEmpty, copy and move leave it unchanged.
     */
    public static boolean m_bCancel = false;

    public WebStorageData() {
        wsListener = new WebStorageListener();
        // Built with a zero limit but never started here, so the field is non-null from the start.
        // That lets AddTimeOutChecker's null check pass and gives resumeWebStorageData a thread to
        // stop, even for requests that set no timeout.
        wsTimeOutThread = new WSTimeOutThread(0);
        property = new WebFileProperty();
    }

    /**
     * Starts a new countdown for the current request. The thread counts one-second sleeps and
     * fires only when the count exceeds max. For example, max 60 resumes the waiter with 4004
     * after the 61st sleep, about 61 seconds.
     */
    private void AddTimeOutChecker(int max) {
        if (wsTimeOutThread != null) {
            wsTimeOutThread = new WSTimeOutThread(max);
            wsTimeOutThread.start();
        } else {
            wsTimeOutThread = null;
        }
    }

    // Keeps credentials out of the log output
    private static String maskSecret(String secret) {
        // A null secret logs as null and any other value, even an empty one, logs as four
        // asterisks, so the log shows only whether a value was set.
        return secret == null ? null : "****";
    }

    public void setUserInfo(int serviceType, String userId) {
        this.serviceType = serviceType;
        this.userId = userId;
    }

    public void setAuthToken(String authToken1, String authToken2) {
        this.authToken1 = authToken1;
        this.authToken2 = authToken2;
    }

    public void setAction(String type) {
        this.action = type;
    }

    public void setDownloadProgressListener(DownloadProgressListener progressListener) {
        this.mDownloadProgressListener = progressListener;
    }

    /**
     * A null path, an empty path or the root path "/" counts as the root. Callers then send "/"
     * and the null root id instead of the values they were given.
     */
    private boolean isRootPath(String path) {
        if (path == null)
            return true;

        if (path.length() == 0)
            return true;

        if (path.equals(getRootPath()))
            return true;

        return false;
    }

    /**
     * Builds the part that every request Intent shares. type picks the FM_ACTION value: 0 is init,
     * 1 account, 2 file and 3 sync. Any other type leaves FM_ACTION null.
     */
    private Intent getIntent(Context con, int type) {

        Intent intent = null;
        String actionType = null;

        // Cleared before the Intent is sent, so that a resume left over from an earlier request
        // with no waiter can't release the coming pauseWebStorageData at once. Clearing it after
        // startService could also erase the reply to this request.
        wsListener.clearResume();

        // The Intent's target class is named by the WSActionList entry at index serviceType. That
        // name is also kept in action for cancelAction.
        action = WebStorageAPI.getInstance().WSActionList.get(serviceType);

        CoLog.e("webstorage debug", "WebStorageData getIntent action " + action);

        try {
            intent = new Intent(con, Class.forName(action));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // FM_PACKAGE carries this app's package name on every request.
        intent.putExtra("com.sysafen.filemanager.webstorage.FM_PACKAGE", con.getApplicationContext().getPackageName());

        switch (type) {
            case 0:
                actionType = "com.sysafen.filemanager.webstorage.FM_INIT_ACTION";
                break;
            case 1:
                actionType = "com.sysafen.filemanager.webstorage.FM_ACCOUNT_ACTION";
                break;
            case 2:
                actionType = "com.sysafen.filemanager.webstorage.FM_FILE_ACTION";
                break;
            case 3:
                actionType = "com.sysafen.filemanager.webstorage.FM_SYNC_ACTION";
                break;
        }

        intent.putExtra("com.sysafen.filemanager.webstorage.FM_ACTION", actionType);
        intent.putExtra("com.sysafen.filemanager.webstorage.SERVICE", serviceType);
        // The account id and both tokens ride on every request, not just on login.
        intent.putExtra("com.sysafen.filemanager.webstorage.LOGINID", userId);
        intent.putExtra("com.sysafen.filemanager.webstorage.AUTHTOKEN1", authToken1);
        intent.putExtra("com.sysafen.filemanager.webstorage.AUTHTOKEN2", authToken2);

        // dropboxKey and version are sent even when null, for example before setApiKey or
        // setVersion has run.
        intent.putStringArrayListExtra("com.sysafen.filemanager.webstorage.DROPBOX_KEY", dropboxKey);
        intent.putExtra("com.sysafen.filemanager.webstorage.VERSION", version);

        return intent;
    }

    /**
     * Sends request 1000 with the password on an account Intent and blocks until the reply. Only
     * result 4000 returns normally. 4004, 4001 and every other value throw a WebStorageException
     * whose message is the code, and an interrupted wait is wrapped the same way.
     */
    public void login(Context con, String _userId, String _password, int type) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        // serviceType is set before getIntent, which needs it to pick the service class.
        setUserInfo(type, _userId);

        intent = getIntent(con, 1);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1000);
        intent.putExtra("com.sysafen.filemanager.webstorage.PASSWORD", _password);

        // The service is started before the wait and before the timeout thread, so the countdown
        // begins once the request is out.
        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData login send intent");

        CoLog.i("webstorage debug", "serviceType : " + type + " / this.serviceType : " + this.serviceType);
        CoLog.i("webstorage debug", "userId :  " + _userId + "/ this.userId : " + this.userId);
        CoLog.i("webstorage debug", "password : " + maskSecret(_password));

        try {
            // A 60-second timeout is added only for service types whose WSUseOauth entry is false.
            // For the other types the wait lasts until a reply arrives.
            if (!WebStorageAPI.getInstance().WSUseOauth.get(type))
                AddTimeOutChecker(60);

            wsListener.pauseWebStorageData();
            
            CoLog.d("webstorage debug", "WebStorageData login wsListener.result : " + wsListener.result);

            // wsListener.result is not reset before a request, so the code read here is whatever
            // was written last before the resume, or 4004 if the timeout fired.
            if (wsListener.result == 4004) {
                throw new WebStorageException(Integer.toString(4004));
            } else if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Follows the same flow as login with request 1001, including the password and the optional
     * 60-second timeout, but it leaves m_bCancel unchanged.
     */
    public void logout(Context con, String _userId, String _password, int type) throws WebStorageException {

        Intent intent = null;

        setUserInfo(type, _userId);

        intent = getIntent(con, 1);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1001);
        intent.putExtra("com.sysafen.filemanager.webstorage.PASSWORD", _password);

        con.startService(intent);

        try {
            if (!WebStorageAPI.getInstance().WSUseOauth.get(type))
                AddTimeOutChecker(60);

            wsListener.pauseWebStorageData();

            if (wsListener.result == 4004) {
                throw new WebStorageException(Integer.toString(4004));
            } else if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Lists one folder. It sends request 1002 with the folder id and path, waits about 51 seconds
     * at most, then turns each FileInfo in fileInfoList into an FmFileItem appended to listArray.
     * listArray is not cleared first, so the new items follow whatever the caller already holds.
     */
    public void getFileList(Context con, String m_strParentFileId, String path, ArrayList<FmFileItem> listArray) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        // For a null, empty or "/" path the request goes out as "/" with a null id, and every item
        // built below then gets an empty parent id.
        if (isRootPath(path)) {
            path = getRootPath();
            m_strParentFileId = getRootId();
        }

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1002);

        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", m_strParentFileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", path);

        // Emptied before the request is sent so that entries left over from an earlier request
        // are not turned into items for this one.
        if (fileInfoList != null) {
            fileInfoList.clear();
        }

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData getFileList send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", " fileId : " + m_strParentFileId);
        CoLog.i("webstorage debug", " path : " + path);

        // getFileList is the only request that always gets a timeout. A limit of 50 allows 51
        // one-second ticks before result 4004 is set.
        AddTimeOutChecker(50);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData getFileList wsListener.result : " + wsListener.result);

            // 4008 and 4004 are tested first, but every code other than 4000 throws the same way,
            // with the code as the message.
            if (wsListener.result == 4008) {
                throw new WebStorageException(Integer.toString(4008));
            } else if (wsListener.result == 4004) {
                throw new WebStorageException(Integer.toString(4004));
            } else if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else {
                // Finds the index of the first WSActionList entry that equals action, ignoring
                // case, and stays WS_LOCAL when none matches. Since getIntent copied action from
                // index serviceType, this equals serviceType unless an earlier entry matches when
                // case is ignored.
                int service = WSDefine.ServiceType.WS_LOCAL;

                for (int i = 0; i < WebStorageAPI.getInstance().WSActionList.size(); i++) {
                    if (action.equalsIgnoreCase(WebStorageAPI.getInstance().WSActionList.get(i))) {
                        service = i;
                        break;
                    }
                }

                // Iterates a shallow copy, so changes made to fileInfoList while the loop runs
                // don't disturb it. A null fileInfoList throws NullPointerException here, which
                // the catch below wraps.
                ArrayList<FileInfoParcel> fileList = (ArrayList<FileInfoParcel>) fileInfoList.clone();

                CoLog.i("webstorage debug", " get list file");

                for (FileInfoParcel parcel : fileList) {
                    FileInfo fileInfo = parcel.getFileInfo();

                    FmFileItem tempFileItem = new FmFileItem();

                    tempFileItem.m_strFileId = fileInfo.id;
                    tempFileItem.m_bIsFolder = fileInfo.isFolder;
                    tempFileItem.mStorageType = FmStorageType.WEBSTORAGE;
                    tempFileItem.m_strPath = fileInfo.parentPath;
                    tempFileItem.m_nSize = fileInfo.size;
                    tempFileItem.serviceType = service;
                    tempFileItem.m_nUpdateTime = fileInfo.updateTime;

                    // Folders keep the whole name. Files go through setName with cutFileName's
                    // result, the same value setUploadFileItem stores as m_strExt.
                    if (tempFileItem.m_bIsFolder)
                        tempFileItem.m_strName = fileInfo.name;
                    else
                        tempFileItem.setName(fileInfo.name, WebStorageAPI.cutFileName(fileInfo.name));

                    // A null or empty parent id, which includes the root case, becomes an empty
                    // string.
                    if ((m_strParentFileId == null) || (m_strParentFileId.length() == 0))
                        tempFileItem.m_strParentFileId = "";
                    else
                        tempFileItem.m_strParentFileId = m_strParentFileId;

                    // After this branch contentSrc is never null, unlike in search.
                    if ((fileInfo.contentSrc == null) || (fileInfo.contentSrc.length() == 0))
                        tempFileItem.contentSrc = "";
                    else
                        tempFileItem.contentSrc = fileInfo.contentSrc;

                    // m_nExtType is derived from getFullFileName, so these two lines must come
                    // after the name has been assigned above.
                    tempFileItem.m_nExtType = FmFileUtil.getExtType(tempFileItem.getFullFileName());
                    tempFileItem.setExtType(tempFileItem.m_strExt);

                    CoLog.i("webstorage debug", "fileInfo : " + fileInfo.name + " / " + fileInfo.exportFormat);
                    CoLog.i("webstorage debug", "file : " + tempFileItem.m_strName + " / " + tempFileItem.m_strExt + " / ");

                    listArray.add(tempFileItem);
                }
            }

        } catch (InterruptedException e) {
            CoLog.e("webstorage debug", " get list InterruptedException");
            throw new WebStorageException(e);
        } catch (NullPointerException e) {
            // Catches a null fileInfoList, a null FileInfo or a null action and reports it as a
            // WebStorageException.
            CoLog.e("webstorage debug", " get list NullPointerException");
            throw new WebStorageException(e);
        }

        CoLog.d("webstorage debug", " get list end");
    }

    /**
     * Sends request 1005 for the remote item with the local destination newFilePath, then waits
     * with no timeout. Progress arrives through onDownloadProgress while it blocks. Only 4000
     * returns; every other result throws with the code as the message.
     */
    public void downloadFile(Context con, FmFileItem tempFileItem, String newFilePath) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1005);

        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", tempFileItem.m_strFileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", tempFileItem.getAbsolutePath());
        intent.putExtra("com.sysafen.filemanager.webstorage.FILE_PATH", newFilePath);
        intent.putExtra("com.sysafen.filemanager.webstorage.CONTENT_SOURCE", tempFileItem.contentSrc);
        intent.putExtra("com.sysafen.filemanager.webstorage.EXT", tempFileItem.m_strExt);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData downloadFile send intent ");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "PATH : " + tempFileItem.getAbsolutePath());
        CoLog.i("webstorage debug", "newFilePath : " + newFilePath);
        CoLog.i("webstorage debug", "contentSrc : " + tempFileItem.contentSrc);
        CoLog.i("webstorage debug", "Ext : " + tempFileItem.m_strExt);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData downloadFile wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            CoLog.e("webstorage debug", "WebStorageData downloadFile occur exception");
            throw new WebStorageException(e);
        }
    }

    /**
     * Uploads the local file at filePath into the remote folder tempFileItem as request 1006,
     * waiting with no timeout.
     */
    public void uploadFile(Context con, FmFileItem tempFileItem, String filePath) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        String strPath = tempFileItem.getAbsolutePath();
        String strFileId = tempFileItem.m_strFileId;

        // A root target is sent as "/" with the null root id.
        if (isRootPath(strPath)) {
            strPath = getRootPath();
            strFileId = getRootId();
        }

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1006);

        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", strFileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILE_PATH", filePath);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData uploadFile send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + strFileId);
        CoLog.i("webstorage debug", "path : " + strPath);
        CoLog.i("webstorage debug", "filepath : " + filePath);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData uploadFile wsListener.result : " + wsListener.result);

            // The codes 4001, 4005 and 4006 throw exactly as the branch below does: any result
            // other than 4000 throws with its code.
            if (wsListener.result == 4001
                    || wsListener.result == 4005
                    || wsListener.result == 4006) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else {
                // On success the uploaded entry becomes WebStorageAPI.uploadFileItem. Its parent
                // is tempFileItem.m_strFileId, the item's own id rather than the root-adjusted
                // strFileId.
                if ((uploadFileInfo != null) && (uploadFileInfo.getFileInfo() != null)) {
                    setUploadFileItem(uploadFileInfo.getFileInfo(), tempFileItem.m_strFileId);
                }
            }
        } catch (InterruptedException e) {
            CoLog.e("webstorage debug", "WebStorageData uploadFile occur exception ");
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1016. FILEID carries the target's id and TARGETID the source's id. PATH comes
     * from the source and is reduced to "/" at the root while the id is left as it is. FILE_PATH
     * is the target's absolute path.
     */
    public void updateFile(Context con, FmFileItem srcFileItem, FmFileItem targetFileItem) throws WebStorageException {
        Intent intent = null;
        m_bCancel = false;

        String strPath = srcFileItem.getAbsolutePath();
        String strFileId = targetFileItem.m_strFileId;

        if (isRootPath(strPath)) {
            strPath = getRootPath();
        }

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1016);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", strFileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.TARGETID",srcFileItem.m_strFileId );
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILE_PATH", targetFileItem.getAbsolutePath());

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData uploadFile send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + strFileId);
        CoLog.i("webstorage debug", "path : " + strPath);
        CoLog.i("webstorage debug", "filepath : " + targetFileItem.getAbsolutePath());

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData uploadFile wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001
                    || wsListener.result == 4005
                    || wsListener.result == 4006) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else {
                // On success uploadFileItem gets srcFileItem's id as its parent.
                if ((uploadFileInfo != null) && (uploadFileInfo.getFileInfo() != null)) {
                    setUploadFileItem(uploadFileInfo.getFileInfo(), srcFileItem.m_strFileId);
                }
            }
        } catch (InterruptedException e) {
            CoLog.e("webstorage debug", "WebStorageData uploadFile occur exception ");
            throw new WebStorageException(e);
        }
    }


    /**
     * Sends request 1003 to create strPath2 under the folder fileId at strPath. A root strPath is
     * sent as "/" with a null id.
     */
    public void createFolder(Context con, String fileId, String strPath, String strPath2) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        if (isRootPath(strPath)) {
            strPath = getRootPath();
            fileId = getRootId();
        }

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1003);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH2", strPath2);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData createFolder send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + fileId);
        CoLog.i("webstorage debug", "targetPath : " + strPath);
        CoLog.i("webstorage debug", "newFolderPath : " + strPath2);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData createFolder wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1004 with bIsFolder as ISFOLDER. It makes no root adjustment and sets no
     * timeout.
     */
    public void delete(Context con, String fileId, String strPath, boolean bIsFolder) throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1004);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.ISFOLDER", bIsFolder);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData delete send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + fileId);
        CoLog.i("webstorage debug", "deletePath : " + strPath);
        CoLog.i("webstorage debug", "isFolder : " + bIsFolder);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData delete wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1007. PATH is the current path and PATH2 the new one; it sets no timeout.
     */
    public void rename(Context con, String fileId, String strPath, String strPath2, boolean bIsFolder)
            throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1007);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH2", strPath2);
        intent.putExtra("com.sysafen.filemanager.webstorage.ISFOLDER", bIsFolder);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData rename send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + fileId);
        CoLog.i("webstorage debug", "targetPath : " + strPath);
        CoLog.i("webstorage debug", "renamePath : " + strPath2);
        CoLog.i("webstorage debug", "isFolder : " + bIsFolder);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData rename wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1009. Nothing is returned or read back after the wait: the outcome shows only
     * as a normal return on 4000 or a WebStorageException otherwise. m_bCancel is not reset here.
     */
    public void isEmpty(Context con, String fileId, String strPath) throws WebStorageException {

        Intent intent = null;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1009);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData isEmpty send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "FileId : " + fileId);
        CoLog.i("webstorage debug", "path : " + strPath);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData isEmpty wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1008 with the search text and path, then turns fileInfoList into items
     * appended to listArray, as getFileList does. It skips the root adjustment, the timeout, the
     * clearing of fileInfoList and the copy of the list.
     */
    public void search(Context con, String text, String path, ArrayList<FmFileItem> listArray)
            throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1008);
        intent.putExtra("com.sysafen.filemanager.webstorage.SEARCH_TEXT", text);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", path);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData search send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "keyword : " + text);
        CoLog.i("webstorage debug", "path : " + path);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData search wsListener.result : " + wsListener.result);

            if (wsListener.result == 4008) {
                throw new WebStorageException(Integer.toString(4008));
            } else if (wsListener.result == 4004) {
                throw new WebStorageException(Integer.toString(4004));
            } else if (wsListener.result == 4001) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            } else {
                int service = WSDefine.ServiceType.WS_LOCAL;

                for (int i = 0; i < WebStorageAPI.getInstance().WSActionList.size(); i++) {
                    if (action.equalsIgnoreCase(WebStorageAPI.getInstance().WSActionList.get(i))) {
                        service = i;
                        break;
                    }
                }

                for (FileInfoParcel parcel : fileInfoList) {
                    FileInfo fileInfo = parcel.getFileInfo();

                    FmFileItem tempFileItem = new FmFileItem();
                    tempFileItem.m_strFileId = fileInfo.id;
                    tempFileItem.m_bIsFolder = fileInfo.isFolder;
                    tempFileItem.mStorageType = FmStorageType.WEBSTORAGE;
                    tempFileItem.m_strPath = fileInfo.parentPath;
                    tempFileItem.m_nSize = fileInfo.size;
                    tempFileItem.serviceType = service;
                    tempFileItem.m_nUpdateTime = fileInfo.updateTime;
                    // contentSrc is copied as it is, so it may be null. m_strParentFileId and the
                    // extension type are not set here.
                    tempFileItem.contentSrc = fileInfo.contentSrc;

                    if (tempFileItem.m_bIsFolder)
                        tempFileItem.m_strName = fileInfo.name;
                    else
                        tempFileItem.setName(fileInfo.name, WebStorageAPI.cutFileName(fileInfo.name));

                    CoLog.i("webstorage debug", "add fileInfo : " + fileInfo.name + " / " + fileInfo.exportFormat);
                    CoLog.i("webstorage debug", "add file : " + tempFileItem.m_strName + " / " + tempFileItem.m_strExt
                            + " / ");

                    listArray.add(tempFileItem);
                }
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        } catch (NullPointerException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1010. On 4000 it copies folderCount, fileCount and size from this.property
     * into the caller's property. 4001 throws a WebStorageException with no message; other codes
     * throw with the code.
     */
    public void getProperty(Context con, String fileId, String strPath, WebFileProperty property)
            throws WebStorageException {

        Intent intent = null;
        m_bCancel = false;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1010);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData getProperty send intent");
        CoLog.i("webstorage debug", "packageName : " + con.getApplicationContext().getPackageName());
        CoLog.i("webstorage debug", "authToken1 : " + maskSecret(authToken1));
        CoLog.i("webstorage debug", "authToken2 : " + maskSecret(authToken2));
        CoLog.i("webstorage debug", "fileId : " + fileId);
        CoLog.i("webstorage debug", "targetPath : " + strPath);

        try {
            wsListener.pauseWebStorageData();

            CoLog.d("webstorage debug", "WebStorageData getProperty wsListener.result : " + wsListener.result);

            if (wsListener.result == 4001) {
                throw new WebStorageException();
            } else if (wsListener.result != 4000) {
                throw new WebStorageException(Integer.toString(wsListener.result));
            }

            // If the caller passes this.property itself, these copies change nothing. A null
            // argument throws NullPointerException, which the catch below wraps.
            property.folderCount = this.property.folderCount;
            property.fileCount = this.property.fileCount;
            property.size = this.property.size;

            CoLog.i("webstorage debug", "property folderCount : " + property.folderCount
                    + " fileCount : " + property.fileCount + " size : " + property.size);
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        } catch (NullPointerException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sets the shared m_bCancel and sends request 1012 with FM_BASE_ACTION to the class named by
     * action. It neither waits nor resumes the listener, so a blocked request still waits for its
     * own reply or timeout. action must already hold a class name, either from an earlier request
     * or from setAction.
     */
    public void cancelAction(Context con) throws WebStorageException {

        Intent intent = null;
        m_bCancel = true;

        try {
            intent = new Intent(con, Class.forName(action));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        intent.putExtra("com.sysafen.filemanager.webstorage.FM_PACKAGE", con.getApplicationContext().getPackageName());
        intent.putExtra("com.sysafen.filemanager.webstorage.FM_ACTION", "com.sysafen.filemanager.webstorage.FM_BASE_ACTION");
        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1012);

        con.startService(intent);

        CoLog.d("webstorage debug", "WebStorageData cancelAction send intent cancel");
    }

    /**
     * The root id is null, so FILEID carries null for root requests.
     */
    private String getRootId() {
        return null;
    }

    /**
     * Root paths are always sent as "/".
     */
    private String getRootPath() {
        return "/";
    }

    /**
     * Sends request 1014 with nSize as SIZE. Result 4001 throws an exception with no message, and
     * other non-4000 codes throw with the code. On success copyFileInfo, when present, becomes
     * WebStorageAPI.copyFileItem with targetId as its parent.
     */
    public void copy(Context con, String fileId, String strPath, long nSize, String targetId, String targetPath)
            throws WebStorageException {

        Intent intent = null;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1014);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.TARGETID", targetId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH2", targetPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.SIZE", nSize);

        con.startService(intent);

        try {
            wsListener.pauseWebStorageData();

            if (wsListener.result != 4001 && wsListener.result != 4000)
                throw new WebStorageException(Integer.toString(wsListener.result));
            else if (wsListener.result == 4001)
                throw new WebStorageException();
            else {
                if ((copyFileInfo != null) && (copyFileInfo.getFileInfo() != null)) {
                    setCopyFileItem(copyFileInfo.getFileInfo(), targetId);
                }
            }
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Sends request 1015 and handles results exactly as copy does, but reads nothing back after
     * success.
     */
    public void move(Context con, String fileId, String strPath, String targetId, String targetPath, boolean isFolder)
            throws WebStorageException {

        Intent intent = null;

        intent = getIntent(con, 2);

        intent.putExtra("com.sysafen.filemanager.webstorage.REQUEST", 1015);
        intent.putExtra("com.sysafen.filemanager.webstorage.FILEID", fileId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH", strPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.TARGETID", targetId);
        intent.putExtra("com.sysafen.filemanager.webstorage.PATH2", targetPath);
        intent.putExtra("com.sysafen.filemanager.webstorage.ISFOLDER", isFolder);

        con.startService(intent);

        try {
            wsListener.pauseWebStorageData();

            if (wsListener.result != 4001 && wsListener.result != 4000)
                throw new WebStorageException(Integer.toString(wsListener.result));
            else if (wsListener.result == 4001)
                throw new WebStorageException();
        } catch (InterruptedException e) {
            throw new WebStorageException(e);
        }
    }

    public String encodeTitle(String param) {
        return null;
    }

    public String decodeTitle(String param) {
        return null;
    }

    public void refreshEntryTree() throws WebStorageException {
    }

    public int uploadFile(SimpleTreeNode parentNode, File upFile) throws WebStorageException {
        return 0;
    }

    public String downloadFile(SimpleTreeNode entryTreeNode, String strDownPath) throws WebStorageException {
        return null;
    }

    public SimpleTreeNode getEntryTree() {
        return null;
    }

    /**
     * Replaces the static WebStorageAPI.uploadFileItem with a new item built from the reply, so it
     * shows the last successful upload or update. The account comes from userId, and serviceType
     * comes from this object, not from the matched index that getFileList uses.
     */
    private void setUploadFileItem(FileInfo fileInfo, String m_strParentFileId) {
        WebStorageAPI.uploadFileItem = new FmFileItem();
        WebStorageAPI.uploadFileItem.m_strAccountId = userId;
        WebStorageAPI.uploadFileItem.m_strFileId = fileInfo.id;

        if ((m_strParentFileId == null) || (m_strParentFileId.length() == 0))
            WebStorageAPI.uploadFileItem.m_strParentFileId = "";
        else
            WebStorageAPI.uploadFileItem.m_strParentFileId = m_strParentFileId;

        WebStorageAPI.uploadFileItem.m_bIsFolder = fileInfo.isFolder;
        WebStorageAPI.uploadFileItem.mStorageType = FmStorageType.WEBSTORAGE;
        WebStorageAPI.uploadFileItem.m_nSize = fileInfo.size;
        WebStorageAPI.uploadFileItem.serviceType = serviceType;
        WebStorageAPI.uploadFileItem.m_nUpdateTime = fileInfo.updateTime;

        WebStorageAPI.uploadFileItem.contentSrc = fileInfo.contentSrc;
        WebStorageAPI.uploadFileItem.m_strPath = fileInfo.parentPath;
        WebStorageAPI.uploadFileItem.m_strName = WebStorageAPI.cutExtension(fileInfo.name);
        WebStorageAPI.uploadFileItem.m_strExt = WebStorageAPI.cutFileName(fileInfo.name);

        // Folders keep the full name. For files, setName receives the name and the cutFileName
        // value.
        if (WebStorageAPI.uploadFileItem.m_bIsFolder) {
            WebStorageAPI.uploadFileItem.m_strName = fileInfo.name;
        } else {
            WebStorageAPI.uploadFileItem.setName(fileInfo.name, WebStorageAPI.cutFileName(fileInfo.name));
        }

        WebStorageAPI.uploadFileItem.m_strPath = fileInfo.parentPath;
    }

    /**
     * Builds an item the same way as setUploadFileItem and publishes it as
     * WebStorageAPI.copyFileItem after a successful copy, with the copy target's id as its parent.
     */
    private void setCopyFileItem(FileInfo fileInfo, String m_strParentFileId) {
        WebStorageAPI.copyFileItem = new FmFileItem();
        WebStorageAPI.copyFileItem.m_strAccountId = userId;
        WebStorageAPI.copyFileItem.m_strFileId = fileInfo.id;

        if ((m_strParentFileId == null) || (m_strParentFileId.length() == 0))
            WebStorageAPI.copyFileItem.m_strParentFileId = "";
        else
            WebStorageAPI.copyFileItem.m_strParentFileId = m_strParentFileId;

        WebStorageAPI.copyFileItem.m_bIsFolder = fileInfo.isFolder;
        WebStorageAPI.copyFileItem.mStorageType = FmStorageType.WEBSTORAGE;
        WebStorageAPI.copyFileItem.m_nSize = fileInfo.size;
        WebStorageAPI.copyFileItem.serviceType = serviceType;
        WebStorageAPI.copyFileItem.m_nUpdateTime = fileInfo.updateTime;

        WebStorageAPI.copyFileItem.contentSrc = fileInfo.contentSrc;
        WebStorageAPI.copyFileItem.m_strPath = fileInfo.parentPath;
        WebStorageAPI.copyFileItem.m_strName = WebStorageAPI.cutExtension(fileInfo.name);
        WebStorageAPI.copyFileItem.m_strExt = WebStorageAPI.cutFileName(fileInfo.name);

        if (WebStorageAPI.copyFileItem.m_bIsFolder) {
            WebStorageAPI.copyFileItem.m_strName = fileInfo.name;
        } else {
            WebStorageAPI.copyFileItem.setName(fileInfo.name, WebStorageAPI.cutFileName(fileInfo.name));
        }

        WebStorageAPI.copyFileItem.m_strPath = fileInfo.parentPath;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores exactly two entries, key then sec, and replaces any earlier list. getIntent sends
     * them on every request.
     */
    public void setApiKey(String key, String sec) {
        dropboxKey = new ArrayList<String>();
        dropboxKey.add(key);
        dropboxKey.add(sec);
    }

    /**
     * Forwards progress to the registered listener and drops the value when none is set. It runs
     * on the calling thread; the thread blocked in downloadFile is still waiting and can't be that
     * caller.
     */
    public void onDownloadProgress(long nCurProgress) {
        if (mDownloadProgressListener != null) {
            mDownloadProgressListener.onDownloadProgress(nCurProgress);
        }
    }

    public interface DownloadProgressListener {
        void onDownloadProgress(long nCurProgress);
    }

    /**
     * Serves as the monitor for one waiting request: pause blocks on the resumed flag and resume
     * sets it. result starts at 4001 and holds the last code written to it.
     */
    public class WebStorageListener extends Thread {
        public int result = 4001;
        private boolean resumed = false;

        /**
         * Blocks until resumeWebStorageData has been called since the request was sent. Each
         * caller turns an InterruptedException into a WebStorageException.
         */
        public synchronized void pauseWebStorageData() throws InterruptedException {
            // The loop guards against wakeups that come without a resume. Clearing the flag
            // afterwards makes the next request wait for its own resume.
            while (!resumed)
                wait();
            resumed = false;
        }

        private synchronized void clearResume() {
            resumed = false;
        }

        /**
         * Stops the current timeout thread before waking the waiter. notify wakes a single waiting
         * thread, which matches one request at a time. result must be set before this call, since
         * the waiter reads it right after waking.
         */
        public synchronized void resumeWebStorageData() {
            wsTimeOutThread.onTerminate();
            resumed = true;
            notify();
        }
    }

    /**
     * Counts one-second sleeps and, once the count passes MAX_TIMER, writes 4004 into the listener
     * and resumes it. onTerminate ends the loop at its next check.
     */
    private class WSTimeOutThread extends Thread {
        int nTimerCnt = 0;
        int MAX_TIMER = 10;
        /**
         * volatile, so that a change made by onTerminate from the resuming thread is seen by this
         * loop.
         */
        volatile boolean isRun = false;

        // Constructor
        public WSTimeOutThread(int max) {
            MAX_TIMER = max;
            isRun = true;
        }

        private void onTerminate() {
            isRun = false;
        }

        @Override
        public void run() {
            while (isRun) {
                if (nTimerCnt > MAX_TIMER)
                {
                    CoLog.e("webstorage debug", "WebStorageData timeout!");
                    // Takes the same monitor as resumeWebStorageData and checks isRun again inside
                    // it. If a real reply resumed the waiter in the meantime, onTerminate has
                    // already cleared isRun, and the thread leaves without overwriting that result
                    // with 4004.
                    synchronized (wsListener) {
                        if (!isRun)
                            break;
                        wsListener.result = 4004;
                        wsListener.resumeWebStorageData();
                    }
                    nTimerCnt = 0;
                    break;
                }
                else
                {
                    try
                    {
                        // An interrupt only cuts one sleep short; the count still advances and the
                        // loop carries on.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    nTimerCnt++;
                }
            }
            onTerminate();
        }
    }

}
