/*
 * Forwards an offline-notify DTO unchanged to the DAO's insertNotifyOffline, whose name differs
 * from this wrapper's.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotifyOfflineDto

suspend fun insertNotyOffline(
    repository: CommonAdsDataRepository,
    noty: OfficeNotifyOfflineDto
) {
    repository.commonFileDao.insertNotifyOffline(
        noty
    )
}
