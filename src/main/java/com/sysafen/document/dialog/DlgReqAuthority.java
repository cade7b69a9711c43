/*
 * Shows a non-cancelable alert telling the user they lack permission on a shared file, and lets
 * them ask for it through the cowork API. Arguments supply the file item, a notice id and whether
 * a delete-notice button appears. The dialog registers itself as a PoLinkCoworkManager callback in
 * onCreate and unregisters in onDestroy. Tapping the request button sends a category 33 /
 * subcategory 19 request and turns the dialog into a progress view; the callbacks for that pair
 * either show a toast and dismiss, or rewrite the dialog as a retry prompt. Each show, dismiss and
 * button tap is reported to the ReqAtuhorListener with a state derived from the arguments and from
 * whether a request has failed.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatAlertDialog;
import com.com.infraware.office.link.appcompat.AppCompatDialogInterface;
import com.com.infraware.office.link.appcompat.AppCompatDialogInterface.AppCompatOnClickListener;
import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkResData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 권한이 없는 유저의 알림 다이얼로그
 */
public class DlgReqAuthority extends DialogFragment implements PoLinkCoworkManager.PoLinkCoworkCallback {
    public static final String TAG             = DlgReqAuthority.class.getSimpleName();
    /**
     * Argument keys read in onCreate; KEY_FILE_ITEM must hold a parcelable FmFileItem, since
     * onCreateDialog and the click handlers use the item directly.
     */
    public static final String KEY_FILE_ITEM   = "KEY_FILE_ITEM";
    public static final String KEY_ID_NOTICE   = "KEY_ID_NOTICE";
    public static final String KEY_SHOW_DELETE_NOTICE = "KEY_SHOW_DELETE_NOTICE";

    private FmFileItem mFileItem;
    private boolean    showDeleteNotice;
    private String     idNotice;

    private AppCompatAlertDialog mDialog;
    private View                 mProgressView;
    /**
     * Set when a request fails; while the delete notice is enabled it turns the reported state
     * from NOTICE_REQUEST into NOTICE_REQUEST_REDEMAND.
     */
    private boolean              mRequastFailDlg = false;
    /**
     * True when CommonContext has an edit viewer, false when it has only the file manager
     * activity, and left at false when it has neither.
     */
    private boolean              mIsEditor = false;

    public enum ReqAtuhorState {
        NOTICE_NONE, NOTICE_REQUEST, NOTICE_REQUEST_REDEMAND, NOTICE_REQUEST_TALK_PLUS, NOTICE_DELETE
    }

    /**
     * Receives every show, dismiss and click report; the record methods call it without a null
     * check, so it has to be set before onCreate runs.
     */
    private ReqAtuhorListener mListener = null;

    public void setReqAtuhorListener(ReqAtuhorListener listener) {
        mListener = listener;
    }

    public interface ReqAtuhorListener {
        void onReqAuthorityDlgShow(ReqAtuhorState state, boolean isShow);
        void onReqAuthorityDlgClick(ReqAtuhorState state, boolean isPositive, boolean isNeutral, boolean isCancel);
    }

    /**
     * Reads the arguments, reports the first show event and subscribes to cowork results. The
     * subscription lasts until onDestroy, so results for requests sent from elsewhere also arrive
     * here and are filtered by category.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            mFileItem          = getArguments().getParcelable(KEY_FILE_ITEM);
            showDeleteNotice   = getArguments().getBoolean(KEY_SHOW_DELETE_NOTICE, false);
            idNotice           = getArguments().getString(KEY_ID_NOTICE);
        }
        if(CommonContext.getEditViewer() != null) {
            mIsEditor = true;
        } else if(CommonContext.getFmActivity() != null) {
            mIsEditor = false;
        }
        recordDlgShowEvent();
        PoLinkCoworkManager.getInstance().addCallback(this);
    }

    /**
     * The message names the file with its PO format extension removed. Both setCancelable(false)
     * and setCanceledOnTouchOutside(false) are needed so that neither back nor an outside tap
     * closes it, leaving the buttons and the cowork callbacks as the ways it ends.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatAlertDialog.Builder builder = new AppCompatAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.noAuthority);
        builder.setMessage(getString(R.string.requestAuthorityMessage, PoLinkConvertUtils.removePoFormatExtension(mFileItem.getFullFileName())));
        builder.setPositiveButton(R.string.requestAuthority, mPositiveClickListener);
        builder.setNegativeButton(com.google.sample.castcompanionlibrary.R.string.cancel, mCancelClickListener);
        if (showDeleteNotice) builder.setNeutralButton(R.string.deleteNotice, mNeutralClickListener);
        builder.setCancelable(false);

        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    /**
     * Inflates the progress layout once and reuses it; the message text is set on every call, so
     * the same view serves each retry.
     */
    private View getProgressView() {
        if(mProgressView == null) {
            mProgressView = LayoutInflater.from(getActivity()).inflate(R.layout.progress, null);
        }
        TextView progressMessage = (TextView) mProgressView.findViewById(R.id.tvProgressMsg);
        progressMessage.setText(R.string.requestAuthorityProgress);
        return mProgressView;
    }

