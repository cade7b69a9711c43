package com.fenvidor.android.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Storage prefixes whose access is restricted to one folder under them: a path under a restricted
 * prefix is reachable only inside the folder that the root map gives for that prefix. Empty unless
 * the platform sets such roots.
 */
public final class StoragePaths {
    private static final ArrayList<String> restrictedPaths = new ArrayList<String>();
    private static final HashMap<String, File> rootMap = new HashMap<String, File>();

    private StoragePaths() {
    }

    public static ArrayList<String> getRestrictedPaths() {
        return restrictedPaths;
    }

    public static HashMap<String, File> getRootMap() {
        return rootMap;
    }
}
