/*
 * Sends usage, file, purchase and crash events to Firebase Analytics, plus one user property,
 * through helpers on a companion object. Many file-related helpers turn a file name into a
 * category. They take the text from the last dot, lowercase it and pass it through checkFileType.
 * The category then becomes part of the event name or one of its parameters. Each call fetches
 * FirebaseAnalytics.getInstance(context) and builds a new Bundle, so the helpers keep no state
 * between calls and need no call order. Several helpers also write to Logcat at error level.
 */
package word.alldocument.edit.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class OfficeFirebaseTracking {
    companion object {
        // Maps a lowercase file extension (with leading dot) to its tracking category
        fun checkFileType(fileExt: String): String {
            var type = ""
            // Matching is exact and case-sensitive, so callers lowercase the extension first; an
            // input such as ".DOCX" or "docx" without the dot falls through to "unknown".
            type = if (fileExt == ".doc" || fileExt == ".docx") {
                "word"
            } else if (fileExt == ".pdf") {
                "pdf"
            } else if (fileExt == ".ppt" || fileExt == ".pptx") {
                "ppt"
            } else if (fileExt == ".xls" || fileExt == ".xlsx") {
                "excel"
            } else if (fileExt == ".txt") {
                "txt"
            } else {
                "unknown"
            }
            return type
        }

        /**
         * Sends ev_crash with the text under crash_log; any Exception from getInstance or logEvent
         * is caught and printed, so the caller never sees it.
         */
        fun funcTrackingCrash(context: Context, errorContent: String?) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val params = Bundle()
                params.putString("crash_log",errorContent)
                Log.e("OfficeFirebaseTracking", "funcTrackingCrash: $errorContent", )
                firebaseAnalytics.logEvent("ev_crash",params)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Sends ev_flow_app with the flow name under screen; a null context makes the !! throw
         * NullPointerException inside the try, so the event is silently dropped.
         */
        fun funcTrackingFlowApp(context: Context?, flowName: String?) {

            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                val params = Bundle()
                params.putString("screen",flowName)
                firebaseAnalytics.logEvent("ev_flow_app",params)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Sets the user_sub user property on the analytics instance; unlike the crash and flow
         * helpers, any exception from this call reaches the caller.
         */
        fun setUserSub(context: Context, typePurchase: String){
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

            firebaseAnalytics.setUserProperty("user_sub",typePurchase)
        }
        /**
         * Sends create_file_<category> with action_type fixed to "action"; the caller's actionName
         * goes under action_name.
         */
        fun trackingActionCreateFile(
            context: Context,
            fileName: String?,
            actionName: String
        ) {
            var typeOpen: String? = "unknown"
            try {
                // Example: "Report.DOCX" gives lastIndexOf 6, then ".DOCX", then ".docx", which
                // becomes "word", so the event is create_file_word; with no dot lastIndexOf is -1,
                // substring throws, and typeOpen stays "unknown".
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase()
                // A null fileName makes the safe-call chain yield null, which maps to "unknown"
                // here.
                typeOpen = checkFileType(typeOpen ?: "unknown")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_type", "action")
            params.putString("action_name", actionName)
            Log.e("OfficeFirebaseTracking", "trackingActionCreateFile: $actionName", )
            firebaseAnalytics.logEvent("create_file" + "_" + typeOpen, params)
        }

        /**
         * Same category derivation as trackingActionCreateFile, but sends read_file_<category> and
         * adds typeComplete under type_complete.
         */
        fun trackingActionReadFile(
            context: Context,
            fileName: String?,
            actionName: String,
            typeComplete: String
        ) {
            var typeOpen: String? = "unknown"
            try {
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase()
                typeOpen = checkFileType(typeOpen ?: "unknown")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_type", "action")
            params.putString("action_name", actionName)
            params.putString("type_complete",typeComplete)
            firebaseAnalytics.logEvent("read_file" + "_" + typeOpen, params)
        }
        /**
         * Uses the same create_file_<category> event name as trackingActionCreateFile, but
         * action_type and from come from the caller rather than being fixed.
         */
        fun trackingCreateFile(
            context: Context,
            fileName: String?,
            actionType: String?,
            actionIn: String?
        ) {
            var typeOpen: String? = "unknown"
            try {
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase()
                typeOpen = checkFileType(typeOpen ?: "unknown")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_type", actionType)
            params.putString("from", actionIn)
            firebaseAnalytics.logEvent("create_file" + "_" + typeOpen, params)
        }

        /**
         * Sends day_payment; the day number is prefixed with "d", so day 3 is sent as "d3".
         */
        fun trackingDayPayment(context: Context, actionName: String, status: String?, day: Int, from: String) {

            val analytics = FirebaseAnalytics.getInstance(context)
            val eventParams = Bundle()
            eventParams.putString("action_name", actionName)
            eventParams.putString("action_status", status)
            eventParams.putString("day", "d$day")
            eventParams.putString("from", from)
            analytics.logEvent("day_payment", eventParams)
        }

        /**
         * The caller's actionName becomes the event name itself, while the action_name parameter
         * is always "action_cpa"; a null actionName throws NullPointerException from the !! with
         * no catch here.
         */
        fun trackingEventCPA(
            context: Context,
            actionName: String?
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            val act = "action_cpa"
            params.putString("action_name",act)
            firebaseAnalytics.logEvent(actionName!!, params)
        }
        /**
         * Sends open_app_notify with the word under action_name and the result under
         * status_result, then logs the result.
         */
        fun trackingOpenAppFileNotify(context: Context, word: String?, result: String?) {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventParams = Bundle()
            eventParams.putString("action_name", word)
            eventParams.putString("status_result", result)
            firebaseAnalytics.logEvent("open_app_notify", eventParams)
            Log.e("OfficeFirebaseTracking", "trackingOpenAppFileNotify: $result", )
        }
        /**
         * Shares the read_file_<category> event with trackingActionReadFile but marks action_type
         * as "start" and records where the open came from.
         */
        fun trackingOpenAppFrom(
            context: Context,
            fileName: String?,
            from: String,
            openState: String?
        ) {
            var typeOpen = "unknown"
            try {
                // The elvis fallback makes typeOpen non-null, so a null fileName still maps to
                // "unknown".
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase() ?: "unknown"
                typeOpen = checkFileType(typeOpen)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_type", "start")
            // An empty from is reported as "unknown" so the parameter is never blank.
            if (from == "") {
                params.putString("from", "unknown")
            } else {
                params.putString("from", from)
            }
            params.putString("open_state", openState)

            firebaseAnalytics.logEvent("read_file" + "_" + typeOpen, params)
            Log.e("OfficeFirebaseTracking", "trackingOpenAppFrom: $typeOpen", )
        }
        /**
         * Unlike the other file helpers, this skips checkFileType and sends the bare lowercase
         * extension under type_file.
         */
        fun trackingOpenFileDevice(
            context: Context?,
            fileName: String?,
            from: String?
        ) {
            var typeOpen = "unknown"
            try {
                // Example: "scan.PDF" gives ".PDF", then "PDF" once dots are removed, then "pdf";
                // a name with no dot throws in substring and leaves "unknown".
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.replace(".","")?.lowercase() ?: "unknown"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // getInstance sits outside the try, so a null context throws NullPointerException out
            // to the caller.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            val params = Bundle()
            params.putString("action_name", from)
            params.putString("type_file", typeOpen)
            firebaseAnalytics.logEvent("open_file_device", params)
            Log.e("OfficeFirebaseTracking", "open_file_device: $from $typeOpen", )

        }


        /**
         * Puts the file category under action_name and reports open_file only for a few known
         * sources.
         */
        fun trackingOpenFileSuccessFromOutSide(
            context: Context,
            fileName: String?,
            from: String,
            errorInfo: String?
        ) {
            var typeOpen = "unknown"
            try {
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase() ?: "unknown"
                typeOpen = checkFileType(typeOpen)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_name", typeOpen)

            Log.e("OfficeFirebaseTracking", "trackingOpenFileSuccessFromOutSide1: $typeOpen $from")
            // Only email, file_manager, notify and shortcut send the event with errorInfo under
            // status_result; any other source writes just the first Logcat line and sends nothing.
            if (from == "email" || from == "file_manager" || from == "notify" || from == "shortcut") {
                params.putString("status_result", errorInfo)

                firebaseAnalytics.logEvent("open_file", params)
                Log.e("OfficeFirebaseTracking", "trackingOpenFileSuccessFromOutSide: $typeOpen $errorInfo")
            }
        }

        /**
         * The caller supplies the event name, with action_type fixed to "start"; a null eventName
         * throws NullPointerException from the !!.
         */
        fun trackingOpenOCRScannerFrom(context: Context, eventName: String?, from: String?) {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            val act = "start"
            params.putString("action_type", act)
            params.putString("from", from)
            firebaseAnalytics.logEvent(eventName!!, params)
        }
        /**
         * Sends day_trial with the value under action_name and the status under action_status.
         */
        fun trackingPaymentTrial(context: Context, value: String?, status: String?) {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_name", value)
            params.putString("action_status", status)

            firebaseAnalytics.logEvent("day_trial", params)
            Log.e("OfficeFirebaseTracking", "trackingPaymentTrial: $value $status")
        }
        /**
         * Sends purchase with action_type fixed to "action"; the parameters match
         * trackingSubAction, and only the event name tells the two apart.
         */
        fun trackingPurchaseAction(
            context: Context,
            actionName: String,
            from: String,
            status: String?,
            script: String
        ) {
            val analytics = FirebaseAnalytics.getInstance(context)
            val eventParams = Bundle()
            eventParams.putString("action_type", "action")
            eventParams.putString("action_name", actionName)
            eventParams.putString("from", from)
            eventParams.putString("state", status)
            eventParams.putString("script", script)
            analytics.logEvent("purchase", eventParams)
        }
        /**
         * Sends save_percent with the file category under action_name; the typePurchase argument
         * is reported under status_result.
         */
        fun trackingSaveFileSuccess(
            context: Context,
            fileName: String?,
            typePurchase: String?
        ) {

            var typeOpen = "unknown"
            try {
                typeOpen = fileName?.substring(fileName.lastIndexOf("."))?.lowercase() ?: "unknown"
                typeOpen = checkFileType(typeOpen)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("action_name", typeOpen)
            params.putString("status_result", typePurchase)

            firebaseAnalytics.logEvent("save_percent", params)
            Log.e("OfficeFirebaseTracking", "trackingSaveFileSuccess: $typeOpen $typePurchase")
        }
        /**
         * Sends show_notification with action_type fixed to "action" and the caller's value under
         * type.
         */
        fun trackingShowNotification(context: Context, typePurchase: String?){

            val analytics = FirebaseAnalytics.getInstance(context)
            val eventParams = Bundle()
            eventParams.putString("action_type", "action")
            eventParams.putString("type", typePurchase)
            analytics.logEvent("show_notification", eventParams)
        }
        /**
         * Same parameters as trackingPurchaseAction, but the event is named subscribe.
         */
        fun trackingSubAction(
            context: Context,
            actionName: String,
            from: String,
            status: String?,
            script: String
        ) {
            val analytics = FirebaseAnalytics.getInstance(context)
            val eventParams = Bundle()
            eventParams.putString("action_type", "action")
            eventParams.putString("action_name", actionName)
            eventParams.putString("from", from)
            eventParams.putString("state", status)
            eventParams.putString("script", script)
            analytics.logEvent("subscribe", eventParams)
        }
    }
}
