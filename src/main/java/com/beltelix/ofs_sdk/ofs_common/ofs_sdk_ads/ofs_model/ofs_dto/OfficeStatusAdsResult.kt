/*
 * Lists ad outcome events, each with a string value that can differ from its name, for example
 * SHOWED gives "_succeed".
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class OfficeStatusAdsResult (val value : String){
    LOAD_FAIL("_fail"),
    CLOSE("closed"),
    SHOWED("_succeed"),
    LOADED("loaded"),
    CLICKED("clicked"),
    IMPRESSION("impression"),
    SHOW_FAIL("show_failed"),
    TIME_OUT("timeout"),
    EXIST("exist"),
    EXCEPTION("exception"),
    REWARDED("rewarded")
}
