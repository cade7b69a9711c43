// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.data.dto.pub

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

class IKAdError(val code: Int, val message: String) {
    constructor(error: IKSdkErrorCode) : this(error.code, error.message)
}

class IKBillingError(val code: Int, val message: String) {
    constructor(error: IKSdkBillingErrorCode) : this(error.code, error.message)
}

/** One remote-config value, read in the type the caller asks for. */
class IKRemoteConfigValue(private val value: String?) {
    fun getString(): String = value ?: ""
    fun getBoolean(): Boolean = value.toBoolean()
    fun getLong(): Long = value?.toLongOrNull() ?: 0L
    fun getDouble(): Double = value?.toDoubleOrNull() ?: 0.0
    val string: String @JvmName("stringValue") get() = getString()
    val boolean: Boolean @JvmName("booleanValue") get() = getBoolean()
    val long: Long @JvmName("longValue") get() = getLong()
}

enum class SDKNetworkType(val networkType: String) {
    TypeWifi("wifi"), TypeMobile("mobile"), TypeOther("other"), NotConnect("not_connect")
}

class IkmAdRequest private constructor() {
    class Builder {
        fun build() = IkmAdRequest()
    }
}
