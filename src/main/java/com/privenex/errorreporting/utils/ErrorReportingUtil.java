package com.privenex.errorreporting.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.List;

public class ErrorReportingUtil {
    public static FmFileDefine.NetworkType getNetworkType(Context context) {
        // Stays NO_CONECTION when there is no active network, it is not connected, it is neither
        // mobile nor wifi, or it is a mobile subtype outside the three handled.
        FmFileDefine.NetworkType networkType = FmFileDefine.NetworkType.NO_CONECTION;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE && activeNetInfo.isConnected()) {
                int networkTypeNo = activeNetInfo.getSubtype();
                switch (networkTypeNo) {
                case 13:
                    networkType = FmFileDefine.NetworkType.LTE;  // LTE
                    break;
                case 14:
                    networkType = FmFileDefine.NetworkType.eHRPD;  // eHRPD
                    break;
                default:
                    if (networkTypeNo == 6) {
                        networkType = FmFileDefine.NetworkType.CDMA;  // CDMA
                    }
                    break;
                }
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetInfo.isConnected()) {
                networkType = FmFileDefine.NetworkType.WIFI;  // Wifi
            }
        }
        return networkType;
    }

    /**
     * SyncError reporting에서 사용할 reason 값(에러 / 크래쉬) String 을 반환
     * @param ex
     * @return
     */
    public static String getExceptionTrace(Throwable ex) {
        StackTraceElement[] arr = ex.getStackTrace();
        // The header line is followed by a blank line, and each frame is indented four spaces and
        // ends with a newline.
        String report = ex.toString() + "\n\n";
        for (int i = 0; i < arr.length; i++) {
            report += "    " + arr[i].toString() + "\n";
        }
        // If the exception was thrown in a background thread inside
        // AsyncTask, then the actual exception can be found with getCause
        Throwable cause = ex.getCause();
        if (cause != null) {
            report += cause.toString() + "\n";
            arr = cause.getStackTrace();
            for (int i = 0; i < arr.length; i++) {
                report += "    " + arr[i].toString() + "\n";
            }
        }
        return report;
    }

    /**
     * 통신사(network operator) 이름
     * @param context
     * @return
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * 현재 시간 정보(초 단위)를 리턴하는 method
     * @return
     */
    public static int getCurrentLocalTime() {
        // Whole seconds since the epoch, truncated. For example 1234567890123 ms becomes
        // 1234567890.
        return (int)(System.currentTimeMillis() / 1000);
    }

    /**
     * editor id, error code, 파일 정보로 data 포인트 생성 method
     * @param editorId
     * @param errorCode
     * @param fileItem
     * @return
     */
    public static SyncStatusData makeSyncStatusDataInEditor(final String editorId, final int errorCode, final FmFileItem fileItem) {
        SyncStatusData data = new SyncStatusData();

        data.editorId = editorId;
        data.fileItem = fileItem;
        data.errorCode = errorCode;
        return data;
    }

    /**
     * editor id, 파일 정보로 data 포인트 생성 method
     * @param editorId
     * @param fileItem
     * @return
     */
    public static SyncStatusData makeSyncStatusDataInEditor(final String editorId, final FmFileItem fileItem) {
        SyncStatusData data = new SyncStatusData();

        data.editorId = editorId;
        data.fileItem = fileItem;
        return data;
    }

    /**
     * reason, 파일 정보로 data 포인트 생성 method
     * @param reason
     * @return
     */
    public static SyncStatusData makeSyncStatusData(final String reason, final FmFileItem fileItem) {
        SyncStatusData data = new SyncStatusData();
        data.fileItem = fileItem;
        data.reason = reason;
        return data;
    }

    /**
     * reason, error code로 data 포인트 생성 method
     * @param reason
     * @return
     */
    public static SyncStatusData makeSyncStatusData(final String reason, final int errorCode) {
        SyncStatusData data = new SyncStatusData();
        data.errorCode = errorCode;
        data.reason = reason;
        return data;
    }

    /**
     * revision, error code, 파일 정보로 data 포인트 생성 method
     * @param revision
     * @return
     */
    public static SyncStatusData makeSyncStatusData(int revision, final int errorCode, final FmFileItem fileItem) {
        SyncStatusData data = new SyncStatusData();
        data.fileItem = fileItem;
        data.errorCode = errorCode;
        data.revision = revision;
        return data;
    }

    /**
     * error code, 파일 정보로 data 생성 method
     * @param errorCode
     * @return
     */
    public static SyncStatusData makeSyncStatusData(final int errorCode, final FmFileItem fileItem) {
        SyncStatusData data = new SyncStatusData();
        data.fileItem = fileItem;
        data.errorCode = errorCode;
        return data;
    }

    /**
     * error reporting data -> http request data 변환 utils
     * @param errorData
     * @return
     */
    public static PoRequestErrorReportData convertSyncErrorDataToRequestErrorData(SyncErrorReportingData errorData) {
        PoRequestErrorReportData reqErrData = new PoRequestErrorReportData();
        reqErrData.position = errorData.position;
        reqErrData.time = errorData.time;
        reqErrData.revision = errorData.revision;
        reqErrData.fileId = errorData.fileId;
        reqErrData.fileRevision = errorData.fileRevision;
        reqErrData.ext = errorData.ext;
        reqErrData.size = errorData.size;
        reqErrData.reason = errorData.reason;
        reqErrData.response = errorData.response;
        reqErrData.crashed = errorData.crashed;
        // Joins the enum name and the operator with a slash, for example LTE with operator "Foo"
        // gives "LTE/Foo".
        reqErrData.networkInfo = errorData.networkType.toString() + "/" + errorData.networkOperator;
        reqErrData.detail = errorData.detailReason;
        reqErrData.userConfirmed = errorData.userConfirmed;
        reqErrData.modified = errorData.isModified;

        return reqErrData;
    }

    /**
     * reason 별 filtering 처리
     * - 무시할 reason 및 업로드 불가 data 제외
     * @param dataList
     * @return
     */
    public static List<SyncErrorReportingData> filteringErrorReportData(List<SyncErrorReportingData> dataList) {
        // Builds a new list and leaves the input unchanged. Kept entries stay in input order. An
        // entry is kept only if its reason contains no ignored string and shouldUpload is true.
        List<SyncErrorReportingData> remainedList = new ArrayList<SyncErrorReportingData>();

        try {
            for(SyncErrorReportingData data : dataList) {
                if(!isContainIgnoreReason(data)) {
                    // reportDataList에는 업로드 되어야 하는 데이터만 저장.
                    if(canUpload(data)) {
                        remainedList.add(data);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) { // 모든 계산을 스킵하고 빈 결과 반환.
            remainedList.clear();
        }

        return remainedList;
    }

    /**
     * 무시할 에러 이유가 포함됬는지 여부.
     * @param data
     * @return
     */
    public static boolean isContainIgnoreReason(SyncErrorReportingData data) {
        for(String ignoreReason : ErrorReportingDefine.IGNORE_ERROR_REASON) {
            // This is a substring match, so a reason that merely contains an ignored string counts
            // as ignored. data.reason must be non-null here.
            if(data.reason.contains(ignoreReason))
                return true;
        }

        return false;
    }

    /**
     * shouldUpload 값으로 업로드 가능 여부를 체크한다.
     * @param data
     * @return
     */
    private static boolean canUpload(SyncErrorReportingData data) {
        return data.shouldUpload;
    }

    /**
     * 업로드 방지 처리 되었던 error report data list 생성.
     * @param dataList
     * @return
     */
    public static List<SyncErrorReportingData> generateUploadPreventedReportData(List<SyncErrorReportingData> dataList) {
        List<SyncErrorReportingData> preventedData = new ArrayList<SyncErrorReportingData>();

        // Checks only shouldUpload and not the ignore reasons, so an entry can appear here even
        // though filteringErrorReportData would drop it for its reason.
        for(SyncErrorReportingData data : dataList) {
            if(!canUpload(data)) {
                preventedData.add(data);
            }
        }

        return preventedData;
    }

    /**
     * crash count 처리
     * 1. count 증가시키는 로직
     * - shared pref 참조
     * @param isNative
     */
    public static void addCrashCount(Context context, boolean isNative) {
        // UI and native counts are kept under separate keys in the same preference file, and a
        // missing key reads as 0.
        int currentCrashCount = PreferencesUtil.getAppPreferencesInt(context, "CRASH_COUNT_pref"
                , isNative ? "CRASH_PREF_KEY_NATIVE_CRASH_COUNT" : "CRASH_PREF_KEY_UI_CRASH_COUNT", 0);
        PreferencesUtil.setAppPreferencesInt(context, "CRASH_COUNT_pref"
                , isNative ? "CRASH_PREF_KEY_NATIVE_CRASH_COUNT" : "CRASH_PREF_KEY_UI_CRASH_COUNT"
                , ++currentCrashCount);
    }

    /**
     * crash count 처리
     * 2. count 가져오는 로직.
     * - type 1: UI, 2: native, 그 외: 합계
     * @param type
     * @return
     */
    public static int getCrashCount(Context context, int type) {
        int totalCrashCount = 0;
        int uiCrashCount = PreferencesUtil.getAppPreferencesInt(context, "CRASH_COUNT_pref"
                , "CRASH_PREF_KEY_UI_CRASH_COUNT", 0);
        int nativeCrashCount = PreferencesUtil.getAppPreferencesInt(context, "CRASH_COUNT_pref"
                , "CRASH_PREF_KEY_NATIVE_CRASH_COUNT", 0);

        switch(type) {
            case 1:
                totalCrashCount = uiCrashCount;
                break;
            case 2:
                totalCrashCount = nativeCrashCount;
                break;
            default:
                // Any type other than 1 or 2 gives the sum. For example UI 3 and native 2 with
                // type 0 gives 5.
                totalCrashCount = uiCrashCount + nativeCrashCount;
                break;

        }

        return totalCrashCount;
    }
}
