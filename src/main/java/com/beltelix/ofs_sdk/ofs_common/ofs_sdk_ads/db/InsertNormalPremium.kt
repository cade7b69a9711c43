package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto

suspend fun insertNormalPremium(
    dto: OfficeSuperSaleDto,
    repository: CommonAdsDataRepository
) {
    // Sale type tag for the normal premium offer
    dto.type = 5
    // The tag must be set before this insert so the stored row carries 5. The caller's dto keeps
    // type 5 afterwards.
    repository.commonFileDao.insertNormalPremium(dto)
}
