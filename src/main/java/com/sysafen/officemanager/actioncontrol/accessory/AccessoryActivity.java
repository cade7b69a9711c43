package com.sysafen.officemanager.actioncontrol.accessory;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.util.DeviceUtil;

/**
 * Base of the editors' screens and their accessory pages (function lists, option pages): it knows
 * whether it runs on a phone or a tablet, and takes a hardware keyboard's shortcuts and Ctrl+Tab
 * and a mouse's right button and wheel.
 */
public class AccessoryActivity extends ActPoAppCompatBase implements MouseHandler.OnMouseRightButtonClickListener, MouseHandler.OnMouseWheelListener {

    protected boolean mIsPhone;
    protected boolean mIsTablet;
    protected KeyboardHandler m_oKeyboardHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsPhone = DeviceUtil.isPhone(this);
        mIsTablet = DeviceUtil.isTablet(this);
        m_oKeyboardHandler = new KeyboardHandler(this);
        super.onCreate(savedInstanceState);
    }

    public void setCtrlTabGroups(int[] groups) {
        m_oKeyboardHandler.setCtrlTabGroups(groups);
    }

    public void setOnMouseRightButtonClickListener(View view, MouseHandler.OnMouseRightButtonClickListener listener) {
        MouseHandler.setOnMouseRightButtonClickListener(view, listener);
    }

    /** A key pressed with Ctrl or Alt, or a function key; true when the screen handled it. */
    public boolean onShortcutKeyClick(int nAction, int nKeyCode, int nMetaState) {
        return false;
    }

    @Override
    public boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onMouseWheel(View view, float axisValue) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (m_oKeyboardHandler != null && m_oKeyboardHandler.onKeyEvent(event))
            return true;
        int keyCode = event.getKeyCode();
        boolean functionKey = keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12;
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.isCtrlPressed() || event.isAltPressed() || functionKey)
                && onShortcutKeyClick(event.getAction(), keyCode, event.getMetaState()))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_SCROLL
                && onMouseWheel(getCurrentFocus(), event.getAxisValue(MotionEvent.AXIS_VSCROLL)))
            return true;
        return super.dispatchGenericMotionEvent(event);
    }
}
