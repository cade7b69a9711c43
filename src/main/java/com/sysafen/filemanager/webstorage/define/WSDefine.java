/*
 * Holds the constants that the web storage code shares. These are the account-name separator
 * token, a static context slot for broadcasts and a hashed temp-file suffix. Nested groups hold
 * service type ids, display names, broadcast action strings with their matching int codes, and
 * login modes.
 */
package com.sysafen.filemanager.webstorage.define;

import android.content.Context;

import com.privenex.httpmodule.encryption.PoEncoder;

public class WSDefine {
    /**
     * CloudLoginManager.onLogin cuts an account name at the first occurrence of this token before
     * reporting it.
     */
    public final static String ACCOUNT_KEY_TOKEN = "<!!>";
    /**
     * Static and mutable, so whichever code sets it last decides the context it holds.
     */
    public static Context m_oContextForBroadCast = null;
    /**
     * Computed once when the class loads, so the suffix is the MD5 hash text rather than the
     * literal words.
     */
    public static final String UPDATE_FILE_TEMP_SUFFIX = PoEncoder.makeMD5("UPDATE_FILE_TEMP_SUFFIX");

    /**
     * <pre>
     * EN : 서비스 타입
     * </pre>
     */
    public static class ServiceType {
        /**
         * These fields are not final and can be reassigned. Until then every cloud entry holds -2,
         * so those entries compare equal to each other; only WS_LOCAL (-1) and WS_POLINK (-3) are
         * distinct.
         */
        public static int WS_AMAZON_CLOUD = -2;
        public static int WS_BOXNET = -2;
        public static int WS_DROPBOX = -2;
        public static int WS_FRONTIA = -2;
        public static int WS_GOOGLE = -2;
        public static int WS_LOCAL = -1;
        public static int WS_ONEDRIVE = -2;
        public static int WS_POLINK = -3;
        public static int WS_SUGARSYNC = -2;
        public static int WS_TENCENT = -2;
        public static int WS_UCLOUD = -2;
        public static int WS_VDISK = -2;
        public static int WS_WEBDAV = -2;
    }

    /**
     * <pre>
     *  EN : 서비스 명
     * </pre>
     */
    public class ServiceName {
        public static final String WS_LOCAL_NAME = "Device storage";
        public static final String WS_AMAZON_CLOUD_NAME = "Amazon Drive";
        public static final String WS_BOXNET_NAME = "Box";
        public static final String WS_DROPBOX_NAME = "DropBox";
        /**
         * CloudLoginManager.checkAccount compares the chosen service name against this value to
         * pick the Google branch.
         */
        public static final String WS_GOOGLE_NAME = "Google Drive";
        public static final String WS_ONEDRIVE_NAME = "OneDrive";
        public static final String WS_FRONTIA_NAME = "百度云盘";
        public static final String WS_UCLOUD_NAME = "ucloud";
        public static final String WS_SUGARSYNC_NAME = "SugarSync";
        public static final String WS_VDISK_NAME = "微盘";
        public static final String WS_WEBDAV_NAME ="WebDAV";
    }

    /**
     * <pre>
     * EN : Interface의 종류
     * </pre>
     */
    public class Action {
        /**
         * NAME_TYPE_ACCOUNT is the filter that CloudLoginManager registers its account broadcast
         * receiver with.
         */
        public static final String NAME_TYPE_INIT = "com.sysafen.filemanager.webstorage.FM_INIT_ACTION";
        public static final String NAME_TYPE_ACCOUNT = "com.sysafen.filemanager.webstorage.FM_ACCOUNT_ACTION";
        public static final String NAME_TYPE_FILE = "com.sysafen.filemanager.webstorage.FM_FILE_ACTION";
        public static final String NAME_TYPE_SYNC = "com.sysafen.filemanager.webstorage.FM_SYNC_ACTION";

        /**
         * Int codes in the same order as the action strings above, from 0 to 3.
         */
        public static final int TYPE_INIT = 0;
        public static final int TYPE_ACCOUNT = 1;
        public static final int TYPE_FILE = 2;
        public static final int TYPE_SYNC = 3;
    }

    /**
     * <pre>
     *  EN : 로그인 모드
     * </pre>
     */
    public class LoginMode {
        public static final int WS_CHECK = 0;
        public static final int WS_NORMAL = 1;
        public static final int WS_REFRESH = 2;
    }
}
