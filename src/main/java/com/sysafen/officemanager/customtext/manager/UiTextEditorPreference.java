package com.sysafen.officemanager.customtext.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sysafen.officemanager.customtext.UxTextEditorPreferenceActivity;
import com.sysafen.officemanager.customtext.listener.UiTextEditorPreferenceListener;

/**
 * The text editor's settings (font size in sp, theme, encoding), kept in the app's preferences and
 * handed to the edit view through the listener. Editor preference 0 is the font size, 1 the theme.
 */
public class UiTextEditorPreference {

    public static final int PREF_FONT_SIZE = 0;
    public static final int PREF_THEME = 1;
    private static final String PREF_NAME = "text_editor_preference";
    private static final int DEFAULT_FONT_SIZE = 16;

    private final Activity mActivity;
    private final SharedPreferences mPrefs;
    private UiTextEditorPreferenceListener mListener;
    private int mEncoding;

    public UiTextEditorPreference(Activity activity) {
        mActivity = activity;
        mPrefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setListener(UiTextEditorPreferenceListener listener) {
        mListener = listener;
    }

    public int getPrefFontSize() {
        return mPrefs.getInt("font_size", DEFAULT_FONT_SIZE);
    }

    public void setPrefFontSize(int fontSize) {
        mPrefs.edit().putInt("font_size", fontSize).apply();
    }

    public int getPrefTheme() {
        return mPrefs.getInt("theme", 0);
    }

    public void setPrefTheme(int theme) {
        mPrefs.edit().putInt("theme", theme).apply();
    }

    /** The encoding chosen for the open document; 0 detects it. */
    public int getPrefEncoding() {
        return mEncoding;
    }

    /** Applies the stored font size and theme to the edit view. */
    public void setPreference() {
        if (mListener == null)
            return;
        mListener.onSetEditorPreference(PREF_FONT_SIZE, 0, getPrefFontSize());
        mListener.onSetEditorPreference(PREF_THEME, 0, getPrefTheme());
    }

    /** The settings screen's answer: a new encoding reads the document again. */
    public void setPreference(int fontSize, int unused, int encoding) {
        setPrefFontSize(fontSize);
        setPreference();
        if (encoding != mEncoding) {
            mEncoding = encoding;
            if (mListener != null)
                mListener.onDirectChangeEncoding(encoding);
        }
    }

    public void showPreference() {
        if (mListener != null)
            mListener.hideKeyBoard();
        Intent intent = new Intent(mActivity, UxTextEditorPreferenceActivity.class);
        intent.putExtra("font_size", getPrefFontSize());
        intent.putExtra("encoding", mEncoding);
        mActivity.startActivityForResult(intent, 50);
    }

    /** Keeps the caret's block and offset for the document, under its key. */
    public void setLastDisplayPosition() {
        if (mListener == null || mListener.getKey() == null)
            return;
        mPrefs.edit().putInt(mListener.getKey() + "_block", mListener.getCurBlock())
                .putInt(mListener.getKey() + "_caret", mListener.getTopCaret()).apply();
    }
}
