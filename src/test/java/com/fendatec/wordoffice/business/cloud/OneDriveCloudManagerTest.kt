/*
 * Checks OneDriveCloudManager against a local Graph server kept in a temporary folder. Each test
 * points graphServiceRoot at the started server, signs in, then changes files and checks the
 * result by listing the drive root. The calls report through callbacks, and the helpers list and
 * result turn them into return values. Both helpers read what the callback heard right after the
 * suspend call returns, so they need the manager to call back before it returns; otherwise the !!
 * on the captured value throws.
 */
package com.fendatec.wordoffice.business.cloud

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.listener.CloudListCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.manager.OneDriveCloudManager
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.repository.StorageRepository
import kotlinx.coroutines.runBlocking
import onedriveserver.OneDriveServerStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OneDriveCloudManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, because the TemporaryFolder rule creates its root only when the test runs. A newFolder
     * call made while the class is being built would throw, since the folder does not exist yet.
     */
    private val server by lazy { OneDriveServerStandIn(folder.newFolder("drive")) }
    /**
     * Ignores every progress update.
     */
    private val progress = CloudProgressCallback { }

    /** Signs in through the app's sign-in (the MSAL stand-in) and opens the account, as the login screen does. */
    private suspend fun signIn(manager: OneDriveCloudManager) {
        // Failure and cancel throw AssertionError, so a broken sign-in fails at the step where it
        // happens and not at a later assertion.
        val heard = object : CloudLoginCallback {
            override fun onSignInSuccess(dto: CloudAccountDto) {}
            override fun onSignInFailed(intent: Intent?) = throw AssertionError("sign-in failed")
            override fun onSignInCancel() = throw AssertionError("sign-in cancelled")
        }
        manager.initData(context, object : CloudSimpleCallback<Any?> {
            override fun onSuccess(result: Any?) {}
            override fun onError(error: String?) = throw AssertionError(error)
        })
        // Runs whatever initData posted to the main looper before signIn is called.
        shadowOf(Looper.getMainLooper()).idle()
        manager.signIn(heard)
        shadowOf(Looper.getMainLooper()).idle()
        // Opens the one account that the sign-in left. single() throws if there are none or
        // several.
        manager.initAccount(context, manager.oneDriveAccountApp!!.accounts.single().username, heard)
    }

    /**
     * Stops the server after each test, so the next test starts a new one.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun signedInAccountListsUploadsDownloadsRenamesAndDeletesItsFiles() = runBlocking {
        val manager = OfficeApp.getCloudManager(CloudDriveType.ONE_DRIVE) as OneDriveCloudManager
        manager.graphServiceRoot = server.start()
        signIn(manager)
        // A newly started drive has an empty root.
        assertEquals(emptyList<String>(), list(manager).map { it.name })

        // Byte i holds i mod 251, so byte 250 is 250 and byte 251 wraps to 0. The listed size must
        // then equal 70,000.
        val bytes = ByteArray(70_000) { (it % 251).toByte() }
        val local = File(context.filesDir, "report.txt").apply { writeBytes(bytes) }
        // The second item is the error. Null means only onSuccess was heard. The !! throws if the
        // local file cannot be parsed into a document.
        assertNull(result { manager.uploadFile(context, listOf(StorageRepository.parseDocument(local)!!), progress, it) }.second)
        val uploaded = list(manager).single()
        assertEquals("report.txt", uploaded.name)
        assertEquals(bytes.size.toLong(), uploaded.size)

        val back = File(context.cacheDir, "back.txt")
        // A download succeeds with the path of the target file as its value.
        assertEquals(back.path, result { manager.downloadFile(context, uploaded, back, progress, it) }.first)
        assertArrayEquals(bytes, back.readBytes())

        assertNull(result { manager.renameFile(context, uploaded, "summary.txt", it) }.second)
        assertEquals(listOf("summary.txt"), list(manager).map { it.name })

        // Deletes through the document object that was listed before the rename.
        assertNull(result { manager.deleteFile(context, uploaded, it) }.second)
        assertEquals(emptyList<String>(), list(manager).map { it.name })
    }

    @Test
    fun updatingAFileReplacesItsContent() = runBlocking {
        val manager = OfficeApp.getCloudManager(CloudDriveType.ONE_DRIVE) as OneDriveCloudManager
        manager.graphServiceRoot = server.start()
        signIn(manager)
        assertEquals(emptyList<String>(), list(manager).map { it.name })
        val local = File(context.filesDir, "notes.txt").apply { writeText("first draft") }
        val doc = StorageRepository.parseDocument(local)!!
        assertNull(result { manager.uploadFile(context, listOf(doc), progress, it) }.second)

        local.writeText("second")
        // Updates the listed file's id with doc. doc was parsed while the file held "first draft",
        // and the file now holds "second".
        assertNull(result { manager.updateFile(context, list(manager).single().id, doc, it) }.second)
        val back = File(context.cacheDir, "back.txt")
        assertEquals(back.path, result { manager.downloadFile(context, list(manager).single(), back, progress, it) }.first)
        assertEquals("second", back.readText())
    }

    @Test
    fun withNoSignedInAccountTheListFails() = runBlocking {
        // A bare manager, not the one from OfficeApp, that never signed in. The list must fail
        // with exactly this message.
        val manager = OneDriveCloudManager()
        manager.graphServiceRoot = server.start()
        var failure: String? = null
        manager.getAllFile(context, "root", object : CloudListCallback {
            override fun onSuccess(list: ArrayList<MyCloudDocument>) = throw AssertionError("listed with no account")
            override fun onFailed(error: String?) { failure = error }
            override fun getViewModel(): Any? = null
        })
        assertEquals("oneDriveCurrentAccount is null", failure)
    }

    /**
     * Returns the list from onSuccess. onFailed fails the test, and files!! throws if neither
     * callback was called before getAllFile returned.
     */
    private suspend fun list(manager: OneDriveCloudManager): List<MyCloudDocument> {
        var files: List<MyCloudDocument>? = null
        manager.getAllFile(context, "root", object : CloudListCallback {
            override fun onSuccess(list: ArrayList<MyCloudDocument>) { files = list }
            override fun onFailed(error: String?) = throw AssertionError(error)
            override fun getViewModel(): Any? = null
        })
        return files!!
    }

    /** Runs one manager call; gives what its callback heard: (success value, error). */
    private suspend fun result(call: suspend (CloudSimpleCallback<Any?>) -> Unit): Pair<Any?, String?> {
        var heard: Pair<Any?, String?>? = null
        call(object : CloudSimpleCallback<Any?> {
            // Keeps only the first success. An error always overwrites what was heard, and a null
            // error becomes "error", so the error item is never null after onError.
            override fun onSuccess(result: Any?) { if (heard == null) heard = result to null }
            override fun onError(error: String?) { heard = null to (error ?: "error") }
        })
        return heard!!
    }
}
