/*
 * Holds one listed file or folder, built from a local File or filled field by field for cloud
 * items. The name is kept without its extension; getFullFileName and getAbsolutePath put the
 * pieces back together. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.sysafen.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;

/**
 * One file or folder as the file manager lists it: where it is (its folder, name and extension,
 * its cloud drive path and ids), its type as the file manager numbers it, and its cloud state
 * (shared, starred, revisions). It is handed between screens as a Parcelable.
 */
public class FmFileItem implements Parcelable {
    /**
     * Parcelled as its ordinal, so reordering FmStorageType's constants changes how stored or
     * in-flight parcels read back.
     */
    public FmStorageType mStorageType = FmStorageType.LOCAL;
    /**
     * The holding folder without a trailing separator; getAbsolutePath inserts one.
     */
    public String m_strPath = "";
    public String m_strName = "";
    /**
     * Extension without its dot, "" when there is none; setExtType never leaves it null.
     */
    public String m_strExt = "";
    /**
     * Stays -1 unless a caller sets it; neither constructor nor setExtType fills it in.
     */
    public int m_nExtType = -1;
    public String m_strFileId;
    public String m_strParentFileId;
    public String m_strAccountId;
    public String m_strPoDrivePath;
    public String m_strSize;
    public String m_strUpdateTime;
    public long m_nSize;
    public long m_nUpdateTime;
    public boolean m_bIsFolder;
    public boolean m_bisRoot;

    public String taskId;
    public String ownerName;
    public String referenceId;
    public String referencePath;
    public String originalId;
    public String contentSrc;
    public String contents;
    public String md5;
    public long shareId;
    public long starredTime;
    public long lastAccessTime;
    public long deletedTime;
    public int sharedFolderDriveResion;
    public long shareCreateItem;
    public long shareUpdateItem;
    public int lastRevision;
    public int lastFileRevision;
    public int lastModifiedRevision;
    public int serviceType = -1;
    public int publicAuthority;
    /**
     * True by default, so isShareReceivedFile holds only once this is cleared on a shared item.
     */
    public boolean isMyFile = true;
    public boolean shared;
    public boolean hide;
    public boolean pinUp;
    public boolean isDownload;
    public boolean isSynchronized;
    public boolean isDirectUploadFile;
    public boolean isValidatedShareFile;
    public boolean weblinkCreated;
    public boolean shouldSyncStarredTime;

    public FmFileItem() {}

    public FmFileItem(File file) {
        // A bare name has no parent, giving "" here, so new File("a.docx") yields absolute path
        // "/a.docx".
        m_strPath = file.getParent() == null ? "" : file.getParent();
        m_bIsFolder = file.isDirectory();
        String name = file.getName();
        // dot > 0 leaves a leading-dot name such as ".nomedia" whole with no extension;
        // "report.v2.docx" splits into "report.v2" and "docx". Folders never split.
        int dot = name.lastIndexOf('.');
        if (!m_bIsFolder && dot > 0) {
            m_strName = name.substring(0, dot);
            setExtType(name.substring(dot + 1));
        } else {
            m_strName = name;
        }
        // Folders report size 0 rather than what File.length gives for a directory.
        m_nSize = m_bIsFolder ? 0 : file.length();
        m_nUpdateTime = file.lastModified();
    }

    public String getFullFileName() {
        // Name "a" with extension "docx" gives "a.docx"; with no extension, just "a".
        return m_strExt.isEmpty() ? m_strName : m_strName + "." + m_strExt;
    }

    public String getAbsolutePath() {
        return m_strPath + File.separator + getFullFileName();
    }

    public String getPath() { return m_strPath; }

    public String getFileName() { return m_strName; }

    public String getFileId() { return m_strFileId; }

    public long getSize() { return m_nSize; }

    public boolean isFolder() { return m_bIsFolder; }

    /** Where the item lives (the device, a card, the drive, a share, the recent list). */
    public FmStorageType getStorageFileType() { return mStorageType; }

    /** The list icon: the folder one, or the one of its extension. */
    public int getFileResID() {
        return m_bIsFolder ? R.drawable.cmd_list_ico_file_folder : FmFileIcon.getFileResID(m_strExt);
    }

    public int getFileExtType() { return m_nExtType; }

    /** The text around a match that a text search found in the file. */
    public String getContents() { return contents; }

    public void setContents(String contents) { this.contents = contents; }

    public String getPoDrivePath() { return m_strPoDrivePath; }

    /** Sets the extension, without its dot. */
    public void setExtType(String ext) {
        m_strExt = ext == null ? "" : ext;
    }

    /** Sets the name and the extension; a name that ends with the extension loses it. */
    public void setName(String name, String ext) {
        setExtType(ext);
        // setName("a.docx", "docx") and setName("a", "docx") both give name "a"; the suffix check
        // is case-sensitive, so "a.DOCX" keeps its suffix.
        m_strName = m_strExt.isEmpty() || !name.endsWith("." + m_strExt) ? name : name.substring(0, name.length() - m_strExt.length() - 1);
    }

    /** A file that another account shared with this one. */
    public boolean isShareReceivedFile() { return shared && !isMyFile; }

