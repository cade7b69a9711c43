/*
 * Each call creates a new, empty LiveData for the account list.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData

val listAllCloudAccountLiveDataProvider: () -> MutableLiveData<MutableList<Any>> = {
    MutableLiveData()
}
