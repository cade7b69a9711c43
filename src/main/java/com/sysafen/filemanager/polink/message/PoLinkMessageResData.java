package com.sysafen.filemanager.polink.message;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * The message server's answer to a request: its result and, for the count request, the counts.
 */
public class PoLinkMessageResData {

    public static class GroupNewMessageCount {
        public int nmc;
        public int unc;
    }

    private final IPoResultData mResult;
    private final GroupNewMessageCount mCount = new GroupNewMessageCount();

    public PoLinkMessageResData(IPoResultData result) {
        mResult = result;
    }

    public IPoResultData getResult() {
        return mResult;
    }

    public GroupNewMessageCount getGroupNewMessageCountData() {
        return mCount;
    }
}
