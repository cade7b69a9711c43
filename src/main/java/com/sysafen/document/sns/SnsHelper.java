/*
 * Common contract for social-network helpers. init returns the helper for chaining, the host
 * activity forwards onActivityResult, and outcomes return through the login or share callbacks,
 * which classify errors as SDK-side or app-side.
 */
package com.sysafen.document.sns;

import android.content.Intent;

public interface SnsHelper {

    SnsHelper init();
    void connect();
    void disconnect();
    void login();
    void logout();
    void share(Object contentsInfo);
    void onActivityResult(int actionCode, int resultCode, Intent data);

    interface ILoginResultCallback {
        void onSuccess();
        void onError(ErrorType errorType);
    }

    interface IShareResultCallback {
        void onSuccess(String id);
        void onError(ErrorType errorType);
        void onCancel();
    }

    enum ErrorType {
        NATIVE, // error from plugin sdk. (ex. Facebook)
        ETC // error from us.
    }
}
