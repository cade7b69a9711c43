/*
 * Each call to this factory returns a new, empty LiveData for pairs of action and result.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType

val mutableResultLiveDataProvider: () -> MutableLiveData<Pair<CloudAction, ResultType>> = {
    MutableLiveData<Pair<CloudAction, ResultType>>()
}
