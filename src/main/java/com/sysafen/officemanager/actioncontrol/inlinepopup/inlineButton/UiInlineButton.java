/*
 * Turns an inline pop-up kind into buttons. getFunctions lists the candidate functions, the
 * subclass's visibility and availability checks filter them, and checkEnable sets each remaining
 * button's enabled state. createMainPopup fills a horizontal row and, when there are too many
 * buttons, a vertical more column plus a "..." button. createMorePopup must follow it, since it
 * wraps the column that call built. The base pop-up places the windows from the measured sizes.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction.FunctionType;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction.InlineType;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of an inline pop-up: the functions that its kind offers, each shown where the document
 * screen makes it visible and available (checkVisiable, isEnableFunction) and enabled by checkEnable.
 * The first four go in the main row, the rest in the more pop-up that its more button opens. A button's
 * tag is its function's ordinal.
 */
public abstract class UiInlineButton {

    /**
     * How many buttons fit in the row before the rest overflow.
     */
    private static final int MAIN_BUTTON_COUNT = 4;

    protected Activity mActivity;
    private final View.OnClickListener mMenuItemClickListener;
    private LinearLayout mMenuLayout;
    private LinearLayout mMoreLayout;
    /**
     * Starts at NONE's ordinal and then keeps the last in-range kind passed to createMainPopup,
     * even when that call returned null.
     */
    private int mInlineId = InlineType.NONE.ordinal();
    /**
     * Only stored here; the base pop-up sets it on show and reads it back when it re-shows.
     */
    private boolean mFocusable;

    public UiInlineButton(Activity activity, View.OnClickListener menuItemClickListener) {
        mActivity = activity;
        mMenuItemClickListener = menuItemClickListener;
    }

    protected abstract boolean checkEnable(int functionIndex);

    protected abstract boolean isEnableFunction(int functionIndex);

    protected abstract boolean checkVisiable(int functionIndex);

    /** 0 an editor, 1 Word or HWP, 2 a sheet, 3 a slide, 4 text, 5 PDF. */
    protected abstract int convertDocType();

    private static FunctionType[] getFunctions(int inlineType) {
        // inlineType is an InlineType ordinal and must be range-checked first, as createMainPopup
        // does, or values()[] throws.
        switch (InlineType.values()[inlineType]) {
            case TEXT_CURSOR:
                return new FunctionType[] { FunctionType.SELECT_ALL, FunctionType.PASTE, FunctionType.RUN_HYPERLINK, FunctionType.SHOW_MEMO };
            case TEXT_BLOCK:
                return new FunctionType[] { FunctionType.CUT, FunctionType.COPY, FunctionType.PASTE, FunctionType.SELECT_ALL,
                        FunctionType.TRANSLATE, FunctionType.FORMAT_COPY, FunctionType.FORMAT_PASTE, FunctionType.RUN_HYPERLINK,
                        FunctionType.EDIT_HYPERLINK, FunctionType.REMOVE_HYPERLINK, FunctionType.SHOW_MEMO };
            case TEXT_READONLY:
                return new FunctionType[] { FunctionType.COPY, FunctionType.SELECT_ALL, FunctionType.TRANSLATE };
            case TABLE_CELL:
                return new FunctionType[] { FunctionType.CUT, FunctionType.COPY, FunctionType.PASTE, FunctionType.FORMAT_COPY,
                        FunctionType.FORMAT_PASTE, FunctionType.RUN_HYPERLINK, FunctionType.EDIT_HYPERLINK,
                        FunctionType.REMOVE_HYPERLINK, FunctionType.SHOW_MEMO };
            case VIEWER_TAP_FUNCTION:
                return new FunctionType[] { FunctionType.SELECT_ALL, FunctionType.PASTE, FunctionType.RUN_HYPERLINK, FunctionType.SHOW_MEMO };
            case VIEWER_TABLE_VIDEO:
            case VIEWER_OBJECT:
                return new FunctionType[] { FunctionType.CUT, FunctionType.COPY, FunctionType.PASTE, FunctionType.ANNOTATION_NOTE,
                        FunctionType.ANNOTATION_ATTRIBUTES, FunctionType.ANNOTATION_DRAWING_PROPERTY, FunctionType.ANNOTATION_DELETE };
            case VIEWER_TEXTMARK:
                return new FunctionType[] { FunctionType.COPY, FunctionType.TRANSLATE, FunctionType.RUN_HYPERLINK };
            // NONE lands here with no functions, so createMainPopup returns null.
            default:
                return new FunctionType[0];
        }
    }

