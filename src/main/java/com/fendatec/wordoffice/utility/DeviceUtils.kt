/*
 * Decides whether the app should offer to become the default opener for office documents, starts
 * that prompt, and provides small helpers for sharing text, showing the add-widget sheet, choosing
 * a splash flow and building a readable device name. The checks and the path lookup share one
 * lazily built Room database and repository cached in Logger, plus one SharedPrefRepository cached
 * there too, so whichever call runs first creates them and later calls reuse them. The suspend
 * overload of canShowSetAppDefault and getFilePathForCheckAppDefault pick a file the same way: the
 * last recent file, then a bundled .hwp sample when the remote enableHwp flag is true, then a
 * bundled .pdf sample. setAppToDefaultOpener starts a VIEW intent with a request code, so its
 * result comes back to the calling Activity.
 */
package com.fendatec.wordoffice.utility

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.room.Room
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.widget.bottom_sheet.SuggestAddWidgetBottomSheet
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.extension.capitalize
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.repository.DatabaseRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.sdk.ik_sdk.d0.a
import com.google.ik_sdk.config.SdkConfigCache
import com.fendatec.wordoffice.logging.Logger
import java.io.File
import com.officedocument.word.docx.document.viewer.R

object DeviceUtils {

    /**
     * Resolves which activity the system would pick for a VIEW intent on this file and returns
     * true when none resolves. When enableSetDefaultFileType is off, a user who has accepted the
     * set-default prompt gets true only if the resolved class is one of the four listed names;
     * otherwise the answer is true. When it is on, the answer depends on the file type.
     */
    @JvmStatic
    fun canShowSetAppDefault(context: Context, filePath: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val file = File(filePath)
        val mimeType = Utilities.getMimeType(filePath)
        // The file URI is used only to resolve a handler and is never sent to another app.
        val uri = Uri.fromFile(file)
        intent.setDataAndType(uri, mimeType)
        // resolveActivity returns null when no activity handles the intent, which falls through to
        // the run block returning true.
        intent.resolveActivity(context.packageManager)?.let { componentName ->
            runCatching {
                a.a("tracking_set_app_df_act", bundleOf("act_name" to componentName.className))
            }
            if (!FirebaseConfig.GetConfigSetAppDf.configSetAppDf.enableSetDefaultFileType) {
                // Reuses the cached preference repository, creating and caching it on first use.
                val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                if (prefsHelper.isAcceptSetAppDefault()) {
                    val listRsvr = listOf(
                        "com.android.internal.app.ResolverActivity",
                        "com.android.internal.app.MiuiResolverActivity",
                        "com.transsion.resolver.ResolverActivity",
                        "com.google.android.apps.viewer.PdfViewerActivity",
                    )
                    // Example: if the resolved class is com.android.internal.app.ResolverActivity
                    // the result is true, while any other resolved class gives false.
                    return listRsvr.any { it == componentName.className }
                }
                return true
            } else {
                // Each type reads its own key, and a path matching none of the five type checks
                // returns false.
                return if (filePath.isHangulFile()) {
                    val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                    // A null settingPref or an absent key reads as false, so the result stays true
                    // until that type's key is stored as true.
                    !(prefsHelper.settingPref?.getBoolean(
                        "keySetAppDefaultHwp", false
                    ) ?: false)
                } else if (filePath.isPdfFile()) {
                    val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                    !(prefsHelper.settingPref?.getBoolean(
                        "keySetAppDefaultPdf", false
                    ) ?: false)
                } else if (filePath.isWordFile()) {
                    val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                    !(prefsHelper.settingPref?.getBoolean(
                        "keySetAppDefaultWord", false
                    ) ?: false)
                } else if (filePath.isExcelFile()) {
                    val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                    !(prefsHelper.settingPref?.getBoolean(
                        "keySetAppDefaultExcel", false
                    ) ?: false)
                } else if (filePath.isSlideFile()) {
                    val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
                    !(prefsHelper.settingPref?.getBoolean(
                        "keySetAppDefaultPpt", false
                    ) ?: false)
                } else false
            }
        } ?: run {
            return true
        }
    }

    suspend fun canShowSetAppDefault(context: Context): Boolean {
        // Builds the document_db database and the DAO-backed repository only when none is cached,
        // and destructive fallback drops stored data on a schema change that has no migration.
        if (Logger.dbRepository == null) {
            val repository = DatabaseRepository()
            if (Logger.dbInstance == null) {
                val builder = Room.databaseBuilder(
                    OfficeApp.context(), DocumentDatabase::class.java, "document_db"
                )
                builder.fallbackToDestructiveMigration()
                Logger.dbInstance = builder.build()
            }
            repository.documentDAO = Logger.dbInstance!!.documentDAO()
            Logger.dbRepository = repository
        }
        // Uses the last element of the recent-file list, and a null or empty list moves on to the
        // bundled samples.
        val recentFiles = Logger.dbRepository!!.getRecentFile()
        if (!recentFiles.isNullOrEmpty()) {
            val file = recentFiles.last()
            return canShowSetAppDefault(context, file.path)
        }

        if (SdkConfigCache.configValues["enableHwp"] == true) {
            // Asset entries are bare names from the sample folder, passed as the path so only
            // their extension and MIME type drive the check.
            context.assets.list("sample")
                ?.firstOrNull { it.endsWith(".hwp", ignoreCase = true) }?.let { fileName ->
                return canShowSetAppDefault(context, fileName)
            }
        }

        context.assets.list("sample")
            ?.firstOrNull { it.endsWith(".pdf", ignoreCase = true) }?.let { fileName ->
            return canShowSetAppDefault(context, fileName)
        }

        // With no recent file and no matching sample, the answer is true.
        return true
    }

