/*
 * Gson type token that keeps ArrayList<OpenAdsDetails> for deserializing a JSON array.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails

class OfficeConfigAdsGetAllRemoteConfig2 : TypeToken<ArrayList<OpenAdsDetails>>()
