/*
 * Returns the passed activity, or null, read back through a throwaway WeakReference.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import java.lang.ref.WeakReference

object OfficeConfigAdsWeakActivity {
    fun referent(activity: Activity?): Any? {
        return WeakReference(activity).get()
    }
}
