/*
 * Reports a cloud sign-in outcome: an account on success, exception and intent on failure, or
 * cancellation.
 */
package word.alldocument.edit.utils.cloud.listener

import android.content.Intent

import word.alldocument.edit.model.CloudAccountDto

interface CloudLoginCallback {
    fun onSignInSuccess(googleAccount: CloudAccountDto?)

    fun onSignInFailed(e: Exception?, signInIntent: Intent?)

    fun onSignInCancel()
}