    /**
     * Removes the callback added in onCreate so the manager stops delivering results to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        PoLinkCoworkManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    /**
     * Reports the dismissal first, then finishes the host activity when the arguments carry
     * needParentFinish as true.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        recordDismissEvent();
        super.onDismiss(dialog);
        if(getArguments().getBoolean("needParentFinish", false)) {
            getActivity().finish();
        }
    }

    /**
     * Builds a one-attendee list from the signed-in user's name, email and id, and sends category
     * 33 / subcategory 19 with the file id, an empty message and the share id as workId. The
     * dialog then becomes a progress view with no message and both buttons cleared. This listener
     * returns true, where the cancel and neutral listeners return false.
     */
    private AppCompatOnClickListener mPositiveClickListener = new AppCompatOnClickListener() {
        @Override
        public boolean onClick(AppCompatDialogInterface p_oDialog, int nPosition) {
            recordPositiveClickEvent();

            PoCoworkAttendee attendee = new PoCoworkAttendee();
            attendee.name   = PoLinkUserInfo.getInstance().getUserData().fullName;
            attendee.email  = PoLinkUserInfo.getInstance().getUserEmail();
            attendee.userId = PoLinkUserInfo.getInstance().getUserData().userId;
            List<PoCoworkAttendee> list = new ArrayList<>();
            list.add(attendee);

            PoLinkCoworkReqData oCoworkReq = new PoLinkCoworkReqData(33, 19);
            if(!TextUtils.isEmpty(String.valueOf(mFileItem.shareId))) {
                oCoworkReq.addParam("workId", String.valueOf(mFileItem.shareId));
            }
            oCoworkReq.addParam("attendanceList", list);
            oCoworkReq.addParam("message", "");
            oCoworkReq.addParam("fileId", mFileItem.getFileId());
            PoLinkCoworkManager.getInstance().requestCoworkAPI(oCoworkReq);

            mDialog.setView(getProgressView());
            mDialog.setMessage(null);
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, (CharSequence)null, (AppCompatOnClickListener)null);
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence)null, (AppCompatOnClickListener)null);
            mDialog.invalidate();

            return true;
        }
    };

    /**
     * Sends category 33 / subcategory 14 with a one-element list holding idNotice and isClearAll
     * set to false; no callback branch here handles that pair, so its result leaves this dialog
     * unchanged.
     */
    private AppCompatOnClickListener mNeutralClickListener = new AppCompatOnClickListener() {
        @Override
        public boolean onClick(AppCompatDialogInterface p_oDialog, int nPosition) {
            recordNeutralClickEvent();

            PoLinkCoworkReqData oCoworkReq = new PoLinkCoworkReqData(33, 14);
            ArrayList<String> listNoticeId = new ArrayList<>();
            listNoticeId.add(idNotice);
            oCoworkReq.addParam("listNoticeId", listNoticeId);
            oCoworkReq.addParam("isClearAll", false);
            PoLinkCoworkManager.getInstance().requestCoworkAPI(oCoworkReq);
            return false;
        }
    };

    private AppCompatOnClickListener mCancelClickListener = new AppCompatOnClickListener() {
        @Override
        public boolean onClick(AppCompatDialogInterface p_oDialog, int nPosition) {
            recordCancelClickEvent();
            return false;
        }
    };

    /**
     * PO format files show getFileName in the toast and other files show their full name; dismiss
     * then goes through onDismiss, which reports the close.
     */
    private void handleRequestAuthoritySuccess() {
        String strFullName = mFileItem.getFullFileName();
        String strFileName = strFullName;

        if (mFileItem.isPOFormatFileType()) {
            strFileName  = mFileItem.getFileName();
        }

        Toast.makeText(getActivity(), getString(R.string.reqAuthoritySuccessMessage, strFileName), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Does nothing when the fragment is detached or the dialog is not showing. Otherwise it
     * rewrites the dialog in place as a retry prompt with a failure title, the full file name, no
     * progress view and the request and cancel buttons restored. Setting mRequastFailDlg before
     * recordDlgShowEvent makes that report carry the retry state when the delete notice is
     * enabled.
     */
    private void handleRequestAuthorityFail() {
        if(isDetached()) {
            return;
        }

        if(mDialog != null && mDialog.isShowing()) {
            mDialog.setTitle(R.string.failRequestAuthority);
            mDialog.setMessage(getString(R.string.requestAuthorityAgainMessage, mFileItem.getFullFileName()));
            mDialog.setView(null);
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.requestAuthority), mPositiveClickListener);
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(com.google.sample.castcompanionlibrary.R.string.cancel), mCancelClickListener);
            mRequastFailDlg = true;
            recordDlgShowEvent();
            mDialog.invalidate();
        }
    }

    @Override
    public void onCoworkAPIRequestStart(PoLinkCoworkReqData req) {
        // no op
    }

    /**
     * A cancel is handled like a failure, but only for the authority request pair 33/19.
     */
    @Override
    public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData req) {
        if(req.getAPICategory() == 33 && req.getSubAPICategory() == 19) {
            handleRequestAuthorityFail();
        }
    }

    /**
     * Cancel and failure reach here for any cowork request, so the same category check used on
     * success is applied.
     */
    @Override
    public void onCoworkAPIRequestFail(PoLinkCoworkReqData req, PoLinkCoworkResData resData) {
        if(req.getAPICategory() == 33 && req.getSubAPICategory() == 19) {
            handleRequestAuthorityFail();
        }
    }

    /**
     * A result code of 0 counts as granted, and any other code takes the failure path. Other
     * subcategories of 33 pass through the switch with no action.
     */
    @Override
    public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData req, PoLinkCoworkResData resData) {
        if(req.getAPICategory() == 33) {
            switch(req.getSubAPICategory()) {
                case 19: {
                    if (resData.getResult().resultCode == 0) {
                        handleRequestAuthoritySuccess();
                    } else {
                        handleRequestAuthorityFail();
                    }
                }
                break;
            }
        }
    }

    /**
     * Each record method pairs its event with getDlgState at the moment it fires, so the same
     * button can report different states before and after a failure.
     */
    private void recordDlgShowEvent() {
        mListener.onReqAuthorityDlgShow(getDlgState(), true);
    }

    public void recordDismissEvent() {
        mListener.onReqAuthorityDlgShow(getDlgState(), false);
    }

    private void recordPositiveClickEvent() {
        mListener.onReqAuthorityDlgClick(getDlgState(), true, false, false);
    }

    private void recordCancelClickEvent() {
        mListener.onReqAuthorityDlgClick(getDlgState(), false, false, true);
    }

    public void recordNeutralClickEvent() {
        mListener.onReqAuthorityDlgClick(getDlgState(), false, true, false);
    }

    /**
     * Example: with showDeleteNotice true, the state is NOTICE_REQUEST before a failure and
     * NOTICE_REQUEST_REDEMAND after one. With it false, a null idNotice gives
     * NOTICE_REQUEST_TALK_PLUS and any id gives NOTICE_DELETE. NOTICE_NONE is only the starting
     * value and is never returned.
     */
    private ReqAtuhorState getDlgState() {
        ReqAtuhorState dlgState = ReqAtuhorState.NOTICE_NONE;
        if(showDeleteNotice) {
            dlgState = mRequastFailDlg ? ReqAtuhorState.NOTICE_REQUEST_REDEMAND : ReqAtuhorState.NOTICE_REQUEST;
        } else {
            if (idNotice == null) {
                dlgState = ReqAtuhorState.NOTICE_REQUEST_TALK_PLUS;
            } else {
                dlgState = ReqAtuhorState.NOTICE_DELETE;
            }
        }
        return dlgState;
    }
}
