/*
 * Starts sign-in for one email through loader. The result goes to an InitAccountLoginCallback,
 * which runs callback on success and reports cancel or failure to viewModel.
 */
package word.alldocument.edit.viewmodel

import android.content.Context

import ax.bb.dd.CloudDriveManager

import kotlinx.coroutines.CoroutineScope

class InitAccountCoroutine(
    private val loader: CloudDriveManager,
    private val context: Context,
    private val email: String,
    private val callback: (() -> Unit)?,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel
) {
    /**
     * scope is passed on only so that the login callback can launch its error updates in it.
     */
    suspend fun start(scope: CoroutineScope) {
        loader.initAccount(
            context, email, InitAccountLoginCallback(
                callback = callback,
                scope = scope,
                viewModel = viewModel,
            )
        )
    }
}
