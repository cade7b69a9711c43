/*
 * Application subclass that publishes itself in static fields, installs font assets, and after the
 * base onCreate copies its context by reflection into a static field named applicationContext on a
 * class looked up by name. When that class or field is missing, the exception is printed and
 * startup continues.
 */
package com.lordedor.office.sdk;

import android.app.Application;
import android.content.Context;

import com.fenvidor.android.common.util.FontAssetInstaller;

import java.lang.reflect.Field;

public class TFSDKApplication extends Application{

    private static final String TAG = "TFApplication"; 
    
    public static boolean debug = false;
    public static TFSDKApplication instance;
    
    public static Context applicationContext;
    
    public TFSDKApplication() {
        super();
    }
    
    private void setContextToTFApplication() {

        Class<?> declaredClass = null;
        try {
            declaredClass = Class.forName( "com.fenvidor.android.common.app.HWPApp" );
        } catch ( ClassNotFoundException e ) {
            e.printStackTrace();
        }

        // The class is optional; when the lookup fails, injection is skipped.
        if( declaredClass != null )
        {
            try {
                Field instanceField = declaredClass.getDeclaredField("applicationContext");
                instanceField.setAccessible(true);
                // For a static field, get and set ignore their target argument, so this reads the
                // current value and then overwrites the static field with this application's
                // context.
                Object declaredInstance = instanceField.get(declaredClass);
                instanceField.set(declaredInstance, applicationContext);
            } catch ( NoSuchFieldException e ) {
                e.printStackTrace();
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
            } catch ( IllegalArgumentException e ) {
                e.printStackTrace();
            }
        }

    }
    
    @Override
    public void onCreate() {
        // Must be assigned before setContextToTFApplication, which copies this static value into
        // the other class.
        applicationContext = this;
        instance = this;

        // Fonts are installed before the base onCreate runs.
        FontAssetInstaller.install( getApplicationContext() );

        super.onCreate();
        setContextToTFApplication();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    
}
