package com.sysafen.document.fragment;

import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;

/** The notice list's screen: shows the co-work data that the presenter hands it. */
public interface FmtMessageMainNoticeView {
    void onUpdate(PoLinkCoworkManager.Data coWorkData);
}
