/*
 * Sets the sale DTO's type to 2 in place on the caller's object, then inserts it through the
 * repository's file DAO.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto

class XmasInsertion(
    private val dto: OfficeSuperSaleDto,
    private val repository: CommonAdsDataRepository
) {
    suspend fun insert() {
        dto.type = 2
        repository.commonFileDao.insertXmas(dto)
    }
}
