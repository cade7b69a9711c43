package word.alldocument.edit.ui.viewmodel

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager

/** The signed-in cloud accounts that the storage tab and the cloud screen list. */
@RunWith(RobolectricTestRunner::class)
class CloudViewModelRemakeTest {
    private val google = GoogleCloudManager.getInstance(RuntimeEnvironment.getApplication())
    private val viewModel = CloudViewModelRemake()

    private fun awaitEmails(expected: List<String>): List<String>? {
        var emails: List<String>? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            emails = viewModel.mAccountLiveData.value?.map { it.email }
            if (emails == expected) return emails
            Thread.sleep(20)
        }
        return emails
    }

    @Test
    fun accountsOfADriveReloadWithoutTouchingTheOtherDrive() {
        runBlocking { google.dataRepository.saveAccount(CloudAccountDto("g@mail.com", "google-drive", "1")) }

        // Nothing listed yet: the drive's stored accounts come in.
        viewModel.getAccountByCloudType(google)
        assertEquals(listOf("g@mail.com"), awaitEmails(listOf("g@mail.com")))

        // A reload of one drive replaces its own accounts and keeps the other drive's.
        viewModel.mAccountLiveData.value = listOf(
            CloudAccountDto("o@mail.com", "one-drive", "2"),
            CloudAccountDto("old@mail.com", "google-drive", "3")
        )
        viewModel.getAccountByCloudType(google)
        assertEquals(listOf("o@mail.com", "g@mail.com"), awaitEmails(listOf("o@mail.com", "g@mail.com")))
    }
}
