/*
 * Gathers custom configuration from a shared repository and exposes stored preference values as
 * LiveData. The init block reuses or creates the repository singletons held in Singletons, so
 * every instance of this view model works on the same repository objects. getCustomRemoteConfig
 * fetches templates, intro, feedback and notification one after another, then starts a Firebase
 * Remote Config fetch-and-activate and hands those results and its returned LiveData to the
 * completion and failure listeners. Each getter launches a coroutine and posts its result later,
 * so callers must observe the returned LiveData rather than read its value at once.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.CustomConfigRepository
import app.common.data.RemoteConfigCompleteListener
import app.common.data.RemoteConfigFailureListener
import app.common.data.SharedPrefRepository
import app.common.data.Singletons
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import word.alldocument.edit.custom_ads.DialogIntroDto
import word.alldocument.edit.custom_ads.OfficeFeedbackDto
import word.alldocument.edit.custom_ads.OfficeNotificationDto
import word.alldocument.edit.custom_ads.OfficeTemplateDto

class CustomConfigViewModel : ViewModel() {

    /**
     * Assigned from Singletons in init, so it is non-null after construction; the null-safe calls
     * below only satisfy the declared nullable type.
     */
    private var sharedPrefRepository: SharedPrefRepository? = null
     /**
      * Left public so RemoteConfigApplier can reach the repository through the view model when it
      * saves fetched configs.
      */
     var customConfigRepository: CustomConfigRepository? = null


    var mRemoteConfig: FirebaseRemoteConfig? = Firebase.remoteConfig


    /**
     * Each singleton is created only when absent, so a second view model instance picks up the
     * repositories the first one created.
     */
    init {
        if (Singletons.customConfigRepository == null) {
            Singletons.customConfigRepository = CustomConfigRepository.getInstance()
        }
        customConfigRepository = Singletons.customConfigRepository!!

        if (Singletons.sharedPrefRepository == null) {
            Singletons.sharedPrefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = Singletons.sharedPrefRepository!!
    }


    /**
     * The returned LiveData is empty on return; it is handed to both listeners, which are the only
     * code that holds it afterwards.
     */
    fun getCustomRemoteConfig(context: Context): LiveData<Boolean> {
        val retLiveData = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {

            // This call runs on the Default dispatcher with null as its second argument, unlike
            // the fetches below, which switch to IO.
            val templates: List<OfficeTemplateDto>? = customConfigRepository?.getTemplates(
                context,
                null
            )

            // A null repository or a null fetch result is passed on to the listener as null rather
            // than stopping the sequence.
            val dialogIntroDto: DialogIntroDto? = customConfigRepository?.let {
                withContext(Dispatchers.IO) { it.fetchIntro() }
            }

            val feedbackDto: OfficeFeedbackDto? = customConfigRepository?.let {
                withContext(Dispatchers.IO) { it.fetchFeedback() }
            }

            val dailyNotification: OfficeNotificationDto? = customConfigRepository?.let {
                withContext(Dispatchers.IO) { it.fetchNotification() }
            }

            // Starts only after all four fetches finish; if mRemoteConfig is null, no listener is
            // attached and the returned LiveData never receives a value.
            mRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(RemoteConfigCompleteListener(
                this@CustomConfigViewModel,
                templates,
                dialogIntroDto,
                dailyNotification,
                feedbackDto,
                retLiveData
            ))
                ?.addOnFailureListener(RemoteConfigFailureListener(retLiveData))

        }
        return retLiveData
    }

    /**
     * Created once and shared, so every getDailyNotification call posts into this same instance,
     * unlike the getters below that build a fresh LiveData per call.
     */
    val dailyNotifyLiveData: MutableLiveData<OfficeNotificationDto> by lazy { MutableLiveData() }


    /**
     * Posts null when the repository is missing or the fetch returns nothing.
     */
    fun getDailyNotification() {
        viewModelScope.launch(Dispatchers.Default) {
            dailyNotifyLiveData.postValue(
                customConfigRepository?.let {
                    withContext(Dispatchers.IO) { it.fetchNotification() }
                }
            )
        }

    }

    /**
     * A new LiveData is made per call, so each caller observes only its own fetch.
     */
    fun getDialogIntro(): LiveData<DialogIntroDto> {
        val retLiveData = MutableLiveData<DialogIntroDto>()
        viewModelScope.launch(Dispatchers.Default) {
            retLiveData.postValue(
                customConfigRepository?.let {
                    withContext(Dispatchers.IO) { it.fetchIntro() }
                }
            )
        }
        return retLiveData
    }

    /**
     * Returns 0 when nothing is stored or when the preferences object is null.
     */
    fun getIntroTimeCount(): Int {
        return sharedPrefRepository?.let { it.sharedPreferences?.getInt(it.introTimeCountKey, 0) } ?: 0
    }

    /**
     * apply() writes in the background, so the call returns before the value reaches storage.
     */
    fun setIntroTimeCount(count: Int) {
        sharedPrefRepository?.let { it.sharedPreferences?.edit()?.putInt(it.introTimeCountKey, count)?.apply() }
    }

    fun getLastRate(): LiveData<Pair<Long, Int>> {
        val returnLiveData = MutableLiveData<Pair<Long, Int>>()
        viewModelScope.launch(Dispatchers.Default) {
            // Falls back to a fixed default time and a zero count when nothing is stored
            returnLiveData.postValue(
                Pair(
                    sharedPrefRepository?.let { it.sharedPreferences?.getLong(it.lastRateTimeKey, 1611643959000) } ?: 1611643959000,
                    sharedPrefRepository?.let { it.sharedPreferences?.getInt(it.lastRateCountKey, 0) } ?: 0
                )
            )
        }
        return returnLiveData
    }

    /**
     * The time and the count go under separate keys and are read back together as one Pair by
     * getLastRate.
     */
    fun setLastRate(value: Pair<Long, Int>) {
        viewModelScope.launch(Dispatchers.Default) {
            sharedPrefRepository?.let { it.sharedPreferences?.edit()?.putLong(it.lastRateTimeKey, value.first)?.apply() }
            sharedPrefRepository?.let { it.sharedPreferences?.edit()?.putInt(it.lastRateCountKey, value.second)?.apply() }
        }
    }

    /**
     * Builds a new LiveData per call and fills it from the repository fetch on the IO dispatcher.
     */
    fun getRateFeedback(): LiveData<OfficeFeedbackDto> {
        val returnLiveData = MutableLiveData<OfficeFeedbackDto>()
        viewModelScope.launch(Dispatchers.Default) {
            returnLiveData.postValue(
                customConfigRepository?.let {
                    withContext(Dispatchers.IO) { it.fetchFeedback() }
                }
            )
        }
        return returnLiveData
    }
}
