package com.sysafen.document.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;

/**
 * Stand-in for the screen that invites a guest to sign in to the account service. Sign-in is not
 * rebuilt, so it only tells what an account would add.
 */
public class ActPOSInduce extends ActPoAppCompatBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.guest_after_login_use);
        setContentView(text);
    }
}
