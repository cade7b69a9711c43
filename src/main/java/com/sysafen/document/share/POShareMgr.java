package com.sysafen.document.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;

import java.util.ArrayList;

/**
 * The share request of a screen: it keeps the file being shared, offers the ways of sharing it
 * and hands the one picked to the screen's listener; it also reads a share's co-work answer.
 */
public class POShareMgr {

    private static POShareMgr sInstance;

    private FmFileItem mFileItem;

    public static synchronized POShareMgr getInstance() {
        if (sInstance == null)
            sInstance = new POShareMgr();
        return sInstance;
    }

    public FmFileItem getFileItem() {
        return mFileItem;
    }

    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> items,
                                    DialogShareSelectListener listener) {
        mFileItem = items.isEmpty() ? null : items.get(0);
        DialogShareSelectListener.SHARETYPE[] types = DialogShareSelectListener.SHARETYPE.values();
        String[] names = new String[types.length - 1];
        for (int i = 1; i < types.length; i++)
            names[i - 1] = types[i].name();
        new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> listener.onClickShareItem(types[which + 1], items))
                .show();
    }

    /** A guest is offered the same ways; the screen asks it to sign in where a way needs an account. */
    public void requestShowShareDlg(Activity activity, FmtPOShare.ShareFragmentType type, ArrayList<FmFileItem> items,
                                    DialogShareSelectListener listener, boolean isGuest, int requestCode) {
        requestShowShareDlg(activity, type, items, listener);
    }

    /** Whether the answer names the shared work and its file. */
    public boolean isValidCoworkInfo(PoResultCoworkGet result) {
        return result != null && result.work != null && result.work.fileInfo != null;
    }

    /** Whether the signed-in user is among the share's attendees. */
    public boolean isAttendee(PoResultCoworkGet result) {
        for (PoCoworkAttendee attendee : result.attendanceList)
            if (attendee.email != null && attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail()))
                return true;
        return false;
    }
}
