/*
 * Starts the remove-ads screen and clicks its buy button with no store connection behind it. The
 * remove-ads item must stay unpurchased both in the billing process and in the saved preferences.
 * The back button then finishes the activity.
 */
package com.sysafen.sub.document.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveAdsActivityTest {

    @Test
    public void buyingRemoveAdsWithoutTheStoreLeavesAdsOnAndBackCloses() {
        RemoveAdsActivity a = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        a.findViewById(ToolsAll.findViewId(a, "btn_remove_ads_now")).performClick();
        // Both the billing process and the preferences are checked, so neither may record the
        // purchase.
        assertFalse(a.mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()));
        assertFalse(PreferencesUtils.isPurchaseRemoveAds(a));
        a.findViewById(ToolsAll.findViewId(a, "btn_back")).performClick();
        assertTrue(a.isFinishing());
    }
}
