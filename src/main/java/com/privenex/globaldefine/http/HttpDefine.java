/*
 * Declares the server type enum and groups of address constants for main, API, analysis, upload,
 * download, update, developer and config, vMemo, privacy rule and template servers. The nested
 * classes only group constants. Each field is a public static final String literal, so the
 * compiler copies its value into the classes that use it, and changing a value requires rebuilding
 * those classes. Nothing in this file maps a PoHttpServerType to any of these addresses.
 */
package com.privenex.globaldefine.http;

/**
 * Members are reached through class names, as in HttpDefine.ServerUrl.DEV_SERVER_URL, without any
 * instance of HttpDefine or the nested classes.
 */
public class HttpDefine {

    // 서버 리스트
    public enum PoHttpServerType
    {
        /**
         * Each constant's label equals its own name, so toString() returns the same text as
         * name(), and valueOf(type.toString()) gives back the same constant.
         */
        DEV_SERVER("DEV_SERVER"),
        STAGING_SERVER("STAGING_SERVER"),
        NEW_VERIFY_SERVER("NEW_VERIFY_SERVER"),
        VERIFY_SERVER("VERIFY_SERVER"),
        VERIFY_CHINA_SERVER("VERIFY_CHINA_SERVER"),
        TESTBED_SERVER("TESTBED_SERVER"),
        INHOUSE_SERVER("INHOUSE_SERVER"),
        PRODUCTION_SERVER("PRODUCTION_SERVER"),
        PRODUCTION_CHINA_SERVER("PRODUCTION_CHINA_SERVER"),
        VERIFY_KT_SERVER("VERIFY_KT_SERVER"),
        STAGING_KT_SERVER("STAGING_KT_SERVER"),
        PRODUCTION_KT_SERVER("PRODUCTION_KT_SERVER"),
        CUSTOM_SERVER("CUSTOM_SERVER"),
        /**
         * Declared last, so its ordinal is 13 (DEV_SERVER is 0); inserting a constant above it
         * shifts the ordinal and values() index of every later constant.
         */
        PRE_PRODUCTION_SERVER("PRE_PRODUCTION_SERVER"),
        /**
         * This semicolon ends the constant list; it is required because a field and a constructor
         * follow.
         */
        ;

        /**
         * Package-private and not final, so code in the same package could reassign it and change
         * what toString() returns for that constant.
         */
        String mStr;
        /**
         * Enum constructors are implicitly private; only the constants above call it, each passing
         * its own name.
         */
        PoHttpServerType(String str)
        {
            mStr=str;
        }

        /**
         * Overrides Enum.toString(); name() is final and always returns the declared identifier,
         * whatever mStr holds.
         */
        public String   toString()
        {
            return mStr;
        }
    }

    ///////////////////////////////////////////////////// 각 서버
    public class ServerUrl{

        /**
         * Names here read <ENV>_SERVER_URL, except the KT staging entry, which is
         * KT_STAGING_SERVER_URL rather than matching the enum's STAGING_KT_SERVER. DEV, STAGING,
         * INHOUSE and KT staging use http; the rest use https.
         */
        public static final String DEV_SERVER_URL = "http://www.google.com";

        public static final String STAGING_SERVER_URL = "http://www.google.com";

        public static final String NEW_VERIFY_SERVER_URL = "https://www.google.com";

        public static final String VERIFY_SERVER_URL = "https://www.google.com";

        public static final String VERIFY_CHINA_SERVER_URL = "https://www.google.com";

        /**
         * TESTBED appears only in this group; none of the groups below declares a TESTBED
         * constant.
         */
        public static final String TESTBED_SERVER_URL = "https://www.google.com";

        public static final String INHOUSE_SERVER_URL = "http://www.google.com";

        public static final String PRODUCTION_SERVER_URL = "https://www.google.com";

        public static final String PRODUCTION_CHINA_SERVER_URL = "https://www.google.com";

        public static final String VERIFY_KT_SERVER_URL = "https://www.google.com";

        public static final String PRODUCTION_KT_SERVER_URL  = "https://www.google.com";

        public static final String KT_STAGING_SERVER_URL  = "http://www.google.com";

        public static final String PRE_PRODUCTION_SERVER_URL = "https://www.google.com";
    }

    ///////////////////////////////////////////////////// API 서버
    public class ApiServerUrl{

