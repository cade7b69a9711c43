package com.sysafen.filemanager.polink.message;

/**
 * A message of a group chat as the messaging panel shows it; type 2 is a system message.
 */
public class UIMessageData {
    private int mType;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
