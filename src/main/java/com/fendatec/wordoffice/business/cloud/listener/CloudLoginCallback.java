package com.fendatec.wordoffice.business.cloud.listener;

import android.content.Intent;

import com.fendatec.wordoffice.model.data.CloudAccountDto;

/**
 * Hears how a sign-in ended: with the account, with a failure (and the intent that may resolve
 * it), or cancelled by the user.
 */
public interface CloudLoginCallback {
    void onSignInSuccess(CloudAccountDto dto);

    void onSignInFailed(Intent intent);

    void onSignInCancel();
}
