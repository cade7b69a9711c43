/*
 * An application base class that installs multidex support as soon as its base context is
 * attached.
 */
package com.fenvidor.android.multidex;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