    @JvmStatic
    fun setAppToDefaultOpener(
        context: Context,
        filePath: String,
        uri: Uri? = null,
        fromScreen: String? = null,
        from: String = "in_app_set_app_default"
    ) {
        // A file scheme or a missing URI is replaced by a FileProvider content URI built from
        // filePath, and any other scheme, such as content, is used as given.
        val uriPath = if (uri?.scheme == ContentResolver.SCHEME_FILE || uri?.scheme == null) {
            FileProvider.getUriForFile(
                context, "com.officedocument.word.docx.document.viewer.provider", File(filePath)
            )
        } else {
            uri
        }
        val launchIntent = Intent()
        launchIntent.action = Intent.ACTION_VIEW
        launchIntent.putExtra("key_from_screen", fromScreen)
        launchIntent.putExtra("key_from", from)
        launchIntent.putExtra("path", filePath)
        launchIntent.putExtra("not_increase_session", true)
        // Maps the file kind to an extension extra, and a path that none of the checks match also
        // gets ".pdf".
        val type = if (filePath.isHangulFile()) ".hwp"
        else if (filePath.isPdfFile()) ".pdf"
        else if (filePath.isWordFile()) ".doc"
        else if (filePath.isExcelFile()) ".xls"
        else if (filePath.isSlideFile()) ".ppt"
        else ".pdf"
        launchIntent.putExtra("set_default_for_type", type)
        launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        launchIntent.data = uriPath
        // setDataAndType replaces the data set on the line above and adds the MIME type.
        launchIntent.setDataAndType(uriPath, Utilities.getMimeType(filePath))
        if (launchIntent.resolveActivity(context.packageManager) != null) {
            // A context that is not an Activity fails the cast, and that exception, like any
            // launch failure, is swallowed without feedback.
            try {
                (context as Activity).startActivityForResult(launchIntent, 2222)
            } catch (ignore: Exception) {
            }
        }
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        // Opens a chooser titled "Share to" with the app name as subject, and only logs the stack
        // trace if the launch fails.
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(sharingIntent, "Share to"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showDialogWidget(activity: Activity, function: (() -> Unit)?) {
        val prefsHelper = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
        // The shown flag is saved before the sheet opens, so it stays set even if the sheet is
        // dismissed.
        prefsHelper.settingPref?.edit()?.putBoolean(prefsHelper.keyIsShowAppWidget, true)?.apply()
        val widgetDialog =
            SuggestAddWidgetBottomSheet(activity, "main_start_app") { function?.invoke() }
        widgetDialog.show()
    }

    /**
     * Uses the same selection order as the suspend check but returns the chosen path or asset name
     * itself, or null when nothing is found.
     */
    suspend fun getFilePathForCheckAppDefault(context: Context): String? {
        if (Logger.dbRepository == null) {
            val repository = DatabaseRepository()
            if (Logger.dbInstance == null) {
                val builder = Room.databaseBuilder(
                    OfficeApp.context(), DocumentDatabase::class.java, "document_db"
                )
                builder.fallbackToDestructiveMigration()
                Logger.dbInstance = builder.build()
            }
            repository.documentDAO = Logger.dbInstance!!.documentDAO()
            Logger.dbRepository = repository
        }
        val recentFiles = Logger.dbRepository!!.getRecentFile()
        if (!recentFiles.isNullOrEmpty()) {
            val file = recentFiles.last()
            return file.path
        }

        if (SdkConfigCache.configValues["enableHwp"] == true) {
            context.assets.list("sample")
                ?.firstOrNull { it.endsWith(".hwp", ignoreCase = true) }?.let { path ->
                return path
            }
        }

        context.assets.list("sample")
            ?.firstOrNull { it.endsWith(".pdf", ignoreCase = true) }?.let { path ->
            return path
        }

        return null
    }


    @JvmStatic
    fun checkNewSplashFlow(): Boolean {
        var flow = FirebaseConfig.GetDataUpdateApp.INSTANCE1.getValueString()
        // True only for these four exact flow values; any other value, including an empty one,
        // gives false.
        return flow == "flow_hybrid_weekly" || flow == "flow_none_ads_onboard" || flow == "flow_onboard_set_df" || flow == "flow_onboard_new_anim"
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive. Example: manufacturer "Google" with model "Pixel 7"
        // gives "Google Pixel 7", while a model that already starts with the manufacturer text is
        // returned alone, passed through the capitalize extension.
        return if (model.startsWith(manufacturer)) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + " " + model
        }
    }
}
