/*
 * Acts on the result of an ad shown from MainFragment, picking the next step by classId: 0 opens
 * search, 1 exits the app, and any other value opens cloud login. A failed show takes the
 * dismissal path, except for 1, which shows MainActivity's exit dialog.
 */
package com.fendatec.wordoffice.business.main

import android.content.Intent

import com.fendatec.wordoffice.business.cloud.CloudLoginFragment
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.business.splash.ExitActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class MainFragmentAdListener(
    private val fragment: MainFragment,
    private val classId: Int
) : IKShowAdListener {

    override fun onAdsShowed() {}

    override fun onAdsDismiss() {
        when(classId){
            0-> fragment.addFragment(SearchFragment(), true)
            1-> {
                fragment.startActivity(Intent(fragment.context, ExitActivity::class.java))
                // Once ExitActivity is started, this closes the current activity and the ones
                // below it in the task.
                fragment.activity?.finishAffinity()
            }
            2-> fragment.addFragment(CloudLoginFragment(), true)
            3-> fragment.addFragment(CloudLoginFragment(), true)
            else -> fragment.addFragment(CloudLoginFragment(), true)
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        when(classId){
            0-> onAdsDismiss()
            1-> (fragment.activity as? MainActivity)?.showExitDialog()
            2-> onAdsDismiss()
            3-> onAdsDismiss()
            else -> onAdsDismiss()
        }
    }

    override fun onAdsShowTimeout() {

    }
}
