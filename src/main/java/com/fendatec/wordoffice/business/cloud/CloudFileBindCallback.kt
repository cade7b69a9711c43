package com.fendatec.wordoffice.business.cloud

import android.content.Intent
import android.provider.Settings
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.listener.SimpleActionCallback

/**
 * The no-internet dialog's answer for a screen that needs the network: turning Wi-Fi on opens
 * the Wi-Fi settings; closing the dialog leaves the screen as it is.
 */
class CloudFileBindCallback(
    private val fragment: BaseFragment<*>,
    private val classId: Int,
) : SimpleActionCallback {
    override fun onSuccess(data: Any?) {
        fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun onFailure(data: Any?) {
    }
}
