package com.sysafen.filemanager.operator;

import android.app.Activity;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.util.List;

/**
 * Asks the drive server for a one-time link to the signed-in account's drive, the address that
 * the cast receiver opens a drive document through. The link belongs to a session of the account
 * server, whose client's stand-in holds none: without one the request fails at once.
 */
public class FmWebLinkFileAPI {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAIL = -1;

    public interface OnWebLinkResultListner {
        void OnWebLinkResult(int nResult, List<String> arrWebLink);

        void OnOneTimeLinkResult(int nResult, String oneTimeLink);
    }

    private OnWebLinkResultListner mListener;

    public FmWebLinkFileAPI(Activity activity) {
    }

    public void setOnWebLinkResultListner(OnWebLinkResultListner listener) {
        mListener = listener;
    }

    public void requestOneTimeLink() {
        if (mListener == null) return;
        if (!PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()) {
            mListener.OnOneTimeLinkResult(RESULT_FAIL, null);
        }
    }
}
