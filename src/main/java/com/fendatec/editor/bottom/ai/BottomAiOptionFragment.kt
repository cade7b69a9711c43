/*
 * Bottom-sheet page that sits inside a BottomAiFragment and lets the user pick an AI action for
 * the open document or close the sheet. bindView wires each button, and the option buttons go
 * through handleUserSelect. That method passes a bundle to a.a, stores the chosen mode's value in
 * chatType, and then either shows a coming-soon toast or calls uploadFileToServer.
 * uploadFileToServer needs mFilePath set beforehand. Without internet it shows a dialog whose
 * button opens Wi-Fi settings; otherwise it reads the file twice, once for an MD5 document id and
 * once to copy it into a temp file, and builds a SummaryHistoryDto from the result.
 */
package com.fendatec.editor.bottom.ai

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.openai.model.dto.ChatDetailDto
import com.fendatec.openai.model.dto.SummaryHistoryDto
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.BotsheetAiOptionBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class BottomAiOptionFragment : BaseFragment<BotsheetAiOptionBinding>(R.layout.botsheet_ai_option) {

    /**
     * Path of the document to process; null or empty makes the online branch of uploadFileToServer
     * do nothing.
     */
    var mFilePath: String? = ""
    /**
     * handleUserSelect overwrites this before any upload, so the offline bundle reports the last
     * selected mode; "chat" is only the starting value.
     */
    var chatType: String = "chat"

    override fun observeData() {

    }

    override fun trackingFragmentName(): String {
        return "BottomAiOptionFragment"
    }

    /**
     * A "start" bundle is sent on each bindView call, before any listener is set.
     */
    override fun bindView() {
        val context = context
        val trackingBundle = Bundle()
        trackingBundle.putString("action_type", "action")
        trackingBundle.putString("screen_name", "BottomAiOptionFragment")
        trackingBundle.putString("action_name", "start")
        trackingBundle.putString("internet_status", if (context.isInternet) "yes" else "no")
        a.a("screen_active", trackingBundle)
        mBinding?.run {
            // Closes the whole parent sheet; if the parent is not a BottomAiFragment, the as? cast
            // yields null and nothing is dismissed.
            btnClose.setOnDelayClickListener {
                val clickContext = this@BottomAiOptionFragment.context
                val trackingBundle = Bundle()
                trackingBundle.putString("action_type", "action")
                trackingBundle.putString("screen_name", "BottomAiOptionFragment")
                trackingBundle.putString("action_name", "click_close")
                trackingBundle.putString("internet_status", if (clickContext.isInternet) "yes" else "no")
                a.a("screen_active", trackingBundle)
                (parentFragment as? BottomAiFragment)?.dismissAllowingStateLoss()
            }
            // Each option catches InvalidLaunchModeException, which handleUserSelect throws only
            // for DEFAULT; none of the four buttons passes DEFAULT.
            btnAiChat.setOnDelayClickListener(isShowAds = false) {
                try {
                    handleUserSelect(BottomAiFragment.LaunchMode.AI_CHAT)
                } catch (e: BottomAiFragment.InvalidLaunchModeException) {
                    e.printStackTrace()
                }
            }

            btnCheckSpelling.setOnDelayClickListener(isShowAds = false) {
                try {
                    handleUserSelect(BottomAiFragment.LaunchMode.CHECK_SPELLING)
                } catch (e: BottomAiFragment.InvalidLaunchModeException) {
                    e.printStackTrace()
                }
            }

            btnSummary.setOnDelayClickListener(isShowAds = false) {
                try {
                    handleUserSelect(BottomAiFragment.LaunchMode.SUMMARIZE)
                } catch (e: BottomAiFragment.InvalidLaunchModeException) {
                    e.printStackTrace()
                }
            }

            btnTranslate.setOnDelayClickListener(isShowAds = false) {
                try {
                    handleUserSelect(BottomAiFragment.LaunchMode.TRANSLATE)
                } catch (e: BottomAiFragment.InvalidLaunchModeException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The action name is the lowercased enum name, so AI_CHAT is sent as "ai_chat". chatType is
     * updated before the branch, even for a mode that then throws.
     */
    @Throws(BottomAiFragment.InvalidLaunchModeException::class)
    fun handleUserSelect(launchMode: BottomAiFragment.LaunchMode) {
        val context = context
        val actionName = launchMode.name.lowercase()
        val bundle = Bundle()
        bundle.putString("action_type", "action")
        bundle.putString("screen_name", "BottomAiOptionFragment")
        bundle.putString("action_name", actionName)
        bundle.putString("internet_status", if (context.isInternet) "yes" else "no")
        a.a("screen_active", bundle)
        chatType = launchMode.value
        when (launchMode) {
            BottomAiFragment.LaunchMode.DEFAULT -> {
                Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                // The toast still shows before the throw reaches the caller's catch.
                throw BottomAiFragment.InvalidLaunchModeException(launchMode.toString())
            }

            BottomAiFragment.LaunchMode.AI_CHAT -> {
                uploadFileToServer()
            }

            // These modes only show the toast; no file is read or copied.
            BottomAiFragment.LaunchMode.TRANSLATE, BottomAiFragment.LaunchMode.CHECK_SPELLING, BottomAiFragment.LaunchMode.SUMMARIZE -> {
                Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Any mode not named above also goes to the upload path.
                uploadFileToServer()
            }
        }
    }

    fun uploadFileToServer() {
        val context = context
        // When offline, a bundle with status "fail" and detail "no_inet" goes to a.a under
        // "chat_ai", then the dialog is shown and no file is read.
        if (!context.isInternet) {
            val trackingBundle = Bundle()
            trackingBundle.putString("action_type", "action")
            trackingBundle.putString("chat_type", chatType)
            trackingBundle.putString("screen_name", "BottomAiOptionFragment")
            trackingBundle.putString("action_name", "connect")
            trackingBundle.putString("status", "fail")
            trackingBundle.putString("detail", "no_inet")
            a.a("chat_ai", trackingBundle)
            val dialog = RenameDialog(getNonNullContext(), getStringNonNull(R.string.template_network_download_err_msg, this), object : SimpleActionCallback {
                // The dialog's "turn on" button opens the Wi-Fi settings.
                override fun onSuccess(data: Any?) = startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                // Declining in the dialog does nothing, since this is empty.
                override fun onFailure(data: Any?) {}
            }, 1)
            dialog.show()
        } else {
            val filePath = mFilePath
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                val uri = Uri.fromFile(file)
                // Stays empty if the stream cannot be opened or MD5 is unavailable, and the copy
                // below still goes ahead with the empty id.
                var documentId = ""
                context?.contentResolver?.openInputStream(uri)?.use { data ->
                    // Hex MD5 of the file content, left-padded to 32 characters; stays empty without MD5 support
                    val digest = try {
                        MessageDigest.getInstance("MD5")
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }
                    if (digest != null) {
                        val buffer = ByteArray(8192)
                        try {
                            var read = data.read(buffer)
                            while (read > 0) {
                                digest.update(buffer, 0, read)
                                read = data.read(buffer)
                            }
                            // The sign argument 1 keeps the number positive. toString(16) drops
                            // leading zeros, so a digest starting with byte 0x00 gives 30 hex
                            // digits, and the format adds two '0's back.
                            val hash = BigInteger(1, digest.digest()).toString(16)
                            documentId = String.format("%32s", hash).replace(' ', '0')
                        } catch (e: IOException) {
                            // Read errors are rethrown unchecked and are not caught by the click
                            // handlers, which catch only InvalidLaunchModeException.
                            throw RuntimeException("Unable to process file for MD5", e)
                        } finally {
                            data.close()
                        }
                    }
                }
                // The copy and the history record are made only if the file exists on disk.
                if (file.exists()) {
                    val baseName = file.nameWithoutExtension
                    // For a name with no extension, such as "notes", the suffix is just ".".
                    val format = "." + file.extension
                    var dataDir = ""
                    var path: File? = null
                    if (context != null) {
                        val packageManager: PackageManager = context.packageManager
                        val packageName: String = context.packageName
                        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                        // The app data directory's path becomes the type argument of
                        // getExternalFilesDir, which picks the directory for the temp file.
                        val appDataPath: String? = packageInfo.applicationInfo?.dataDir
                        if (appDataPath != null) {
                            dataDir = appDataPath
                        }
                        // When path stays null, createTempFile falls back to the system default
                        // temporary directory.
                        path = context.getExternalFilesDir(dataDir)
                    }
                    // createTempFile inserts random characters before the extension. A baseName
                    // shorter than 3 characters is padded, since createTempFile requires at least 3.
                    val tempFile = File.createTempFile(baseName.padEnd(3, '_'), format, path)
                    // Second pass over the source: it copies the file byte for byte into the temp
                    // file in 4096-byte chunks until read returns -1, and use closes both streams.
                    context?.contentResolver?.openInputStream(uri)?.use { `is` ->
                        FileOutputStream(tempFile).use { os ->
                        val buffer = ByteArray(4096)
                        var read = 0
                        while (`is`.read(buffer).also { read = it } != -1) {
                            os.write(buffer, 0, read)
                        }
                        os.flush()
                        }
                    }
                    val sourceList = listOf(tempFile.absolutePath)
                    val emptyList = listOf<String>()
                    val emptyChat = listOf<ChatDetailDto>()

                    // The record carries the MD5 id, the temp file's name, its absolute path as
                    // the only source, empty chat and string lists, the current time in
                    // milliseconds, and null.
                    val histo = SummaryHistoryDto(
                        documentId,
                        tempFile.name,
                        sourceList,
                        emptyChat,
                        emptyList,
                        System.currentTimeMillis(),
                        null
                    )
                }
            }
        }
    }
}
