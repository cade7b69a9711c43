package com.sysafen.filemanager.webstorage;

import com.sysafen.filemanager.FmFileItem;

import android.content.Context;

import com.sysafen.filemanager.webstorage.objects.WebFileProperty;
import com.sysafen.filemanager.webstorage.objects.WebStorageData;
import com.sysafen.filemanager.webstorage.service.WebStorage;
import com.sysafen.filemanager.webstorage.thread.AbstractThread;

import java.util.ArrayList;

/**
 * The web storage services that the app offers, one entry a service in each parallel list, as
 * WebStorageRegister fills them from WebStoragePackageInfo.
 */
public class WebStorageAPI {
    private static final WebStorageAPI sInstance = new WebStorageAPI();

    public final ArrayList<String> WSNameList = new ArrayList<>();
    public final ArrayList<Integer> WSIcon1List = new ArrayList<>();
    public final ArrayList<String> WSActionList = new ArrayList<>();
    public final ArrayList<Boolean> WSUseOauth = new ArrayList<>();
    public final ArrayList<Integer> WSCloudType = new ArrayList<>();

    /** The item that the last upload to a web storage made, and the one that the last copy made. */
    public static FmFileItem uploadFileItem;
    public static FmFileItem copyFileItem;

    public static WebStorageAPI getInstance() {
        return sInstance;
    }

    /** The extension of a file name (after its last dot), or "". */
    public static String cutFileName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    /** A file name without its extension. */
    public static String cutExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Result of a web storage request: done, or failed (no signed-in account, or the service's error). */
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAIL = 0;

    private interface Request {
        void run(WebStorageData data) throws WebStorageException;
    }

    /** Runs a request on the account's web storage; without a signed-in account it fails. */
    private static int request(int serviceType, String userId, Request request) {
        WebStorageData data = WebStorage.getInstance().getData(serviceType, userId);
        if (data == null)
            return RESULT_FAIL;
        try {
            request.run(data);
            return RESULT_SUCCESS;
        } catch (WebStorageException e) {
            return RESULT_FAIL;
        }
    }

    public int getFileList(Context context, int serviceType, String userId, String fileId, String path, ArrayList<FmFileItem> list) {
        return request(serviceType, userId, data -> data.getFileList(context, fileId, path, list));
    }

    public int getProperty(Context context, int serviceType, String userId, String fileId, String path, WebFileProperty property, AbstractThread thread) {
        return request(serviceType, userId, data -> data.getProperty(context, fileId, path, property));
    }

    public int rename(Context context, int serviceType, String userId, String fileId, String path, String newPath, boolean isFolder, AbstractThread thread) {
        return request(serviceType, userId, data -> data.rename(context, fileId, path, newPath, isFolder));
    }

    public int update(Context context, int serviceType, String userId, FmFileItem targetItem, FmFileItem sourceItem, AbstractThread thread) {
        return request(serviceType, userId, data -> data.updateFile(context, sourceItem, targetItem));
    }

    public int upload(Context context, int serviceType, String userId, FmFileItem targetItem, String filePath, AbstractThread thread) {
        return request(serviceType, userId, data -> data.uploadFile(context, targetItem, filePath));
    }
}
