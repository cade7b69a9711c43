/*
 * Routes the result of a cloud sign-out or data-loading call back to its caller. Three callers
 * share this class, chosen by classId. With 0, a finished sign-out goes to
 * SignOutSuccessCoroutine. With 1, a storage fragment's request is passed on to its view model's
 * signOut. Any other id posts a live-data result after a delay. The fields anyObj and
 * cloudViewModelObj hold different types for each id, so every branch casts them to match.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 0: CloudViewModel sign-out result
 * 1: StorageFragment, signs out the given account
 * 2: CloudViewModel init data result
 */
class SignOutCallback private constructor(private val classId: Int, private val cloudViewModelObj: Any, private val account: CloudAccountDto?, private val anyObj: Any) : CloudSimpleCallback<Any?> {

    /**
     * Keeps the caller's classId, so the cast types in each branch must match what that id
     * expects.
     */
    constructor(cloudViewModelObj: CloudViewModel, anyObj: Any, account: CloudAccountDto?, classId: Int) : this(classId, cloudViewModelObj, account, anyObj)
    /**
     * Always uses id 1, and stores the drive type in anyObj so that onSuccess can look up the
     * matching CloudManager.
     */
    constructor(storageFragmentObj: StorageFragment, account: CloudAccountDto, cloudDriveType: CloudDriveType) : this(1, storageFragmentObj, account, cloudDriveType)

    override fun onError(message: String?) {
        when (classId) {
            // Assigned with setValue rather than postValue, so this error must be reported on the
            // main thread.
            0 -> (cloudViewModelObj as CloudViewModel).mLoginErrorLiveData.value = "Sign in cancelled $message"
            // Errors are ignored for the fragment path.
            1 -> {}
            else -> {
                (anyObj as MutableLiveData<Any?>).postValue(null)
                (cloudViewModelObj as CloudViewModel).mLoginErrorLiveData.value = message
            }
        }
    }

    override fun onSuccess(any: Any?) {
        when (classId) {
            0 -> {
                // For id 0, anyObj is the manager that performed the sign-out, reused to delete
                // the account.
                val cloudManager: CloudManager = (anyObj as CloudManager)
                (cloudViewModelObj as CloudViewModel).viewModelScope.launch(Dispatchers.Default) {
                    // The callback's result is taken as the signed-out account, and the stored
                    // account must be non-null here.
                    SignOutSuccessCoroutine(any as CloudAccountDto?, cloudViewModelObj, cloudManager, account!!).invoke()
                }
            }
            1 -> {
                val storageFragmentObj: StorageFragment = (cloudViewModelObj as StorageFragment)
                // Shows the loading state before the view model's sign-out starts and runs its own
                // callback chain.
                storageFragmentObj.showLoading()
                storageFragmentObj.cloudViewModel.signOut(storageFragmentObj.requireContext(), account!!, OfficeApp.getCloudManager(anyObj as CloudDriveType))
            }
            else -> {
                (cloudViewModelObj as CloudViewModel).viewModelScope.launch(Dispatchers.Default) {
                    // Runs off the main thread, which suits postValue, and hands the live data and
                    // account on.
                    postAccountAfterDelay(anyObj as MutableLiveData<Any?>, account)
                }
            }
        }
    }
}
