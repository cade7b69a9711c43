/*
 * Captures the List<AdsDetail> type as a TypeToken subclass, so Gson keeps the element type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail

class AdsDetailConverterFromListType : TypeToken<List<AdsDetail>>()
