/*
 * Declares a class with no members, state or behaviour.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter

class FullAdsDetailConverter
