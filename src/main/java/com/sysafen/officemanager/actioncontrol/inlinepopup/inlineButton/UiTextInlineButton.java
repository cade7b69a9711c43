/*
 * Supplies the enable and visibility rules for the inline popup of the plain text editor.
 * checkEnable gates clipboard actions on the editor's editable flag, its toast popup state and the
 * current clipboard text. The clipboard is read through a PhClipboardHelper created once in the
 * constructor. isEnableFunction and checkVisiable return true for every type, so only checkEnable
 * can disable an entry.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.helpers.PhClipboardHelper;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.customtext.control.EditCtrl;

public class UiTextInlineButton extends UiInlineButton {

    private IClipboardHelper m_oClipboardHelper = null;
    /**
     * Declared with the concrete activity type so that getEditable and getToastPopupState need no
     * cast. It hides the inherited mActivity, and the constructor assigns it the activity also
     * passed to super.
     */
    UxTextEditorActivity mActivity;
    public UiTextInlineButton(UxTextEditorActivity activity, EditCtrl pHandler, View.OnClickListener listner) {
        super(activity, listner);
        mActivity = activity;
        m_oClipboardHelper = new PhClipboardHelper(mActivity, 12);
    }

    @Override
    protected boolean checkEnable(int aFunctionIdx) {
        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];

        // A toast state of 1 disables COPY and CUT; PASTE ignores it.
        int toastState = mActivity.getToastPopupState();

        switch (type) {
            case COPY:
                if(toastState != 1)
                    enable = true;
                break;
            case CUT:
                if(mActivity.getEditable() && toastState != 1)
                    enable = true;
                break;
            // The clipboard text is read on every check. For example, "abc" enables paste in an
            // editable document, while "abc\r\n", an empty string or null disables it.
            case PASTE:
                String sData = m_oClipboardHelper.getText();
                if(mActivity.getEditable() && (sData != null &&
                        sData.length() != 0 && !sData.endsWith("\r\n")))
                    enable = true;
                break;
            // Any type without its own case is enabled.
            default:
                enable = true;
                break;
        }

        return enable;
    }

    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {
        boolean enable = true;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        type.ordinal();

        return enable;
    }

    @Override
    protected boolean checkVisiable(int aFunctionIdx) {
        return true;
    }

    @Override
    protected int convertDocType() {
        return 4;
    }

}
