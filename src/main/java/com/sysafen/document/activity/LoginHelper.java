/*
 * Holds a single GlobalLoginDataGenerator shared by both static methods, so every screen builds
 * its requests the same way.
 */
package com.sysafen.document.activity;

import android.content.Context;

import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.login.helper.generator.GlobalLoginDataGenerator;
import com.sysafen.document.login.helper.generator.LoginDataGenerator;

/** Builds the sign-in and registration requests from what the screens set up, for this build's market. */
public class LoginHelper {

    private static final LoginDataGenerator sGenerator = new GlobalLoginDataGenerator();

    public static PoRequestAccountLoginData getLoginData(Context context, PoLinkLoginSetupData item) {
        // The generator's third argument is always false here; callers cannot choose it.
        return sGenerator.getLoginData(context, item, false);
    }

    public static PoRequestAccountRegistData getRegistData(Context context, PoLinkLoginSetupData item) {
        return sGenerator.getRegistData(context, item);
    }
}
