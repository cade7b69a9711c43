/*
 * One method, a, maps a pk5 selector to an ArrayList or throws StoreException.
 */
package com.dortalor.ikmAiSdk;

import java.util.ArrayList;

import org.spongycastle.util.StoreException;

public interface Store<T> {
    ArrayList a(pk5 selector) throws StoreException;
}
