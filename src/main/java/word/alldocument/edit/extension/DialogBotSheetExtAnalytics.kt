/*
 * Holds the key and value strings for the analytics event that DialogShowListener logs when it is
 * built with an Activity.
 */
package word.alldocument.edit.extension

object DialogBotSheetExtAnalytics {
    const val EXTRA_NAME_KEY = "ev_click_cpa"
    const val ACTION_NAME_KEY = "action_name"
    const val ACTION_NAME_VALUE = "action"
    const val TYPE_NAME_KEY = "action_type"
    const val SHOW_NAME_VALUE = "show"
    const val FROM_NAME_KEY = "from"
    const val DOUBLE_CLICK_NAME_VALUE = "trial_edit_file"
}
