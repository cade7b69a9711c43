/*
 * Drives the e-mail sign-in screen through its two help links under Robolectric and checks how
 * each follow-up screen reports a refused request. loginWith builds the sign-in screen with an
 * address already typed and clears recorded toasts. Each test then clicks a link and hands the
 * intent the sign-in screen started to start, which builds that screen and lets the main looper
 * run for a second. The assertions then read the latest toast and dialog.
 */
package com.sysafen.document.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.login.activity.ActNLoginFindPw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The e-mail sign-in screen's help links, as a user follows them: each asks the account server,
 * whose stand-in refuses, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class LoginHelpJobsTest {

    /**
     * Checking the intent's class first makes a link that opens the wrong screen fail here, not
     * later as a missing view or a bad cast.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // One second of main-looper time runs the posted and delayed work, which is where the
        // tests expect the refusal to have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private static ActNLoginLogin loginWith(String email) {
        ActNLoginLogin login = Robolectric.buildActivity(ActNLoginLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        // Cleared after setup so a toast raised while the screen starts cannot pass for the one a
        // test asserts on.
        ShadowToast.reset();
        return login;
    }

    @Test
    public void forgotPasswordSendsTheTypedEmailAndARefusalSaysSo() {
        ActNLoginLogin login = loginWith("user@example.com");
        login.findViewById(R.id.tvFindPw).performClick();
        ActNLoginFindPw findPw = start(ActNLoginFindPw.class, shadowOf(login).getNextStartedActivity());
        // The find-password screen is expected to arrive already filled with the address typed on
        // the sign-in screen.
        assertEquals("user@example.com", ((EditText) findPw.findViewById(R.id.etEmail)).getText().toString());

        // Cleared just before the click so getLatestDialog returns the dialog this click opens,
        // not one from startup.
        ShadowDialog.reset();
        findPw.findViewById(R.id.btnConfirm).performClick();

        // Asked (loading shown) and refused: the screen says so, stops loading and stays open.
        assertEquals(findPw.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(findPw.isFinishing());
    }

    @Test
    public void findAccountAsksForThisDevicesAccountsAndARefusalSaysSo() {
        ActNLoginLogin login = loginWith("user@example.com");
        login.findViewById(R.id.tvFindAccount).performClick();
        ActFindAccount find = start(ActFindAccount.class, shadowOf(login).getNextStartedActivity());

        find.findViewById(R.id.btnFindAccount).performClick();

        // The find-account screen reports its refusal with string_err_network_connect, a different
        // resource from the err_network_connect that the find-password screen uses.
        assertEquals(find.getString(R.string.string_err_network_connect), ShadowToast.getTextOfLatestToast());
    }
}
