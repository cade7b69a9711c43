/*
 * Decides which inline popup functions are enabled in the word-processor editor. Cut and format
 * paste come from the engine singleton CoCoreFunctionInterface, hyperlink and memo entries from
 * WordEditActivity flags, and all other types from UiEditorInlineButton. Visibility is left to the
 * superclass.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.docword.UxWordCoreStatusHelper;
import com.sysafen.officemanager.docword.WordEditActivity;

public class UiWordInlineButton extends UiEditorInlineButton {

    /**
     * Keeps the activity with its concrete type for the hyperlink and memo flags. isEnableFunction
     * still casts the inherited mActivity to reach getToolBarUpdater.
     */
    WordEditActivity m_oWordActivity;
    public UiWordInlineButton(WordEditActivity activity, View.OnClickListener listner) {
        super(activity, listner);
        m_oWordActivity = activity;
    }

    @Override
    protected boolean checkVisiable(int aFunctionIdx) {
        // The lookup throws ArrayIndexOutOfBoundsException for an index outside FunctionType
        // before the superclass is consulted.
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];

        return super.checkVisiable(aFunctionIdx);
    }

    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {

        UxWordCoreStatusHelper helper = (UxWordCoreStatusHelper) ((WordEditActivity)mActivity).getToolBarUpdater();

        // While the toolbar updater is null, every function reports enabled; the helper is used
        // only for this check.
        if (helper == null) {
            return true;
        }

        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        switch (type) {
            case CUT:
                enable = CoCoreFunctionInterface.getInstance().canCut();
                break;
            case RUN_HYPERLINK:
                enable = m_oWordActivity.getbHyperLink();
                // The activity's hyperlink flag is overridden to false whenever the engine reports
                // current object type 22 or 8.
                int nObjectType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();
                if(nObjectType == 22 || nObjectType == 8)
                    enable = false;
                break;
            case SHOW_MEMO:
                enable = m_oWordActivity.getbMemoText();
                break;
            // Format paste is asked of the engine rather than of the status helper.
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
        return 1;
    }
}
