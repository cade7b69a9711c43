/*
 * Takes fetched configs and writes each non-null one to the view model's repository on the IO
 * dispatcher, then posts true to the given LiveData. The saves run one after another: templates,
 * intro, notification, feedback. apply is a suspend function, so it must be called from a
 * coroutine.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.custom_ads.DialogIntroDto
import word.alldocument.edit.custom_ads.OfficeFeedbackDto
import word.alldocument.edit.custom_ads.OfficeNotificationDto
import word.alldocument.edit.custom_ads.OfficeTemplateDto

class RemoteConfigApplier(
    private val templates: List<OfficeTemplateDto>?,
    private val introDto: DialogIntroDto?,
    private val notificationDto: OfficeNotificationDto?,
    private val feedbackDto: OfficeFeedbackDto?,
    private val liveData: MutableLiveData<Boolean>,
    private val model: CustomConfigViewModel,
) {

    // Saves every fetched config that is present, then signals completion
    suspend fun apply() {
        // Skipped when either the value or the model's repository is null.
        templates?.let { model.customConfigRepository?.let { it1 ->
            withContext(Dispatchers.IO) {
                it1.saveTemplates(it)
            }
        }
        }
        introDto?.let { model.customConfigRepository?.let { it1 ->
            withContext(Dispatchers.IO) {
                it1.saveIntro(it)
            }
        }
        }
        notificationDto?.let { model.customConfigRepository?.let { it1 ->
            withContext(Dispatchers.IO) {
                it1.saveNotification(it)
            }
        }
        }
        feedbackDto?.let { model.customConfigRepository?.let { it1 ->
            withContext(Dispatchers.IO) {
                it1.saveFeedback(it)
            }
        }
        }
        // True is posted even when nothing was saved, for example when all four values are null.
        liveData.postValue(true)
    }
}
