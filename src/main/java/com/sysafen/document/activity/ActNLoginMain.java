package com.sysafen.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;
import com.sysafen.document.login.PoLinkGuestLoginOperator;

/**
 * Stand-in for the sign-in start screen: the account and sign-in services are not rebuilt. Log in
 * opens the e-mail sign-in screen (ActNLoginLogin), which asks the account server (its stand-in
 * refuses every request). Going on without an account registers an offline guest and opens the
 * home screen with what the launcher handed on.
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
        Button login = new Button(this);
        login.setId(R.id.btnLogin);
        login.setText(R.string.login);
        login.setOnClickListener(v -> startActivity(new Intent(this, ActNLoginLogin.class)));
        layout.addView(title);
        layout.addView(login);
        layout.addView(start);
        setContentView(layout);
    }
}
