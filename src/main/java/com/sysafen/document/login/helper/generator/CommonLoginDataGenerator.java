/*
 * Supplies the market name for login requests from the fixed market_name string resource, with no
 * device checks.
 */
package com.sysafen.document.login.helper.generator;

import android.content.Context;

import com.officedocument.word.docx.document.viewer.R;

public class CommonLoginDataGenerator extends LoginDataGenerator {
    @Override
    public String getMarketName(Context context) {
        return context.getString(R.string.market_name);
    }
}
