/*
 * Passes all stored billing entries to the optional callback, or an empty list when mRepository is
 * null.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail

suspend fun OfficeConfigAds.getListUserBilling(callback: ((List<UserBillingDetail>) -> Unit)?) {
    val list: List<UserBillingDetail> = mRepository?.getAllUserBilling() ?: arrayListOf()
    callback?.invoke(list)
}
