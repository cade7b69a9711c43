/*
 * Supplies inline popup rules for the HWP editor activity, built on UiEditorInlineButton.
 * checkEnable decides cut, copy and paste from the activity's UxCoreStatusHelper. isEnableFunction
 * answers a few function ordinals from activity flags and the engine singleton and passes the rest
 * to the superclass. The two methods treat a missing toolbar updater in opposite ways: checkEnable
 * disables everything, while isEnableFunction enables everything.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.hwp.UxHwpCoreStatusHelper;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;

public class UiViewerInlineButton extends UiEditorInlineButton {

    /**
     * Typed as UxHwpEditorActivity so getToolBarUpdater, getbHyperLink and getbMemoText need no
     * casts. It hides the inherited mActivity, and the constructor assigns it the same activity
     * passed to super.
     */
    UxHwpEditorActivity mActivity;
    public UiViewerInlineButton(UxHwpEditorActivity activity, View.OnClickListener listner) {
        super(activity, listner);
        mActivity = activity;
    }

    @Override
    protected boolean checkEnable(int aFunctionIdx) {
        UxCoreStatusHelper helper = mActivity.getToolBarUpdater();

        if(helper == null)
            return false;

        boolean enable = true;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];

        // Types other than CUT, COPY and PASTE keep the initial true.
        switch (type) {
            case CUT:
            case COPY:
                enable = helper.canCopyCut();
                break;
            case PASTE:
                enable = helper.canPaste();
                break;
        }

        return enable;
    }

    @Override
    protected boolean checkVisiable(int aFunctionIdx) {
        return super.checkVisiable(aFunctionIdx);
    }

    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {

        UxHwpCoreStatusHelper helper = (UxHwpCoreStatusHelper)mActivity.getToolBarUpdater();
        if (helper == null) {
            return true;
        }

        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        // Cases match type.ordinal(), so they follow the declaration order of FunctionType.
        // Reordering its constants moves these rules onto other functions.
        switch (type.ordinal()) {
            case 7:
                enable = mActivity.getbHyperLink();
                break;
            case 19:
                enable = mActivity.getbMemoText();
                break;
            // The helper's format-paste state and the caret state reported by the engine must both
            // hold. Caret info is fetched only for this case.
            case 5:
                EV.CARET_INFO info = CoCoreFunctionInterface.getInstance().getCaretInfo();
                enable = helper.canFormatPaste() && info.bCaret == 2;
                break;
            case 2:
                enable = CoCoreFunctionInterface.getInstance().canCut();
                break;

            default:
                enable = super.isEnableFunction(aFunctionIdx);
                break;
        }

        return enable;
    }

    @Override
    protected int convertDocType() {
        // Returns the same document type value as UiWordInlineButton.
        return 1;
    }
}
