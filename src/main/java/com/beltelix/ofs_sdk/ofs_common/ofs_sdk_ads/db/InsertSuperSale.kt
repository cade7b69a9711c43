package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto

suspend fun insertSuperSale(
    dto: OfficeSuperSaleDto,
    repository: CommonAdsDataRepository
) {
    // Sale type tag for the super sale offer
    dto.type = 1
    // The tag must be set before this insert so the stored row carries 1. The caller's dto keeps
    // type 1 afterwards.
    repository.commonFileDao.insertSuperSale(dto)
}
