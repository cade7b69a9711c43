/*
 * Turns sign-in callbacks into values on a shared LiveData: the account on success, null on
 * cancel, an Intent otherwise. Success also posts the view model's active account, and cancel logs
 * an event.
 */
package word.alldocument.edit.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.core.common.CloudSignInListener
import app.core.common.EventLogger
import word.alldocument.edit.model.data.CloudAccountDto

class SignInCallback(
    private val liveData: MutableLiveData<Any?>,
    private val model: CloudViewModel,
    private val activity: Activity
) : CloudSignInListener {
    override fun onSignedIn(dto: CloudAccountDto) {
        // postValue may be called from any thread and delivers on the main thread.
        liveData.postValue(dto)
        model.activeAccountLiveData.postValue(dto)
    }

    override fun onCancelled() {
        liveData.postValue(null)
        EventLogger.logEvent(activity, "CloudLoginFragment", "login_cancel_one_drive")
    }

    override fun onResult(intent: Intent) {
        liveData.postValue(intent)
    }
}
