/*
 * Sends Firebase Analytics events, and one user property, describing what the user does in the
 * app: opening, reading, creating and saving documents, notifications, purchases, subscriptions,
 * trial and payment days, and crashes. Each method is a stateless companion function that gets the
 * FirebaseAnalytics instance for the given context, fills a Bundle with string parameters and logs
 * one named event. Methods that take a file name first cut it to its last extension, lowercase it
 * and map it through checkFileType to a category, which then becomes part of the event name or a
 * parameter. No state is shared between calls, and they may be made in any order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class OfficeFirebaseTracking {
    companion object {

        /**
         * Matches the whole string, leading dot included, and is case-sensitive, so callers
         * lowercase first; ".docx" gives "word", while "docx", ".DOCX" or the empty string give
         * "unknown".
         */
        fun checkFileType(fileExt: String): String {
            return when {
                fileExt == ".doc" || fileExt == ".docx" -> {
                    "word"
                }
                fileExt == ".pdf" -> {
                    "pdf"
                }
                fileExt == ".ppt" || fileExt == ".pptx" -> {
                    "ppt"
                }
                fileExt == ".xls" || fileExt == ".xlsx" -> {
                    "excel"
                }
                fileExt == ".txt" -> {
                    "txt"
                }
                else -> {
                    "unknown"
                }
            }
        }

        /**
         * Sends the crash text as the crash_log parameter of ev_crash and echoes it to logcat. Any
         * Exception from Firebase or the bundle is caught and printed, so reporting a crash does
         * not throw to the caller.
         */
        fun funcTrackingCrash(context: Context, log: String?) {
            try {
                val instance = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("crash_log", log)
                Log.e("OfficeFirebaseTracking", "funcTrackingCrash: $log")
                instance.logEvent("ev_crash", bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun funcTrackingFlowApp(context: Context?, screenName: String?) {
            try {
                // A null context makes !! throw NullPointerException, which the catch below
                // absorbs, so no ev_flow_app event is sent in that case.
                val instance = FirebaseAnalytics.getInstance(context!!)
                val bundle = Bundle()
                bundle.putString("screen", screenName)
                instance.logEvent("ev_flow_app", bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun setUserSub(context: Context, typePurchase: String) {
            val instance = FirebaseAnalytics.getInstance(context)
            // Stores typePurchase as the user_sub user property, which Firebase attaches to the
            // events logged after it rather than sending an event of its own.
            instance.setUserProperty("user_sub", typePurchase)
        }

        fun trackingActionCreateFile(context: Context, file_name: String?, actionName: String) {
            var file_type = "unknown"
            try {
                // lastIndexOf returns -1 when the name has no dot, and substring(-1) then throws,
                // so the catch leaves file_type as "unknown". For "Report.DOCX" the steps give
                // ".DOCX", then ".docx", then "word", so the event is create_file_word.
                val extension = file_name?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("action_name", actionName)
            Log.e("OfficeFirebaseTracking", "trackingActionCreateFile: $actionName")
            // Shares the create_file_<category> event name with trackingCreateFile, but sets
            // action_type to the fixed value "action" and adds action_name instead of from.
            instance.logEvent("create_file_$file_type", bundle)
        }

        fun trackingActionReadFile(context: Context, file_name: String?, actionName: String, typeComplete: String) {
            var file_type = "unknown"
            try {
                // Uses the same extension steps as trackingActionCreateFile: a name ending in
                // ".pdf" yields read_file_pdf, while a null name or a name with no dot yields
                // read_file_unknown.
                val extension = file_name?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("action_name", actionName)
            bundle.putString("type_complete", typeComplete)
            instance.logEvent("read_file_$file_type", bundle)
        }

        fun trackingCreateFile(context: Context, file_name: String?, action_type: String?, from: String?) {
            var file_type = "unknown"
            try {
                val extension = file_name?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // action_type and from are passed through unchanged, null included, since
            // Bundle.putString accepts null values.
            bundle.putString("action_type", action_type)
            bundle.putString("from", from)
            instance.logEvent("create_file_$file_type", bundle)
        }

        fun trackingDayPayment(context: Context, actionName: String, postPeriod: String?, days: Int, from: String) {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_name", actionName)
            bundle.putString("action_status", postPeriod)
            // Prefixes the day count with "d", so days = 3 becomes "d3" and 0 becomes "d0";
            // postPeriod is sent under action_status.
            bundle.putString("day", "d$days")
            bundle.putString("from", from)
            instance.logEvent("day_payment", bundle)
        }

        fun trackingEventCPA(context: Context, action_type: String?) {
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_name", "action_cpa")
            // The event name is the caller's action_type, so each CPA action becomes its own
            // event, all carrying the fixed action_name "action_cpa".
            analytics.logEvent(action_type, bundle)
        }

        fun trackingOpenAppFileNotify(context: Context, state: String?, action_type: String?) {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // state goes into action_name and action_type into status_result, so the parameter
            // names do not follow the argument names.
            bundle.putString("action_name", state)
            bundle.putString("status_result", action_type)
            instance.logEvent("open_app_notify", bundle)
            Log.e("OfficeFirebaseTracking", "trackingOpenAppFileNotify: $action_type")
        }

        fun trackingOpenAppFrom(context: Context, fileName: String?, from: String, openState: String?) {
            var file_type = "unknown"
            try {
                val extension = fileName?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "start")
            // An empty from is replaced by "unknown", and any other value is passed as is. This
            // read_file_<category> event carries action_type "start", which sets it apart from the
            // "action" events of trackingActionReadFile.
            if (from == "") {
                bundle.putString("from", "unknown")
            } else {
                bundle.putString("from", from)
            }
            bundle.putString("open_state", openState)
            instance.logEvent("read_file_$file_type", bundle)
            Log.e("OfficeFirebaseTracking", "trackingOpenAppFrom: $file_type")
        }

        fun trackingOpenFileDevice(context: Context?, fileName: String?, actionName: String?) {
            var file_type = "unknown"
            try {
                // Here the dot is removed and checkFileType is not applied, so type_file carries
                // the raw lowercase extension: "Sheet.XLSX" gives "xlsx", not "excel". A name
                // without a dot still throws inside substring and leaves "unknown".
                val extension = fileName?.let { it.substring(it.lastIndexOf(".")).replace(".", "") }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context!!)
            val bundle = Bundle()
            bundle.putString("action_name", actionName)
            bundle.putString("type_file", file_type)
            instance.logEvent("open_file_device", bundle)
            Log.e("OfficeFirebaseTracking", "open_file_device: $actionName $file_type")
        }

        fun trackingOpenFileSuccessFromOutSide(context: Context, fileName: String?, from: String, statusResult: String?) {
            var file_type = "unknown"
            try {
                val extension = fileName?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // The category, not the file name, is sent as action_name. The logcat line below is
            // written even when the source check drops the event.
            bundle.putString("action_name", file_type)
            Log.e("OfficeFirebaseTracking", "trackingOpenFileSuccessFromOutSide1: $file_type $from")
            // Only files opened from these external sources are logged
            if (from == "email" || from == "file_manager" || from == "notify" || from == "shortcut") {
                bundle.putString("status_result", statusResult)

                instance.logEvent("open_file", bundle)
                Log.e("OfficeFirebaseTracking", "trackingOpenFileSuccessFromOutSide: $file_type $statusResult")
            }
        }

        fun trackingOpenOCRScannerFrom(context: Context, screen_name: String?, from: String?) {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "start")
            bundle.putString("from", from)
            // screen_name is used as the event name, with action_type fixed to "start" and the
            // caller's from.
            instance.logEvent(screen_name, bundle)
        }

        fun trackingPaymentTrial(context: Context, purchaseKey: String?, postPeriod: String?) {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_name", purchaseKey)
            bundle.putString("action_status", postPeriod)
            // purchaseKey is sent as action_name and postPeriod as action_status under the
            // day_trial event.
            instance.logEvent("day_trial", bundle)
            Log.e("OfficeFirebaseTracking", "trackingPaymentTrial: $purchaseKey $postPeriod")
        }

        fun trackingPurchaseAction(context : Context, actionName : String, from : String, state : String?, script : String) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("action_name", actionName)
            bundle.putString("from", from)
            bundle.putString("state", state)
            bundle.putString("script", script)
            // Builds the same five parameters as trackingSubAction; only the event name differs,
            // purchase here and subscribe there.
            mFirebaseAnalytics.logEvent("purchase", bundle)
        }

        fun trackingSaveFileSuccess(context: Context, fileName: String?, statusResult: String?) {
            var file_type = "unknown"
            try {
                val extension = fileName?.let { it.substring(it.lastIndexOf(".")) }
                file_type = if (extension == null) {
                    "unknown"
                } else {
                    extension.lowercase()
                }
                file_type = checkFileType(file_type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            // Logged as save_percent with the file category in action_name, so a name such as
            // "notes.txt" sends "txt".
            bundle.putString("action_name", file_type)
            bundle.putString("status_result", statusResult)
            instance.logEvent("save_percent", bundle)
            Log.e("OfficeFirebaseTracking", "trackingSaveFileSuccess: $file_type $statusResult")
        }

        fun trackingShowNotification(context: Context, type: String?) {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("type", type)
            // type is sent as is, null included, together with the fixed action_type "action".
            instance.logEvent("show_notification", bundle)
        }

        fun trackingSubAction(context : Context, actionName : String, from : String, state : String?, script : String) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("action_name", actionName)
            bundle.putString("from", from)
            bundle.putString("state", state)
            bundle.putString("script", script)
            mFirebaseAnalytics.logEvent("subscribe", bundle)
        }
    }
}
