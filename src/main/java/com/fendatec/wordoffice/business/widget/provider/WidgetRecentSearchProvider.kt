/*
 * Widget provider for a search shortcut plus up to two recent documents. On an update broadcast,
 * onReceive gathers a comma-separated path list and splits it into filePaths. The list comes from
 * the TWO_RECENT_FILES extra or else from shared preferences: recent files first, then the latest
 * HWP or PDF files depending on enableHwp. It then calls onUpdate for the ids in the broadcast.
 * onUpdate parses the first two paths through StorageRepository and fills one row per parsed
 * document with an icon, name, date and a PendingIntent that opens the file in
 * DocumentEditorActivity. filePaths is the only state the two methods share.
 */
package com.fendatec.wordoffice.business.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.search.SearchActivity
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.StorageRepository
import com.google.ik_sdk.config.SdkConfigCache
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WidgetRecentSearchProvider : AppWidgetProvider() {

    /**
     * Paths in the order received; only indices 0 and 1 are drawn. onReceive fills the list and
     * onDeleted clears it.
     */
    private val filePaths = mutableListOf<String>()

    companion object {
        fun getPendingSelfIntent(
            context: Context, action: WidgetRecentSearchAction, myDocument: MyDocument? = null
        ): PendingIntent {
            // This when is an expression with no else, so every WidgetRecentSearchAction value
            // needs a branch.
            val intent = when (action) {
                WidgetRecentSearchAction.SEARCH -> {
                    Intent(context, SearchActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                }

                WidgetRecentSearchAction.READ_FILE -> {
                    // Without a document, data stays null and the editor gets ACTION_VIEW with no
                    // Uri.
                    var newUri: Uri? = null
                    if (myDocument != null) {
                        val file = File(myDocument.path)
                        newUri = Uri.fromFile(file)
                    }
                    Intent(context, DocumentEditorActivity::class.java).apply {
                        // SINGLE_TOP reuses an editor already on top of its task instead of
                        // starting another.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        this.action = Intent.ACTION_VIEW
                        data = newUri
                        putExtra(
                            "OPEN_FROM",
                            "from_widget"
                        )
                        putExtra(
                            "open_type",
                            "read"
                        )
                        putExtra("open_document_from", "widget")
                    }
                }
            }
            // With a document, its modifyDate converted to Int becomes the request code, so rows
            // with different dates keep separate PendingIntents under FLAG_UPDATE_CURRENT. Without
            // a document, the action ordinal is used, as for SEARCH.
            return PendingIntent.getActivity(
                context,
                if (myDocument != null) myDocument.modifyDate.toInt() else action.ordinal,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Drops the cached paths whenever any instance of this widget is removed.
        filePaths.clear()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // For ACTION_APPWIDGET_UPDATE, AppWidgetProvider's own onReceive already calls onUpdate.
        // That first pass runs before filePaths is filled below, and the onUpdate call at the end
        // redraws the rows.
        super.onReceive(context, intent)
        if (intent != null) {
            if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
                // Order of sources: the broadcast extra, then keyRecentFiles, then
                // keyLatestHwpFiles or keyLatestPdfFiles. The first source that is not null wins.
                var recentFilesString = intent.getStringExtra("TWO_RECENT_FILES")
                if (recentFilesString == null) {
                    // The repository is created on first need and kept in Logger.prefRepository.
                    // The same check repeats before each read below.
                    if (Logger.prefRepository == null) {
                        Logger.prefRepository = SharedPrefRepository()
                    }
                    val prefRepository = Logger.prefRepository!!
                    recentFilesString = prefRepository.settingPref?.getString(
                        prefRepository.keyRecentFiles, null
                    )
                    if (recentFilesString == null) {
                        if (SdkConfigCache.configValues["enableHwp"] == true) {
                            if (Logger.prefRepository == null) {
                                Logger.prefRepository = SharedPrefRepository()
                            }
                            val hwpPrefRepository = Logger.prefRepository!!
                            val hwp = hwpPrefRepository.settingPref?.getString(
                                hwpPrefRepository.keyLatestHwpFiles, null
                            )
                            // A missing key becomes "" rather than null, so the split below is
                            // skipped and no paths are added.
                            recentFilesString = hwp ?: ""
                        } else {
                            if (Logger.prefRepository == null) {
                                Logger.prefRepository = SharedPrefRepository()
                            }
                            val pdfPrefRepository = Logger.prefRepository!!
                            val pdf = pdfPrefRepository.settingPref?.getString(
                                pdfPrefRepository.keyLatestPdfFiles, null
                            )
                            recentFilesString = pdf ?: ""
                        }
                    }
                }
                // Example: "[/a.docx, /b.pdf]" loses its brackets to give "/a.docx, /b.pdf", then
                // splits and trims into "/a.docx" and "/b.pdf". Input without brackets is split as
                // it is.
                if (recentFilesString.isNotEmpty()) {
                    filePaths.apply {
                        val recentFilesNormalized = if (recentFilesString.length >= 2 &&
                            recentFilesString.startsWith("[") && recentFilesString.endsWith("]")
                        ) {
                            recentFilesString.substring(1, recentFilesString.length - 1)
                        } else {
                            recentFilesString
                        }
                        addAll(
                            recentFilesNormalized.split(",").map { it.trim() }
                        )
                    }
                }


                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Only the ids carried in the broadcast are redrawn here. Without
                // EXTRA_APPWIDGET_IDS this step does nothing.
                val thisWidget = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                if (thisWidget != null) {
                    onUpdate(context, appWidgetManager, thisWidget)
                }
            }
        }
    }


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Each id gets the same freshly built views. A null array draws nothing.
        appWidgetIds?.forEach { widgetId ->
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_recent_search)
            // Set button actions
            remoteViews.setOnClickPendingIntent(
                R.id.lnSearch,
                getPendingSelfIntent(context, WidgetRecentSearchAction.SEARCH, null)
            )

            // getOrNull returns null when filePaths holds fewer entries, so one path fills row 1
            // and leaves row 2 hidden.
            val file1 = filePaths.getOrNull(0)
            val file2 = filePaths.getOrNull(1)

            // The empty-state view shows when no slot holds a document that can be parsed.
            if (file1 == null && file2 == null) {
                remoteViews.setViewVisibility(R.id.empty_file, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.lnFile1, View.GONE)
                remoteViews.setViewVisibility(R.id.lnFile2, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.empty_file, View.GONE)
                if (file1 != null) {
                    val document1 = StorageRepository.parseDocument(File(file1))
                    // If parsing returns null, this row is hidden and the empty view shows, until
                    // the second row shows a document.
                    document1?.let { doc ->
                        remoteViews.setViewVisibility(R.id.lnFile1, View.VISIBLE)
                        remoteViews.setImageViewResource(R.id.ivDocIcon1, doc.iconId)
                        remoteViews.setOnClickPendingIntent(
                            R.id.lnFile1,
                            getPendingSelfIntent(
                                context,
                                WidgetRecentSearchAction.READ_FILE,
                                document1
                            )
                        )
                        remoteViews.setTextViewText(R.id.tvDocName1, doc.displayName)
                        // Day/month/year with two-digit day and month, taken from doc.modifyDate
                        // read as epoch milliseconds.
                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        val formattedDate = sdf.format(Date(doc.modifyDate))
                        remoteViews.setTextViewText(
                            R.id.tvUpdateDate1,
                            formattedDate
                        )
                    } ?: run {
                        remoteViews.setViewVisibility(R.id.lnFile1, View.GONE)
                        remoteViews.setViewVisibility(R.id.empty_file, View.VISIBLE)
                    }
                } else remoteViews.setViewVisibility(R.id.lnFile1, View.GONE)

                if (file2 != null) {
                    // Unlike row 1, a failed parse here only hides this row. The empty view keeps
                    // whatever row 1 set.
                    val document2 = StorageRepository.parseDocument(File(file2))
                    document2?.let { doc ->
                        remoteViews.setViewVisibility(R.id.empty_file, View.GONE)
                        remoteViews.setViewVisibility(R.id.lnFile2, View.VISIBLE)
                        remoteViews.setImageViewResource(R.id.ivDocIcon2, doc.iconId)
                        remoteViews.setOnClickPendingIntent(
                            R.id.lnFile2,
                            getPendingSelfIntent(
                                context,
                                WidgetRecentSearchAction.READ_FILE,
                                document2
                            )
                        )
                        remoteViews.setTextViewText(R.id.tvDocName2, doc.displayName)
                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        val formattedDate = sdf.format(Date(doc.modifyDate))
                        remoteViews.setTextViewText(
                            R.id.tvUpdateDate2,
                            formattedDate
                        )
                    } ?: remoteViews.setViewVisibility(R.id.lnFile2, View.GONE)
                } else remoteViews.setViewVisibility(R.id.lnFile2, View.GONE)
            }
            // With a null manager nothing reaches the widget.
            appWidgetManager?.updateAppWidget(widgetId, remoteViews)
        }
    }

}
