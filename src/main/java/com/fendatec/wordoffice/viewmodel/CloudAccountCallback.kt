/*
 * Serves two cloud-account flows with one callback, told apart by classId. owner is cast to the
 * type each flow expects. In flow 1 the login fragment shows loading and signs out through its
 * drive's manager, and errors are only logged. In any other flow the account list is updated or
 * the error is posted.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.CloudLoginFragment
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.logging.logError
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto

/**
 * 1: the logout dialog of CloudLoginFragment confirmed: signs the account out of its drive.
 * 2: the signed-out account was deleted: the account list shown no longer holds it.
 */
class CloudAccountCallback(
    private val classId: Int,
    private val owner: Any,
    private val account: CloudAccountDto
) : CloudSimpleCallback<Any?> {

    override fun onSuccess(data: Any?) {
        when (classId) {
            1 -> {
                val fragment = owner as CloudLoginFragment
                fragment.showLoading()
                // Any cloudType that is not OneDrive's value is treated as Google Drive.
                val type = if (account.cloudType == CloudDriveType.ONE_DRIVE.value) {
                    CloudDriveType.ONE_DRIVE
                } else {
                    CloudDriveType.GOOGLE_DRIVE
                }
                fragment.cloudNewViewModel.signOut(
                    fragment.getNonNullContext(), account, OfficeApp.getCloudManager(type)
                )
            }
            else -> {
                // Every classId other than 1 lands here, so owner must then be a CloudViewModel or
                // the cast throws.
                val model = owner as CloudViewModel
                // Matches on email, so every entry with that email is removed. A null list posts
                // an empty one.
                model.mAccountLiveData.postValue(
                    model.mAccountLiveData.value.orEmpty().filter { it.email != account.email }
                )
            }
        }
    }

    override fun onError(error: String?) {
        when (classId) {
            1 -> logError(error)
            else -> (owner as CloudViewModel).mLoginErrorLiveData.postValue(error)
        }
    }
}
