/*
 * Publishes a finished document list to the view model's allFolder through postValue.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument

internal class AllFolderPoster(
    private val model: MyDocumentViewModel,
    private val list: List<MyDocument>,
) {

    fun post() {
        model.allFolder.postValue(list)
    }
}
