package com.sysafen.document.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;

/**
 * Stand-in for the PO Drive sync settings page. The account service is not rebuilt and no one is signed in, so
 * the page has no account to show and says so.
 */
public class ActPOSettingGeneralSync extends ActPoAppCompatBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.guest_after_login_use);
        setContentView(text);
    }
}
