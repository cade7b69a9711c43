/*
 * Passes screenName to the DAO unchanged and returns its result as is, with no null fallback.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

internal fun CommonAdsDataRepository.getBannerDtoAction(screenName: String) =
  commonFileDao.getBannerDto(screenName)
