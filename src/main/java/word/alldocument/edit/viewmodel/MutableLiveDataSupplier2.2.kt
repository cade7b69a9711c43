/*
 * Another factory for a fresh MutableLiveData with no value, holding two FileItem lists; each
 * invoke creates a new instance.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.common.FileItem

object MutableLiveDataSupplier1 : () -> MutableLiveData<Pair<List<FileItem>, List<FileItem>>> {
    override fun invoke(): MutableLiveData<Pair<List<FileItem>, List<FileItem>>> {
        return MutableLiveData()
    }
}
