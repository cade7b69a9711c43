/*
 * Waits one second without blocking a thread, then posts the account, which may be null, to the
 * init live data.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData

import com.fendatec.wordoffice.model.data.CloudAccountDto

import kotlinx.coroutines.delay

suspend fun postAccountAfterDelay(
    mInitLiveData: MutableLiveData<Any?>,
    cloudAccountDto: CloudAccountDto?
) {
    delay(1000)
    mInitLiveData.postValue(cloudAccountDto)
}
