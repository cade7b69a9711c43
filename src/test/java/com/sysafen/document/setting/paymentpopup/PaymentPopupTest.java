package com.sysafen.document.setting.paymentpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.paymentpopup.fragment.FmtPaymentDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The payment pop-up over the second app's home: its Smart and Pro pages come from their data
 * bindings; the store's stand-in lists no product, so the pages stop loading and show no price,
 * and the plans' buttons stay as the user's level allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class PaymentPopupTest {

    private ActivityController<ActNHome> homeScreen;

    @After
    public void closeHome() {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    @Test
    public void popupShowsThePlansPagesWithoutPrices() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();

        FmtPaymentDialog popup = new FmtPaymentDialog();
        popup.showNow(home.getSupportFragmentManager(), FmtPaymentDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager plans = popup.getDialog().findViewById(R.id.purchaseButtonViewPager);
        assertNotNull(plans);
        assertEquals(2, plans.getAdapter().getCount());
        assertEquals(1, plans.getCurrentItem());
        // Both pages are made; each is a plan's page from its binding.
        for (int i = 0; i < plans.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) plans.getChildAt(i);
            TextView month = page.findViewById(R.id.slush_month);
            assertNotNull(month);
            ViewGroup monthButton = (ViewGroup) month.getParent();
            // The loading circle is gone, the (empty) price shows.
            assertEquals(View.GONE, monthButton.getChildAt(2).getVisibility());
            assertEquals(View.VISIBLE, monthButton.getChildAt(1).getVisibility());
            assertEquals("", ((TextView) ((ViewGroup) monthButton.getChildAt(1)).getChildAt(0)).getText().toString());
        }
        popup.dismissNow();
    }
}
