package com.fendatec.wordoffice.business.cloud

import android.os.Looper
import android.view.View
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.manager.OneDriveCloudManager
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.dialog.BottomPolicyDialog
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.databinding.DialogConfirmDeleteBinding
import com.fendatec.wordoffice.databinding.DialogSaveFileBinding
import com.fendatec.wordoffice.databinding.DialogConfirmLogoutBinding
import com.fendatec.wordoffice.databinding.DialogPolicyBinding
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.databinding.FragmentCloudItemBinding
import com.fendatec.wordoffice.databinding.FragmentCloudLoginBinding
import com.fendatec.wordoffice.databinding.FragmentMainBinding
import com.fendatec.wordoffice.business.dialog.CloudLogoutDialog
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.repository.StorageRepository
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.officedocument.word.docx.document.viewer.R
import onedriveserver.OneDriveServerStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CloudLoginFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server by lazy { OneDriveServerStandIn(folder.newFolder("drive")) }

    @After
    fun stopServer() = server.stop()

    private val account = object : IAccount {
        override fun getId() = "test-account"
        override fun getAuthority() = "https://login.microsoftonline.com/common"
        override fun getIdToken() = ""
        override fun getClaims(): Map<String, *> = mapOf("name" to "Test User")
        override fun getUsername() = "test.user@example.com"
    }

    /** The sign-in service's answers, for the one test account: it signs in when the app asks. */
    private fun <T> answering(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> type.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        })

    private val signedIn = mutableListOf<IAccount>()
    private val token = answering(IAuthenticationResult::class.java) { name, _ ->
        if (name == "getAccount") account else if (name == "getAccessToken") "test-token" else null
    }
    private val msal = answering(IMultipleAccountPublicClientApplication::class.java) { name, args ->
        when (name) {
            "acquireToken" -> { signedIn += account; (args[0] as AcquireTokenParameters).callback.onSuccess(token) }
            "acquireTokenSilent" -> token
            "getAccounts" -> signedIn.toList()
            "removeAccount" -> { signedIn.remove(args[0]); (args[1] as IMultipleAccountPublicClientApplication.RemoveAccountCallback).onRemoved() }
            else -> null
        }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun aSignedInAccountUploadsFromSearchDownloadsRenamesDeletesAndSignsOut() {
        ShadowEnvironment.addExternalDir("sdcard")
        val manager = OfficeApp.getCloudManager(CloudDriveType.ONE_DRIVE) as OneDriveCloudManager
        manager.graphServiceRoot = server.start()
        manager.oneDriveAccountApp = msal
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("main screen") { main.mainFragment.mBinding != null }

        // The drawer's cloud entry (its interstitial never shows, so the login screen follows).
        (main.mainFragment.mBinding as FragmentMainBinding).mainSlider.lnCloudSlide.performClick()
        lateinit var login: CloudLoginFragment
        waitFor("login screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CloudLoginFragment>().firstOrNull()?.also { login = it } != null
        }
        waitFor("cloud policy") { ShadowDialog.getLatestDialog() is BottomPolicyDialog }
        ((ShadowDialog.getLatestDialog() as BottomPolicyDialog).mBinding as DialogPolicyBinding).tvConfirm.performClick()
        val loginViews = login.mBinding as FragmentCloudLoginBinding
        loginViews.dialogSelectLogin.tvOnedriveLogin.performClick()
        // MSAL cannot create its app here (the config names no client), so initData never answers;
        // it answers null when no session is stored, which starts the interactive sign-in.
        LoginDataObserver(login, 1).invoke(null)
        waitFor("signed-in account listed") { loginViews.rvCloudAccount.visibility == View.VISIBLE && loginViews.rvCloudAccount.childCount == 1 }
        val listed = login.cloudNewViewModel.mAccountLiveData.value!!.single()
        assertEquals("test.user@example.com", listed.email)

        // The stored account opens its files (what initData hands on once MSAL's app exists).
        LoginDataObserver(login, 1).invoke(listed)
        lateinit var files: CloudFileFragment
        waitFor("file screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CloudFileFragment>().firstOrNull()?.also { files = it } != null
        }
        waitFor("empty drive listed") { files.cloudNewViewModel.mListFileLiveData.value?.isEmpty() == true }

        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        val local = File(main.filesDir, "report.txt").apply { writeBytes(bytes) }
        (files.mBinding as FragmentCloudItemBinding).ivCloudUpload.performClick()
        lateinit var upload: CloudUploadFragment
        waitFor("upload screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CloudUploadFragment>().firstOrNull()?.also { upload = it } != null
        }
        // The upload screen's search hands the picked document back to be uploaded.
        (upload.mBinding as FragmentChooseFileBinding).layoutToolbar.btnTitleAction.performClick()
        lateinit var search: CloudSearchFragment
        waitFor("search screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CloudSearchFragment>().firstOrNull()?.also { search = it } != null
        }
        search.doOpenFile(StorageRepository.parseDocument(local)!!, "in_app_search")
        waitFor("uploaded file listed") { files.cloudNewViewModel.mListFileLiveData.value?.map { it.name } == listOf("report.txt") }

        // The new row downloads as it stands, before any refresh.
        val back = File(main.cacheDir, "back.txt")
        files.downloadCloudFile(files.cloudNewViewModel.mListFileLiveData.value!!.single(), back, false)
        waitFor("downloaded") { back.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, back.readBytes())

        // The row's menu renames, then deletes the file on the drive.
        fun menu(item: Int) {
            val rows = (files.mBinding as FragmentCloudItemBinding).rvCloudFile
            waitFor("file row") { rows.childCount == 1 }
            rows.getChildAt(0).findViewById<View>(R.id.iv_option).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }
        menu(R.id.rename)
        val rename = ShadowDialog.getLatestDialog() as LoadingDialog
        (rename.mBinding as DialogSaveFileBinding).dlgEdittextText.setText("summary.txt")
        (rename.mBinding as DialogSaveFileBinding).dlgEdittextConfirm.performClick()
        waitFor("renamed") { files.cloudNewViewModel.mListFileLiveData.value?.map { it.name } == listOf("summary.txt") }
        menu(R.id.delete)
        ((ShadowDialog.getLatestDialog() as DeleteDialog).mBinding as DialogConfirmDeleteBinding).tvConfirmDelete.performClick()
        waitFor("deleted") { files.cloudNewViewModel.mListFileLiveData.value?.isEmpty() == true }

        // Sign out from the login screen's account row (the login screen stays under the others).
        loginViews.rvCloudAccount.getChildAt(0).findViewById<View>(R.id.iv_logout).performClick()
        val confirm = ShadowDialog.getLatestDialog() as CloudLogoutDialog
        (confirm.mBinding as DialogConfirmLogoutBinding).tvConfirmLogout.performClick()
        waitFor("signed out") { signedIn.isEmpty() && login.cloudNewViewModel.mAccountLiveData.value?.isEmpty() == true }
        assertTrue(loginViews.dialogSelectLogin.lnInfoLogin.visibility == View.VISIBLE)
    }
}
