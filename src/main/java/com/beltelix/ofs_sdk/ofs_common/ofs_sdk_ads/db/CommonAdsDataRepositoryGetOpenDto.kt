/*
 * Forwards screenName to commonFileDao.getOpenDto and returns that suspending call's result
 * unchanged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

suspend fun CommonAdsDataRepository.getOpenDtoBlock(screenName: String) =
    commonFileDao.getOpenDto(screenName)
