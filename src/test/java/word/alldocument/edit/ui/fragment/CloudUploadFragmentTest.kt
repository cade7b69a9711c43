/*
 * Runs CloudActivity against a OneDrive manager whose Graph root is a server started over a
 * temporary drive folder, so every upload shows up as a file there. openCloudFiles must run first
 * in each test: it points the manager at the server and swaps the private account app for a
 * reflective proxy before the activity starts. waitFor mixes virtual main-looper time with real
 * sleeps, since the network work runs off the main thread. The server is stopped after each test.
 */
package word.alldocument.edit.ui.fragment

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import onedriveserver.OneDriveServerStandIn
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.StorageVolumeBuilder
import word.alldocument.edit.App
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.CloudUploadFileAdapter
import word.alldocument.edit.ui.activity.CloudActivity
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager

/** The cloud file list's upload button: a local file chosen in the upload screen reaches the drive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CloudUploadFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Lazy because newFolder only works once the rule has created its root inside the test.
     */
    private val drive by lazy { folder.newFolder("drive") }
    private val server by lazy { OneDriveServerStandIn(drive) }

    @After
    fun stopServer() = server.stop()

    /** The sign-in service, signed in to one account. */
    private fun <T> answering(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            if (method.name == "equals") proxy === args[0] else answer(method.name)
        })

    /**
     * getUsername and getClaims get fixed answers; any other method gets an empty string.
     */
    private val account = answering(IAccount::class.java) {
        when (it) { "getUsername" -> "test.user@example.com"; "getClaims" -> mapOf("name" to "Test User"); else -> "" }
    }
    /**
     * Only getAccessToken is answered; every other method returns null.
     */
    private val token = answering(IAuthenticationResult::class.java) { if (it == "getAccessToken") "test-token" else null }

    /**
     * Up to 100 rounds of 200 ms looper time plus 50 ms real sleep, so about 20 s of virtual time
     * before it fails with the given label.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    private fun RecyclerView.clickRow(path: String) {
        // Lays the list out so rows have view holders; without it findViewHolderForAdapterPosition
        // returns null.
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 720)
        // A path not in the list gives -1, so no holder is found and the !! throws.
        val row = (adapter as CloudUploadFileAdapter).currentList.indexOfFirst { it.path == path }
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Signs in to the stand-in drive and opens the cloud file list, its empty drive listed. */
    private fun openCloudFiles(): CloudActivity {
        val manager = OneDriveCloudManager.getInstance(RuntimeEnvironment.getApplication())
        manager.graphServiceRoot = server.start()
        // Reflection replaces the private account app: getAccounts gives the one account,
        // acquireTokenSilent gives the token, and other calls get null.
        OneDriveCloudManager::class.java.getDeclaredField("oneDriveAccountApp").apply { isAccessible = true }
            .set(manager, answering(IMultipleAccountPublicClientApplication::class.java) {
                when (it) { "getAccounts" -> listOf(account); "acquireTokenSilent" -> token; else -> null }
            })

        val intent = Intent(RuntimeEnvironment.getApplication(), CloudActivity::class.java)
            .putExtra("account", CloudAccountDto("test.user@example.com", "one-drive", "1"))
        val activity = Robolectric.buildActivity(CloudActivity::class.java, intent).setup().get()
        // A null value means not loaded yet, so only an empty list that has actually arrived ends
        // the wait.
        waitFor("empty drive listed") { activity.files().cloudNewViewModel.mListFileLiveData.value?.isEmpty() == true }
        return activity
    }

    /**
     * single() fails unless exactly one CloudFileFragment is attached.
     */
    private fun CloudActivity.files() = supportFragmentManager.fragments.filterIsInstance<CloudFileFragment>().single()

    @Test
    fun aChosenLocalFileIsUploadedToTheDrive() {
        val sdcard = File(folder.root, "sdcard").apply { mkdirs() }
        // Registers a mounted primary volume at sdcard so the upload screen lists it as a root.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", sdcard, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build())
        // Values cycle 0 to 250 (byte 251 is 0 again), so a truncated or shuffled upload fails the
        // content check.
        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        File(sdcard, "report.txt").writeBytes(bytes)
        val activity = openCloudFiles()
        val files = activity.files()

        files.requireView().findViewById<View>(R.id.iv_cloud_upload).performClick()
        lateinit var upload: CloudUploadFragment
        waitFor("upload screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<CloudUploadFragment>().firstOrNull()?.also { upload = it }?.view != null
        }
        val list = upload.requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload)
        // The storage root shows first; clicking it lists its folder, and only then can the file
        // row be clicked.
        waitFor("storage listed") { upload.currentList.any { it.path == sdcard.path } }
        list.clickRow(sdcard.path)
        val local = File(sdcard, "report.txt").path
        waitFor("folder listed") { upload.currentList.any { it.path == local } }
        list.clickRow(local)
        upload.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // Matched by content, not by name, so any name the upload gives the file passes.
        waitFor("uploaded to the drive") { drive.listFiles()!!.any { it.isFile && it.readBytes().contentEquals(bytes) } }
    }

    /** An edited cloud file ("broadcast_update_file" with its path and id) replaces the drive file, not a renamed copy. */
    @Test
    fun anEditedCloudFileReplacesItsDriveFileById() {
        val app = RuntimeEnvironment.getApplication()
        val files = openCloudFiles().files()
        val local = folder.newFile("notes.txt").apply { writeText("first draft") }
        // Uploads directly through the view model, bypassing the upload screen.
        files.cloudNewViewModel.uploadFile(app, listOf(MyDocument(local.path)), OneDriveCloudManager.getInstance(app))
        waitFor("uploaded") { drive.listFiles()!!.isNotEmpty() }

        local.writeText("second")
        app.sendBroadcast(Intent("broadcast_update_file").setPackage(app.packageName)
            .putExtra("path", local.path).putExtra("fileId", drive.listFiles()!!.single().name))
        // Two names or two files would mean a renamed copy was uploaded instead of a replacement.
        waitFor("one file, updated") {
            files.cloudNewViewModel.mListFileLiveData.value?.map { it.name } == listOf("notes.txt") &&
                drive.listFiles()!!.map { it.readText() } == listOf("second")
        }
    }
}
