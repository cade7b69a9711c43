/*
 * Each list is stored as one preference string of paths joined by newlines. An add reads the
 * string, puts the path at the front and writes it back, while a get turns the stored paths into
 * files. Recent files and bookmarks run through the same private helpers and differ in their key
 * and in the recent list's cap.
 */
package com.sysafen.sub.document.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * The recent and the bookmarked files of the sub module's lists, kept as paths in the app's
 * preferences, newest first. A path whose file is gone is left out of the list that is read.
 */
public class StorageUtils {
    private static final String PREF = "STORAGE_UTILS";
    private static final String KEY_RECENT = "KEY_RECENT";
    private static final String KEY_BOOKMARK = "KEY_BOOKMARK";
    private static final String SEPARATOR = "\n";
    /**
     * The recent list's longest length: each add drops the oldest paths past it, so a 51st
     * distinct file pushes the last one out.
     */
    private static final int MAX_RECENT = 50;

    private final Context mContext;

    public StorageUtils(Context context) {
        mContext = context;
    }

    private static ArrayList<String> read(Context context, String key) {
        ArrayList<String> paths = new ArrayList<>();
        String value = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(key, "");
        // An unset key reads as an empty string, which splits into one empty piece; skipping empty
        // pieces keeps that from becoming a path.
        for (String path : value.split(SEPARATOR)) {
            if (!path.isEmpty()) paths.add(path);
        }
        return paths;
    }

    private static void write(Context context, String key, ArrayList<String> paths) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putString(key, String.join(SEPARATOR, paths)).apply();
    }

    private static ArrayList<File> files(Context context, String key) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : read(context, key)) {
            File file = new File(path);
            // Only the returned list drops a missing file; its path stays in the stored string
            // until a later write leaves it out.
            if (file.exists()) files.add(file);
        }
        return files;
    }

    public void addRecent(Context context, File file) {
        ArrayList<String> paths = read(context, KEY_RECENT);
        // Removing first means opening a file again moves it to the top rather than listing it
        // twice; the match is by path string, so the same file under a differently written path
        // stays a separate entry.
        paths.remove(file.getPath());
        paths.add(0, file.getPath());
        while (paths.size() > MAX_RECENT) paths.remove(paths.size() - 1);
        write(context, KEY_RECENT, paths);
    }

    public ArrayList<File> getRecent(Context context) {
        return files(context, KEY_RECENT);
    }

    public void addBookmark(Context context, File file) {
        ArrayList<String> paths = read(context, KEY_BOOKMARK);
        paths.remove(file.getPath());
        paths.add(0, file.getPath());
        write(context, KEY_BOOKMARK, paths);
    }

    public ArrayList<File> getBookmark(Context context) {
        return files(context, KEY_BOOKMARK);
    }
}
