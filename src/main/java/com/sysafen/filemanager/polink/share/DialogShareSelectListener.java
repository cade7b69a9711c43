package com.sysafen.filemanager.polink.share;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/** Hears which way of sharing the user picked for the marked files. */
public interface DialogShareSelectListener {
    enum SHARETYPE { NONE, MAILATTACH, SENDLINK, IMPROVEDSHARE, GROUPSHARE, SAVETOPODRIVE, SENDANYWHERE }

    void onClickShareItem(SHARETYPE type, ArrayList<FmFileItem> items);
}
