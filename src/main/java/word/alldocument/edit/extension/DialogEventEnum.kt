/*
 * Names dialog events, each with a string. The string is only a constructor parameter and is never
 * stored.
 */
package word.alldocument.edit.extension

enum class DialogEventEnum(value: String) {
    SHOW_SUPER_SALE("SHOW_SUPER_SALE"),
    SHOW_BLACK_FRIDAY("SHOW_BLACK_FRIDAY"),
    SHOW_XMAS("SHOW_XMAS"),
    SHOW_NEW_YEAR("SHOW_NEW_YEAR"),
    SHOW_ONETIME_PREMIUM("SHOW_NORMAL_PREMIUM")
}
