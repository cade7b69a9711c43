/*
 * One product's display entry on a billing screen. @Keep stops shrinking from renaming these
 * fields, which reflective JSON mapping needs.
 */
package com.meltato.android.sdk.billing.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IKSdkBillingDataDto(
    var productId: String? = null,
    var type: String? = null,
    var position: String? = null,
    var title: String? = null,
    var description: String? = null,
    var buttonTitle: String? = null,
) : Parcelable
