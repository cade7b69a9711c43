package com.sysafen.filemanager.webstorage;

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

    public static WebStorageAPI getInstance() {
        return sInstance;
    }
}