        /**
         * Names here put the environment last, API_SERVER_URL_<ENV>. As in ServerUrl, dev,
         * staging, inhouse and KT staging use http.
         */
        public static final String API_SERVER_URL_DEV= "http://www.google.com";

        public static final String API_SERVER_URL_STAGING = "http://www.google.com";

        public static final String API_SERVER_URL_NEW_VERIFY = "https://www.google.com";

        public static final String API_SERVER_URL_VERIFY = "https://www.google.com";
        public static final String API_SERVER_URL_VERIFY_CHINA = "https://www.google.com";

        public static final String API_SERVER_URL_INHOUSE = "http://www.google.com";

        public static final String API_SERVER_URL_PRODUCTION = "https://www.google.com";
        public static final String API_SERVER_URL_PRODUCTION_CHINA = "https://www.google.com";

        /**
         * Only ServerUrl and ApiServerUrl declare a pre-production entry; the analysis, upload,
         * download and update groups have none.
         */
        public static final String API_SERVER_URL_PRE_PRODUCTION= "https://www.google.com";

        public static final String API_SERVER_URL_VERIFY_KT = "https://www.google.com";

        public static final String API_SERVER_URL_PRODUCTION_KT = "https://www.google.com";

        public static final String API_SERVER_URL_KT_STAGING = "http://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // * Analysis Server
    //-------------------------------------------------------------------------------------------
    public class AnalysisServerUrl{

        /**
         * Same suffix naming and the same eleven environments as ApiServerUrl except
         * pre-production, with the same http and https split.
         */
        public static final String ANALYSIS_SERVER_URL_DEV = "http://www.google.com";

        public static final String ANALYSIS_SERVER_URL_STAGING = "http://www.google.com";

        public static final String ANALYSIS_SERVER_URL_NEW_VERIFY = "https://www.google.com";

        public static final String ANALYSIS_SERVER_URL_VERIFY = "https://www.google.com";
        public static final String ANALYSIS_SERVER_URL_VERIFY_CHINA = "https://www.google.com";

        public static final String ANALYSIS_SERVER_URL_INHOUSE= "http://www.google.com";

        public static final String ANALYSIS_SERVER_URL_PRODUCTION = "https://www.google.com";
        public static final String ANALYSIS_SERVER_URL_PRODUCTION_CHINA = "https://www.google.com";

        public static final String ANALYSIS_SERVER_URL_VERIFY_KT  = "https://www.google.com";

        public static final String ANALYSIS_SERVER_URL_PRODUCTION_KT  = "https://www.google.com";

        public static final String ANALYSIS_SERVER_URL_KT_STAGING = "http://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // * UPLOAD Server
    //-------------------------------------------------------------------------------------------
    public class UploadServerUrl {
        /**
         * Same eleven environments and scheme split as AnalysisServerUrl, with the
         * UPLOAD_SERVER_URL_ prefix.
         */
        public static final String UPLOAD_SERVER_URL_DEV = "http://www.google.com";

        public static final String UPLOAD_SERVER_URL_STAGING = "http://www.google.com";

        public static final String UPLOAD_SERVER_URL_NEW_VERIFY = "https://www.google.com";

        public static final String UPLOAD_SERVER_URL_VERIFY = "https://www.google.com";
        public static final String UPLOAD_SERVER_URL_VERIFY_CHINA = "https://www.google.com";

        public static final String UPLOAD_SERVER_URL_INHOUSE = "http://www.google.com";

        public static final String UPLOAD_SERVER_URL_PRODUCTION = "https://www.google.com";
        public static final String UPLOAD_SERVER_URL_PRODUCTION_CHINA = "https://www.google.com";

        public static final String UPLOAD_SERVER_URL_VERIFY_KT  = "https://www.google.com";

        public static final String UPLOAD_SERVER_URL_PRODUCTION_KT  = "https://www.google.com";

        public static final String UPLOAD_SERVER_URL_KT_STAGING = "http://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // * Download Server
    //-------------------------------------------------------------------------------------------
    public class DownloadServerUrl {

        /**
         * Same eleven environments and scheme split as UploadServerUrl, with the
         * DOWNLOAD_SERVER_URL_ prefix.
         */
        public static final String DOWNLOAD_SERVER_URL_DEV = "http://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_STAGING = "http://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_NEW_VERIFY = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_VERIFY = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_VERIFY_CHINA = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_INHOUSE = "http://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_PRODUCTION = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_PRODUCTION_CHINA = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_VERIFY_KT  = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_PRODUCTION_KT  = "https://www.google.com";

