/*
 * Groups billing entries under the screen name that getListConfigData matches against.
 */
package com.meltato.android.sdk.billing.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IKSdkBillingDto(
    var screen: String? = null,
    var data: ArrayList<IKSdkBillingDataDto>? = null,
) : Parcelable
