/*
 * Carries out the Word editor's single-action ribbon commands and reports whether each one's
 * button shows as on, passing every unmatched command to the parent manager. Engine toggles read
 * the current value from mCoreInterface and write back its opposite. The memo and view modes go
 * through the hosting viewer, which viewer() finds only when the context is a UxDocViewerBase. The
 * mode-change guard runs before the switch, so it also holds back shared commands routed through
 * this class.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;

/**
 * Word's single-action ribbon commands (the Word table names this class): editing marks, page
 * and note insertion, closing the header and footer, the memo pane, track changes and the view
 * modes. The commands that all editors share go to the common manager.
 */
public class RibbonWordSingleFunctionManager extends RibbonSingleFunctionManager {

    public RibbonWordSingleFunctionManager(Context context) {
        super(context);
    }

    /**
     * Gives null when the context is not a document viewer, so each viewer-based case below checks
     * for null and then reports false or unchecked.
     */
    protected UxDocViewerBase viewer() {
        return mContext instanceof UxDocViewerBase ? (UxDocViewerBase) mContext : null;
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        // Fetched once before the guard; with no viewer the mode-change guard is skipped and
        // engine-only commands still run.
        UxDocViewerBase viewer = viewer();
        // No command runs while the editor changes mode, as in the common manager.
        if (viewer != null && viewer.getRibbonProvider().getDuringModeChange())
            return false;
        switch (event) {
            case PARAGRAPH_FORMATTING_MARK:
                // Toggle pattern: read the flag and set its opposite, so one button turns the mark
                // both on and off; the ruler, night mode and continuous view work the same way.
                mCoreInterface.setShowFormattingMark(!mCoreInterface.isShowFormattingMark());
                break;
            case NEW_PAGE:
                mCoreInterface.insertWordNewPage();
                break;
            case DIVIDE_PAGE:
                mCoreInterface.insertWordPageBreak();
                break;
            case INSERT_FOOTNOTE:
                // Here the flag picks the note kind: false for the footnote case, true for the
                // endnote case.
                mCoreInterface.insertWordNote(false);
                break;
            case INSERT_ENDNOTE:
                mCoreInterface.insertWordNote(true);
                break;
            case HEADER_FOOTER_CLOSE:
                // Leaves the header or footer as the back key does.
                mCoreInterface.setHeaderFooterNavigation(2);
                break;
            case SHOW_MEMO:
                // Reports false when there is no viewer, so the caller learns that nothing was
                // done.
                if (viewer == null)
                    return false;
                if (viewer.isMemoShowing())
                    viewer.hideMemo();
                else
                    viewer.showMemo();
                break;
            case REVIEW_TRACK_CHANGE:
                // Keeps the review list's markup and turns tracking on or off.
                mCoreInterface.setTrackChangesMode(!mCoreInterface.isTrackMode(), mCoreInterface.getTrackViewMode());
                break;
            case REVIEW_TRACK_CHANGE_PREVIOUS:
                // false steps to the previous tracked change and true to the next, as the two case
                // labels pair them.
                mCoreInterface.moveWordTrackChange(false);
                break;
            case REVIEW_TRACK_CHANGE_NEXT:
                mCoreInterface.moveWordTrackChange(true);
                break;
            case VIEW_REFLOW_TEXT:
                if (viewer == null)
                    return false;
                viewer.setTextReflow(!viewer.isReflowTextMode());
                break;
            case VIEW_PRINT_LAYOUT:
                if (viewer == null)
                    return false;
                // Print layout is reached by turning off all three other views, mobile, reflow and
                // full width, rather than by setting a mode of its own.
                viewer.setMobileViewMode(false);
                viewer.setTextReflow(false);
                viewer.setFullWidthView(false);
                break;
            case VIEW_WITHOUT_MARGIN:
                if (viewer == null)
                    return false;
                viewer.setFullWidthView(!viewer.isFullWidthViewMode());
                break;
            case VIEW_RULER:
                mCoreInterface.setRulerbarShow(!mCoreInterface.isRulerbarShow());
                break;
            case MOBILE_VIEW:
                if (viewer == null)
                    return false;
                viewer.setMobileViewMode(!viewer.isMobileViewMode());
                break;
            case NIGHT_MODE:
                mCoreInterface.setNightMode(!mCoreInterface.isNightMode());
                break;
            case VIEWMODE_STRAIGHT_VIEW:
                mCoreInterface.setContinuousMode(!mCoreInterface.isContinuousMode());
                break;
            default:
                // Commands that are not Word-specific return the parent's own result; the shared
                // true below covers only the cases above.
                return super.execute(category, event, params);
        }
        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        UxDocViewerBase viewer = viewer();
        // Each case reads the same flag that its execute case toggles, so a button's checked state
        // follows the last toggle; viewer-based cases read unchecked when there is no viewer.
        switch (event) {
            case PARAGRAPH_FORMATTING_MARK:
                return mCoreInterface.isShowFormattingMark();
            case SHOW_MEMO:
                return viewer != null && viewer.isMemoShowing();
            case REVIEW_TRACK_CHANGE:
                return mCoreInterface.isTrackMode();
            case VIEW_REFLOW_TEXT:
                return viewer != null && viewer.isReflowTextMode();
            case VIEW_PRINT_LAYOUT:
                // Shows checked from the viewer's normal-view flag, not from the three flags that
                // execute clears.
                return viewer != null && viewer.isNormalViewMode();
            case VIEW_WITHOUT_MARGIN:
                return viewer != null && viewer.isFullWidthViewMode();
            case VIEW_RULER:
                return mCoreInterface.isRulerbarShow();
            case MOBILE_VIEW:
                return viewer != null && viewer.isMobileViewMode();
            case NIGHT_MODE:
                return mCoreInterface.isNightMode();
            case VIEWMODE_STRAIGHT_VIEW:
                return mCoreInterface.isContinuousMode();
            default:
                return super.isChecked(event);
        }
    }
}
