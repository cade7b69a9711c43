package com.sysafen.filemanager.webstorage;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The web storage services that the app offers, one entry a service in each parallel list, as
 * WebStorageRegister fills them from WebStoragePackageInfo.
 */
public class WebStorageAPI {
    private static final WebStorageAPI sInstance = new WebStorageAPI();

    public final ArrayList<String> WSNameList = new ArrayList<>();
    public final ArrayList<Integer> WSIcon1List = new ArrayList<>();
    public final ArrayList<String> WSActionList = new ArrayList<>();
    public final ArrayList<Boolean> WSUseOauth = new ArrayList<>();
    public final ArrayList<Integer> WSCloudType = new ArrayList<>();

    /** The item that the last upload to a web storage made, and the one that the last copy made. */
    public static FmFileItem uploadFileItem;
    public static FmFileItem copyFileItem;

    public static WebStorageAPI getInstance() {
        return sInstance;
    }

    /** The extension of a file name (after its last dot), or "". */
    public static String cutFileName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    /** A file name without its extension. */
    public static String cutExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
