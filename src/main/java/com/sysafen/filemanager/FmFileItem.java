package com.sysafen.filemanager;

import java.io.File;

/**
 * One file or folder as the file manager lists it.
 */
public class FmFileItem {
    public FmStorageType mStorageType = FmStorageType.LOCAL;
    public String m_strPath = "";
    public String m_strName = "";
    public String m_strExt = "";
    public String m_strFileId;
    public long m_nSize;
    public long m_nUpdateTime;
    public boolean m_bIsFolder;

    public FmFileItem() {}

    public FmFileItem(File file) {
        m_strPath = file.getParent() == null ? "" : file.getParent();
        m_bIsFolder = file.isDirectory();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (!m_bIsFolder && dot > 0) {
            m_strName = name.substring(0, dot);
            m_strExt = name.substring(dot + 1);
        } else {
            m_strName = name;
        }
        m_nSize = m_bIsFolder ? 0 : file.length();
        m_nUpdateTime = file.lastModified();
    }

    public String getFullFileName() {
        return m_strExt.isEmpty() ? m_strName : m_strName + "." + m_strExt;
    }

    public String getAbsolutePath() {
        return m_strPath + File.separator + getFullFileName();
    }
}
