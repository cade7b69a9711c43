/*
 * Passes an OfficeSubTrial unchanged to the DAO's insertDayTrial; being a suspend function, it
 * must be called from a coroutine.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial

suspend fun insertDayTrial(
    repository: CommonAdsDataRepository,
    intro: OfficeSubTrial
) {
    repository.commonFileDao.insertDayTrial(
        intro
    )
}
