/*
 * Exposes the user's tier and a settings flag. The constructor shares one SharedPrefRepository
 * through Logger. getUserType maps a remote config value to a user type asynchronously, and the LP
 * flag is read from and written to the settings preferences.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendatec.wordoffice.model.UserModelType
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    private var sharedPrefRepository: SharedPrefRepository?

    init {
        // shared repository instance, created on first use
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = Logger.prefRepository!!
    }

    /**
     * Each call returns a new LiveData that gets its value later, so callers must observe it
     * rather than read it at once.
     */
    fun getUserType(): LiveData<UserModelType> {
        val userModelTypeLiveData = MutableLiveData<UserModelType>()
        viewModelScope.launch(Dispatchers.Default) {

            val premiumType = IKSdkController.getRemoteConfigData()["tier_premium_config"]?.getLong()

            // A value of 1 gives IAP and 2 gives IAP_SALE; a missing key or any other number gives
            // REWARD_ADS.
            val userModelType = when (premiumType) {
                1L -> {
                    UserModelType.IAP

                }

                2L -> {
                    UserModelType.IAP_SALE

                }

                else -> {
                    UserModelType.REWARD_ADS

                }
            }

            userModelTypeLiveData.postValue(userModelType)
        }
        return userModelTypeLiveData
    }

    /**
     * Returns false when the repository or its preferences are unavailable, and also when the flag
     * was never stored.
     */
    fun checkAppSentLPTraffic(): Boolean {
        return sharedPrefRepository?.settingPref?.getBoolean(
            sharedPrefRepository!!.hasSentLP,
            false,
        ) ?: false
    }

    fun setAppSentLPTraffic(isSent: Boolean) {
        sharedPrefRepository?.settingPref?.edit()?.putBoolean(sharedPrefRepository!!.hasSentLP, isSent)?.apply()
    }
}
