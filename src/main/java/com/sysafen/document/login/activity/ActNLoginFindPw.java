/*
 * A screen for a forgotten password, built in code: an e-mail field, filled from the
 * KEY_FIND_PW_EMAIL extra when one is given, and a confirm button. A tap trims the text and checks
 * it. If it is a valid e-mail, the screen shows loading, registers itself as the account-result
 * listener and sends the find-password request. The answer arrives in OnAccountResult, where code
 * 0 closes the screen and any other code goes to the shared sign-in failure handling.
 */
package com.sysafen.document.login.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.util.StringUtil;
import com.sysafen.document.activity.ActNLoginBase;

/**
 * Finding a password: the account server mails a new one to the e-mail that the sign-in screen
 * handed in (KEY_FIND_PW_EMAIL) or that the user types. A valid e-mail is asked for first; the
 * server's answer closes the screen, a failure says so.
 */
public class ActNLoginFindPw extends ActNLoginBase {

    public static final String KEY_FIND_PW_EMAIL = "KEY_FIND_PW_EMAIL";

    private EditText mEtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.login_find_password);
        mEtEmail = new EditText(this);
        mEtEmail.setId(R.id.etEmail);
        mEtEmail.setHint(R.string.string_login_email_hint);
        mEtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // A missing extra leaves the field empty for the user to type.
        String email = getIntent().getStringExtra(KEY_FIND_PW_EMAIL);
        if (email != null)
            mEtEmail.setText(email);
        Button send = new Button(this);
        send.setId(R.id.btnConfirm);
        send.setText(R.string.confirm);
        send.setOnClickListener(v -> onClickFindPw());
        layout.addView(title);
        layout.addView(mEtEmail);
        layout.addView(send);
        setContentView(layout);
        updateActCreateLog("FindPw", "FindPw");
    }

    private void onClickFindPw() {
        // Trimming first means spaces around a typed address do not count against it, and the
        // request carries the trimmed text.
        String email = mEtEmail.getText().toString().trim();
        if (!StringUtil.isValidEmail(email)) {
            // An invalid e-mail only shows a short toast. Nothing is sent and no loading is shown.
            Toast.makeText(this, getString(R.string.inputValidEmailForm), Toast.LENGTH_SHORT).show();
            return;
        }
        removeError(mEtEmail);
        showLoading();
        // The listener is set just before the request, so that its answer comes back to this
        // screen.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountFindPassword(email);
    }

    @Override
    public void OnAccountResult(PoAccountResultData resultData) {
        // The base screen's handling runs before this screen decides whether to close or report
        // the failure.
        super.OnAccountResult(resultData);
        // Only code 0 counts as success; every other code, including any HTTP failure code, is
        // handed to the failure handler.
        if (resultData.resultCode == 0) {
            finish();
        } else {
            handleLoginFailResult(resultData, false);
        }
    }
}
