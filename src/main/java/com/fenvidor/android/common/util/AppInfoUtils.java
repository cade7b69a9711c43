package com.fenvidor.android.common.util;
import android.app.Activity;
import android.content.res.Configuration;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this build of the app.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The store this build was installed from, as the installer package name; null if unknown. */
    public static String getStoreName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The version name and code of this build, as "1.2.3 (45)". */
    public static String getBuildNumber(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A large or extra large screen. */
    /** Whether the drive app of the build (DriveSaveHelper.drivePackage) is installed. */
    public static boolean isDriveLinked(Context context) {
        try {
            context.getPackageManager().getPackageInfo(app.support.drive.DriveSaveHelper.drivePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An HWP document's extension. */
    public static boolean isHwpMime(String extension) {
        return "hwp".equalsIgnoreCase(extension);
    }

    /** A Word, sheet (with CSV), slide, PDF or text document's extension. */
    public static boolean isOfficeMime(String extension) {
        return extension != null && java.util.Arrays.asList("doc", "docx", "dotx", "xls", "xlsx", "csv", "ppt", "pptx", "pdf", "txt")
                .contains(extension.toLowerCase(java.util.Locale.ROOT));
    }

    /** The extensions of the documents that the search suggestions find, by kind; the last group ends the list. */
    public static final String[] firstSearchExtensions = {"doc", "docx", "dotx"};
    public static final String[] secondSearchExtensions = {"xls", "xlsx"};
    public static final String[] thirdSearchExtensions = {"ppt", "pptx"};
    public static final String[] fourthSearchExtensions = {"hwp"};
    public static final String[] fifthSearchExtensions = {"txt"};
    public static final String[] sixthSearchExtensions = {"csv"};
    public static final String[] seventhSearchExtensions = {"tsv"};
    public static final String[] lastSearchExtensions = {"pdf"};

    /** A Word document's extension. */
    public static boolean isWordFile(String extension) {
        return java.util.Arrays.asList("doc", "docx", "dotx", "txt").contains(extension.toLowerCase(java.util.Locale.ROOT));
    }

    /** A spreadsheet's extension. */
    public static boolean isCalcFile(String extension) {
        return java.util.Arrays.asList("xls", "xlsx").contains(extension.toLowerCase(java.util.Locale.ROOT));
    }

    /** A presentation's extension. */
    public static boolean isShowFile(String extension) {
        return java.util.Arrays.asList("ppt", "pptx").contains(extension.toLowerCase(java.util.Locale.ROOT));
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether this build only views presentations: no activity of the app edits one. */
    public static boolean isViewerOnly(Context context) {
        android.content.Intent edit = new android.content.Intent(android.content.Intent.ACTION_EDIT)
                .setType("application/vnd.ms-powerpoint").setPackage(context.getPackageName());
        return context.getPackageManager().queryIntentActivities(edit, 0).isEmpty();
    }

    /** A touch that a view handles itself still counts as the user's interaction with the activity. */
    public static void onUserInteraction(Activity activity) {
        activity.onUserInteraction();
    }
}
