/*
 * Captures ArrayList<FullAdsDetails?>? as a TypeToken subclass; both the list and its elements are
 * typed nullable.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDetails

class FullAdsDetailConverterFromListType : TypeToken<ArrayList<FullAdsDetails?>?>()
