/*
 * Static facade that reaches the cast launcher, cast manager and media-route-button wrapper only
 * through reflection by class name. A static initializer sets one enable flag, which is false when
 * the launcher class cannot be loaded or the build type is CHINA or AMAZON; while it is false
 * every public method returns at once. Three static fields hold the reflected manager singleton, a
 * launcher built from an Activity and a button wrapper built from a Context. Their init methods
 * must run first, since most calls throw IllegalStateException on a null object; reflection
 * failures are swallowed or printed and a default result is returned.
 */
package com.zaldavan.statistics.chromecast;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import com.sysafen.documentConstants;
import com.sysafen.filemanager.FmFileItem;
import com.privenex.DefaultServiceConstants;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.zaldavan.googleservice.chromecast.poMediaRouteButton;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * for reflection
 */
public class PoChromeCastReflectionAPI {
    /**
     * Fully qualified names for Class.forName; a mismatch on the launcher name disables the whole
     * facade, while a mismatch on the other two only makes their calls end in the catch blocks.
     */
    private static final String CLASS_NAME_CHROMECAST_LAUNCHER = "com.zaldavan.googleservice.chromecast.PoChromecastLauncher";
    private static final String CLASS_NAME_CHROMECAST_MANAGER = "com.zaldavan.googleservice.chromecast.PoChromeCastManager";
    private static final String CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER = "com.zaldavan.googleservice.chromecast.PoMediaRouteButtonWrapper";
    
    
    /**
     * Overwritten on every path of the static block below, so the initial true never stands on its
     * own.
     */
    private static boolean mIsEnable = true;
    static{
        try {
            // Loading the launcher class is the presence test; ClassNotFoundException jumps to the
            // catch and disables everything.
            Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            mIsEnable = true;
            // Even with the launcher class present, these two build types turn casting off.
            if(documentConstants.type.equals(DefaultServiceConstants.Type.CHINA) || documentConstants.type.equals(DefaultServiceConstants.Type.AMAZON))
                mIsEnable = false;
        } catch (ClassNotFoundException e) {
            mIsEnable = false;
        }
       
    }

    /**
     * Manager singleton from getInstance; stays null until initChromeCastObject succeeds, and is
     * the receiver for reconnectSessionIfPossible.
     */
    private static Object sChromecastManager;
    public static void initChromeCastObject(Context context) {
    	if(!mIsEnable)
    		return;
    	
        try {
            Class poChromeCastManagerClass = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
            // The Class object is passed as the receiver, which Method.invoke ignores when the
            // target method is static.
            Method methodgetInstance = poChromeCastManagerClass.getDeclaredMethod("getInstance");
            sChromecastManager = methodgetInstance.invoke(poChromeCastManagerClass);
            Method methodGetDataCastManager = poChromeCastManagerClass.getMethod("getDataCastManager", Context.class);
            // Called for its effect only; the return value is dropped.
            methodGetDataCastManager.invoke(sChromecastManager, context);
        } catch (Exception e) {}
    }
    
    /**
     * Returns the enable flag, so it is also false for CHINA and AMAZON builds, not only when the
     * class is missing.
     */
    public static boolean isImportChromeCastLibrary(){
        return mIsEnable;
    }
    
    /**
     * Returns the launcher's checkChromeCast answer for item, or false when disabled or when
     * reflection fails; a null result fails the Boolean unboxing, and the catch turns that into
     * false too.
     */
    public static boolean askExecuteChromeCast(FmFileItem item){
    	if(!mIsEnable)
    		return false;
    	
        // This check sits outside the try, so the exception reaches the caller; the launcher comes
        // from initChromeCastLauncherObject or registChromeCastChannel.
        if(chromecastLauncherObject == null){
            throw new IllegalStateException("chromecastLauncherObject is null");
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method oCheckChromeCast = poChromeCastLauncherClass.getMethod("checkChromeCast", FmFileItem.class);
            return (Boolean)oCheckChromeCast.invoke(chromecastLauncherObject, item);
        } catch (Exception e) {}
        
        return false;
    }
    
