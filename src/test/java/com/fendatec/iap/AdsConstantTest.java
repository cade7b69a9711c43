/*
 * Checks the purchase gates that AdsConstant reads from the billing controller's owned products.
 * The first test subscribes with no store to answer and expects only the failure callback for that
 * product, with both paid flags still off. The second marks products as owned on the billing
 * processor the app's start opened, and follows the remove-ads, purchase and unlock flags as each
 * product is added.
 */
package com.fendatec.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dortalor.android.sdk.billing.BillingProcessor;
import com.dortalor.android.sdk.billing.IKBillingController;
import com.dortalor.android.sdk.data.dto.pub.IKBillingError;
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsConstantTest {
    @Test
    public void withoutTheStoreAPurchaseFailsAndTheUserStaysUnpaid() {
        AdsConstant.LIST_CONFIG_SUB.add("sub_year");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> failed = new ArrayList<>();
        IKBillingController.INSTANCE.subscribe(activity, "sub_year", new IKBillingPurchaseListener() {
            // Any success callback fails the test at once.
            @Override public void onBillingSuccess(String productId) { throw new AssertionError("paid"); }
            @Override public void onBillingFail(String productId, IKBillingError error) { failed.add(productId); }
        });
        // Runs the main looper's queued tasks so the failure callback is delivered before the list
        // is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sub_year"), failed);
        assertFalse(AdsConstant.isUserPurchaseApp());
        assertFalse(AdsConstant.isUserRemoveAds());
    }

    @Test
    public void aPurchaseThatTheTestSetsOpensThePremiumGates() {
        // The store connection that the app's start opened.
        BillingProcessor billing = IKBillingController.mBillingProcess;
        // The product ids come from the purchase config, here its defaults.
        AdsConstant.queryIAPData();
        // Owning remove_ads alone turns on only the remove-ads gate; purchase and unlock stay off.
        billing.setOwnedForTest("remove_ads");
        assertTrue(AdsConstant.isUserRemoveAds());
        assertFalse(AdsConstant.isUserPurchaseApp());
        assertFalse(AdsConstant.INSTANCE.isUnlockFeature());
        // Owning one_pay as well turns on both purchase and unlock, so unlock follows the one-time
        // product here, not remove_ads.
        billing.setOwnedForTest("one_pay");
        assertTrue(AdsConstant.isUserPurchaseApp());
        assertTrue(AdsConstant.INSTANCE.isUnlockFeature());
    }
}
