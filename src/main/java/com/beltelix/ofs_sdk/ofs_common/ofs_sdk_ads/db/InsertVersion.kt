/*
 * Forwards a store-version DTO unchanged to the DAO's insertVersion; unlike the sale wrappers, it
 * sets no type tag.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto

suspend fun insertVersion(
    repository: CommonAdsDataRepository,
    version: OfficeStoreVersionDto
) {
    repository.commonFileDao.insertVersion(
        version
    )
}
