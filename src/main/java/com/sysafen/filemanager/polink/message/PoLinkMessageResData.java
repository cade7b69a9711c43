package com.sysafen.filemanager.polink.message;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeAddData;

/**
 * The message server's answer to a request: its result and, for the count request, the counts.
 */
public class PoLinkMessageResData {

    public static class GroupNewMessageCount {
        public int nmc;
        public int unc;
    }

    /** The group that an answer is about. */
    public static class GroupResult {
        public long groupId;
    }

    private final IPoResultData mResult;
    private final GroupResult mGroup = new GroupResult();
    private PoResultGroupAttendeeAddData mAttendeeAdd;
    private final GroupNewMessageCount mCount = new GroupNewMessageCount();

    public PoLinkMessageResData(IPoResultData result) {
        mResult = result;
    }

    public IPoResultData getResult() {
        return mResult;
    }

    /** Whether the request changed what the server holds, so that the shown list is to be asked again. */
    public boolean isUpdateNeed() {
        return mResult != null && mResult.resultCode == 0;
    }

    /** The group whose attendee list was answered. */
    public GroupResult getGroupAttendeeListData() {
        return mGroup;
    }

    /** The group that was renamed. */
    public GroupResult getGroupRenameData() {
        return mGroup;
    }

    /** The answer to a group invitation by mail. */
    public IPoResultData getGroupAttendeeInviteData() {
        return mResult;
    }

    /** The answer to adding attendees: who could not be added; null for other requests. */
    public PoResultGroupAttendeeAddData getGroupAttendeeAddData() {
        return mAttendeeAdd;
    }

    public GroupNewMessageCount getGroupNewMessageCountData() {
        return mCount;
    }
}
