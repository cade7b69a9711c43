/*
 * Works out which inline popup functions are enabled in the spreadsheet editor, on top of the
 * shared editor rules in UiEditorInlineButton. Hyperlink, format-paste and memo entries come from
 * flags on SheetEditActivity, and every other type goes to the superclass. The result is then
 * overridden when the current sheet is protected or holds a pivot table. That override cuts the
 * popup down to a fixed set of ordinals. Visibility is left to the superclass.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.excel.UxSheetCoreStatusHelper;
import com.sysafen.officemanager.excel.SheetEditActivity;

public class UiSheetInlineButton extends UiEditorInlineButton {
    public UiSheetInlineButton(SheetEditActivity activity, View.OnClickListener listner) {
        super(activity, listner);
    }

    @Override
    protected boolean checkVisiable(int aFunctionIdx) {
        return super.checkVisiable(aFunctionIdx);
    }

    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {

        // If the toolbar updater is not a UxSheetCoreStatusHelper this cast throws. When it is
        // null, every function reports enabled and the protection override below is skipped too.
        UxSheetCoreStatusHelper helper = (UxSheetCoreStatusHelper) ((SheetEditActivity)mActivity).getToolBarUpdater();
        SheetEditActivity tmpActivity = (SheetEditActivity) mActivity;

        if (helper == null) {
            return true;
        }

        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        switch (type) {
            case RUN_HYPERLINK:
                enable = tmpActivity.getbHyperLink();
                break;
            case FORMAT_PASTE:
                enable = tmpActivity.getbCanPasteFormatCell();
                break;
            // Removal needs a link that is neither auto-detected nor function-based. For example,
            // hyperlink true, auto-link false and function link false enables it, while an
            // auto-detected link disables it.
            case REMOVE_HYPERLINK:
                enable = tmpActivity.getbHyperLink()
                        && !tmpActivity.getbAutoHyperLink()
                        && !tmpActivity.isHeyperLinkFunction();
                break;
            // Same as REMOVE_HYPERLINK, but a bookmark link is also excluded. So a bookmark
            // hyperlink can be removed but not edited.
            case EDIT_HYPERLINK:
                enable = tmpActivity.getbHyperLink()
                        && !tmpActivity.getbAutoHyperLink()
                        && !tmpActivity.isBookmarkHyperLink()
                        && !tmpActivity.isHeyperLinkFunction();
                break;
            case SHOW_MEMO:
                enable = tmpActivity.getbMemoText();
                break;

            default:
                enable = super.isEnableFunction(aFunctionIdx);
                break;
        }

        boolean isProtectSheet = CoCoreFunctionInterface.getInstance().isCurrentSheetProtected();
        boolean isPivotInSheet = tmpActivity.IsPivotTableInSheet();

        // The override matches on type.ordinal(). Reordering the FunctionType constants changes
        // which functions stay enabled on a protected or pivot sheet.
        if(isProtectSheet|| isPivotInSheet) {
            // ordinal 7 keeps the state computed above, ordinals 1 and 4 are always enabled
            switch (type.ordinal()) {
                case 7:
                    break;
                case 1:
                case 4:
                    enable = true;
                    break;
                default:
                    enable = false;
                    break;
            }
        }

        return enable;
    }
    @Override
    protected int convertDocType() {
        return 2;
    }

}
