package com.fendatec.wordoffice.business.premium

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dortalor.android.sdk.billing.IKBillingController
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.dialog.RemoveAdDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.premium.normal.PurchaseAppFragment
import com.fendatec.wordoffice.business.premium.sale.SuperSaleFragment
import com.fendatec.wordoffice.databinding.DialogRemoveAdsBinding
import com.fendatec.wordoffice.databinding.FragmentMainBinding
import com.fendatec.wordoffice.databinding.FragmentPremiumBinding
import com.fendatec.wordoffice.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Before
    fun mountExternalStorage() {
        // The device's shared storage, which the main screen's all-files check looks at.
        ShadowEnvironment.addExternalDir("sdcard")
        // A fresh install: the app's holder would keep an earlier test's preferences.
        Logger.premiumRepository = null
    }

    private fun mainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    private fun premiumScreen(started: Intent): PremiumActivity {
        assertEquals(PremiumActivity::class.java.name, started.component?.className)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, started).setup().get()
        idle()
        return premium
    }

    @Test
    fun theToolbarOpensTheOfferWhoseBuyStaysUnpaidUntilATestOwnsIt() {
        val main = mainScreen()
        (main.mainFragment.mBinding as FragmentMainBinding).toolBar.btnPremium.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("premium_main_toolbar", started.getStringExtra("PremiumFrom"))
        val premium = premiumScreen(started)
        val offer = premium.supportFragmentManager.fragments.filterIsInstance<PurchaseAppFragment>().single()
        (offer.mBinding as FragmentPremiumBinding).lnPremiumSub.performClick()
        idle()
        assertEquals("free_trial_7_days_fixed", offer.currentIAP) // the pack picked first
        assertFalse(AdsConstant.isUserPurchaseApp())
        assertFalse(premium.isFinishing)

        AdsConstant.queryIAPData()
        IKBillingController.mBillingProcess!!.setOwnedForTest(offer.currentIAP)
        assertTrue(AdsConstant.isUserPurchaseApp())
        // An owner no longer gets the offer from the toolbar.
        (main.mainFragment.mBinding as FragmentMainBinding).toolBar.btnPremium.performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theDrawerRemoveAdsDialogStaysUnpaidAndLeadsToTheOffer() {
        val main = mainScreen()
        (main.mainFragment.mBinding as FragmentMainBinding).mainSlider.lnRemoveAds.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as RemoveAdDialog
        (dialog.mBinding as DialogRemoveAdsBinding).lnRemoveAdsNow.performClick()
        idle()
        AdsConstant.queryIAPData()
        assertFalse(AdsConstant.isUserRemoveAds())
        assertFalse(dialog.isShowing)

        (main.mainFragment.mBinding as FragmentMainBinding).mainSlider.lnRemoveAds.performClick()
        idle()
        ((ShadowDialog.getLatestDialog() as RemoveAdDialog).mBinding as DialogRemoveAdsBinding).tvMoreSub.performClick()
        val offer = premiumScreen(shadowOf(main).nextStartedActivity)
        assertEquals("remove_ad", offer.intent.getStringExtra("PremiumFrom"))
        assertTrue(offer.supportFragmentManager.fragments.single() is PurchaseAppFragment)
    }

    @Test
    fun aUserWhoKeptClosingTheOfferGetsTheSuperSale() {
        // Each premium screen counts a view; from six on (the tier config's default) the super sale opens.
        val main = mainScreen()
        repeat(6) { premiumScreen(Intent(main, PremiumActivity::class.java)).finish() }
        assertEquals(6, Logger.premiumRepository!!.premiumViewCount())
        (main.mainFragment.mBinding as FragmentMainBinding).mainSlider.lnPremium.performClick()
        val premium = premiumScreen(shadowOf(main).nextStartedActivity)
        assertTrue(premium.supportFragmentManager.fragments.single() is SuperSaleFragment)
    }
}
