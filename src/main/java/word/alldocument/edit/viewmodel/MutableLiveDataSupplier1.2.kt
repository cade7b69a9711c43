/*
 * Acts as a factory function: each call returns a new, empty MutableLiveData holding a pair of
 * FileItem lists.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.common.FileItem

object MutableLiveDataSupplier : () -> MutableLiveData<Pair<List<FileItem>, List<FileItem>>> {
    override fun invoke(): MutableLiveData<Pair<List<FileItem>, List<FileItem>>> {
        return MutableLiveData()
    }
}
