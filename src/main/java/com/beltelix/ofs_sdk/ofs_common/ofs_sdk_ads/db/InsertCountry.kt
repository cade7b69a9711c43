/*
 * Saves the country entries of a country-tier DTO through the repository's DAO.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDto

suspend fun insertCountry(
    dto: OfficeCountryTierDto,
    repository: CommonAdsDataRepository
) {
    // One insert per entry, in list order; an empty list writes nothing.
    dto.countryDetail.forEach {
        repository.commonFileDao.insertCountry(it)
    }
}
