/*
 * Runs a Google Drive sign-in, upload and download through the app's screens. Play services' token
 * call is answered by a shadow, and Drive calls go to a local server in a temporary folder. When
 * the login screen starts sign-in for a result, the test stores an account and returns it as that
 * result. It then polls with waitFor until the login and file view models show each step's state.
 * The auth package is instrumented in the config so the shadow can replace a method inside it.
 */
package com.fendatec.wordoffice.business.cloud

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.manager.GoogleCloudManager
import com.fendatec.wordoffice.business.dialog.BottomPolicyDialog
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.databinding.DialogPolicyBinding
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.databinding.FragmentCloudItemBinding
import com.fendatec.wordoffice.databinding.FragmentCloudLoginBinding
import com.fendatec.wordoffice.databinding.FragmentMainBinding
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.repository.StorageRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import googledriveserver.GoogleDriveServerStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Drawer -> cloud -> Google Drive: Google's sign-in answers with the test's account (the host's part:
 * Play services' sign-in screen and its token service), and Drive is the stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleDriveLoginTest.PlayServicesToken::class], instrumentedPackages = ["com.google.android.gms.auth"])
class GoogleDriveLoginTest {
    /** Play services' token service: a token for the signed-in account (GoogleAuthUtil's getToken is zzl's). */
    @Implements(className = "com.google.android.gms.auth.zzl")
    class PlayServicesToken {
        companion object {
            /**
             * Static, like the method it replaces; each call returns a token built from the
             * account name, so an account named a gets token-for-a.
             */
            @JvmStatic @Implementation
            fun getToken(context: Context, account: Account, scope: String): String = "token-for-${account.name}"
        }
    }

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Lazy, so the server is built after the rule has created the temporary folder.
     */
    private val server by lazy { GoogleDriveServerStandIn(folder.newFolder("drive")) }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        // Runs up to 200 rounds of StartMain.idle(1), each followed by a 50 ms real sleep, so
        // background Drive calls can finish between looper runs; after the last round it throws an
        // AssertionError that names the step.
        repeat(200) { StartMain.idle(1); if (done()) return; Thread.sleep(50) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun aGoogleAccountSignsInListsUploadsAndDownloads() {
        (OfficeApp.getCloudManager(CloudDriveType.GOOGLE_DRIVE) as GoogleCloudManager).driveRootUrl = server.start()
        val main = StartMain.start()
        (main.mainFragment.mBinding as FragmentMainBinding).mainSlider.lnCloudSlide.performClick()
        lateinit var login: CloudLoginFragment
        waitFor("login screen") { main.supportFragmentManager.fragments.filterIsInstance<CloudLoginFragment>().firstOrNull()?.also { login = it } != null }
        waitFor("cloud policy") { ShadowDialog.getLatestDialog() is BottomPolicyDialog }
        ((ShadowDialog.getLatestDialog() as BottomPolicyDialog).mBinding as DialogPolicyBinding).tvConfirm.performClick()
        val loginViews = login.mBinding as FragmentCloudLoginBinding
        loginViews.dialogSelectLogin.tvGgDriveLogin.performClick()

        // No one is signed in silently, so Google's sign-in screen opens; it answers with the account
        // that the user picks, granted Drive, and keeps it as the signed-in account.
        lateinit var signIn: Intent
        // Keeps the intent that the screen started for a result, so the answer below is matched to
        // that same request.
        waitFor("sign-in screen") { shadowOf(main).peekNextStartedActivityForResult()?.also { signIn = it.intent } != null }
        val account = GoogleSignInAccount.zaa("42", null, "drive.user@example.com", "Drive User", "Drive", "User", null,
            Long.MAX_VALUE / 1000, "42", setOf(Scope(Scopes.DRIVE_FULL), Scope(Scopes.EMAIL)))
        // (what the sign-in screen's activity in the app, SignInHubActivity, keeps: its store is zbn)
        zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        // Returns RESULT_OK with the account under the googleSignInAccount extra, as the sign-in
        // screen would on finishing.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // One visible row is the signed-in account.
        waitFor("account listed") { loginViews.rvCloudAccount.visibility == View.VISIBLE && loginViews.rvCloudAccount.childCount == 1 }

        loginViews.rvCloudAccount.getChildAt(0).performClick()
        lateinit var files: CloudFileFragment
        waitFor("file screen") { main.supportFragmentManager.fragments.filterIsInstance<CloudFileFragment>().firstOrNull()?.also { files = it } != null }
        // The drive folder is new, so the first listing is empty.
        waitFor("empty drive listed") { files.cloudNewViewModel.mListFileLiveData.value?.isEmpty() == true }

        // The bytes run 0 to 240 and then start over across 30,000 bytes, so any order or length
        // error shows in the final comparison.
        val bytes = ByteArray(30_000) { (it % 241).toByte() }
        val local = File(main.filesDir, "plan.txt").apply { writeBytes(bytes) }
        (files.mBinding as FragmentCloudItemBinding).ivCloudUpload.performClick()
        lateinit var upload: CloudUploadFragment
        waitFor("upload screen") { main.supportFragmentManager.fragments.filterIsInstance<CloudUploadFragment>().firstOrNull()?.also { upload = it } != null }
        (upload.mBinding as FragmentChooseFileBinding).layoutToolbar.btnTitleAction.performClick()
        lateinit var search: CloudSearchFragment
        waitFor("search screen") { main.supportFragmentManager.fragments.filterIsInstance<CloudSearchFragment>().firstOrNull()?.also { search = it } != null }
        // The !! fails the test at once if parseDocument gives null.
        search.doOpenFile(StorageRepository.parseDocument(local)!!, "in_app_search")
        waitFor("uploaded file listed") { files.cloudNewViewModel.mListFileLiveData.value?.map { it.name } == listOf("plan.txt") }

        val back = File(main.cacheDir, "back.txt")
        files.downloadCloudFile(files.cloudNewViewModel.mListFileLiveData.value!!.single(), back, false)
        // Completion is read from the download live data holding the target path, not from the
        // file's size.
        waitFor("download handed to the screen") { files.cloudNewViewModel.mDownloadLiveData.value == back.path }
        // The downloaded copy has to match the uploaded bytes exactly.
        assertArrayEquals(bytes, back.readBytes())
    }
}
