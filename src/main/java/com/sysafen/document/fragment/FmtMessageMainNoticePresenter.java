/*
 * Declares what the notice list's presenter offers: refreshing, reading and replacing the history
 * list, working out reshare attendees and whether a reshare is confirmed, checking a notice
 * against a co-work result, and turning co-work data into a file item.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import androidx.annotation.NonNull;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.cowork.UIHistory;

import java.util.ArrayList;

/** The message panel's notice list: its histories and the rules that its model keeps. */
public interface FmtMessageMainNoticePresenter {
    void update();

    ArrayList<UIHistory> getHistoryList();

    /**
     * The replacement list must not be null, as the annotation states.
     */
    void updateHistoryList(@NonNull ArrayList<UIHistory> histories);

    ArrayList<PoCoworkUser> getReshareAttendeeList(UIHistory history, ArrayList<PoCoworkAttendee> workAttendeeList);

    boolean isReshareConfirmed(UIHistory elasticHistory, ArrayList<PoCoworkAttendee> syncAttendeeList);

    boolean isValidNotice(PoResultCoworkGet result, UIHistory uiHistory);

    FmFileItem convertCoworkGetToFmFileItem(Context context, PoResultCoworkGet coworkData);
}
