package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Posts the accepted-policy flag into data; postValue allows calling from any thread.
 */
class IsAcceptPolicyCoroutine(
    private val data: MutableLiveData<Boolean>,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel
) {
    operator fun invoke() {
        val sharedPref = viewModel.sharedPref
        // null without a preference helper, false when its preferences are missing
        val data = if (sharedPref != null) sharedPref.preferences?.getBoolean(sharedPref.acceptPolicyKey, false) ?: false else null
        this.data.postValue(data)
    }
}
