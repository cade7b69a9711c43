package com.privenex.httpmodule.resultdata.team;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the account server's answer about team plans (the server is not rebuilt), with the
 * fields that the app reads: the teams of the user and of a file's owner.
 */
public class PoResultTeamPlanData extends IPoResultData {

    public static class ExternalInfo {
        public PoResultTeamInfoVo mMyTeam;
        public PoResultTeamInfoVo mFileOwnerTeam;
    }

    public ExternalInfo externalInfo = new ExternalInfo();
}
