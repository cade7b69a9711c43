/*
 * Keeps the notice history list cached for the presenter and decides things about cowork share
 * histories. It finds which history attendees are missing from a work's attendee list, and checks
 * whether every history attendee matches by both id and email. It also decides whether a cowork
 * result should become a notice item, and turns a cowork result into an FmFileItem, preferring the
 * locally stored drive record. updateHistoryList replaces the cached list's contents in place, so
 * getHistories returns null until the first update and the same list object after it.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.cowork.UIUser;

import java.util.ArrayList;

public class FmtMessageMainNoticeModel
{
    private FmtMessageMainNoticePresenter mPresenter = null;
    /**
     * Null until the first updateHistoryList call; after that, the same instance is cleared and
     * refilled, so a reference returned by getHistories sees later updates.
     */
    private ArrayList<UIHistory> mData;

    public FmtMessageMainNoticeModel(FmtMessageMainNoticePresenter presenter)
    {
        mPresenter = presenter;
    }

    //==========================================================================//
    // Methods
    //==========================================================================//
    public ArrayList<UIHistory> getHistories()
    {
        return mData;
    }

    public void updateHistoryList(@NonNull ArrayList<UIHistory> histories)
    {
        //if has no dataset (this function may be called many times ...)
        if(mData == null)
        {
            mData = new ArrayList<UIHistory>();
        }

        // Clearing before addAll makes each call a full replacement, not an append; for example,
        // calls with 3 and then 2 histories leave 2.
        mData.clear();
        mData.addAll(histories);
    }

    public ArrayList<PoCoworkUser> getReshareAttendeeList(final UIHistory history, final ArrayList<PoCoworkAttendee> workAttendeeList)
    {
        ArrayList<PoCoworkUser> reshareList = new ArrayList<>();

        // History attendees are visited in order, so the result keeps that order; with an empty
        // work attendee list, every history attendee is returned.
        for(int i = 0; i < history.getAttendanceCount(); i++)
        {
            UIUser historyAttend = history.getAttendance(i);
            // Each history email is compared with each work attendee email as a whole.
            boolean isAttended = false;
            for(PoCoworkAttendee attendee : workAttendeeList)
            {
                // TextUtils.equals compares case-sensitively and counts two nulls as equal, so a
                // null history email matches a null work attendee email.
                if(TextUtils.equals(historyAttend.getEmail(), attendee.email))
                {
                    isAttended = true;
                }
            }

            //if attendee is not in the work attendee list
            if(!isAttended)
            {
                // The user is copied from the history attendee's email, id and name so it can be
                // sent as a cowork user.
                PoCoworkUser coworkUser = new PoCoworkUser();
                coworkUser.email = historyAttend.getEmail();
                coworkUser.id = historyAttend.getId();
                coworkUser.name = historyAttend.getName();
                reshareList.add(coworkUser);
            }
        }

        return reshareList;
    }

    //이력의 모든 참석자가 id와 이메일이 같은 참석자로 목록에 있는지 검사하는 함수
    public boolean isReshareConfirmed(UIHistory elasticHistory, ArrayList<PoCoworkAttendee> syncAttendeeList)
    {
        // A history with no attendees yields true, while any attendee against an empty sync list
        // yields false.
        for(int i = 0; i < elasticHistory.getAttendanceCount(); i++)
        {
            UIUser elasticAttendee = elasticHistory.getAttendance(i);
            boolean isAttendeeSame = false;

            for(PoCoworkAttendee syncAttendee : syncAttendeeList)
            {
                // The id and the email must both be non-empty and exactly equal, so an attendee
                // with an empty id or email never matches and makes the whole check false.
                if(!TextUtils.isEmpty(elasticAttendee.getId())
                    && elasticAttendee.getId().equals(syncAttendee.userId)
                    && !TextUtils.isEmpty(elasticAttendee.getEmail())
                    && elasticAttendee.getEmail().equals(syncAttendee.email))
                {
                    isAttendeeSame = true;
                    break;
                }

            }

            if(!isAttendeeSame)
            {
                // Stops at the first history attendee with no match; later attendees are not
                // checked.
                return false;
            }
        }

        return true;
    }

    public boolean isValidNotice(final PoResultCoworkGet result, final UIHistory uiHistory)
    {
        if(uiHistory == null)
        {
            return false;
        }

        //if result has no data, don't make notice item ..
        if(result == null || result.work == null)
        {
            return false;
        }

        //only deny reasons 0 and 4 are accepted
        if(!(result.work.setShareDeniedReason == 0 ||
                result.work.setShareDeniedReason == 4))
        {
            return false;
        }

        // getType() is dereferenced, so it must not be null. Trace: REQUESTRESHARE with reason 0
        // returns true without needing a work id, while REQUESTRESHARE with reason 4 falls through
        // to the else branch.
        if(uiHistory.getType().equals("REQUESTRESHARE") &&
                result.work.setShareDeniedReason != 4)
        {
            return true;
        }
        else
        {
            //if has no document now, don't make notice item ..
            if(result.work.id == null || result.work.id.trim().isEmpty())
            {
                return false;
            }

            // Outside the early case, a notice needs the signed-in user in the attendance list, or
            // publicAuthority equal to 1 or 2.
            return amIAttended(result) || result.work.publicAuthority == 1
                    || result.work.publicAuthority == 2;
        }
    }

    /**
     * Compares each attendee's userId with the signed-in user's id, so attendanceList and every
     * userId in it must be non-null.
     */
    private boolean amIAttended(final PoResultCoworkGet result)
    {
        //if attendee list had my user id
        for(PoCoworkAttendee attendee : result.attendanceList)
        {
            if(attendee.userId.equals(PoLinkUserInfo.getInstance().getUserData().userId))
            {
                return true;
            }
        }

        return false;
    }

    public FmFileItem convertCoworkGetToFmFileItem(Context context, final PoResultCoworkGet coworkData)
    {
        PoCoworkWork work = coworkData.work;

        // Looks up the locally stored drive file by the server file id; a new item is built from
        // the server file info only when no stored item exists.
        FmFileItem file = PoLinkDBManager.getInstance(context).getPoDriveFile(work.fileInfo.id);

        if(file != null)
        {
            // A stored item keeps all of its fields except shared, which is forced to true.
            file.shared = true;
        }
        else
        {
            file = new FmFileItem();

            file.m_bIsFolder = false;
            file.shared = true;
            file.m_strFileId = work.fileInfo.id;
            file.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
            file.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
            file.m_nSize = work.fileInfo.size;
            file.lastRevision = work.fileInfo.revision;
            // lastModified is scaled by 1000 into milliseconds, for example 1700 becomes 1700000;
            // the long literal keeps the product in long arithmetic.
            file.m_nUpdateTime = work.fileInfo.lastModified * 1000l;
            file.setExtType(file.m_strExt);
        }

        //if share id was given...
        if(work.id != null && !TextUtils.isEmpty(work.id))
        {
            // Long.parseLong throws NumberFormatException if the share id is not a decimal number.
            file.shareId = Long.parseLong(work.id);
        }

        //if document owner info has been given...
        if(work.owner != null)
        {
            // Ownership is an exact match of the owner email against the signed-in user's email,
            // so owner.email must not be null.
            file.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
            file.m_strAccountId = work.owner.id;
            file.ownerName = work.owner.name;
        }
        else
        {
            // These fields are overwritten even on a stored item, so no earlier owner data
            // survives when the result gives no owner.
            file.isMyFile = false;
            file.ownerName = "";
            file.m_strAccountId = "";
        }

        return file;
    }
}
