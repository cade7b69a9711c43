/*
 * Starts a cloud sign-in for the view model: the manager's sign-in is given a SignInCallback that
 * holds the sign-in live data, view model and activity.
 */
package com.fendatec.wordoffice.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.fendatec.wordoffice.business.cloud.manager.CloudManager

internal class SignInCoroutine(private val cloudManager: CloudManager, private val activity: Activity, private val signInLiveData: MutableLiveData<Any?>, private val cloudViewModelObj: CloudViewModel) {
    fun invoke() {
        cloudManager.signIn(SignInCallback(signInLiveData, cloudViewModelObj, activity))
    }
}
