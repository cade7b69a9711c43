/*
 * Passes the result of a cloud sign-in to live data that the screen observes, and on cancel also
 * records a tracking event for the login screen.
 */
package com.fendatec.wordoffice.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.tracking.CustomTracking

// The live data receives the account on success, the intent on failure and null on cancel.
class SignInCallback(
    private val liveData: MutableLiveData<Any?>,
    private val cloudViewModel: CloudViewModel,
    private val activity: Activity
) : CloudLoginCallback {

    override fun onSignInSuccess(dto: CloudAccountDto) {
        // If postValue throws, the value is set directly instead, and setValue works only on the
        // main thread.
        try {
            liveData.postValue(dto)
            // A successful sign-in also becomes the view model's active account.
            cloudViewModel.activeAccountLiveData.postValue(dto)
        } catch (e: Exception) {
            liveData.value = dto
            cloudViewModel.activeAccountLiveData.value = dto
        }
    }

    override fun onSignInFailed(intent: Intent?) {
        try {
            liveData.postValue(intent)
        } catch (e: Exception) {
            liveData.value = intent
        }
    }

    override fun onSignInCancel() {
        // The tracking event uses this callback's activity and is sent before null is posted.
        CustomTracking.trackingScreenActive(
            activity,
            "CloudLoginFragment",
            "login_cancel_one_drive"
        )
        try {
            liveData.postValue(null)
        } catch (e: Exception) {
            liveData.value = null
        }
    }

}
