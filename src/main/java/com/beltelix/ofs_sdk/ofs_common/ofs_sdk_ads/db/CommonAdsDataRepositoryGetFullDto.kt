/*
 * Suspending repository extension that returns whatever commonFileDao.getFullDto yields,
 * unchanged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

suspend fun CommonAdsDataRepository.getFullDtoBlock() =
    commonFileDao.getFullDto()