    /** A document in the service's own formats (.word, .sheet, .slide). */
    public boolean isPOFormatFileType() {
        // Compares against the stored extension, ignoring case.
        return m_strExt.equalsIgnoreCase("word") || m_strExt.equalsIgnoreCase("sheet") || m_strExt.equalsIgnoreCase("slide");
    }

    public boolean isSharedFolder() { return m_bIsFolder && shared; }

    /** A voice memo (extension type 51). */
    public boolean isVMemoFileType() { return m_nExtType == 51; }

    /** An item of the PO Drive's Inbox folder. */
    public boolean isInBoxFolder() { return m_strPath.startsWith("PATH://drive/Inbox/"); }

    /** An item inside a team's shared folder, whose team path is kept in referencePath. */
    public boolean isSharedFolderChildItem() {
        // Matches the team prefix anywhere in referencePath, not only at its start.
        return referencePath != null && referencePath.contains("PATH://team/");
    }

    protected FmFileItem(Parcel in) {
        mStorageType = FmStorageType.values()[in.readInt()];
        m_strPath = in.readString();
        m_strName = in.readString();
        m_strExt = in.readString();
        m_nExtType = in.readInt();
        m_strFileId = in.readString();
        m_strParentFileId = in.readString();
        m_strAccountId = in.readString();
        m_strPoDrivePath = in.readString();
        m_strSize = in.readString();
        m_strUpdateTime = in.readString();
        m_nSize = in.readLong();
        m_nUpdateTime = in.readLong();
        m_bIsFolder = in.readInt() != 0;
        m_bisRoot = in.readInt() != 0;
        taskId = in.readString();
        ownerName = in.readString();
        referenceId = in.readString();
        referencePath = in.readString();
        originalId = in.readString();
        contentSrc = in.readString();
        contents = in.readString();
        md5 = in.readString();
        shareId = in.readLong();
        starredTime = in.readLong();
        lastAccessTime = in.readLong();
        deletedTime = in.readLong();
        sharedFolderDriveResion = in.readInt();
        shareCreateItem = in.readLong();
        shareUpdateItem = in.readLong();
        lastRevision = in.readInt();
        lastFileRevision = in.readInt();
        lastModifiedRevision = in.readInt();
        serviceType = in.readInt();
        publicAuthority = in.readInt();
        // The array length must equal the ten flags written, or readBooleanArray throws; each
        // index below mirrors the writer's array position.
        boolean[] flags = new boolean[10];
        in.readBooleanArray(flags);
        isMyFile = flags[0];
        shared = flags[1];
        hide = flags[2];
        pinUp = flags[3];
        isDownload = flags[4];
        isSynchronized = flags[5];
        isDirectUploadFile = flags[6];
        isValidatedShareFile = flags[7];
        weblinkCreated = flags[8];
        shouldSyncStarredTime = flags[9];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract the Parcel constructor reads back.
        dest.writeInt(mStorageType.ordinal());
        dest.writeString(m_strPath);
        dest.writeString(m_strName);
        dest.writeString(m_strExt);
        dest.writeInt(m_nExtType);
        dest.writeString(m_strFileId);
        dest.writeString(m_strParentFileId);
        dest.writeString(m_strAccountId);
        dest.writeString(m_strPoDrivePath);
        dest.writeString(m_strSize);
        dest.writeString(m_strUpdateTime);
        dest.writeLong(m_nSize);
        dest.writeLong(m_nUpdateTime);
        dest.writeInt(m_bIsFolder ? 1 : 0);
        dest.writeInt(m_bisRoot ? 1 : 0);
        dest.writeString(taskId);
        dest.writeString(ownerName);
        dest.writeString(referenceId);
        dest.writeString(referencePath);
        dest.writeString(originalId);
        dest.writeString(contentSrc);
        dest.writeString(contents);
        dest.writeString(md5);
        dest.writeLong(shareId);
        dest.writeLong(starredTime);
        dest.writeLong(lastAccessTime);
        dest.writeLong(deletedTime);
        dest.writeInt(sharedFolderDriveResion);
        dest.writeLong(shareCreateItem);
        dest.writeLong(shareUpdateItem);
        dest.writeInt(lastRevision);
        dest.writeInt(lastFileRevision);
        dest.writeInt(lastModifiedRevision);
        dest.writeInt(serviceType);
        dest.writeInt(publicAuthority);
        // Ten booleans packed in one array; their positions 0 to 9 must match the reader's flags
        // indices.
        dest.writeBooleanArray(new boolean[] { isMyFile, shared, hide, pinUp, isDownload, isSynchronized,
                isDirectUploadFile, isValidatedShareFile, weblinkCreated, shouldSyncStarredTime });
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Required by Parcelable for recreating items, and arrays of them, from a Parcel.
     */
    public static final Creator<FmFileItem> CREATOR = new Creator<FmFileItem>() {
        @Override
        public FmFileItem createFromParcel(Parcel in) { return new FmFileItem(in); }

        @Override
        public FmFileItem[] newArray(int size) { return new FmFileItem[size]; }
    };
}
