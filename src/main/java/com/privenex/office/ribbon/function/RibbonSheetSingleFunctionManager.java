/*
 * Runs the sheet editor's single-action ribbon commands and reports their checked state, sending
 * to the base manager any event it does not handle. Most commands are toggles: execute reads the
 * current cell format or engine flag and sets the opposite value, and isChecked reads the same
 * source, so a checked button turns off on the next tap. Every call re-reads the engine's state
 * and the class keeps none of its own. A command is refused only while the ribbon provider reports
 * a mode change.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeAlignFragment.SHEET_HALIGN_TYPE;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiHomeAlignFragment.SHEET_VALIGN_TYPE;

/**
 * The sheet's single-action ribbon commands (the sheet command table names this class): cell
 * wrap, merge, underline, alignment, protection, freeze, sort, filter, the quick formulas and the
 * current memo. The commands that all editors share go to the common manager.
 */
public class RibbonSheetSingleFunctionManager extends RibbonSingleFunctionManager {

    /** The engine's underline styles, as the underline page sends them. */
    private static final int UNDERLINE_NONE = 0;
    private static final int UNDERLINE_SINGLE = 1;
    private static final int UNDERLINE_DOUBLE = 3;

    public RibbonSheetSingleFunctionManager(Context context) {
        super(context);
    }

    /**
     * Returns false when the command is blocked, true when this class handled it, and otherwise
     * whatever the base manager returns.
     */
    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        // No command runs while the editor changes mode, as in the common manager.
        if (mContext instanceof UxDocViewerBase && ((UxDocViewerBase) mContext).getRibbonProvider().getDuringModeChange())
            return false;
        // The format is read once, before any change, so each toggle below works from the state
        // the user saw when tapping.
        EV.SHEET_FORMAT_INFO format = mCoreInterface.getSheetFormatInfo();
        switch (event) {
            case CELL_WRAP_TEXT:
                // For example, a cell with bWrap 1 gets wrap 0; any other value gets 1.
                mCoreInterface.setSheetWrap(format.bWrap == 1 ? 0 : 1);
                break;
            case CELL_MERGE:
                mCoreInterface.mergeCells();
                break;
            case FONT_UNDERLINE:
                // Single underline toggles between styles 1 and 0; an underline of any other kind
                // is replaced by a single one.
                mCoreInterface.setUnderlineStyle(format.bUnderLine == 1 ? UNDERLINE_NONE : UNDERLINE_SINGLE);
                break;
            case FONT_DOUBLE_UNDERLINE:
                // For example, a cell with a single underline (bDoubleUnderLine 0) is given style
                // 3, and a second tap sets style 0.
                mCoreInterface.setUnderlineStyle(format.bDoubleUnderLine == 1 ? UNDERLINE_NONE : UNDERLINE_DOUBLE);
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
                // The second argument is whether the cell already has this alignment, taken from
                // isChecked, which reads the format again.
                mCoreInterface.setSheetHorizontalAlign(SHEET_HALIGN_TYPE.HALIGN_LEFT, isChecked(event));
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
                mCoreInterface.setSheetHorizontalAlign(SHEET_HALIGN_TYPE.HALIGN_CENTER, isChecked(event));
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
                mCoreInterface.setSheetHorizontalAlign(SHEET_HALIGN_TYPE.HALIGN_RIGHT, isChecked(event));
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_TOP:
                mCoreInterface.setSheetVerticalAlign(SHEET_VALIGN_TYPE.VALIGN_TOP, isChecked(event));
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
                mCoreInterface.setSheetVerticalAlign(SHEET_VALIGN_TYPE.VALIGN_MIDDLE, isChecked(event));
                break;
            case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
                mCoreInterface.setSheetVerticalAlign(SHEET_VALIGN_TYPE.VALIGN_BOTTOM, isChecked(event));
                break;
            case FORMULA_CALCULATE_NOW:
                mCoreInterface.recalculate();
                break;
            case PROTECT_AND_UNPROTECT_SHEET:
                mCoreInterface.setSheetProtection();
                break;
            case VIEW_SHEET_FREEZE_PANES:
                // Freeze flips the engine's own flag rather than a format field.
                mCoreInterface.setSheetFreeze(!mCoreInterface.isFreezeSheet());
                break;
            case DATA_SORT_ASCENT:
                mCoreInterface.setSheetSort(true);
                break;
            case DATA_SORT_DESCENT:
                mCoreInterface.setSheetSort(false);
                break;
            // Both filter commands toggle the same state, so either one switches off a filter that
            // the other switched on.
            case CELL_FILTER:
            case CELL_FILTER_LIST:
                mCoreInterface.setSheetAutoFilter(!mCoreInterface.isExistFilterStateForSheet());
                break;
            // Clear only ever turns the filter off, whatever the current state.
            case CELL_FILTER_CLEAR:
                mCoreInterface.setSheetAutoFilter(false);
                break;
            case DELETE_MEMO_CURRENT:
                // Deletes the memo the engine reports as active.
                mCoreInterface.deleteMemo(mCoreInterface.getActivatedMemoId());
                break;
            default:
                return super.execute(category, event, params);
        }
        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        // Read fresh on each call, so the check follows any change that execute has just made.
        EV.SHEET_FORMAT_INFO format = mCoreInterface.getSheetFormatInfo();
        switch (event) {
            case CELL_WRAP_TEXT:
                return format.bWrap == 1;
            case FONT_UNDERLINE:
                return format.bUnderLine == 1;
            case FONT_DOUBLE_UNDERLINE:
                return format.bDoubleUnderLine == 1;
            case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
                // The alignment buttons act as a radio group: only the one that equals the cell's
                // current value is checked.
                return format.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_LEFT;
            case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
                return format.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_CENTER;
            case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
                return format.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_RIGHT;
            case SHEET_PARAGRAPH_ALIGNMENT_TOP:
                return format.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_TOP;
            case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
                return format.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_MIDDLE;
            case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
                return format.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_BOTTOM;
            // Protection and freeze come from engine queries, not from the format info.
            case PROTECT_AND_UNPROTECT_SHEET:
                return mCoreInterface.isCurrentSheetProtected();
            case VIEW_SHEET_FREEZE_PANES:
                return mCoreInterface.isFreezeSheet();
            case CELL_FILTER:
            case CELL_FILTER_LIST:
                return mCoreInterface.isExistFilterStateForSheet();
            // Events that this class does not handle are checked by the base manager.
            default:
                return super.isChecked(event);
        }
    }
}
