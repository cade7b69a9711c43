package com.privenex.office.ribbon.resourcepool;

import android.content.Context;

/**
 * The ribbon's drawable cache, which the launcher fills ahead on a background task. No ribbon in
 * the tree reads icons from the cache, so there is nothing to load ahead.
 */
public class RibbonResourcePoolManager {

    public static void prepareDrawableCache(Context context) {
    }
}
