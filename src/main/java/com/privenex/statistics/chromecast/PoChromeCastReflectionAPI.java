/*
 * Drives optional cast classes that it reaches only by class name through reflection, so the app
 * runs whether or not they are packaged. A static initializer sets mIsEnable once, and every
 * public method except isImportChromeCastLibrary returns early, with false or null where it has a
 * result, when it is off. The init methods create and cache three shared static objects, a
 * launcher, a media route button wrapper and a manager singleton; the rest look up a method by
 * name and invoke it on the cached object. Most launcher or wrapper calls throw
 * IllegalStateException before their init has run, while reflection errors are swallowed or
 * printed.
 */
package com.privenex.statistics.chromecast;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import com.privenex.DefaultServiceConstants;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.sysafen.documentConstants;
import com.sysafen.filemanager.FmFileItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PoChromeCastReflectionAPI {
    /**
     * Launcher bound to an activity; replaced on each initChromeCastLauncherObject call.
     */
    private static Object chromecastLauncherObjct;
    /**
     * Button wrapper created by the first successful initMediaRouterObject and never reset here.
     */
    private static Object oMediaRouteButtonWrapper;
    /**
     * Manager singleton taken from its static getInstance; reconnectSessionIfPossible calls into
     * it.
     */
    private static Object sChromecastManager;
    private static final String CLASS_NAME_CHROMECAST_LAUNCHER = "com.privenex.googleservice.chromecast.PoChromecastLauncher";
    private static final String CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER = "com.privenex.googleservice.chromecast.PoMediaRouteButtonWrapper";
    private static final String CLASS_NAME_CHROMECAST_MANAGER = "com.privenex.googleservice.chromecast.PoChromeCastManager";

    /**
     * Overwritten by the static initializer before any method can read it.
     */
    private static boolean mIsEnable = true;

    /**
     * Each call builds a new launcher for this activity, replacing the old one; if the class or
     * its Activity constructor is missing, the exception is dropped and the old value stays.
     */
    public static void initChromeCastLauncherObject(Activity activity) {
        if (!mIsEnable)
            return;

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Constructor con = mClass.getConstructor(Activity.class);
            chromecastLauncherObjct = con.newInstance(activity);
        } catch (Exception e) {

        }
    }

    /**
     * Only the first successful call creates the wrapper, so contexts passed later are ignored.
     */
    public static void initMediaRouterObject(Context context) {
        if (!mIsEnable)
            return;

        try {
            if (oMediaRouteButtonWrapper == null) {
                Class<?> mClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
                Constructor con = mClass.getConstructor(Context.class);
                oMediaRouteButtonWrapper = con.newInstance(context);
            }

        } catch (Exception e) {

        }
    }

    /**
     * getInstance is static, so invoke ignores the class passed as receiver; getDeclaredMethod
     * finds it even if non-public, but only when declared on that class itself. The singleton then
     * gets getDataCastManager with the context.
     */
    public static void initChromeCastObject(Context context) {
        if (!mIsEnable)
            return;

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
            Method pMethod = mClass.getDeclaredMethod("getInstance");
            sChromecastManager = pMethod.invoke(mClass);
            Method init = mClass.getMethod("getDataCastManager", Context.class);
            init.invoke(sChromecastManager, context);
        } catch (Exception e) {
        }
    }

    static {
        // Class.forName throws rather than returning null, so a missing launcher class lands in
        // the catch and disables everything. With the class present, a CHINA or AMAZON build type
        // still turns it off.
        try {
            if (Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER) != null) {
                mIsEnable = true;
                if (documentConstants.type.equals(DefaultServiceConstants.Type.CHINA)
                        || documentConstants.type.equals(DefaultServiceConstants.Type.AMAZON)) {
                    mIsEnable = false;
                }
            }
        } catch (ClassNotFoundException e) {
            mIsEnable = false;
        }
    }

    /**
     * mIsEnable is written only by the static initializer, so the answer stays fixed for the
     * process.
     */
    public static boolean isImportChromeCastLibrary() {
        return mIsEnable;
    }

    /**
     * A null result from checkChromeCast fails unboxing inside the try, so it also yields false,
     * like any reflection error.
     */
    public static boolean askExecuteChromeCast(FmFileItem fileItem) {
        if (!mIsEnable)
            return false;

        // The null check sits outside the try, so this exception reaches the caller instead of
        // turning into false.
        if (chromecastLauncherObjct == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = mClass.getMethod("checkChromeCast", FmFileItem.class);
            return (Boolean) method.invoke(chromecastLauncherObjct, fileItem);
        } catch (Exception e) {

            return false;
        }
    }

    /**
     * getMethod picks the launcher method by parameter type, so this overload and the
     * PoChromeCastData one reach matching overloads on the launcher.
     */
    public static void launchChromeCast(FmFileItem fileItem) {
        if (!mIsEnable)
            return;

        if (chromecastLauncherObjct == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = mClass.getMethod("launchChromeCast", FmFileItem.class);
            method.invoke(chromecastLauncherObjct, fileItem);
        } catch (Exception e) {

        }
    }

    public static void launchChromeCast(PoChromeCastData info) {
        if (!mIsEnable)
            return;

        if (chromecastLauncherObjct == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = mClass.getMethod("launchChromeCast", PoChromeCastData.class);
            method.invoke(chromecastLauncherObjct, info);
        } catch (Exception e) {

        }
    }

    /**
     * Hands the menu and the item id to the wrapper; errors are printed rather than thrown.
     */
    public static void registMediaRouteButton(Menu menu, int mediaRouteButtonID) {
        if (!mIsEnable)
            return;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
            Method method = mClass.getMethod("registMediaRouteButton", Menu.class, int.class);
            method.invoke(oMediaRouteButtonWrapper, menu, mediaRouteButtonID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registMediaRouteButton(poMediaRouteButton button) {
        if (!mIsEnable)
            return;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
            Method method = mClass.getMethod("registMediaRouteButton", poMediaRouteButton.class);
            method.invoke(oMediaRouteButtonWrapper, button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches through the wrapper; any error is silently dropped, unlike the register calls,
     * which print it.
     */
    public static void unregistMediaRouteButton() {
        if (!mIsEnable)
            return;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
            Method method = mClass.getMethod("unregistMediaRouteButton");
            method.invoke(oMediaRouteButtonWrapper);
        } catch (Exception e) {

        }
    }

    /**
     * As with askExecuteChromeCast, a null answer or any reflection error gives false.
     */
    public static boolean isShowMediaRouteButton() {
        if (!mIsEnable)
            return false;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
            Method method = mClass.getMethod("isShowMediaRouteButton");
            return (Boolean) method.invoke(oMediaRouteButtonWrapper);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs against sChromecastManager, so initChromeCastObject needs to have run; the fixed false
     * and 10 go through as the manager method's boolean and int arguments.
     */
    public static void reconnectSessionIfPossible(Context context) {
        if (!mIsEnable)
            return;

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
            Method pMethod = mClass.getDeclaredMethod("reconnectSessionIfPossible", Context.class, boolean.class, int.class);
            pMethod.invoke(sChromecastManager, context, false, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending item is stored inside the launcher object, not in this class, and
     * getWillLaunchCastItem reads it back the same way.
     */
    public static void setWillLaunchCastItem(FmFileItem fileItem) {
        if (!mIsEnable)
            return;

        if (chromecastLauncherObjct == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = mClass.getMethod("setWillLaunchCastItem", FmFileItem.class);
            method.invoke(chromecastLauncherObjct, fileItem);
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when disabled, when the launcher returns null, or on any reflection error.
     */
    public static FmFileItem getWillLaunchCastItem() {
        if (!mIsEnable)
            return null;

        if (chromecastLauncherObjct == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = mClass.getMethod("getWillLaunchCastItem");
            return (FmFileItem) method.invoke(chromecastLauncherObjct);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Unlike the other launcher calls, this one creates the launcher from act when none is cached,
     * so it can be the first call made.
     */
    public static void registChromeCastChannel(Activity act, PoChromeCastChannel channel) {
        if (!mIsEnable)
            return;

        if (chromecastLauncherObjct == null) {
            initChromeCastLauncherObject(act);
        }

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method pMethod = mClass.getDeclaredMethod("registChromeCastChannel", Activity.class, PoChromeCastChannel.class);
            pMethod.invoke(chromecastLauncherObjct, act, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses whatever launcher is cached at the time; errors are printed, never thrown.
     */
    public static void unregistChromeCastChannel(PoChromeCastChannel channel) {
        if (!mIsEnable)
            return;

        try {
            Class<?> mClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method pMethod = mClass.getDeclaredMethod("unregistChromeCastChannel", PoChromeCastChannel.class);
            pMethod.invoke(chromecastLauncherObjct, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
