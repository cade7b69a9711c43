/*
 * Forwards the integer type to commonFileDao.getSaleDto and returns that suspending call's result
 * unchanged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

suspend fun CommonAdsDataRepository.getSaleDtoBlock(type: Int) =
    commonFileDao.getSaleDto(type)
