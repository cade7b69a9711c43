/*
 * Decides which inline popup functions are enabled in the presentation editor. The hyperlink entry
 * comes from the activity flag and format paste from the engine singleton CoCoreFunctionInterface.
 * Everything else, including checkEnable and visibility, is inherited from UiEditorInlineButton.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.powerpoint.UxSlideCoreStatusHelper;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

public class UiSlideInlineButton extends UiEditorInlineButton {
    public UiSlideInlineButton(SlideEditActivity activity, View.OnClickListener listner) {
        super(activity, listner);
    }

    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {

        // The helper is only a guard: while the toolbar updater is null, every function reports
        // enabled without consulting the engine.
        UxSlideCoreStatusHelper helper = (UxSlideCoreStatusHelper) ((SlideEditActivity)mActivity).getToolBarUpdater();

        if (helper == null) {
            return true;
        }

        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        switch (type) {
            case RUN_HYPERLINK:
                enable = ((UxDocEditorBase)mActivity).getbHyperLink();
                break;
            // Format paste is asked of the engine directly rather than of the status helper.
            case FORMAT_PASTE:
                enable = CoCoreFunctionInterface.getInstance().canFormatPaste();
                break;

            default:
                enable = super.isEnableFunction(aFunctionIdx);
                break;
        }


        return enable;
    }

    @Override
    protected int convertDocType() {
        return 3;
    }

}
