/*
 * Gson type token that keeps the generic ArrayList<BannerAdsDto> type, so a JSON array can be
 * turned into that list despite type erasure.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto

class GetAllFlurryConfigBannerAdsType : TypeToken<java.util.ArrayList<BannerAdsDto>>() {}
