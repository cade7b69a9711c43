/*
 * Handles team-plan results during sharing. When external team info arrives, it hides the progress
 * indicator. If the team forbids external sharing, it shows a warning toast and stops. Otherwise
 * it asks POShareMgr to start an email attachment, clears the PoLinkTeamOperator team-plan
 * listener, and dismisses the share UI through the channel. The other team-plan callbacks only
 * hide progress or do nothing.
 */
package com.sysafen.document.share.impl;

import android.content.Context;
import android.widget.Toast;

import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.share.fragment.FmtPOCloudShareBase;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Share Manager 에서 사용되는 TeamPlan 결과 리스너;
 *
 */
public class SMTeamPlanResultListenerImpl implements ITeamPlanResultListener {

    // ------------------------------------------------------------------------------------------ //
    // variables
    // ------------------------------------------------------------------------------------------ //
    private Context mContext;
    /**
     * May be null; every use checks it first.
     */
    private FmtPOCloudShareBase.IFmtShareChannel mShareChannel;

    // ------------------------------------------------------------------------------------------ //
    // Constructors
    // ------------------------------------------------------------------------------------------ //
    public SMTeamPlanResultListenerImpl(Context context, FmtPOCloudShareBase.IFmtShareChannel channel) {

        this.mContext = context;
        this.mShareChannel = channel;
    }

    // ------------------------------------------------------------------------------------------ //
    // ITeamPlanResultListener implements;
    // ------------------------------------------------------------------------------------------ //
    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData resultTeamPlanData) {

        // Progress is hidden before the check, so it closes in both the refused and the allowed
        // outcome.
        if (mShareChannel != null) {
            mShareChannel.requestHideProgress();
        }

        // External sharing is not allowed for this team.
        if (!resultTeamPlanData.externalInfo.mMyTeam.isExternalShared) {
            Toast.makeText(mContext, mContext.getString(R.string.string_team_normal_file_warning), Toast.LENGTH_SHORT).show();
            // When sharing is refused, the listener stays registered and the share UI stays open.
            return;
        }

        List<FmFileItem> selectedItem = new ArrayList<FmFileItem>();
        selectedItem.add(POShareMgr.getInstance().getFileItem());
        // The email attachment call takes no arguments here; it works from the manager's own
        // state.
        POShareMgr.getInstance().requestEmailAttach();

        // The team-plan listener is cleared only on this success path, before the share UI is
        // dismissed.
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
        if( mShareChannel != null ) {
            mShareChannel.requestDismiss();
        }
    }

    /**
     * HTTP failure hides the progress; all remaining team-plan callbacks are no-ops.
     */
    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData poHttpRequestData, int i) {

        if (mShareChannel != null) {
            mShareChannel.requestHideProgress();
        }
    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData poResultTeamPlanData) {

    }

    @Override
    public void OnTeamPlanGetMyAuthInfoResult(int errorCode) {

    }

    @Override
    public void OnTeamPlanGetFileShareLevel(int errorCode) {

    }

    @Override
    public void OnTeamPlanSSOConnectionID(String s) {

    }
}
