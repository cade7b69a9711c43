package com.sysafen.document.data;

/**
 * A choice in the new-document list: the document type and the template it starts from (id -1 is
 * a blank document).
 */
public class UINewDocData {
    private int mType;
    private long mTemplateId;
    private String mTemplateDisplayName;
    private String mTemplateFilePath;
    private int mIconRes;

    public int getType() { return mType; }
    public void setType(int type) { mType = type; }

    public long getTemplateId() { return mTemplateId; }
    public void setTemplateId(long templateId) { mTemplateId = templateId; }

    public String getTemplateDisplayName() { return mTemplateDisplayName; }
    public void setTemplateDisplayName(String name) { mTemplateDisplayName = name; }

    /** The template file, or "NeedToCreateNewFile" for a blank document. */
    public String getTemplateFilePath() { return mTemplateFilePath; }
    public void setTemplateFilePath(String path) { mTemplateFilePath = path; }

    /** The thumbnail that the list shows for the choice. */
    public int getIconRes() { return mIconRes; }
    public void setIconRes(int iconRes) { mIconRes = iconRes; }
}
