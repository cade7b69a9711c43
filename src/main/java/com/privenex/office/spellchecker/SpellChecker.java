package com.privenex.office.spellchecker;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.textservice.TextServicesManager;

import java.util.ArrayDeque;

/**
 * The editors' spell check of a document: on while the user keeps it on, it takes the words the
 * engine hands over page by page and keeps them until it runs; it rests while the screen is in
 * the background or paused.
 */
public class SpellChecker {

    private static final String KEY_ENABLED = "keySpellChecker";

    private final Activity mActivity;
    private final ArrayDeque<Words> mRequests = new ArrayDeque<>();
    private boolean mLoaded;
    private boolean mPaused;
    private boolean mRunning;

    public SpellChecker(Activity activity) {
        mActivity = activity;
    }

    /** Whether the device has a spell checker to use. */
    public static boolean isSupportSpellChecker(Context context) {
        TextServicesManager manager = (TextServicesManager) context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        return manager != null && manager.isSpellCheckerEnabled();
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    private boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean(KEY_ENABLED, false);
    }

    /** The document is loaded: the check starts if the user keeps it on. */
    public void onLoadComplete() {
        mLoaded = true;
        if (isEnabled() && isSupportSpellChecker(mActivity))
            start();
    }

    public void start() {
        mRunning = mLoaded;
    }

    public void stop() {
        mRunning = false;
        mRequests.clear();
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void onActivityPause() {
        pause();
    }

    public void onActivityResume() {
        resume();
    }

    /** Takes the words of a page to check. */
    public void request(Words words) {
        if (mRunning && !mPaused)
            mRequests.add(words);
    }

    /** The pages from first to last are to be checked again: their words wait no more. */
    public void reschedule(int firstPage, int lastPage) {
        mRequests.removeIf(words -> words.pageNumber >= firstPage && words.pageNumber <= lastPage);
    }
}
