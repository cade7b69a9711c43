/*
 * Builds a focusable pop-up of two checkboxes at the top end of the anchor's window and reports
 * each toggle to the listener, keeping the current states in fields. onCreateView must come first,
 * because it sets the anchor and the states and shows the pop-up, and the later calls all use
 * mPopup. Dismissing the pop-up by any path calls onRaiseKeypad.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.officedocument.word.docx.document.viewer.R;

/** The find bar's options pop-up: match case and whole word only. */
public class UiFindMenuFragment {

    public interface OnConfigurationChangeListener {
        void onMatchCaseConfigChanged(boolean matchCase);
        void onWholeWordConfigChanged(boolean bWholeWordOnly);
        void onRaiseKeypad();
    }

    private final Activity mActivity;
    private final OnConfigurationChangeListener mListener;
    private PopupWindow mPopup;
    private View mAnchor;
    private boolean mMatchCase;
    private boolean mWholeWord;

    public UiFindMenuFragment(Activity activity, boolean bReplaceMode, OnConfigurationChangeListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onCreateView(View anchor, boolean matchCase, boolean wholeWordOnly) {
        mAnchor = anchor;
        mMatchCase = matchCase;
        mWholeWord = wholeWordOnly;
        show();
    }

    private void show() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        CheckBox matchCase = new CheckBox(mActivity);
        matchCase.setText(R.string.match_case);
        matchCase.setChecked(mMatchCase);
        // The field is updated before the listener is told, so a rebuilt pop-up shows the latest
        // state; the listener must not be null.
        matchCase.setOnCheckedChangeListener((button, checked) -> {
            mMatchCase = checked;
            mListener.onMatchCaseConfigChanged(checked);
        });
        CheckBox wholeWord = new CheckBox(mActivity);
        wholeWord.setText(R.string.find_whole_word_only);
        wholeWord.setChecked(mWholeWord);
        wholeWord.setOnCheckedChangeListener((button, checked) -> {
            mWholeWord = checked;
            mListener.onWholeWordConfigChanged(checked);
        });
        layout.addView(matchCase);
        layout.addView(wholeWord);
        // The last argument makes the pop-up focusable, so it takes key input while it is shown.
        mPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopup.setOnDismissListener(mListener::onRaiseKeypad);
        mPopup.showAtLocation(mAnchor, Gravity.TOP | Gravity.END, 0, 0);
    }

    public boolean isPopupShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * Rebuilds the pop-up from mMatchCase and mWholeWord; the dismiss that comes first also fires
     * onRaiseKeypad.
     */
    public void onOrientationChanged() {
        mPopup.dismiss();
        show();
    }

    public void onLocale() {
        onOrientationChanged();
    }

    /**
     * Only closes the pop-up, which in turn calls onRaiseKeypad.
     */
    public void dispatchKeyEvent() {
        mPopup.dismiss();
    }
}