        public static final String DOWNLOAD_SERVER_URL_KT_STAGING = "http://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // * Update Server
    //-------------------------------------------------------------------------------------------
    public class UpdateServerUrl {
        /**
         * Every entry in this group uses plain http except VERIFY_KT and PRODUCTION_KT, which use
         * https. The group has no plain STAGING entry, so it holds ten constants.
         */
        public static final String UPDATE_SERVER_URL_DEV = "http://www.google.com";

        public static final String UPDATE_SERVER_URL_NEW_VERIFY = "http://www.google.com";

        public static final String UPDATE_SERVER_URL_VERIFY = "http://www.google.com";
        public static final String UPDATE_SERVER_URL_VERIFY_CHINA = "http://www.google.com";

        public static final String UPDATE_SERVER_URL_INHOUSE = "http://www.google.com";

        public static final String UPDATE_SERVER_URL_PRODUCTION = "http://www.google.com";
        public static final String UPDATE_SERVER_URL_PRODUCTION_CHINA = "http://www.google.com";

        public static final String UPDATE_SERVER_URL_VERIFY_KT  = "https://www.google.com";

        public static final String UPDATE_SERVER_URL_PRODUCTION_KT  = "https://www.google.com";

        public static final String UPDATE_SERVER_URL_KT_STAGING = "http://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // * kinesis developer server
    //-------------------------------------------------------------------------------------------
    public class KinesisDeveloperServerUrl {
        /**
         * This group holds only verify, production and KT production entries; verify uses http and
         * the two production entries use https.
         */
        public static final String KINESIS_DEVELOPER_SERVER_URL_VERIFY = "http://www.google.com";

        public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION = "https://www.google.com";

        public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION_KT = "https://www.google.com";
    }
    //-------------------------------------------------------------------------------------------
    // * kinesis config server
    //-------------------------------------------------------------------------------------------
    public class KinesisConfigServerUrl {
        /**
         * Same three environments and the same scheme split as KinesisDeveloperServerUrl.
         */
        public static final String KINESIS_CONFIG_SERVER_URL_VERIFY = "http://www.google.com";

        public static final String KINESIS_CONFIG_SERVER_URL_PRODUCTION = "https://www.google.com";

        /**
         * This constant shares its name with the one in KinesisDeveloperServerUrl, so only the
         * enclosing class name tells the two apart in code that reads them.
         */
        public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION_KT = "https://www.google.com";
    }
    //-------------------------------------------------------------------------------------------
    // * vMemo upload server
    //-------------------------------------------------------------------------------------------
    public class VMemoUploadServerUrl {
        /**
         * This group covers three environments, verify, production and new verify, all over https.
         */
        public static final String VMEMO_SERVER_URL_VERIFY = "https://www.google.com";
        public static final String VMEMO_SERVER_URL_PRODUCTION = "https://www.google.com";
        public static final String VMEMO_SERVER_URL_NEW_VERIFY = "https://www.google.com";
    }
    //-------------------------------------------------------------------------------------------
    // * vMemo download server
    //-------------------------------------------------------------------------------------------
    public class VMemoDownloadServerUrl {
        /**
         * Same three names as VMemoUploadServerUrl; with static imports of both classes, a simple
         * name would be ambiguous and fail to compile, so refer to these through the class.
         */
        public static final String VMEMO_SERVER_URL_VERIFY = "https://www.google.com";

        public static final String VMEMO_SERVER_URL_PRODUCTION = "https://www.google.com";
        public static final String VMEMO_SERVER_URL_NEW_VERIFY = "https://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // *  개인정보방침 server
    //-------------------------------------------------------------------------------------------
    public class PrivacyRuleUrl {
        /**
         * This is the general policy address; the constant below holds a second policy address,
         * and both use https.
         */
        public static final String PRIVACY_RULE_URL = "https://www.google.com";
        // 개인정보 처리방침
        public static final String MEGA_STUDY_PRIVACY_RULE_URL = "https://www.google.com";
    }

    //-------------------------------------------------------------------------------------------
    // Full Template Slide File
    //-------------------------------------------------------------------------------------------
    public class TemplateFileUrl {

        /**
         * The only value in this file that ends with a slash, so appending a relative file name
         * yields a path under it without adding a separator; it uses http.
         */
        public static final String TEMPLATE_SLIDE_URL = "http://template.example/";
    }
}
