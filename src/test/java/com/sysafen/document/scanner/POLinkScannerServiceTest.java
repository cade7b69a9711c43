/*
 * Sends the scanner's broadcast action, idles the main looper, and takes the service intent that
 * was started in response. It then runs that service through create and startCommand and treats
 * the last broadcast sent as the service's reply. The reply must carry the login receiver action,
 * HTTP_NOT_REACHED as its result and the expected securityKey extra.
 */
package com.sysafen.document.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.OfficeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The scanner's broadcast starts the sign-in key service, which asks the account server for a
 * security key; the server's stand-in refuses, and the service broadcasts that failure back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class POLinkScannerServiceTest {

    @Test
    public void theScannersKeyRequestFailsAsTheServerAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.sysafen.document.scanner.receiver"));
        // Robolectric delivers broadcasts on the main looper, so it is idled before looking for a
        // started service.
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(POLinkScannerService.class.getName(), service.getComponent().getClassName());

        // The started intent is passed in so the service sees the extras the receiver put on it;
        // flags are 0 and the start id is 1.
        Robolectric.buildService(POLinkScannerService.class, service).create().startCommand(0, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The list also holds the scanner broadcast sent above, so only its last entry is taken as
        // the reply.
        Intent answer = sent.get(sent.size() - 1);
        assertEquals("com.privenex.scan.view.login.receiver", answer.getAction());
        assertEquals(PoLinkHttpInterface.HTTP_NOT_REACHED, answer.getIntExtra("result", 0));
        assertEquals("", answer.getStringExtra("securityKey"));
    }
}
