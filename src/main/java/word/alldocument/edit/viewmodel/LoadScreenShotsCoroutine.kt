/*
 * Reads the saved screenshot path list from the view model's shared preference repository and
 * posts it. When the repository is null, it posts null.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData

internal fun loadScreenShotsCoroutine(
    localScreenShotLiveData: MutableLiveData<List<String>?>,
    documentViewModel: MyDocumentViewModel
) {
    val preferencesSDF = documentViewModel.sharedPrefRepository
    val pathList = preferencesSDF?.getListScreenShot()
    localScreenShotLiveData.postValue(pathList)
}
