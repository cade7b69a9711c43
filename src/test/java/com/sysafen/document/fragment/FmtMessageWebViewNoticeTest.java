/*
 * Attaches the notice fragment to a home built with mounted storage, storage permissions and a
 * guest session, idles the main looper, and reads the last loaded URL from the WebView's shadow.
 * It then checks that a stored int preference is above zero. Finally it calls the page's
 * WebViewClient directly to follow a link and expects the home to have started an ACTION_VIEW
 * intent carrying that same link as its data.
 */
package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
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
 * The messaging panel's notice scene over the second app's home: it loads the notice page, keeps
 * the time of this visit, and a link followed on the page opens in an outside viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class FmtMessageWebViewNoticeTest {

    private ActivityController<ActNHome> homeScreen;

    /** The home's card schedule would tick on into later tests. */
    @After
    public void closeHome() {
        // The null check skips teardown when the test stopped before building the home.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    @Test
    public void noticePageLoadsAndItsLinksOpenOutside() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();

        FmtMessageWebViewNotice notice = new FmtMessageWebViewNotice();
        // commitNow gives the fragment its view at once; the idle after it lets the page load be
        // recorded before the shadow is read.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice, FmtMessageWebViewNotice.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = notice.getView().findViewById(R.id.wvSettingWebView);
        // Compared with getNoticeUrl itself, so the check follows whatever address that method
        // returns.
        assertEquals(PoLinkServiceUtil.getNoticeUrl(), shadowOf(page).getLastLoadedUrl());
        // Read with a default of 0, so a positive value shows that a time was written for this
        // visit.
        assertTrue(PreferencesUtil.getAppPreferencesInt(app, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0) > 0);

        // Calls shouldOverrideUrlLoading as a tapped link would, without loading anything into the
        // page; its return value is not checked.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/notice/1");
        // The intent is taken from the hosting home's started activities, so the viewer is
        // launched through that activity.
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://example.com/notice/1", viewer.getDataString());
    }
}
