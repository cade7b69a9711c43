package com.privenex.common.polink.error;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;

/**
 * Tells the user that a request to the account server failed.
 */
public class PoLinkResponseErrorHandler {
    private static final PoLinkResponseErrorHandler sInstance = new PoLinkResponseErrorHandler();

    public static PoLinkResponseErrorHandler getInstance() {
        return sInstance;
    }

    /** A result code other than 0 is an error that the user is told of. */
    public void handleResponseError(Activity activity, int resultCode) {
        if (resultCode != 0 && activity != null && !activity.isFinishing())
            Toast.makeText(activity, activity.getString(R.string.cm_err_network_fail) + " (" + resultCode + ")", Toast.LENGTH_SHORT).show();
    }

    /** A request that did not reach the server: the user is told that the network failed. */
    public void handleHttpError(Activity activity, int errorType) {
        if (activity != null && !activity.isFinishing())
            Toast.makeText(activity, activity.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
    }

    /** A request that did not reach the server, heard without a screen: the user is told that the network failed. */
    public void OnHttpFail(PoHttpRequestData requestData, int errorType, String message) {
        Context context = CommonContext.getApplicationContext();
        if (context != null)
            Toast.makeText(context, context.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
    }
}
