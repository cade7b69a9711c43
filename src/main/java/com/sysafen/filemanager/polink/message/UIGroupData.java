package com.sysafen.filemanager.polink.message;

/**
 * A message group (a chat room) as the messaging panel lists it.
 */
public class UIGroupData {
    public long groupId;
}
