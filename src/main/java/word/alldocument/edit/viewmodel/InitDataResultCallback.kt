/*
 * Handles the outcome of loader's data initialisation. An error clears data and surfaces the
 * message, while success starts ResultCoroutine in viewModel's scope with the same data and dto.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ax.bb.dd.ResultCallback
import ax.bb.dd.ml0

import kotlinx.coroutines.launch

import word.alldocument.edit.model.ResultType
import word.alldocument.edit.model.data.CloudAccountDto

class InitDataResultCallback(
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel,
    private val data: MutableLiveData<CloudAccountDto?>,
    private val dto: CloudAccountDto
) : ResultCallback {
    override fun onError(s: String) {
        data.postValue(null)
        // This sets value directly instead of posting it, so onError must be called on the main
        // thread, as LiveData.setValue requires.
        viewModel.mLoginErrorLiveData.value = s
    }

    override fun onSuccess(o: Any?) {
        val type = o as ResultType
        viewModel.viewModelScope.launch(ml0.a) {
            ResultCoroutine(
                data = data,
                dto = dto
            ).invoke()
        }
    }

}
