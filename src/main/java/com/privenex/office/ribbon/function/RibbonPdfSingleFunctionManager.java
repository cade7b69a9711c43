package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.log.DocumentLogManager;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;

/**
 * The PDF viewer's single-action ribbon commands (the PDF table names this class): the reflow
 * and continuous page views, night mode, the full screen, and the annotation tools, each an engine pen mode
 * that a second tap releases. The annotation tools are premium functions, as on the PDF tool bar's
 * menus: a user without the premium plan gets the premium notice and the mode stays.
 */
public class RibbonPdfSingleFunctionManager extends RibbonSingleFunctionManager {

    /**
     * The engine's annotation pen modes: 11 to 13 (highlight, underline, strike-out) and 15 to 18
     * (arrow, line, rectangle, oval) are the PDF tool bar menus' checks, 9 and 10 the lasso and the
     * eraser as on the pen tab, 1 the ink pen; the note and the text box take the free numbers 14 and 19.
     */
    static final int MODE_INK = 1, MODE_LASSO = 9, MODE_ERASE = 10, MODE_HIGHLIGHT = 11, MODE_UNDERLINE = 12,
            MODE_STRIKEOUT = 13, MODE_STICKY_NOTE = 14, MODE_ARROW = 15, MODE_LINE = 16, MODE_SQUARE = 17,
            MODE_OVAL = 18, MODE_TEXTBOX = 19;

    public RibbonPdfSingleFunctionManager(Context context) {
        super(context);
    }

    private UxDocViewerBase viewer() {
        return mContext instanceof UxDocViewerBase ? (UxDocViewerBase) mContext : null;
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        UxDocViewerBase viewer = viewer();
        if (viewer == null || viewer.getRibbonProvider().getDuringModeChange())
            return false;
        int mode = annotationMode(event);
        if (mode != 0) {
            setAnnotationMode(viewer, mode);
            return true;
        }
        switch (event) {
            case VIEW_REFLOW_TEXT:
                viewer.setTextReflow(!viewer.isReflowTextMode());
                break;
            case VIEWMODE_STRAIGHT_VIEW:
                mCoreInterface.setContinuousMode(!mCoreInterface.isContinuousMode());
                break;
            case PDF_NIGHT_MODE:
                mCoreInterface.setNightMode(!mCoreInterface.isNightMode());
                break;
            case PDF_FULL_MODE:
                viewer.hideMenuInterface();
                break;
            case ANNOTATION_CLEAR_ALL:
                mCoreInterface.removeAllAnnotation();
                break;
            case ANNOTATION_SHOW_HIDE:
                mCoreInterface.setAnnotationShow(!mCoreInterface.isAnnotationShow());
                // Hidden annotations take no new marks.
                if (!mCoreInterface.isAnnotationShow())
                    mCoreInterface.setPenMode(0, true);
                break;
            default:
                return super.execute(category, event, params);
        }
        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        UxDocViewerBase viewer = viewer();
        int mode = annotationMode(event);
        if (mode != 0)
            return mCoreInterface.getPenMode() == mode;
        switch (event) {
            case VIEW_REFLOW_TEXT:
                return viewer != null && viewer.isReflowTextMode();
            case VIEWMODE_STRAIGHT_VIEW:
                return mCoreInterface.isContinuousMode();
            case PDF_NIGHT_MODE:
                return mCoreInterface.isNightMode();
            case ANNOTATION_SHOW_HIDE:
                return mCoreInterface.isAnnotationShow();
            default:
                return super.isChecked(event);
        }
    }

    private static int annotationMode(RibbonCommandEvent event) {
        switch (event) {
            case ANNOTATION_STICKY_NOTE: return MODE_STICKY_NOTE;
            case ANNOTATION_HIGHLIGHTER: return MODE_HIGHLIGHT;
            case ANNOTATION_UNDER_LINE: return MODE_UNDERLINE;
            case ANNOTATION_STRIKEOUT: return MODE_STRIKEOUT;
            case ANNOTATION_TEXTBOX: return MODE_TEXTBOX;
            case ANNOTATION_SQUARE: return MODE_SQUARE;
            case ANNOTATION_OVAL: return MODE_OVAL;
            case ANNOTATION_ARROW: return MODE_ARROW;
            case ANNOTATION_LINE: return MODE_LINE;
            case ANNOTATION_FREE_DRAW: return MODE_INK;
            case ANNOTATION_LASSO: return MODE_LASSO;
            case ANNOTATION_ERASE: return MODE_ERASE;
            default: return 0;
        }
    }

    /** The premium notice of each tool, as its tool bar menu names it; the lasso and the eraser have none. */
    private static UiPremiumFrameLayout.PremiumFrameLayoutMessageType premiumType(int mode) {
        switch (mode) {
            case MODE_STICKY_NOTE:
            case MODE_TEXTBOX:
                return UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation;
            case MODE_HIGHLIGHT:
            case MODE_UNDERLINE:
            case MODE_STRIKEOUT:
                return UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_textMarking;
            case MODE_SQUARE:
            case MODE_OVAL:
            case MODE_ARROW:
                return UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_Figure;
            case MODE_LINE:
                return UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_line;
            case MODE_INK:
                return UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Ink;
            default:
                return null;
        }
    }

    private void setAnnotationMode(UxDocViewerBase viewer, int mode) {
        UiPremiumFrameLayout.PremiumFrameLayoutMessageType type = premiumType(mode);
        if (type != null) {
            if (!viewer.isPremiumUserOrLGplan()) {
                viewer.showPremiumDialog(type);
                return;
            }
            DocumentLogManager.getInstance().recordPremiumLog(type);
        }
        // The tool in use is released by its second tap; a new tool shows the hidden annotations.
        if (checkReleasePenMode(mode)) {
            mCoreInterface.setPenMode(0, true);
            return;
        }
        if (!mCoreInterface.isAnnotationShow())
            mCoreInterface.setAnnotationShow(true);
        if (mode != MODE_LASSO)
            mCoreInterface.releaseAllSelectedObject();
        mCoreInterface.setPenMode(mode, true);
    }
}
