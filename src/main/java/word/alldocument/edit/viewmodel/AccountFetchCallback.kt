package word.alldocument.edit.viewmodel

import app.cloud.core.ResultCallback
import ax.bb.dd.l43
import word.alldocument.edit.model.data.CloudAccountDto

/**
 * Callback used by AccountFetchCoroutine to collect account information
 * returned from the client.  On success it appends all retrieved
 * accounts to the provided list.  On error it captures the error
 * message in the provided holder so the caller can propagate the
 * failure.
 */
class AccountFetchCallback(
    private val list: ArrayList<CloudAccountDto>,
    private val errorHolder: l43<String>
) : ResultCallback<List<CloudAccountDto>?> {
    override fun onSuccess(result: List<CloudAccountDto>?) {
        // A null result adds nothing, so the caller posts an empty list rather than null.
        if (result != null) {
            list.addAll(result)
        }
    }

    override fun onError(error: String?) {
        // A null error leaves nothing to report, since the caller posts only a non-null value.
        errorHolder.a = error
    }
}
