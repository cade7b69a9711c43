package com.dortalor.sdk.android.chatapilib.listener;

import com.dortalor.sdk.android.chatapilib.dto.error.IKSdkApiError;

/**
 * Result callback for an SDK API call; T is the response type.
 */
public interface IKSdkApiCallback<T> {
    // Callback nếu request api thành công
    public void onResponse(T t);

    /**
     * Failed when communicating with the server
     */
    public void onFailure(IKSdkApiError apiError);
}
