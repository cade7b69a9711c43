/*
 * Supplies the market name for login requests: market_name by default, replaced by
 * megastudy_market_name when DeviceUtil.isExistMegaStudyApp reports true for the given context.
 */
package com.sysafen.document.login.helper.generator;

import android.content.Context;

import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class GlobalLoginDataGenerator extends LoginDataGenerator {
    @Override
    public String getMarketName(Context context) {
        String marketname = context.getString(R.string.market_name);

        if(DeviceUtil.isExistMegaStudyApp(context)) {
            marketname = context.getString(R.string.megastudy_market_name);
        }

        return marketname;
    }
}
