/*
 * Factory that returns a new, empty MutableLiveData holding an ArrayList of MyDocument on each
 * call.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.shared.core.MyDocument

internal object FavoriteLiveDataSupplier : () -> MutableLiveData<ArrayList<MyDocument>> {
    override fun invoke() = MutableLiveData<ArrayList<MyDocument>>()
}
