/*
 * Runs the view model's screenshot detection on the IO dispatcher, saves each reported path that
 * is not a supported document into shared preferences, and then sets the detection result on the
 * given LiveData.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.common.FileTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestScreenShootLoader(
    private val data: MutableLiveData<Pair<String, Long>?>,
    private val viewModel: MyDocumentViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.detectScreenShoot(context) {
                if (!FileTypes.isSupportedFile(it)) {
                    val repository = viewModel.sharedPrefRepository
                    if (repository != null) {
                        // Each callback takes the repository's current paths, adds the new one and
                        // writes them back under keyScreenShot; converting to a set drops a
                        // repeated path.
                        val mutableSet = repository.screenShootPaths().toMutableList() as ArrayList<String>
                        mutableSet.apply {
                            add(it)
                        }
                        repository.sharedPreferences?.edit()
                            ?.putStringSet("keyScreenShot", mutableSet.toSet())?.apply()
                    }
                }
            }
        }.also { result ->
            data.value = result
        }
    }
}
