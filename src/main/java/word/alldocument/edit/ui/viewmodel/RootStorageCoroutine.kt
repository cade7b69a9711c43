/*
 * Posts the same list to the passed model's allFolder and rootStorageLiveData; the receiver itself
 * is not used.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument

fun MyDocumentViewModel.rootStorageCoroutine(model: MyDocumentViewModel, list: ArrayList<MyDocument>) {
    model.allFolder.postValue(list)
    model.rootStorageLiveData.postValue(list)
}
