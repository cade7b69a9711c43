package com.privenex.httpmodule.resultdata.team;

/**
 * Stand-in for the account server's team of a user (the server is not rebuilt).
 */
public class PoResultTeamInfoVo {
    public String teamId;
    /** Whether the team lets its members share files outside it. */
    public boolean isExternalShared;
}
