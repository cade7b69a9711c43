package com.sysafen.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.sns.FacebookHelper;
import com.sysafen.document.sns.SnsHelper;

/**
 * Stand-in for the sign-in start screen: the account and sign-in services are not rebuilt. Log in
 * opens the e-mail sign-in screen (ActNLoginLogin), which asks the account server (its stand-in
 * refuses every request). Log in with Facebook signs in through FacebookHelper; the Facebook user
 * it gives goes on to the social sign-in screen (ActNLoginSNS), a failure is said here. Going on
 * without an account registers an offline guest and opens the home screen with what the launcher
 * handed on.
 */
public class ActNLoginMain extends ActPoAppCompatBase {
    private SnsHelper mFacebookHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        Button start = new Button(this);
        start.setId(R.id.btnStart);
        start.setText(R.string.string_login_without_account);
        start.setOnClickListener(v -> {
            PoLinkGuestLoginOperator.getInstance().registOfflineGuest(this);
            Intent intent = new Intent(this, ActNHome.class);
            if (getIntent().getExtras() != null)
                intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
        });
        Button login = new Button(this);
        login.setId(R.id.btnLogin);
        login.setText(R.string.login);
        login.setOnClickListener(v -> startActivity(new Intent(this, ActNLoginLogin.class)));
        Button facebook = new Button(this);
        facebook.setId(R.id.ln_facebook);
        facebook.setText(R.string.login_with_facebook);
        facebook.setOnClickListener(v -> loginFacebook());
        layout.addView(title);
        layout.addView(login);
        layout.addView(facebook);
        layout.addView(start);
        setContentView(layout);
    }

    private void loginFacebook() {
        mFacebookHelper = new FacebookHelper(this, new SnsHelper.ILoginResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_LOGIN);
                    Intent intent = new Intent(ActNLoginMain.this, ActNLoginSNS.class);
                    intent.putExtra(ActNLoginSNS.KEY_SNS_TYPE, ActNLoginSNS.SNS_TYPE_FACEBOOK);
                    startActivity(intent);
                });
            }

            @Override
            public void onError(SnsHelper.ErrorType errorType) {
                runOnUiThread(() -> Toast.makeText(ActNLoginMain.this, R.string.login_sns_fail, Toast.LENGTH_SHORT).show());
            }
        }).init();
        mFacebookHelper.login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFacebookHelper != null)
            mFacebookHelper.onActivityResult(requestCode, resultCode, data);
    }
}
