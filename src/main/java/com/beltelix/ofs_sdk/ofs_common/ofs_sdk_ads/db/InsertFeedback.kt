/*
 * Forwards an OfficeFeedbackDto as is to the DAO's insertFeedback, suspending until that insert
 * call returns.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFeedbackDto

suspend fun insertFeedback(
    repository: CommonAdsDataRepository,
    feedback: OfficeFeedbackDto
) {
    repository.commonFileDao.insertFeedback(
        feedback
    )
}
