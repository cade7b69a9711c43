/*
 * Lists the entries of one folder inside a zip file. Each entry is cut at its first "/" below the
 * current folder, so every direct child appears once: a file, or a folder standing for everything
 * under it. onSelect goes one folder deeper, and setZipFile starts again at the zip's root.
 */
package com.sysafen.filemanager.operator;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The operator of a zip file's preview: lists the entries of one folder inside the zip (its root
 * first), folders as folders; an entry's path is the zip file's path followed by its name.
 */
public class FmZipFileOperator extends FmFileOperator {
    private String mZipPath;
    /**
     * Folder inside the zip: "" at the root, otherwise ending in "/", e.g. "docs/img/".
     */
    private String mFolder = "";

    public FmZipFileOperator(Context oContext) {
        super(oContext);
        mFileListData.mOperationMode = FmOperationMode.Zip;
    }

    /** Opens the zip at zipPath at its root; 0 when it was read. */
    public int setZipFile(String zipPath) {
        mZipPath = zipPath;
        mFolder = "";
        // makeFileList appends, so the old listing is cleared first.
        clearFileList();
        return makeFileList(null);
    }

    @Override
    public int makeFileList(String path) {
        if (mZipPath == null)
            return 1;
        // The shown path is the zip path joined with the folder, e.g. "/sdcard/a.zip" and "docs/"
        // give "/sdcard/a.zip/docs".
        mFileListData.setCurrentPath(new File(mZipPath, mFolder).getPath());
        try (ZipFile zip = new ZipFile(new File(mZipPath))) {
            HashSet<String> seen = new HashSet<>();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Entries outside the folder are skipped, and so is the folder's own entry.
                if (!name.startsWith(mFolder) || name.equals(mFolder))
                    continue;
                String rest = name.substring(mFolder.length());
                int slash = rest.indexOf('/');
                boolean folder = slash >= 0;
                // E.g. folder "docs/" and entry "docs/img/a.png" give rest "img/a.png", slash 3,
                // and child "img", a folder.
                String child = folder ? rest.substring(0, slash) : rest;
                // One subfolder shows up in many entries, so only the first one seen adds an item.
                if (!seen.add(child))
                    continue;
                FmFileItem item = new FmFileItem();
                item.m_strPath = new File(mZipPath, mFolder).getPath();
                item.m_bIsFolder = folder;
                // ZipEntry.getSize returns -1 when the size is not known.
                item.m_nSize = folder ? 0 : entry.getSize();
                item.m_nUpdateTime = entry.getTime();
                int dot = child.lastIndexOf('.');
                // dot <= 0 means no dot, or only a leading one as in ".cfg", so there is no
                // extension; "a.tar.gz" gives "gz".
                item.setName(child, folder || dot <= 0 ? "" : child.substring(dot + 1));
                mFileListData.m_oFileAdapter.addList(item);
            }
        } catch (IOException e) {
            // An unreadable or invalid zip gives 1, and items added before the error stay in the
            // list.
            return 1;
        }
        mFileListData.m_oFileAdapter.sortFileList();
        return 0;
    }

    @Override
    public int onSelect(FmFileItem item) {
        if (item == null || !item.isFolder())
            return 1;
        // E.g. folder "docs/" and a selected "img" give "docs/img/".
        mFolder = mFolder + item.getFullFileName() + "/";
        clearFileList();
        return makeFileList(null);
    }

    @Override
    public int makeNewFolder(String parentPath, String folderName) {
        return 1;
    }

    @Override
    public void initializePath() {
        mFolder = "";
        // The list itself is not cleared here.
        mFileListData.setCurrentPath(mZipPath);
    }
}
