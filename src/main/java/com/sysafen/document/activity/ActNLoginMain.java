package com.sysafen.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.document.launcher.OnAccountResultListenerImpl;
import com.sysafen.document.login.PoLinkGuestLoginOperator;

/**
 * Stand-in for the sign-in screen: the account and sign-in services are not rebuilt. A sign-in with
 * e-mail and password asks the account server (its stand-in refuses every request), and the refusal
 * shows the sign-in screen's own failure message. Going on without an account registers an offline
 * guest and opens the home screen with what the launcher handed on.
 */
public class ActNLoginMain extends ActPoAppCompatBase {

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
        EditText email = new EditText(this);
        email.setId(R.id.etEmail);
        email.setHint(R.string.string_login_email_hint);
        EditText password = new EditText(this);
        password.setId(R.id.etPw);
        password.setHint(R.string.password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setId(R.id.btnLogin);
        login.setText(R.string.login);
        login.setOnClickListener(v -> {
            PoLinkHttpInterface.getInstance().setOnAccountResultListener(new OnAccountResultListenerImpl(this) {
                @Override
                public void OnHttpFail(PoHttpRequestData requestData, int errorType, String requestCategory) {
                    Toast.makeText(ActNLoginMain.this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                }
            });
            PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email.getText().toString().trim());
        });
        layout.addView(title);
        layout.addView(email);
        layout.addView(password);
        layout.addView(login);
        layout.addView(start);
        setContentView(layout);
    }
}
