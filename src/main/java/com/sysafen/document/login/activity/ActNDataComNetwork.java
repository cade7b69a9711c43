package com.sysafen.document.login.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.util.PreferencesUtil;

/**
 * Asks a first user in Korea to let the app use the mobile data network. Agreeing is kept
 * (DATA_COM_NETWORK) and the launcher goes on; refusing answers 2000, which ends the launcher.
 */
public class ActNDataComNetwork extends ActPoAppCompatBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = DlgFactory.createDefaultDialog(this, getString(R.string.app_name), 0,
                getString(R.string.string_cta_data_usage_confirm), getString(R.string.string_cta_data_usage_confirm_agree),
                getString(R.string.string_cta_data_usage_confirm_dont_agree), null, false, (isPositive, isCheck, isCheck2, button) -> {
                    if (isPositive) {
                        PreferencesUtil.setAppPreferencesBool(this, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK", true);
                        setResult(RESULT_OK);
                    } else {
                        setResult(2000);
                    }
                    finish();
                });
        dialog.show();
    }
}
