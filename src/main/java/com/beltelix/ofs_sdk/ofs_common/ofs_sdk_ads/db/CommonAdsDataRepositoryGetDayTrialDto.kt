/*
 * Returns the DAO's day trial result as is, with no null fallback.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

internal fun CommonAdsDataRepository.getDayTrialDtoAction() =
  commonFileDao.getDayTrialDto()
