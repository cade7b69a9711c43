/*
 * Gson type token that keeps the generic ArrayList<OpenAdsDetails> type, so a JSON array can be
 * turned into that list despite type erasure.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails

class GetAllFlurryConfigOpenAdsType : TypeToken<java.util.ArrayList<OpenAdsDetails>>() {}
