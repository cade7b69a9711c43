package com.sysafen.officemanager.actioncontrol.accessory;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * A hardware keyboard on the editors: it keeps the Ctrl state, and Ctrl+Tab moves the focus from
 * one group of views (by layout id) to the next.
 */
public class KeyboardHandler {

    public interface OnCtrlTabFocusListener {
        void onCtrlTabFocus(int nGroupId, View focusView);
    }

    private static boolean sCtrlPressed;

    private final Activity mActivity;
    private int[] mGroups = new int[0];
    private int mGroupIndex = -1;
    private OnCtrlTabFocusListener mListener;

    public KeyboardHandler(Activity activity) {
        mActivity = activity;
    }

    public static boolean isCtrlPressed() {
        return sCtrlPressed;
    }

    /** The modifier keys of a meta state, as a shortcut is written: "Ctrl+Shift+". */
    public static String KeycodeToChar(int metaState) {
        StringBuilder keys = new StringBuilder();
        if ((metaState & KeyEvent.META_CTRL_ON) != 0)
            keys.append("Ctrl+");
        if ((metaState & KeyEvent.META_ALT_ON) != 0)
            keys.append("Alt+");
        if ((metaState & KeyEvent.META_SHIFT_ON) != 0)
            keys.append("Shift+");
        return keys.toString();
    }

    public void setCtrlTabGroups(int[] groups) {
        mGroups = groups;
        mGroupIndex = -1;
    }

    public void setOnCtrlTabFocusListener(OnCtrlTabFocusListener listener) {
        mListener = listener;
    }

    /** Returns true when the key moved the focus. */
    public boolean onKeyEvent(KeyEvent event) {
        sCtrlPressed = event.isCtrlPressed();
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_TAB || !event.isCtrlPressed() || mGroups.length == 0)
            return false;
        mGroupIndex = (mGroupIndex + 1) % mGroups.length;
        View group = mActivity.findViewById(mGroups[mGroupIndex]);
        if (group == null)
            return false;
        group.requestFocus();
        if (mListener != null)
            mListener.onCtrlTabFocus(mGroups[mGroupIndex], group);
        return true;
    }
}
