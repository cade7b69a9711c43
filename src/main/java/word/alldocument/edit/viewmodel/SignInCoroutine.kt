package word.alldocument.edit.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.core.common.CloudRepository

/** Starts the cloud sign-in flow and reports its outcome through [liveData]. */
class SignInCoroutine(
    private val repository: CloudRepository,
    private val activity: Activity,
    private val liveData: MutableLiveData<Any?>,
    private val model: CloudViewModel
) {

    suspend fun run() {
        val callback = SignInCallback(liveData, model, activity)
        // The outcome reaches liveData through the callback, never through this call's return
        // value.
        repository.signIn(activity, callback)
    }
}
