package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData

fun checkAcceptPolicy(liveData: MutableLiveData<Boolean>, cloudViewModel: CloudViewModel) {
    // null when there is no repository, false when the preferences are missing
    val accepted = cloudViewModel.sharedPref?.let { repository ->
        repository.settingPref?.getBoolean(repository.acceptCloudPolicy, false) ?: false
    }
    // Observers can receive three values: null, false or true.
    liveData.postValue(accepted)
}
