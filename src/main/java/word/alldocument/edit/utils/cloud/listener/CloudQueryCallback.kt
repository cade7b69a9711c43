/*
 * Delivers a cloud file listing, or a failure message in its place.
 */
package word.alldocument.edit.utils.cloud.listener

import word.alldocument.edit.model.MyCloudDocument

interface CloudQueryCallback {
    fun onSuccess(documents: List<MyCloudDocument>)

    fun onFailed(message: String)
}
