/*
 * Posts the screenshot list from shared preferences, or null when there is no repository.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData

suspend fun MyDocumentViewModel.getListScreenShot(liveData: MutableLiveData<ArrayList<*>?>) {
    liveData.postValue(sharedPrefRepository?.getListScreenShot())
}
