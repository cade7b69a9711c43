/*
 * Saves the user's permission answer through the preferences repository shared on Logger and
 * passes it on to observers through permissionGranted.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionViewModel : ViewModel() {

    private var sharedPrefRepository: SharedPrefRepository?

    var permissionGranted: MutableLiveData<Any>

    /**
     * Creates the shared repository only when Logger has none, so every instance of this view
     * model writes to the same one.
     */
    init {
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = Logger.prefRepository!!
        permissionGranted = MutableLiveData()
    }


    fun updatePermission(permission: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            sharedPrefRepository?.updatePermission(permission)
            permissionGranted.postValue(permission)
        }
    }

}
