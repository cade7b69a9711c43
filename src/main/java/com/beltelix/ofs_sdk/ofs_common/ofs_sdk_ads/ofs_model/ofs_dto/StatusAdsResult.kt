package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

/**
 * Enum class to represent different status results for ads operations
 * @param value String representation of each status
 */
enum class StatusAdsResult(val value: String) {
    /** Status for when ad fails to load */
    LOAD_FAIL("load_failed"),

    /** Status for when ad is closed */
    CLOSE("closed"),

    /** Status for when ad is shown */
    SHOWED("showed"),

    /** Status for when ad is loaded */
    LOADED("loaded"),

    /** Status for when ad is clicked */
    CLICKED("clicked"),

    /** Status for when ad is opened */
    OPENED("opened"),

    /** Status for when ad impression is recorded */
    IMPRESSION("impression"),

    /** Status for when ad fails to show */
    SHOW_FAIL("show_failed"),

    /** Status for when an open ad was not shown before its hold time ran out */
    HOLD_ADS("hold_ads"),

    /** Status for when ad times out */
    TIME_OUT("time_out"),

    /** Status for when ad already exists */
    EXIST("exist_ads"),

    /** Status for when an exception occurs */
    EXCEPTION("exception"),

    /** Status for when user receives reward from ad */
    REWARDED("rewarded"),

    /** Status for when ad starts loading */
    START_LOAD("start_load"),

    /** Status for when action occurs before ad loads */
    BEFORE_LOAD("before_load"),

    /** Status for when ad starts showing */
    START_SHOW("start_show"),

    /** Status for when action occurs before ad shows */
    BEFORE_SHOW("before_show"),

    /** Status for when user makes purchase */
    PURCHASED("purchased"),

    /** Status for when ad ID is blank */
    ID_ADS_BLANK("id_ads_blank"),

    /** Status for when activity is destroyed */
    ACTIVITY_DESTROY("activity_destroy"),

    /** Status for when ad is shown too fast */
    ADS_SHOW_FAST("ads_show_fast"),

    /** Status for when ad is loaded too fast */
    ADS_LOAD_FAST("ads_load_fast"),

    /** Status for when requested ad doesn't exist */
    ADS_NOT_EXIST("ads_not_exist"),

    /** Status for when ad is not valid */
    ADS_NOT_VALID("ads_not_valid"),

    /** Status for when ad is currently showing */
    ADS_SHOWING("ads_showing"),

    /** Status for when ad object is empty */
    OBJECT_ADS_EMPTY("object_ads_empty"),

    /** Status for when ad object is disabled */
    OBJECT_ADS_DISABLE("object_ads_disable"),

    /** Status for when there's no internet or user has purchased */
    NO_INTERNET_OR_PURCHASED("no_internet_or_purchased"),

    /** Status for when there's no internet connection */
    NO_INTERNET("no_internet_or_purchased"),

    /** Status for when showing ads is blocked by rate */
    RATE_SHOW_ADS_BLOCK("rate_show_ads_block"),
}
