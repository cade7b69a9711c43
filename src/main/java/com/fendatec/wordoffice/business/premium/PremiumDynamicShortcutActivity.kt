/*
 * Shows the super sale screen with a fixed source tag and ignores the intent extras. It replaces
 * the parent's bindView completely, so the view count, the close count and purchaseFrom are left
 * unchanged. Dismissing or pressing back always opens MainActivity before finishing. After a
 * purchase broadcast, it starts MainActivity but does not finish itself.
 */
package com.fendatec.wordoffice.business.premium

import android.content.Intent
import androidx.core.os.bundleOf
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.premium.sale.SuperSaleFragment
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.dortalor.android.sdk.IKSdkOptions
import com.fendatec.wordoffice.extension.trackingScreenActive

class PremiumDynamicShortcutActivity : PremiumActivity() {
    override fun startFlowAfterPurchase() {
        // The permission extra is the opposite of the remote flag.
        val shouldShowPermission = !FirebaseConfig.FlowSplashHzl.getValueBoolean()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("should_show_permission", shouldShowPermission)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Unlike the parent, this sets no result and always starts MainActivity.
     */
    override fun quitActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onBackPressed() = quitActivity()

    /**
     * super.bindView is not called, so none of the parent's preference writes happen here.
     */
    override fun bindView() {
        // Turned back on in onDestroy()
        IKSdkOptions.c = false
        val liveStateCallback = object : DialogLiveStateCallback {
            override fun onShowHide(isShow: Boolean) {
                quitActivity()
            }
        }

        val fragment = SuperSaleFragment().apply {
            this.liveStateCallback = liveStateCallback
            arguments = bundleOf("from" to "super_sale_dynamic_shortcut")
        }
        addFragment(fragment)

        mBinding?.frameContainer?.post {
            trackingScreenActive(getLastVisibleFragment()?.trackingFragmentName(), "start")
        }
    }
}
