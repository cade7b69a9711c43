/*
 * Home-screen widget provider that draws the recent-scan layout and wires each button to a
 * PendingIntent. getPendingSelfIntent turns a WidgetRecentScanAction into one of two launches:
 * CameraActivity for SCAN, or MainActivity carrying the action's name for RECENT and every tab.
 * onUpdate rebuilds the RemoteViews for each widget id. It reads the enableHwp flag from
 * SdkConfigCache to decide whether the second document slot shows HWP or PDF.
 */
package com.fendatec.wordoffice.business.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.google.ik_sdk.config.SdkConfigCache
import com.officedocument.word.docx.document.viewer.R

class WidgetRecentScanProvider : AppWidgetProvider() {

    companion object {
        fun getPendingSelfIntent(
            context: Context, action: WidgetRecentScanAction
        ): PendingIntent {
            // This when is an expression with no else, so it must list every
            // WidgetRecentScanAction value. A new value will not compile until it gets a branch.
            val intent = when (action) {
                WidgetRecentScanAction.SCAN -> {
                    Intent(context, CameraActivity::class.java).apply {
                        putExtra(
                            "action_key",
                            "scanner"
                        )
                        putExtra(
                            "open_from",
                            "from_widget"
                        )
                    }
                }

                WidgetRecentScanAction.RECENT, WidgetRecentScanAction.TAB_WORD, WidgetRecentScanAction.TAB_PDF, WidgetRecentScanAction.TAB_HWP, WidgetRecentScanAction.TAB_EXCEL, WidgetRecentScanAction.TAB_PPT -> {
                    Intent(context, MainActivity::class.java).apply {
                        // The action travels as its enum name, for example "TAB_EXCEL".
                        // REORDER_TO_FRONT brings an existing MainActivity forward instead of
                        // stacking a new one.
                        putExtra("pending_widget_action", action.name)
                        putExtra("OPEN_FROM", "from_widget")
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                }
            }
            // The ordinal is the request code, so each action keeps its own PendingIntent. The
            // MainActivity intents differ only in extras, so with a shared code
            // FLAG_UPDATE_CURRENT would overwrite them and every tab button would carry the same
            // action.
            return PendingIntent.getActivity(
                context,
                action.ordinal,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?
    ) {
        // A null id array draws nothing. Each id gets a fresh RemoteViews with the same content.
        appWidgetIds?.forEach { widgetId ->
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_recent_scan)
            // Set button actions
            remoteViews.setOnClickPendingIntent(
                R.id.btnScan,
                getPendingSelfIntent(context, WidgetRecentScanAction.SCAN)
            )

            remoteViews.setOnClickPendingIntent(
                R.id.btnRecent,
                getPendingSelfIntent(context, WidgetRecentScanAction.RECENT)
            )

            remoteViews.setOnClickPendingIntent(
                R.id.btnWord,
                getPendingSelfIntent(context, WidgetRecentScanAction.TAB_WORD)
            )

            // Only a Boolean true turns on HWP. A missing key or any other value keeps PDF.
            val isHwp = SdkConfigCache.configValues["enableHwp"] == true
            if (isHwp){
                // The HWP icon and label reuse the PDF slot's views. Without the flag, the
                // layout's own icon and text stay.
                remoteViews.setImageViewResource(R.id.ivDocPDF, R.drawable.ic_doc_hwp)
                remoteViews.setTextViewText(
                    R.id.tvDocPDF,
                    context.getString(R.string.hwp)
                )
            }

            // The click target follows the same flag, so the label and the opened tab match.
            remoteViews.setOnClickPendingIntent(
                R.id.btnPDF,
                getPendingSelfIntent(context,
                    if (isHwp) WidgetRecentScanAction.TAB_HWP else WidgetRecentScanAction.TAB_PDF
                )
            )

            remoteViews.setOnClickPendingIntent(
                R.id.btnExcel,
                getPendingSelfIntent(context, WidgetRecentScanAction.TAB_EXCEL)
            )

            // btnOther opens the TAB_PPT tab.
            remoteViews.setOnClickPendingIntent(
                R.id.btnOther, getPendingSelfIntent(
                    context,
                    WidgetRecentScanAction.TAB_PPT
                )
            )
            // With a null manager the views are built but never pushed to the widget.
            appWidgetManager?.updateAppWidget(widgetId, remoteViews)
        }
    }

}
