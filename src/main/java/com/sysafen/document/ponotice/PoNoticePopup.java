package com.sysafen.document.ponotice;

import com.sysafen.filemanager.polink.announce.UIAnnounceData;

/**
 * The notice pop-up of the editors: what a tap on it asks for.
 */
public class PoNoticePopup {

    public interface PoNoticePopupClickListener {
        void onClickPCInstall(String strPath);
        void onClickNoticePage();
        void onClickNoticeCTA(UIAnnounceData data);
    }
}
