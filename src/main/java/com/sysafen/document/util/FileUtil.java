package com.sysafen.document.util;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.filemanager.FmFileItem;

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
}
