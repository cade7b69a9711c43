package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto

suspend fun insertNewYear(
    dto: OfficeSuperSaleDto,
    repository: CommonAdsDataRepository
) {
    // Sale type tag for the new-year offer
    dto.type = 3
    // The tag must be set before this insert so the stored row carries 3. The caller's dto object
    // is changed too and keeps type 3 afterwards.
    repository.commonFileDao.insertNewYear(dto)
}
