/*
 * Callbacks that PoLinkTeamOperator delivers to the single listener it holds; setting a new
 * listener replaces the old one.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;

/**
 * Answers of the team-plan requests of PoLinkTeamOperator.
 */
public interface ITeamPlanResultListener {
    void OnTeamPlanGetExternalInfo(PoResultTeamPlanData result);
    void OnTeamPlanSSOConnectionID(String connectionId);
    void OnTeamPlanGetMyAuthInfoResult(int authInfo);
    void OnTeamPlanGetTeamInfo(PoResultTeamPlanData teamInfo);
    /**
     * Each PoLinkTeamOperator request ends here with an empty request and error code -1, when a
     * listener is set.
     */
    void OnTeamPlanHttpFail(PoHttpRequestData requestData, int errorCode);
    void OnTeamPlanGetFileShareLevel(int shareLevel);
}
