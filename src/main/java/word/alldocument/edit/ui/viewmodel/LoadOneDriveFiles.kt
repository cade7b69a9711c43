/*
 * Loads one OneDrive folder listing through the Microsoft Graph client. On success it posts the
 * parsed documents to listFileLiveData; on failure it posts an error pair to mResultLiveData. It
 * needs oneDriveCurrentAccount to be set. It then gets a token, replaces mGraphServiceClient with
 * a new client, stores folderId in oneDriveCurrentPath, and fetches the first page and then any
 * next pages. A blank folderId or "root" lists the drive root, "CLOUD_SHARE_WITH_ME" lists shared
 * items, "CLOUD_TRASH" fetches nothing, and any other value is used as an item id.
 */
package word.alldocument.edit.ui.viewmodel

import com.microsoft.graph.models.DriveItem
import android.util.Log
import com.microsoft.graph.authentication.IAuthenticationProvider
import com.microsoft.graph.http.BaseCollectionPage
import com.microsoft.graph.requests.DriveItemCollectionRequestBuilder
import com.microsoft.graph.requests.DriveSharedWithMeCollectionRequestBuilder
import com.microsoft.graph.requests.GraphServiceClient
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType
import java.net.URL
import java.util.concurrent.CompletableFuture

fun CloudViewModel.loadOneDriveFiles(
    folderId: String
) {

    // Neither value is reassigned, so every failure path posts the pair (TYPE_REQUEST, ERROR).
    var types = ResultType.ERROR
    var actions = CloudAction.TYPE_REQUEST

    if (oneDriveCurrentAccount != null) {

        // The token is fetched once here. The provider below asks again silently for each request
        // the client makes, and falls back to that value if it gets none.
        val accessToken = try {
            oneDriveAccountApp?.acquireTokenSilent(
                arrayOf("User.Read", "Files.ReadWrite.All"),
                oneDriveCurrentAccount!!,
                oneDriveCurrentAccount?.authority ?: ""
            )?.accessToken
        } catch (e: Exception) {
            // A token failure ends the load before a client is built, so mGraphServiceClient and
            // oneDriveCurrentPath keep their earlier values.
            mResultLiveData.postValue(Pair(actions, types))
            return
        }

        mGraphServiceClient =
            GraphServiceClient.builder().authenticationProvider(object : IAuthenticationProvider {
                override fun getAuthorizationTokenAsync(
                    requestUrl: URL
                ): CompletableFuture<String?> {
                    // runCatching turns a thrown error or a null token into the earlier
                    // accessToken, which may itself be null.
                    return CompletableFuture.completedFuture(runCatching {
                        oneDriveAccountApp?.acquireTokenSilent(arrayOf("User.Read", "Files.ReadWrite.All"), oneDriveCurrentAccount!!, oneDriveCurrentAccount?.authority ?: "")?.accessToken
                    }.getOrNull() ?: accessToken)
                }
            }).buildClient()


        // This is set before the request, so the path is recorded even if the fetch fails.
        oneDriveCurrentPath = folderId

        val drive: BaseCollectionPage<*, *>? = try {
            if (oneDriveCurrentPath.isBlank() || oneDriveCurrentPath == "root") {
                // top(1000) caps each page at 1000 entries, and further entries come from nextPage
                // below.
                mGraphServiceClient?.me()?.drive()?.root()
                    ?.children()?.buildRequest()?.top(1000)?.get()
            } else if (oneDriveCurrentPath == "CLOUD_TRASH") {
                // No page is built for trash, so this path always ends in the error post below.
                null
            } else if (oneDriveCurrentPath == "CLOUD_SHARE_WITH_ME") {
                mGraphServiceClient?.me()?.drive()
                    ?.sharedWithMe()?.buildRequest()?.top(1000)?.get()
            } else {
                mGraphServiceClient?.me()?.drive()
                    ?.items(oneDriveCurrentPath)?.children()?.buildRequest()?.top(1000)?.get()
            }
        } catch (exception: Exception) {
            // Any exception from building or running the request becomes a null page and is
            // reported as an error below.
            Log.e(TAG, "getAllFile: drive exception")
            exception.printStackTrace()
            null
        }


        val list = mutableListOf<Any?>()
        if (drive != null) {
            drive.currentPage?.let { collection ->
                list.addAll(collection)
            }
        }


        // Except for shared-with-me, pages go through children requests; a failed cast passes null.
        if (oneDriveCurrentPath != "CLOUD_SHARE_WITH_ME") {
            drive?.nextPage?.let { nextPage ->
                list.addAll(getNextPageOneDiveFile(nextPage as? DriveItemCollectionRequestBuilder))
            }
        } else {
            drive?.nextPage?.let { nextPage ->
                list.addAll(getNextPageOneDiveShareFile(nextPage as? DriveSharedWithMeCollectionRequestBuilder))
            }
        }

        // Success is signalled only through listFileLiveData, and no SUCCESS pair is posted to
        // mResultLiveData.
        if (drive != null) {
            // filterIsInstance keeps only DriveItem entries, so nulls and other types from the
            // page lists never reach the parser.
            listFileLiveData.postValue(dataRepository.parseOneDriveFile(ArrayList(list.filterIsInstance<DriveItem>())))
        } else {
            Log.e(TAG, "getAllFile: drive is null")
            mResultLiveData.postValue(Pair(actions, types))
        }
    } else {
        Log.e(TAG, "getAllFile: oneDriveCurrentAccount is null")
        mResultLiveData.postValue(Pair(actions, types))
    }
}
