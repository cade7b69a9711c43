/*
 * Handles a team plan result when the user tries to open a shared file. When the user's team and
 * the file owner's team are both present and have equal ids, and the team operator's pending
 * object is a co-work get result, it converts that object to a file item and shows the
 * request-share-authority dialog. In every other case it shows a plain no-authority dialog. Both
 * that result and an HTTP failure clear the operator's pending object and unregister this
 * listener, so it handles one request.
 */
package com.sysafen.document.launcher;

import androidx.fragment.app.FragmentActivity;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.sysafen.document.dialog.DlgReqAuthority;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

public class TeamPlanResultListenerImpl implements ITeamPlanResultListener {
    private FragmentActivity mActivity;
    /**
     * Logs when the authority request dialog is shown and clicked through PoHomeLogMgr, passing
     * the dialog's state and flags unchanged.
     */
    private DlgReqAuthority.ReqAtuhorListener listener = new DlgReqAuthority.ReqAtuhorListener() {
        @Override
        public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isMemberReqAuth) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(state, isMemberReqAuth);
        }

        @Override
        public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isTransFer, boolean showAdated, boolean isMemberDisconnect) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(state, isTransFer, showAdated, isMemberDisconnect);
        }
    };

    public TeamPlanResultListenerImpl(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData poResultTeamPlanData) {
        PoResultTeamInfoVo myTeamInfo = poResultTeamPlanData.externalInfo.mMyTeam;
        PoResultTeamInfoVo fileOwnerTeamInfo = poResultTeamPlanData.externalInfo.mFileOwnerTeam;
        // If either team is missing, the code falls through to the no-authority dialog, the same
        // as when the ids differ.
        if (myTeamInfo != null && fileOwnerTeamInfo != null && myTeamInfo.teamId == fileOwnerTeamInfo.teamId) {

            // If the pending object is not a co-work get result, the same-team case shows no
            // dialog at all.
            if (PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet) {
                PoResultCoworkGet sItem = (PoResultCoworkGet) PoLinkTeamOperator.getInstance().object;

                // The dialog needs an FmFileItem, so the share result is converted with POShareMgr
                // using the activity as context.
                FmFileItem item = POShareMgr.getInstance().convertCoworkGetToFmFileItem(mActivity, sItem);

                DlgFactory.createRequestShareAuthorityDialog(mActivity, item, listener).show(
                        mActivity.getSupportFragmentManager(), null);
            }
        } else {
            DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority),
                    0, mActivity.getString(R.string.requestAuthorityB2B), mActivity.getString(R.string.confirm), null, null, true, null).show();
        }

        // Clearing the pending object and the listener here means a later team plan result is not
        // handled with stale state.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanSSOConnectionID(String str) {

    }

    @Override
    public void OnTeamPlanGetMyAuthInfoResult(int result) {

    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData poResultTeamPlanData) {
    }

    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData poHttpRequestData, int resultCode) {
        // On failure no dialog is shown; the same cleanup runs so the operator does not keep this
        // listener or the pending object.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanGetFileShareLevel(int level) {

    }
}
