/*
 * Overwrites the given sale DTO's type with 4, changing the caller's object, then stores it
 * through commonFileDao.insertBlack6.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto

suspend fun CommonAdsDataRepository.insertBlack6Block(dto: OfficeSuperSaleDto) {
    dto.type = 4
    commonFileDao.insertBlack6(dto)
}