    /** The main row for this kind of pop-up, or null when none of its functions shows. */
    public PopupWindow createMainPopup(int inlineType, View.OnClickListener menuClickListener, View.OnClickListener moreClickListener) {
        // An out-of-range kind leaves mInlineId and the earlier layouts unchanged.
        if (inlineType < 0 || inlineType >= InlineType.values().length)
            return null;
        mInlineId = inlineType;
        List<Button> buttons = new ArrayList<>();
        for (FunctionType function : getFunctions(inlineType)) {
            int index = function.ordinal();
            // A function is dropped unless it is both visible and available; one that passes but
            // fails checkEnable stays, shown disabled.
            if (!checkVisiable(index) || !isEnableFunction(index))
                continue;
            Button button = new Button(mActivity);
            button.setText(function.getTextId());
            // The tag is the function's ordinal, so click handlers can read back which function
            // was pressed.
            button.setTag(index);
            button.setEnabled(checkEnable(index));
            // The listener passed in takes priority; the constructor's listener is used only when
            // it is null.
            button.setOnClickListener(menuClickListener != null ? menuClickListener : mMenuItemClickListener);
            buttons.add(button);
        }
        // With no buttons, no row is built and the layouts from the previous call stay in place.
        if (buttons.isEmpty())
            return null;
        mMenuLayout = newRow(LinearLayout.HORIZONTAL);
        // Cleared so that a previous kind's more column cannot reach createMorePopup.
        mMoreLayout = null;
        for (int i = 0; i < buttons.size(); i++) {
            // With 6 buttons, 4 go in the row, then "...", and 2 go in the column; with exactly 5,
            // all 5 stay in the row and no more column is made.
            if (i < MAIN_BUTTON_COUNT || buttons.size() == MAIN_BUTTON_COUNT + 1) {
                mMenuLayout.addView(buttons.get(i));
            } else {
                if (mMoreLayout == null) {
                    mMoreLayout = newRow(LinearLayout.VERTICAL);
                    Button more = new Button(mActivity);
                    // "..." is added once, after the fourth button, when the first overflow button
                    // arrives.
                    more.setText("...");
                    more.setOnClickListener(moreClickListener);
                    mMenuLayout.addView(more);
                }
                mMoreLayout.addView(buttons.get(i));
            }
        }
        return newPopup(mMenuLayout);
    }

    /** The more pop-up of the last main row, or null when all its functions fit in the row. */
    public PopupWindow createMorePopup() {
        return mMoreLayout == null ? null : newPopup(mMoreLayout);
    }

    private LinearLayout newRow(int orientation) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(orientation);
        row.setBackgroundColor(Color.DKGRAY);
        return row;
    }

    private PopupWindow newPopup(View content) {
        // Measured unconstrained at once, so the getMeasured getters report the full content size
        // before any window is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popup;
    }

    public int getInlineId() {
        return mInlineId;
    }

    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
    }

    public boolean isFocusable() {
        return mFocusable;
    }

    public int getMenuMeasuredWidth() {
        // 0 until a row has been built.
        return mMenuLayout == null ? 0 : mMenuLayout.getMeasuredWidth();
    }

    public int getMenuMeasuredHeight() {
        return mMenuLayout == null ? 0 : mMenuLayout.getMeasuredHeight();
    }

    public int getMoreMeasuredWidth() {
        // 0 when every button fitted the main row, so the more pop-up takes no height in the
        // placement sums.
        return mMoreLayout == null ? 0 : mMoreLayout.getMeasuredWidth();
    }

    public int getMoreMeasuredHeight() {
        return mMoreLayout == null ? 0 : mMoreLayout.getMeasuredHeight();
    }
}
