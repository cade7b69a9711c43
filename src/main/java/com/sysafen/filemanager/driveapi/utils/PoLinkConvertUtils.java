package com.sysafen.filemanager.driveapi.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.polink.fileversion.PoFileHistoryData;

/** Turns the paths of the drive and of the device into the paths that the screens show. */
public class PoLinkConvertUtils {
    private static final String DRIVE_ROOT = "PATH://drive/";

    /**
     * A path as shown to the user: from the root of its drive or storage, starting with "/"
     * ("PATH://drive/Docs/" and "<device storage>/Docs/" both read "/Docs/").
     */
    public static String convertToPoLinkPath(Context context, String path) {
        if (path == null)
            return null;
        String[] roots = {DRIVE_ROOT, FmFileDefine.ROOT_FILE_MANAGER_PATH, FmFileDefine.SD_CARD_PATH(), FmFileDefine.USB_PATH()};
        for (String root : roots) {
            if (root != null && !root.isEmpty() && path.startsWith(root)) {
                String rest = path.substring(root.length());
                return rest.startsWith("/") ? rest : "/" + rest;
            }
        }
        return path;
    }

    /** A file name without the extension of the service's own formats (.word, .sheet, .slide). */
    /**
     * The drive path of a path in a team's folder: no one is signed in, so no team's folder is
     * known and the path comes back as it is.
     */
    public static String convertTeamFolderPathToOrignalPath(Context context, String path) {
        return path;
    }

    /** The number that a text holds, or 0 when it holds none. */
    public static long convertStringToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String removePoFormatExtension(String name) {
        for (String ext : new String[] { ".word", ".sheet", ".slide" })
            if (name.toLowerCase().endsWith(ext))
                return name.substring(0, name.length() - ext.length());
        return name;
    }

    /** The name of the office format that a PDF was converted to, by the extension it got. */
    public static String pdfExtToFormat(Context context, String ext) {
        if (ext == null)
            return "";
        switch (ext.toLowerCase()) {
            case "doc": case "docx": return context.getString(R.string.word);
            case "xls": case "xlsx": return context.getString(R.string.excel);
            case "ppt": case "pptx": return context.getString(R.string.slide);
            default: return ext;
        }
    }

    /** A drive file as the server describes it, as a file item of the drive. */
    public static FmFileItem convertFileDataObjectToFmFileItem(PoDriveFileData data) {
        FmFileItem item = new FmFileItem();
        item.mStorageType = FmStorageType.POLINK;
        item.m_strFileId = data.fileId;
        item.m_strParentFileId = data.parentId;
        item.m_bIsFolder = data.isFolder;
        int dot = data.name.lastIndexOf('.');
        item.setName(data.name, !data.isFolder && dot > 0 ? data.name.substring(dot + 1) : "");
        item.m_nSize = data.size;
        item.m_nUpdateTime = data.lastModified;
        item.lastRevision = data.lastRevision;
        if (data instanceof PoDriveResultFileListData.FileDataObject) {
            PoDriveResultFileListData.FileDataObject listData = (PoDriveResultFileListData.FileDataObject) data;
            if (listData.path != null)
                item.m_strPath = listData.path;
            item.referenceId = listData.referenceId;
            item.hide = listData.hide;
        }
        return item;
    }

    /** The drive server's list of a file's revisions as the version list keeps it. */
    public static PoFileHistoryData convertResultFileHistoryToPoFileHistoryData(PoDriveResultFileHistoryData data) {
        PoFileHistoryData historyData = new PoFileHistoryData();
        historyData.fileId = data.fileId;
        historyData.name = data.name;
        for (PoDriveResultFileHistoryData.History history : data.historyList) {
            PoFileHistoryData.HistoryData item = new PoFileHistoryData.HistoryData();
            item.name = history.name;
            item.ext = history.ext;
            item.fullName = history.ext == null || history.ext.isEmpty() ? history.name : history.name + "." + history.ext;
            item.eventType = history.eventType;
            item.size = history.size;
            item.fileRevision = history.fileRevision;
            item.isModified = history.isModified;
            item.lastModifiedTime = history.lastModifiedTime;
            item.revision = history.revision;
            item.isRestored = history.isRestored;
            item.hide = history.hide;
            item.firstName = history.firstName;
            item.lastName = history.lastName;
            item.deviceName = history.deviceName;
            historyData.historyList.add(item);
        }
        return historyData;
    }

    /** A file revision's time (milliseconds) as the version list shows it: its date and time. */
    public static String getHistoryDateString(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
