// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.utils

import android.content.Context
import java.util.Locale

object IKUtils {
    /** The user's country: the SIM's or network's when the device has one, else the locale's. */
    fun getCountryCode(context: Context?): String {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager
        val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() } ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        return (code ?: Locale.getDefault().country).uppercase(Locale.US)
    }
}
