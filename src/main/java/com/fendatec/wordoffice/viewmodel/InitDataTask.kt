/*
 * Starts data setup in the cloud manager and passes a SignOutCallback built from the view model,
 * the init live data, the account and the value 2.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto

suspend fun initDataTask(
    cloudManager: CloudManager,
    appContext: Context,
    cloudViewModel: CloudViewModel,
    mInitLiveData: MutableLiveData<Any?>,
    cloudAccountDto: CloudAccountDto?
) {
    val cloudLoginCallback =
        SignOutCallback(cloudViewModel, mInitLiveData, cloudAccountDto, 2)
    cloudManager.initData(appContext, cloudLoginCallback)
}
