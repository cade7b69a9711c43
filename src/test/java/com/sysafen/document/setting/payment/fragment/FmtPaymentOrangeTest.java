package com.sysafen.document.setting.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;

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
 * The Orange partner's payment pages over the second app's home: neither offers a plan to buy
 * (the partner bills), so the AMEA page shows the not-ready upgrade button in place of the price
 * buttons, and the DMFI page hides the product information.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class FmtPaymentOrangeTest {

    private ActivityController<ActNHome> homeScreen;

    /** The home's card schedule would tick on into later tests. */
    @After
    public void closeHome() {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    @Test
    public void ameaPageOffersNoPriceButtons() {
        View page = show(new FmtPaymentOrangeAMEA());
        assertEquals(View.GONE, page.findViewById(R.id.llUpgradeButtonOwner).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llUpgradeButtonOwnerOnPaymentNotReady).getVisibility());
    }

    @Test
    public void dmfiPageHidesTheProductInformation() {
        View page = show(new FmtPaymentOrangeDMFI());
        assertEquals(View.GONE, page.findViewById(R.id.llProductInfo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.divider).getVisibility());
    }

    private View show(Fragment page) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }
}
