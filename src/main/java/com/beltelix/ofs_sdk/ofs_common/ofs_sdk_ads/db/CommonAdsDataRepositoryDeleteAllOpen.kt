/*
 * Forwards a delete-all-open request straight to commonFileDao, adding no checks or return value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

internal fun CommonAdsDataRepository.deleteAllOpenAction() {
  commonFileDao.deleteAllOpen()
}
