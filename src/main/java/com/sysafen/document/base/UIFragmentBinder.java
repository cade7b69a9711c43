/*
 * Keeps a map from string keys to fragments and passes activity-level events on to the bound
 * fragments. The events are back presses, navigator slide, open and close, message panel show and
 * hide, push data and state saving. Fragments join with bindFragment and leave with
 * unbindFragment; binding a key twice keeps only the latest fragment. Each dispatch first copies
 * the keys into an array and skips keys whose fragment is gone, so a fragment unbinding during a
 * callback does not break the loop. HashMap order is unspecified, so the order in which fragments
 * receive an event is not fixed.
 */
package com.sysafen.document.base;

import android.os.Bundle;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.push.PoLinkHttpPushData;

import java.util.HashMap;

/**
 * Fragment Life Cycle을 처리하기 위한 Utility Class
 * Fragment에서 Activity의 Life Cycle을 Binding 하는 경우에 사용 할 수 있다.
 */
public class UIFragmentBinder
{
    HashMap<String, FmtPOCloudBase> mFragment = new HashMap<String, FmtPOCloudBase>();

    private Object[] getFragmentKey()
    {
        return mFragment.keySet().toArray();
    }

    public void bindFragment(String fmt, FmtPOCloudBase fmtPOCloudBase)
    {
        CoLog.d("KJS", "[Fragment Bind] " + fmt);
        // put silently replaces any fragment already bound under the same key.
        mFragment.put(fmt, fmtPOCloudBase);
    }

    public void unbindFragment(String fmt, FmtPOCloudBase fmtPOCloudBase)
    {
        FmtPOCloudBase fragment = mFragment.get(fmt);
        // The entry is removed only when the bound instance equals the caller's. An older fragment
        // unbinding after a newer one took the key therefore leaves the newer one bound. That case
        // and an absent key both log the "Fragment null" message.
        if (fragment != null && fragment.equals(fmtPOCloudBase))
        {
            if (mFragment.remove(fmt) == null)
            {
                CoLog.e("KJS", "Fragment : " + fmt + " is Already unbinded!!");
            }
            else
            {
                CoLog.d("KJS", "[Fragment Unbind] " + fmt);
            }
        }
        else
        {
            CoLog.d("KJS", "[Fragment Unbind] Fragment null " + fmt);
        }
    }

    public FmtPOCloudBase getBindingFragment(String fmt)
    {
        return mFragment.get(fmt);
    }

    /** Activity onBackPressed시 수행할 작업을 각 Fragment에서 정의 할 수 있다.
     * @return onBackPressed를 수행했는지 여부를 리턴한다.
     */
    public boolean onBackPressed()
    {
        boolean ret = false;
        Object[] array = getFragmentKey();
        for (Object key : array)
        {
            // Stops after the first fragment that reports it handled the back press; which
            // fragment is asked first depends on HashMap order. With no fragments bound, this
            // returns false.
            if(ret) break;
            String strKey = (String)key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            // Null when an earlier callback in this same loop unbound the fragment under this key.
            if (fmt != null)
            {
                ret = fmt.onBackPressed();
            }
        }
        return ret;
    }

    /**
     * Uses the same snapshot-and-lookup pattern as onBackPressed, but every bound fragment is
     * notified and no result is collected. The event methods below follow this pattern for their
     * own callbacks.
     */
    public void onNavigatorSlide(float slideOffset) {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onNavigatorSlide(slideOffset);
        }
    }

    public void onNavigatorOpened() {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onNavigatorOpened();
        }
    }

    public void onNavigatorClosed() {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onNavigatorClosed();
        }
    }

    public void onMessagePanelShow() {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onMessagePanelShow();
        }
    }

    public void onMessagePanelHide() {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onMessagePanelHide();
        }
    }

    public void onPushReceived(PoLinkHttpPushData data){
        Object[] array = getFragmentKey();
        for(Object key : array){
            String strKey = (String)key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if(fmt != null)
                fmt.onPushReceived(data);
        }
    }

    /**
     * All fragments write into the same outState Bundle, so they share one key space.
     */
    public void onSaveInstanceState(Bundle outState) {
        Object[] array = getFragmentKey();
        for (Object key : array) {
            String strKey = (String) key;
            FmtPOCloudBase fmt = mFragment.get(strKey);
            if (fmt != null)
                fmt.onActivitySavedInstanceState(outState);
        }
    }
}
