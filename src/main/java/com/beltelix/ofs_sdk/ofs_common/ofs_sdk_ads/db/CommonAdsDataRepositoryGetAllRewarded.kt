/*
 * Returns the DAO's rewarded list, turning a null result into an empty list.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

internal fun CommonAdsDataRepository.getAllRewardedAction() =
  commonFileDao.getAllRewarded() ?: emptyList()
