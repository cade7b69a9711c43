/*
 * Merges locally stored app configuration with JSON strings from the SDK's remote config, saves
 * the result through CustomConfigRepository, and exposes that config and a few preference flags to
 * the UI. Each async method launches on viewModelScope with Dispatchers.Default, switches to
 * Dispatchers.IO for most repository calls, and delivers its result with postValue. Most getters
 * return a fresh LiveData per call, while getDailyNotification feeds the one shared
 * dailyNotifyLiveData. Both repositories come from Logger, so every instance shares one
 * SharedPrefRepository. Getters see remote values only after a refresh method's save coroutine has
 * written them.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.repository.CustomConfigRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkController

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomConfigViewModel : ViewModel() {
    /**
     * Assigned in init from the shared Logger slot and never reassigned, so later reads need no
     * null check.
     */
    private var sharedPrefRepository: SharedPrefRepository
    /**
     * Created on first access and reused for the life of the ViewModel; getDailyNotification posts
     * into it, so observers keep receiving each later refresh.
     */
    val dailyNotifyLiveData by lazy {
        MutableLiveData<OfficeNotificationDto>()
    }
    /**
     * When the provider gives null, every repository read yields null and every write is skipped,
     * yet the refresh methods still post true.
     */
    private var customConfigRepository: CustomConfigRepository? = null

    init {
        // The preferences repository is created only when Logger holds none, so the !! below reads
        // the instance just stored or one made by an earlier caller.
        customConfigRepository = Logger.providesCustomConfigRepository()
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = Logger.prefRepository!!
    }

    /**
     * Starts from the four stored values, replaces each with its parsed remote counterpart, saves
     * whatever is non-null, and then emits true once.
     */
    fun getCustomRemoteConfig(context: Context): LiveData<Boolean> {
        val live = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            // stored data
            var lstTemplateConfig: List<OfficeTemplateDto>? =
                customConfigRepository?.getTemplateConfig(context, null)

            // These three reads hop to IO, while the template read above runs directly on the
            // Default worker.
            var dialogIntroDto: DialogIntroDto? =
                withContext(Dispatchers.IO) { customConfigRepository?.getDialogIntroDto() }
            var rateFeedback: OfficeFeedbackDto? =
                withContext(Dispatchers.IO) { customConfigRepository?.getRateFeedback() }
            var officeNotificationDto: OfficeNotificationDto? =
                withContext(Dispatchers.IO) { customConfigRepository?.getNotifyDto() }

            // get remote config data
            val firebaseTemplateConfig = IKSdkController.getRemoteConfigData()
            // Each key may be absent from the remote map; the ?. chain then yields a null string
            // for that value.
            val mCustomTemplateConfigRemoteValue = firebaseTemplateConfig.get("template_config")
                ?.getString()

            val mCustomDialogIntroValue = firebaseTemplateConfig.get("config_dialog_intro")
                ?.getString()

            val mCustomNotifyValue = firebaseTemplateConfig.get("config_notify")
                ?.getString()

            val mCustomFeedbackValue = firebaseTemplateConfig.get("feedback")
                ?.getString()

            // parse remote config data, overriding the stored values
            try {
                // The TypeToken keeps the generic element type, so Gson builds OfficeTemplateDto
                // objects rather than plain maps.
                val typeListTemplate: Type =
                    object : TypeToken<List<OfficeTemplateDto>>() {}.type
                // The let overwrites the stored list only with a non-null parse result; malformed
                // JSON throws, is swallowed, and leaves the stored list in place.
                Gson().fromJson<List<OfficeTemplateDto>>(
                    mCustomTemplateConfigRemoteValue,
                    typeListTemplate
                )?.let { tempLstTemplate ->
                    lstTemplateConfig = tempLstTemplate
                }
            } catch (e: Exception) {
            }
            try {
                // Unlike the template list, this assignment is unguarded: a null remote string
                // makes Gson return null, dropping the stored value so nothing is saved for it.
                // Only a parse exception keeps the stored value.
                dialogIntroDto = Gson().fromJson(
                    mCustomDialogIntroValue,
                    DialogIntroDto::class.java
                )
            } catch (e: Exception) {
            }
            try {
                officeNotificationDto = Gson().fromJson(
                    mCustomNotifyValue,
                    OfficeNotificationDto::class.java
                )
            } catch (e: Exception) {
            }
            try {
                rateFeedback = Gson().fromJson(
                    mCustomFeedbackValue,
                    OfficeFeedbackDto::class.java
                )
            } catch (e: Exception) {
            }

            // save data
            viewModelScope.launch(Dispatchers.Default) {
                // Saving runs in a child coroutine, one write after another. Null values are
                // skipped, so whatever the repository already holds for them stays.
                lstTemplateConfig?.let { customList ->
                    customConfigRepository?.let { repository ->
                        withContext(Dispatchers.IO) { repository.insertTemplateConfig(customList) }
                    }
                }
                dialogIntroDto?.let { customDialogIntro ->
                    customConfigRepository?.let { repository ->
                        withContext(Dispatchers.IO) { repository.insertDialogIntro(customDialogIntro) }
                    }
                }
                officeNotificationDto?.let { customNotify ->
                    customConfigRepository?.let { repository ->
                        withContext(Dispatchers.IO) { repository.insertNotify(customNotify) }
                    }
                }
                rateFeedback?.let { customFeedback ->
                    customConfigRepository?.let { repository ->
                        withContext(Dispatchers.IO) { repository.insertRateFeedback(customFeedback) }
                    }
                }

                // Posted after all writes finish; true is the only value ever emitted, so it
                // signals completion, not success.
                live.postValue(true)
            }
        }
        return live
    }

    /**
     * Same merge-and-save flow as getCustomRemoteConfig, limited to the template list.
     */
    fun getCustomRemoteTemplateConfig(context: Context): LiveData<Boolean> {
        val live = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            // stored data
            var lstTemplateConfig: List<OfficeTemplateDto>? =
                customConfigRepository?.getTemplateConfig(context, null)

            // get remote config data
            val firebaseTemplateConfig = IKSdkController.getRemoteConfigData()
            val mCustomTemplateConfigRemoteValue = firebaseTemplateConfig.get("template_config")
                ?.getString()


            // parse remote config data, overriding the stored value
            try {
                val typeListTemplate: Type =
                    object : TypeToken<List<OfficeTemplateDto>>() {}.type
                Gson().fromJson<List<OfficeTemplateDto>>(
                    mCustomTemplateConfigRemoteValue,
                    typeListTemplate
                )?.let { tempLstTemplate ->
                    lstTemplateConfig = tempLstTemplate
                }
            } catch (e: Exception) {
            }

            // save data
            viewModelScope.launch(Dispatchers.Default) {
                lstTemplateConfig?.let { customList ->
                    customConfigRepository?.let { repository ->
                        withContext(Dispatchers.IO) { repository.insertTemplateConfig(customList) }
                    }
                }
                live.postValue(true)
            }
        }
        return live
    }

    fun getDailyNotification() {
        viewModelScope.launch(Dispatchers.Default) {
            val officeDailyNotifyDto: OfficeNotificationDto? =
                customConfigRepository?.let { repository ->
                    withContext(Dispatchers.IO) { repository.getNotifyDto() }
                }
            // Posts null when the repository is missing or holds no notification.
            dailyNotifyLiveData.postValue(officeDailyNotifyDto)
        }
    }

    /**
     * Each call creates a new LiveData, so an observer of an earlier call does not see later
     * reads.
     */
    fun getDialogIntro(): LiveData<DialogIntroDto> {
        val live = MutableLiveData<DialogIntroDto>()

        viewModelScope.launch(Dispatchers.Default) {
            val dialogIntroDto: DialogIntroDto? =
                customConfigRepository?.let { repository ->
                    withContext(Dispatchers.IO) { repository.getDialogIntroDto() }
                }
            live.postValue(dialogIntroDto)
        }
        return live
    }

    fun getIntroTimeCount(): Int {
        // Falls back to 0 when the key was never written or settingPref is null.
        val introTimeCount =
            sharedPrefRepository?.settingPref?.getInt(sharedPrefRepository.introTimeCount, 0)
        return introTimeCount ?: 0
    }

    fun setIntroTimeCount(value: Int) {
        // apply() persists asynchronously. When settingPref is null the whole chain is skipped
        // with no error.
        sharedPrefRepository?.settingPref?.edit()?.putInt(sharedPrefRepository.introTimeCount, value)
            ?.apply()
    }

    fun getRateFeedback(): LiveData<OfficeFeedbackDto> {
        val live = MutableLiveData<OfficeFeedbackDto>()

        viewModelScope.launch(Dispatchers.Default) {
            val rateFeedbackDto: OfficeFeedbackDto? =
                customConfigRepository?.let { repository ->
                    withContext(Dispatchers.IO) { repository.getRateFeedback() }
                }
            live.postValue(rateFeedbackDto)
        }
        return live
    }

    fun getShowLastPreviewDoc(): Long {
        // Returns the time stored by setShowLastPreviewDocTime, or 0 when none was saved.
        val mLngTimeShowOnBoard = sharedPrefRepository?.settingPref
            ?.getLong(sharedPrefRepository.lastPreviewDocTime, 0L)
        return mLngTimeShowOnBoard ?: 0L
    }

    fun isShowedFlowRateLiveData(): LiveData<Boolean> {
        val live = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            val isShowed =
                sharedPrefRepository?.let {
                    // Comparing with == true turns a null settingPref into false, so the result is
                    // true only when the flag was stored as true.
                    it.settingPref?.getBoolean(it.isShowedFlowRate, false) == true
                } ?: true
            live.postValue(isShowed)
        }
        return live
    }

    fun setLastRate(value: Pair<Long, Int>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Pair.first is stored as the time and second as the value; for Pair(1000L, 4) that
            // writes 1000 and 4. These are two separate edits, so a reader may briefly see only
            // the first.
            sharedPrefRepository?.let {
                it.settingPref
                    ?.edit()
                    ?.putLong(it.lastRateTime, value.first)
                    ?.apply()
            }
            sharedPrefRepository?.let {
                it.settingPref
                    ?.edit()
                    ?.putInt(it.lastRateValue, value.second)
                    ?.apply()
            }
        }
    }

    fun setShowLastPreviewDocTime(value: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            // Delegates to the repository's own setter, off the main thread.
            sharedPrefRepository?.let {
                it.setShowLastPreviewDocTime(value)
            }
        }
    }

    fun setShowedFlowRate(isShowed: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Delegates to the repository's setter, which isShowedFlowRateLiveData reads back
            // through the isShowedFlowRate key.
            sharedPrefRepository?.let {
                it.setShowedFlowRate(isShowed)
            }
        }
    }
}
