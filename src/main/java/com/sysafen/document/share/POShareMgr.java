package com.sysafen.document.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.document.share.fragment.FmtPOShare;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;

import java.util.ArrayList;

/**
 * The share request of a screen: it keeps the file being shared, offers the ways of sharing it
 * and hands the one picked to the screen's listener; it also reads a share's co-work answer.
 */
public class POShareMgr {

    /** Hears that the web link was handed to an app. */
    public interface ShareLinkAppListCallback {
        void onShareLinkAppSelected();
    }

    /** The co-work server's API category and the sub-categories of the share's requests. */
    private static final int COWORK_CATEGORY = 33;
    private static final int COWORK_ADD_ATTENDEE = 19;
    private static final int COWORK_WEB_LINK = 24;

    private static POShareMgr sInstance;

    /** Whether the share screens must ask the server for all of the file's co-work data again. */
    public boolean needUpdateCoworkInfo;

    private PoLinkCoworkManager.PoLinkCoworkCallback mCoworkListener;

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

    /** The share screen that hears the co-work server's answers; it replaces the one before. */
    public void setCoworkListener(PoLinkCoworkManager.PoLinkCoworkCallback listener) {
        PoLinkCoworkManager.getInstance().removeCallback(mCoworkListener);
        mCoworkListener = listener;
        PoLinkCoworkManager.getInstance().addCallback(listener);
    }

    /** Asks the co-work server for a web link of the file that gives the authority (1 view, 2 edit). */
    public void requestCoworkWebLink(String tag, String fileId, int publicAuthority, boolean bShare, boolean bUpdate) {
        PoLinkCoworkReqData req = new PoLinkCoworkReqData(COWORK_CATEGORY, COWORK_WEB_LINK);
        req.addParam("tag", tag);
        req.addParam("fileId", fileId);
        req.addParam("publicAuthority", publicAuthority);
        req.addParam("share", bShare);
        req.addParam("update", bUpdate);
        PoLinkCoworkManager.getInstance().requestCoworkAPI(req);
    }

    /** Asks the co-work server to add the people to the file's share. */
    public void requestCoworkInvite(FmFileItem item, ArrayList<PoCoworkAttendee> attendees) {
        PoLinkCoworkReqData req = new PoLinkCoworkReqData(COWORK_CATEGORY, COWORK_ADD_ATTENDEE);
        req.addParam("workId", String.valueOf(item.shareId));
        req.addParam("attendanceList", attendees);
        req.addParam("message", "");
        PoLinkCoworkManager.getInstance().requestCoworkAPI(req);
    }

    /** Sends the file's existing web link (its share id) with an app that the user picks. */
    public void showShareLinkAppList(FmFileItem item, ShareLinkAppListCallback callback, int publicAuthority) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, item.getFullFileName())
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(item.shareId));
        com.privenex.CommonContext.getApplicationContext().startActivity(
                Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null)
            callback.onShareLinkAppSelected();
    }

    /**
     * The file that a co-work answer shares: the drive's copy when the device holds it, else one
     * made from the answer; marked shared, with its share id and owner.
     */
    public FmFileItem convertCoworkGetToFmFileItem(android.content.Context context, PoResultCoworkGet result) {
        com.privenex.httpmodule.requestdata.cowork.PoCoworkWork work = result.work;
        FmFileItem item = com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager.getInstance(context).getPoDriveFile(work.fileInfo.id);
        if (item == null) {
            item = new FmFileItem();
            item.m_strFileId = work.fileInfo.id;
            item.m_strName = com.sysafen.filemanager.FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
            item.m_strExt = com.sysafen.filemanager.FmFileUtil.getFileExtString(work.fileInfo.name);
            item.m_nSize = work.fileInfo.size;
            item.lastRevision = work.fileInfo.revision;
            item.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
            item.setExtType(item.m_strExt);
        }
        item.shared = true;
        if (!android.text.TextUtils.isEmpty(work.id))
            item.shareId = Long.parseLong(work.id);
        if (work.owner != null) {
            item.isMyFile = work.owner.email != null && work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
            item.m_strAccountId = work.owner.id;
            item.ownerName = work.owner.name;
        }
        return item;
    }

    /** Sends the file being shared as a mail attachment, through an app that the user picks. */
    public void requestEmailAttach() {
        android.content.Context context = com.privenex.CommonContext.getApplicationContext();
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_STREAM, com.sysafen.filemanager.FmFileUtil.getUriFromFile(context, new java.io.File(mFileItem.getAbsolutePath())))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(mail, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
