/*
 * Keeps one shared set of listeners for the app's lifetime and, on each request, installs its own
 * account-result listener on the shared HTTP interface just before sending the device-id query.
 * The answer therefore reaches these listeners only if nothing replaces that listener before the
 * reply arrives. Listeners are called in the order they registered.
 */
package com.sysafen.document.activity;

import android.content.Context;

import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.launcher.OnAccountResultListenerImpl;

import java.util.ArrayList;

/**
 * Asks the account server which accounts signed in on this device and hands their e-mails to the
 * screens listening (finding an account). A failed request is reported and hands nothing on.
 */
public class DeviceEmailListChecker {

    public interface DeviceEmailListCheckerListener {
        void onDeviceEmailList(ArrayList<String> emailList);
    }

    private static final DeviceEmailListChecker sInstance = new DeviceEmailListChecker();

    private final ArrayList<DeviceEmailListCheckerListener> mListeners = new ArrayList<>();

    public static DeviceEmailListChecker getInstance() {
        return sInstance;
    }

    public void addListener(DeviceEmailListCheckerListener listener) {
        // A listener is kept at most once, so registering it twice still gets one callback per
        // answer.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(DeviceEmailListCheckerListener listener) {
        mListeners.remove(listener);
    }

    public void requestDeviceEmailList(Context context) {
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(new OnAccountResultListenerImpl(null) {
            @Override
            public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList result) {
                // Walks over a copy, so a listener may remove itself inside its callback without
                // breaking the loop; a nonzero resultCode hands each listener null instead of a
                // list.
                for (DeviceEmailListCheckerListener listener : new ArrayList<>(mListeners))
                    listener.onDeviceEmailList(result.resultCode == 0 ? result.emailList : null);
            }

            @Override
            public void OnHttpFail(PoHttpRequestData requestData, int errorType, String message) {
                // Only the common error handler hears a transport failure; no listener is called.
                PoLinkResponseErrorHandler.getInstance().OnHttpFail(requestData, errorType, message);
            }
        });
        PoLinkHttpInterface.getInstance().IHttpAccountDeviceEmailList(PoLinkServiceUtil.getDeviceId(context));
    }
}
