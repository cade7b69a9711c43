package com.sysafen.document.util;

import android.app.Activity;
import android.content.Intent;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.polink.cowork.UIFileInfo;
import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.UISystemMessageData;

import java.io.File;
import java.util.ArrayList;

/** Helpers of the home screen's file lists. */
public class FileUtil {

    /**
     * The section headers of a list that holds its folders before its files: one for the folders
     * and one for the files, each with its count; a list of one kind only has no header unless
     * bShowSingle is set.
     */
    public static FileListSectionListAdapter.HeaderSection[] getHeaderSections(ArrayList<FmFileItem> list, EStorageType storageType, boolean bShowSingle) {
        int folders = 0;
        for (FmFileItem item : list) {
            if (item.isFolder()) folders++;
        }
        int files = list.size() - folders;
        ArrayList<FileListSectionListAdapter.HeaderSection> sections = new ArrayList<>();
        boolean both = folders > 0 && files > 0;
        if (folders > 0 && (both || bShowSingle))
            sections.add(new FileListSectionListAdapter.HeaderSection(0, CommonContext.getApplicationContext().getString(R.string.string_folder), folders));
        if (files > 0 && (both || bShowSingle))
            sections.add(new FileListSectionListAdapter.HeaderSection(folders, CommonContext.getApplicationContext().getString(R.string.file), files));
        return sections.toArray(new FileListSectionListAdapter.HeaderSection[0]);
    }

    /** The file that a system message tells of (one shared with the user). */
    public static FmFileItem convertSystemMessageDataToFileItem(UISystemMessageData data) {
        return makeSharedFileItem(data.getFileId(), data.getFileName(), data.getFileSize(), data.getLastModifiedTime(), data.getLastRevision());
    }

    /** The file of a share that a message tells of. */
    public static FmFileItem convertShareDataToFileItem(UIShareData data) {
        return makeSharedFileItem(data.getFileId(), data.getFileName(), data.getFileSize(), data.getFileLastModifiedTime(), data.getFileLastRevision());
    }

    /** The file that a co-work notice is about; the notice gives its time in seconds. */
    public static FmFileItem convertShareDataToFileItem(UIHistory notice) {
        UIFileInfo info = notice.getFileInfo();
        return makeSharedFileItem(info.getId(), info.getName(), info.getSize(), info.getLastModified() * 1000L, info.getRevision());
    }

    private static FmFileItem makeSharedFileItem(String fileId, String fullName, long size, long updateTime, int revision) {
        FmFileItem item = new FmFileItem();
        item.mStorageType = FmStorageType.NEW_SHARE;
        item.m_strFileId = fileId;
        String name = fullName == null ? "" : fullName;
        int dot = name.lastIndexOf('.');
        item.setName(name, dot > 0 ? name.substring(dot + 1) : "");
        item.m_nSize = size;
        item.m_nUpdateTime = updateTime;
        item.lastRevision = revision;
        item.shared = true;
        item.isMyFile = false;
        return item;
    }

    /** The PDF that a conversion notice tells of, from the notice's conversion data; the notice gives its time in seconds. */
    public static FmFileItem convertPdfConvertDataToFileItem(UIHistory notice) {
        com.sysafen.filemanager.polink.cowork.UIPdfConvertInfo info = notice.getPdfConvertInfo();
        return makeSharedFileItem(info.getFileId(), info.getPdfName() + "." + info.getExt(), 0, notice.getTime() * 1000L, 0);
    }

    /** The extension of each new document type: word 0, sheet 1, slide 2, HWP 3, text 4. */
    private static final String[] NEW_DOC_EXT = {".docx", ".xlsx", ".pptx", ".hwp", ".txt"};

    /**
     * Opens a new document in the editor of its type: a blank one (its name in the cache until the
     * user saves it), or the template file that the choice names. Another type opens nothing.
     */
    public static void startNewDocument(Activity activity, UINewDocData data) {
        int type = data.getType();
        if (type < 0 || type >= NEW_DOC_EXT.length)
            return;
        String ext = NEW_DOC_EXT[type];
        Intent intent = new Intent(activity, FmFileExtension.getActivityClassByExtension(ext));
        intent.putExtra("file_type", FmFileExtension.getFileTypeByExtension(ext));
        intent.putExtra("Doc_open_mode", 1);
        String template = data.getTemplateFilePath();
        if (template == null || template.equals("NeedToCreateNewFile")) {
            intent.putExtra("key_filename", new File(activity.getCacheDir(), activity.getString(R.string.newfile) + ext).getAbsolutePath());
            intent.putExtra("new_file", true);
        } else {
            intent.putExtra("key_filename", template);
            intent.putExtra("template_file", true);
        }
        activity.startActivity(intent);
    }
}
