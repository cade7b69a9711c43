/*
 * Holds one server result from a cowork or file-comment request. It returns that result either as
 * the generic IPoResultData or cast to one concrete result type. The constructor stores the
 * object, and every typed getter casts that same object. A caller must therefore pick the getter
 * that matches the request which produced the result. A mismatched getter throws
 * ClassCastException, and a null result comes back as null from any getter, since casting null
 * succeeds.
 */
package com.sysafen.filemanager.polink.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentList;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentUpdate;

public class PoLinkCoworkResData
{
    /**
     * Package-private and assigned in the constructor. The getters read it without copying, so
     * each call on one instance returns the same object.
     */
    IPoResultData mResultData;

    /**
     * Accepts any IPoResultData, including null. Nothing here checks which concrete type arrived,
     * so a wrong type shows up only later, when a typed getter is called.
     */
    public PoLinkCoworkResData(IPoResultData resultData)
    {
        mResultData = resultData;
    }

    /**
     * Untyped access for a caller that does not yet know which concrete result arrived. It can
     * test the result with instanceof before choosing a typed getter.
     */
    public IPoResultData getResult()
    {
        return mResultData;
    }

    /**
     * For example, if the stored object is a PoResultCoworkCreate, this returns it unchanged. If a
     * PoResultCoworkDelete was stored instead, the cast throws ClassCastException.
     */
    public PoResultCoworkCreate getCoworkCreate()
    {
        return (PoResultCoworkCreate)mResultData;
    }

    public PoResultCoworkDelete getCoworkDelete()
    {
        return (PoResultCoworkDelete)mResultData;
    }

    public PoResultCoworkList getCoworkList()
    {
        return (PoResultCoworkList)mResultData;
    }

    public PoResultCoworkGet getCoworkGet()
    {
        return (PoResultCoworkGet)mResultData;
    }

    public PoResultCoworkAddAttendee getCoworkAddAttendee()
    {
        return (PoResultCoworkAddAttendee)mResultData;
    }

    public PoResultCoworkDeleteAttendee getCoworkDeleteAttendee()
    {
        return (PoResultCoworkDeleteAttendee)mResultData;
    }

    public PoResultCoworkCopyFile getCoworkCopyFile()
    {
        return (PoResultCoworkCopyFile)mResultData;
    }

    public PoResultCoworkRecentAttendee getCoworkRecentAttendee()
    {
        return (PoResultCoworkRecentAttendee)mResultData;
    }

    public PoResultCoworkModifyAuthority getCoworkModifyAuthority()
    {
        return (PoResultCoworkModifyAuthority)mResultData;
    }

    public PoResultCoworkHide getCoworkHide()
    {
        return (PoResultCoworkHide)mResultData;
    }

    public PoResultCoworkCreatePOFile getCoworkCreatePOFile()
    {
        return (PoResultCoworkCreatePOFile)mResultData;
    }

    public PoResultCoworkDeletePOFile getCoworkDeletePOFile()
    {
        return (PoResultCoworkDeletePOFile)mResultData;
    }

    /**
     * The notice getters (list, clear, read mark, unread count) follow the same single-cast rule.
     * Each expects the result of its own notice request, not one of the others.
     */
    public PoResultCoworkNoticeList getCoworkNoticeList()
    {
        return (PoResultCoworkNoticeList)mResultData;
    }

    public PoResultCoworkNoticeClear getCoworkNoticeClear()
    {
        return (PoResultCoworkNoticeClear)mResultData;
    }

    public PoResultCoworkDownload getCoworkDownload()
    {
        return (PoResultCoworkDownload)mResultData;
    }

    public PoResultCoworkNoticeReadMark getCoworkNoticeReadMark()
    {
        return (PoResultCoworkNoticeReadMark)mResultData;
    }

    public PoResultCoworkNoticeUnreadCount getCoworkNoticeUnreadCount()
    {
        return (PoResultCoworkNoticeUnreadCount)mResultData;
    }

    public PoResultCoworkRefusePush getCoworkRefusePush()
    {
        return (PoResultCoworkRefusePush)mResultData;
    }

    public PoResultCoworkWebLink getCoworkWebLink()
    {
        return (PoResultCoworkWebLink)mResultData;
    }

    public PoResultCoworkReShare getCoworkReShare()
    {
        return (PoResultCoworkReShare)mResultData;
    }

    public PoResultCoworkRecentInvite getCoworkRecentInvite()
    {
        return (PoResultCoworkRecentInvite)mResultData;
    }

    public PoResultCoworkRecentInviteDelete getCoworkRecentInviteDelete()
    {
        return (PoResultCoworkRecentInviteDelete)mResultData;
    }

    /**
     * The file-comment getters cast the same stored object. A comment list result must be read
     * with getFileCommentList; a cowork getter would throw ClassCastException.
     */
    public PoResultFileCommentCreate getFileCommentCreate()
    {
        return (PoResultFileCommentCreate)mResultData;
    }

    public PoResultFileCommentDelete getFileCommentDelete()
    {
        return (PoResultFileCommentDelete)mResultData;
    }

    public PoResultFileCommentUpdate getFileCommentUpdate()
    {
        return (PoResultFileCommentUpdate)mResultData;
    }

    /**
     * Last of the typed views. A new result type needs its import and one more getter of this same
     * one-line cast form.
     */
    public PoResultFileCommentList getFileCommentList()
    {
        return (PoResultFileCommentList)mResultData;
    }

}
