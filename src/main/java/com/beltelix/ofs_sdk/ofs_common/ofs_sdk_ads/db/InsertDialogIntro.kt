/*
 * Hands a DialogIntroDto unchanged to the DAO's insertDialogIntro, suspending the calling
 * coroutine until that call returns.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto

suspend fun insertDialogIntro(
    repository: CommonAdsDataRepository,
    intro: DialogIntroDto
) {
    repository.commonFileDao.insertDialogIntro(
        intro
    )
}
