/*
 * Records the paths of temporary files made for sharing; each path is kept once, in
 * first-registered order, under the class lock.
 */
package com.fenvidor.android.common.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Temporary files made for sharing.
 */
public final class TempFiles {
    private static final Set<String> paths = new LinkedHashSet<>();

    private TempFiles() {
    }

    public static synchronized void register(String path) {
        paths.add(path);
    }
}
