/*
 * Forwards an OfficeOneTimeDto unchanged to the repository DAO's insertOneTime from within the
 * calling coroutine.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto

suspend fun insertOneTime(
    repository: CommonAdsDataRepository,
    oneTime: OfficeOneTimeDto
) {
    repository.commonFileDao.insertOneTime(
        oneTime
    )
}
