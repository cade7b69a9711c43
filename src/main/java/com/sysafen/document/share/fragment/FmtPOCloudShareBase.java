/*
 * Base fragment for the share screens. The host dialog sets the channel through setFmtShareChanel
 * before subclasses use it. The class gives no-op defaults that subclasses override and helpers
 * that read a cowork result: the share icon chosen from the public authority value, the current
 * user's authority, counts of attendees with nonzero authority, and membership checks. Membership
 * is matched against the signed-in user's email, ignoring case. isMyCallback matches a request by
 * its "caller" parameter, and isValidCoworkInfo checks that a result carries a work id.
 */
package com.sysafen.document.share.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.ShareFmtSpec;
import com.sysafen.document.share.ShareFragmentMgr;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FmtPOCloudShareBase extends FmtPoCloudLogBase {

    /**
     * Callbacks the host dialog offers to its child screens for stacking fragments, toolbar, menu,
     * progress overlay and dismissal; FmtPOShare implements it.
     */
    public interface IFmtShareChannel {
        ShareFragmentMgr getShareFragmentMgr();
        void requestAddFragment(FmtPOShare.ShareFragmentType fragmentType, Bundle bundle, boolean isClearStack);
        void requestUpdateToolbarTitle(String title);
        void requestEnableMenu(FmtPOShare.ShareFragmentType fragmentType, boolean isEnable);
        void requestBackPressed();
        void requestShowProgress();
        void requestShowProgress(String text);
        void requestHideProgress();
        void requestDismiss();
        Toolbar getToolbar();
        Menu getMenu();
        boolean isProgressShown();
        boolean isRecreated();
        void setRecreated(boolean isRecreated);
    }

    /**
     * Null until setFmtShareChanel is called.
     */
    public IFmtShareChannel mShareChannel;

    /**
     * Default returns null; subclasses that describe themselves to the fragment manager override
     * it.
     */
    public ShareFmtSpec getFragmentSpec() { return null; }

    public void onClickMenuItem() {}

    public void onFragmentResume() {}

    public void setFmtShareChanel(IFmtShareChannel channel) {
        mShareChannel = channel;
    }

    /**
     * coworkGet must be non-null since its work field is read first. Values 0 and anything unknown
     * give the invite icon, 1 the view icon, 2 the edit icon. For 1 and 2 the custom icon wins
     * when the file is the user's own and has at least one attendee with nonzero authority, or
     * when POShareMgr reports the user as an attendee. Example: value 1, own file, attendees with
     * authorities [0, 0] gives a count of 0, so the view icon stays.
     */
    public Drawable getShareIcon(PoResultCoworkGet coworkGet) {
        Drawable shareIcon = null;
        int scope = coworkGet.work.publicAuthority;
        int attendeeCount = getAttendeeCount(coworkGet);
        switch (scope) {
            case 0:
                shareIcon = getResources().getDrawable(R.drawable.share_info_invite);
                break;
            case 1:
                shareIcon = getResources().getDrawable(R.drawable.share_info_view);
                if((POShareMgr.getInstance().getFileItem().isMyFile && attendeeCount > 0) || POShareMgr.getInstance().isAttendee(coworkGet)) {
                    shareIcon = getResources().getDrawable(R.drawable.share_info_custom);
                }
                break;
            case 2:
                shareIcon = getResources().getDrawable(R.drawable.share_info_edit);
                if((POShareMgr.getInstance().getFileItem().isMyFile && attendeeCount > 0) || POShareMgr.getInstance().isAttendee(coworkGet)) {
                    shareIcon = getResources().getDrawable(R.drawable.share_info_custom);
                }
                break;
            default:
                shareIcon = getResources().getDrawable(R.drawable.share_info_invite);
                break;
        }

        return shareIcon;
    }

    /**
     * Returns the authority of the first attendee whose email matches the user's, ignoring case,
     * or 0 when none matches; the list and each attendee email must be non-null.
     */
    public int getMyAuthority(PoResultCoworkGet coworkGet) {
        int myAuthority = 0;

        ArrayList<PoCoworkAttendee> attendeeList = coworkGet.attendanceList;
        for(PoCoworkAttendee attendee : attendeeList) {
            if(attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                return attendee.authority;
            }
        }
        return myAuthority;
    }

    /**
     * Null data gives 0; otherwise only attendees with nonzero authority count, so authorities [0,
     * 1, 2] give 2.
     */
    public int getAttendeeCount(PoResultCoworkGet data) {
        int cnt = 0;
        if(data != null) {
            ArrayList<PoCoworkAttendee> attendeeList = data.attendanceList;
            for (PoCoworkAttendee attendee : attendeeList) {
                if (attendee.authority != 0) {
                    cnt++;
                }
            }
        }

        return cnt;
    }

    /**
     * True on the first attendee whose email matches the signed-in user's, ignoring case.
     */
    public boolean isExistInAttendee(ArrayList<PoCoworkAttendee> attendeeList) {
        for(PoCoworkAttendee attendee : attendeeList) {
            if(attendee.email.equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing caller parameter gives false; a present one is compared ignoring case.
     */
    public boolean isMyCallback(PoLinkCoworkReqData reqData, String strCallerName) {
        String caller = (String) reqData.getParam("caller");
        return (caller != null && caller.equalsIgnoreCase(strCallerName));
    }

    public boolean isValidCoworkInfo(PoResultCoworkGet work) {
        // Valid only when the result, its work object and a non-empty work id are all present.
        if(work != null && work.work != null && !TextUtils.isEmpty(work.work.id)) {
            return true;
        } else {
            return false;
        }
    }
}
