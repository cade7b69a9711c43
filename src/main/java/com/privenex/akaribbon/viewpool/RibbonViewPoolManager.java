package com.privenex.akaribbon.viewpool;

import android.view.LayoutInflater;

/**
 * The ribbon's view pool, which the launcher fills ahead on a background task. No ribbon in the
 * tree takes its views from the pool, so there is nothing to inflate ahead.
 */
public class RibbonViewPoolManager {

    public static void PrePareViewPool(LayoutInflater inflater) {
    }
}