    /**
     * Forwards fileItem to the launcher's launchChromeCast(FmFileItem); failures are ignored
     * without a trace.
     */
    public static void launchChromeCast(FmFileItem fileItem) {
    	if(!mIsEnable)
    		return;
    	
        if(chromecastLauncherObject == null){
            throw new IllegalStateException("chromecastLauncherObject is null");
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method oLaunchChromeCast = poChromeCastLauncherClass.getMethod("launchChromeCast", FmFileItem.class);
            oLaunchChromeCast.invoke(chromecastLauncherObject, fileItem);
        } catch (Exception e) {}
    }
    

    public static void launchChromeCast(PoChromeCastData castData) {
    	if(!mIsEnable)
    		return;
    	
        if(chromecastLauncherObject == null){
            throw new IllegalStateException("chromecastLauncherObject is null");
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            // getMethod matches by exact parameter type, so this overload binds to
            // launchChromeCast(PoChromeCastData) and not the FmFileItem one.
            Method oLaunchChromeCast = poChromeCastLauncherClass.getMethod("launchChromeCast", PoChromeCastData.class);
                    
            oLaunchChromeCast.invoke(chromecastLauncherObject, castData);
        } catch (Exception e) {}
    }
    
    /**
     * Launcher instance shared by every launcher call here; null until one of the creating methods
     * succeeds.
     */
    private static Object chromecastLauncherObject;
    /**
     * Creates a new launcher through its public Activity constructor on every call, replacing any
     * earlier one; if construction fails the field keeps its previous value, because the
     * assignment never runs.
     */
    public static void initChromeCastLauncherObject(Activity activity) {
    	if(!mIsEnable)
    		return;
    	
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
    
    
            Constructor constructor = poChromeCastLauncherClass.getConstructor(Activity.class);
            chromecastLauncherObject = constructor.newInstance(activity);
        } catch (Exception e) {}
    }
    
    /**
     * Hands the menu and item id to the wrapper's registMediaRouteButton; unlike most calls here,
     * failures print a stack trace.
     */
    public static void registMediaRouteButton(Menu menu, int id) {
        if (!mIsEnable)
            return;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
        }

        try {
            Class poMediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);

            // int.class must name the primitive parameter, since Integer.class would not match; id
            // is boxed by the varargs call and unwrapped by invoke.
            Method oMethod = poMediaRouteButtonWrapperClass.getMethod("registMediaRouteButton", Menu.class, int.class);
            oMethod.invoke(oMediaRouteButtonWrapper, menu, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same registration for a button instance instead of a menu item, resolved by the
     * poMediaRouteButton parameter type.
     */
    public static void registMediaRouteButton(poMediaRouteButton mediaRouteButton) {
        if (!mIsEnable)
            return;

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
        }

        try {
            Class poMediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);

            Method oMethod = poMediaRouteButtonWrapperClass.getMethod("registMediaRouteButton", poMediaRouteButton.class);
            oMethod.invoke(oMediaRouteButtonWrapper, mediaRouteButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards to the wrapper's no-argument unregistMediaRouteButton; failures are silent.
     */
    public static void unregistMediaRouteButton(){
    	if(!mIsEnable)
    		return;
    	
        if(oMediaRouteButtonWrapper == null){
            throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
        }
        
        try {
            Class poMediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
    
            Method oMethod = poMediaRouteButtonWrapperClass.getMethod("unregistMediaRouteButton");
            oMethod.invoke(oMediaRouteButtonWrapper);
        } catch (Exception e) {}
    }
    
    
    /**
     * Returns the wrapper's isShowMediaRouteButton answer, or false when disabled or on any
     * reflection failure.
     */
    public static boolean isShowMediaRouteButton(){
    	if(!mIsEnable)
    		return false;
    	
        if(oMediaRouteButtonWrapper == null){
            throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
        }
        
        try {
            Class poMediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
    
            Method oMethod = poMediaRouteButtonWrapperClass.getMethod("isShowMediaRouteButton");
            return (Boolean) oMethod.invoke(oMediaRouteButtonWrapper);
        } catch (Exception e) {}
        
        return false;
    }
    
    

    /**
     * Media-route-button wrapper; created at most once by initMediaRouterObject and never cleared
     * here.
     */
    private static Object oMediaRouteButtonWrapper;
    public static void initMediaRouterObject(Context context) {
    	if(!mIsEnable)
    		return;
    	
        try {
            // Only the first successful call builds the wrapper; later calls keep it and ignore
            // their context.
            if(oMediaRouteButtonWrapper == null) {
                Class poMediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
    
    
                Constructor constructor = poMediaRouteButtonWrapperClass.getConstructor(Context.class);
                oMediaRouteButtonWrapper = constructor.newInstance(context);
            }
        } catch (Exception e) {

        }
    }
    
    /**
     * Calls the manager's reconnectSessionIfPossible with the context, false and 10 as fixed
     * arguments, using the manager set by initChromeCastObject as receiver.
     */
    public static void reconnectSessionIfPossible(Context context){
        if(!mIsEnable)
            return;
        
        try {
            Class poChromeCastManagerClass = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
            // getDeclaredMethod searches only methods declared on the manager class itself, not
            // inherited ones.
            Method methodReconnectSessionIfPossible = poChromeCastManagerClass.getDeclaredMethod("reconnectSessionIfPossible", Context.class, boolean.class, int.class);
            
            methodReconnectSessionIfPossible.invoke(sChromecastManager, context, false, 10);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Passes the item to the launcher's setWillLaunchCastItem; getWillLaunchCastItem reads it back
     * through the launcher's matching getter.
     */
    public static void setWillLaunchCastItem(FmFileItem fmFileItem){
    	if(!mIsEnable)
    		return;
    	
        if(chromecastLauncherObject == null){
            throw new IllegalStateException("chromecastLauncherObject is null");
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method methodSetWillLaunchCastItem = poChromeCastLauncherClass.getMethod("setWillLaunchCastItem", FmFileItem.class);

            methodSetWillLaunchCastItem.invoke(chromecastLauncherObject, fmFileItem);
        } catch (Exception e) {}
    }
    
    /**
     * Returns the launcher's getWillLaunchCastItem result; null also comes back when disabled or
     * when reflection fails, so null alone does not tell these cases apart.
     */
    public static FmFileItem getWillLaunchCastItem(){
    	if(!mIsEnable)
    		return null;
    	
        if(chromecastLauncherObject == null){
            throw new IllegalStateException("chromecastLauncherObject is null");
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method methodSetWillLaunchCastItem = poChromeCastLauncherClass.getMethod("getWillLaunchCastItem");
            
            return (FmFileItem)methodSetWillLaunchCastItem.invoke(chromecastLauncherObject);
        } catch (Exception e) {}
        
        return null;
    }
    
    /**
     * Creates the launcher from activity if none exists yet, then registers pChannel with it;
     * unlike the other launcher calls, a missing launcher does not throw IllegalStateException
     * here.
     */
    public static void registChromeCastChannel(Activity activity, PoChromeCastChannel pChannel) {
    	if(!mIsEnable)
    		return;
    	
        if(chromecastLauncherObject == null) {            
            initChromeCastLauncherObject(activity);
        }
        
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
        
            // getDeclaredMethod only sees methods declared on the launcher class itself, unlike
            // getMethod used elsewhere, which also finds inherited public ones.
            Method oMethod = poChromeCastLauncherClass.getDeclaredMethod("registChromeCastChannel", Activity.class, PoChromeCastChannel.class);
            oMethod.invoke(chromecastLauncherObject, activity, pChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Unregisters pChannel through the launcher; unlike most launcher calls it does not throw
     * IllegalStateException when the launcher is null, and reflection failures print a stack
     * trace.
     */
    public static void unregistChromeCastChannel(PoChromeCastChannel pChannel){
    	if(!mIsEnable)
    		return;
    	
        try {
            Class poChromeCastLauncherClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
    
            Method oMethod = poChromeCastLauncherClass.getDeclaredMethod("unregistChromeCastChannel", PoChromeCastChannel.class);
            oMethod.invoke(chromecastLauncherObject, pChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
