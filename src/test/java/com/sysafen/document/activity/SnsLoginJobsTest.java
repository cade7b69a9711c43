/*
 * Checks Facebook sign-in in two places. On the start screen, a refused Facebook sign-in must show
 * a failure toast and start no screen. The social sign-in screen is opened by facebookUser after
 * it writes a Facebook user and a login state into the shared PoLinkLoginSetupData instance. The
 * state chosen there decides whether the screen sends the sign-in at once or waits for a typed
 * password before sending.
 */
package com.sysafen.document.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.data.PoLinkLoginSetupData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in with Facebook: the sign-in start screen's Facebook sign-in (Facebook's stand-in refuses it),
 * and the social sign-in screen that a Facebook user goes on to, whose request the account server's
 * stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class SnsLoginJobsTest {

    @Test
    public void aRefusedFacebookSignInIsSaidOnTheSignInScreen() {
        ActNLoginMain main = Robolectric.buildActivity(ActNLoginMain.class).setup().get();
        ShadowToast.reset();
        main.findViewById(R.id.ln_facebook).performClick();
        // Idling lets the result posted to the main looper reach the screen before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(main.getString(R.string.login_sns_fail), ShadowToast.getTextOfLatestToast());
        // Null means the refusal left the user on the start screen, with no next screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The screen as the start screen opens it for the Facebook user that its sign-in gave, at the given step. */
    private static ActNLoginSNS facebookUser(PoLinkLoginSetupData.FacebookLoginState state) {
        // The intent carries only the social sign-in type, so the name and e-mail that the tests
        // read back come from what is written into this shared instance.
        PoLinkLoginSetupData setup = PoLinkLoginSetupData.getInstance();
        setup.setFacebookUserInfo(new PoLinkLoginSetupData.FacebookUserInfo(new AccessToken("token"), "7", "Kim Lee", "kim@example.com"));
        setup.setFacebookLoginState(state);
        Intent intent = new Intent().putExtra(ActNLoginSNS.KEY_SNS_TYPE, ActNLoginSNS.SNS_TYPE_FACEBOOK);
        // Both recorders are cleared before the build so the toast and dialog read afterwards are
        // only those raised while this screen starts.
        ShadowToast.reset();
        ShadowDialog.reset();
        ActNLoginSNS sns = Robolectric.buildActivity(ActNLoginSNS.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sns;
    }

    @Test
    public void aFacebookUsersSignInIsSentAtOnceAndARefusalSaysSo() {
        ActNLoginSNS sns = facebookUser(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_LOGIN);

        assertEquals("Kim Lee", ((TextView) sns.findViewById(R.id.tvName)).getText().toString());
        assertEquals("kim@example.com", ((TextView) sns.findViewById(R.id.tvEmail)).getText().toString());
        // The sign-in went to the server (loading shown) and was refused: the screen says so and stays.
        assertEquals(sns.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sns.isFinishing());
        // Even after the refusal, the start button is left disabled in the login state.
        assertFalse(sns.findViewById(R.id.btnStart).isEnabled());
    }

    @Test
    public void joiningTheEmailsAccountWaitsForItsPasswordAndARefusalSaysSo() {
        ActNLoginSNS sns = facebookUser(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE);
        // In the integrate state nothing is sent on open, so no toast exists yet. The
        // find-password link is shown, and start stays disabled until a password is typed.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(sns.findViewById(R.id.tvFindPw).isShown());
        assertFalse(sns.findViewById(R.id.btnStart).isEnabled());

        ((EditText) sns.findViewById(R.id.etPw)).setText("secret12");
        // Typing into the password field is enough to enable start, so the screen follows the
        // field's text as it changes.
        assertTrue(sns.findViewById(R.id.btnStart).isEnabled());
        sns.findViewById(R.id.btnStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The typed password is expected to be stored on the shared setup data. The refusal then
        // shows the same network-error toast as in the login state.
        assertEquals("secret12", PoLinkLoginSetupData.getInstance().getFacebookPassword());
        assertEquals(sns.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(sns.isFinishing());
    }
}
