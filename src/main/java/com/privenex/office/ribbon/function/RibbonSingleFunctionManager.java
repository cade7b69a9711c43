/*
 * Turns ribbon toolbar events into document actions for the hosting editor or viewer activity, and
 * answers the ribbon's enable and check queries for those same events. execute sends each
 * RibbonCommandEvent either straight to the CoCoreFunctionInterface singleton or to a method of
 * the hosting activity, reached by casting mContext. isEnable and isChecked read the same core
 * state back, so the buttons follow the current selection and formatting. Pen-mode events go
 * through setPenMode, which applies a premium gate, switches to the free-draw gesture detector,
 * turns off a mode that is chosen twice and finishes in finishPenMode when the result is mode 0.
 * Most branches need mContext to be a UxDocViewerBase or UxDocEditorBase.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.privenex.akaribbon.rule.AbstractRibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiResizeOptionFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiResizeRotateFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiRotateOptionFragment;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiTableCellSplitFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiResizeActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiResizeRotateActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiRotateActivity;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;

/**
 * Ribbon command handler in the FUNCTION category; one instance serves one hosting activity
 * through mContext.
 */
public class RibbonSingleFunctionManager extends AbstractRibbonCommand {
    /**
     * Hosting activity; casts in execute, setPenMode and the helpers assume it is a viewer or
     * editor, and a mismatched context throws ClassCastException at the cast.
     */
    protected Context mContext;

    /**
     * Engine singleton fetched once when the instance is built; most commands and state queries go
     * through it.
     */
    protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    /**
     * Stays null until execute runs with a UxDocViewerBase context, and is refreshed on each such
     * call; the zoom and screen-capture branches rely on that assignment.
     */
    protected UxDocViewerBase mViewerActivity;

    public RibbonSingleFunctionManager(Context context) {
        mContext = context;
    }

    // ***************************
    //
    // Attribute
    //
    // ***************************
    public final Context getContext() {
        return mContext;
    }

    // ***************************
    //
    // Overrided Method
    //
    // ***************************

    @Override
    public RibbonCommandCategory getCommandCategory(RibbonCommandEvent actionId) {
        // Every event reports the FUNCTION category, whatever the actionId.
        return RibbonCommandCategory.FUNCTION;
    }

    /**
     * Returns false when a mode change is in progress or the event has no case below, and true
     * otherwise, including for cases that do nothing on this device.
     */
    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent ribbonActionEvent, Object... params) {
        boolean isDuringModeChange = false;

        // Crop is cancelled before the mode-change check, so even an event that is then ignored
        // leaves crop mode.
        if (mCoreInterface.getIsCropMode()) { // Crop 모드 해제
            mCoreInterface.cancelApplyCrop();
        }
        // The mode-change flag can only be read from a viewer; for any other context it stays
        // false and the event is handled.
        if (mContext instanceof UxDocViewerBase) {
            mViewerActivity = ((UxDocViewerBase) mContext);
            isDuringModeChange = ((UxDocViewerBase) mContext).getRibbonProvider().getDuringModeChange();
        }
        if (isDuringModeChange) { // 모드 전환으로 꺼지면서 이벤트 들어오는 경우 방지
            return false;
        }

        switch (ribbonActionEvent) {
            // Home Tab
            case FONT_BOLD:
                mCoreInterface.toggleBold();
            	break;
            case FONT_ITALIC:
                mCoreInterface.toggleItalic();
            	break;

            // Insert Tab
            case INSERT_GALLERY:
                ((UxDocEditorBase) mContext).showGalleryImage(isReplaceImage());
                break;
            // Gallery and camera insertion both pass isReplaceImage(), which is the same flag
            // REPLACE_PICTURE passes as a constant true, so with an anchored picture of object
            // type 5 selected they take the replace path.
            case INSERT_PICTURE:
                ((UxDocEditorBase) mContext).insertCameraImage(isReplaceImage());
                break;
            // The generic text box event and the explicit horizontal one share a single action.
            case INSERT_TEXTBOX:
            case OBJECT_INSERT_HORI_TEXTBOX:
                ((UxDocEditorBase) mContext).insertHorizontalTextBox();
                break;

            // View
            case VIEW_READ_MODE:
                ((UxDocEditorBase) mContext).changeEditViewMode(1);
                break;
            // The three zoom cases change the engine zoom first and then ask the viewer to show
            // the new rate, which depends on mViewerActivity having been set above.
            case VIEW_DEFAULT:
                mCoreInterface.setZoomMode(3);
                mViewerActivity.showZoomRate();
                break;
            case VIEW_ONE_PAGE:
                mCoreInterface.fitPageMode();
                mViewerActivity.showZoomRate();
                break;
            case VIEW_PAGE_WIDTH:
                mCoreInterface.fitWidthMode();
                mViewerActivity.showZoomRate();
                break;

            // Pen Tab
            case PEN_INKMODE_PENCLE:
                // Pen events map to engine pen modes: pencil 2, ink 1, highlighter 5, ruler 8,
                // eraser 10, lasso 9; choosing the mode that is already active turns drawing off
                // inside setPenMode.
                setPenMode(2);
                break;
            case PEN_INKMODE_INK:
                setPenMode(1);
                break;
            case PEN_INKMODE_HIGHLIGHTER:
                setPenMode(5);
                break;
            case PEN_INKMODE_CLEAR_ALL:
                mCoreInterface.removeAllViewerDrawing();
                break;
            // Flips drawing visibility by passing 0 when drawings are shown and 1 when hidden; if
            // they are hidden afterwards, setPenMode(0) also leaves drawing mode.
            case PEN_SHOW_HIDE:
                mCoreInterface.setInfraPenShow(mCoreInterface.isViewerDrawingShow() ? 0 : 1, 0);
                if (!mCoreInterface.isViewerDrawingShow())
                    setPenMode(0);
                break;
            case PEN_INKMODE_RULER:
                setPenMode(8);
                break;
            case PEN_INKMODE_ERASER:
                setPenMode(10);
                break;
            case PEN_INKMODE_LASSO:
                setPenMode(9);
                break;
            case VIEWMODE_EDIT_MODE:
                ((UxDocEditorBase) mContext).changeEditViewMode(0);
                break;
            // Toggles multi-selection, using the editor's own state to decide between entering and
            // finishing it.
            case OBJECT_MULTI_SELECTION:
                UxDocEditorBase prov = (UxDocEditorBase) mContext;
                if(!prov.isMultiSelectionMode()){
                	prov.onMultiSelectionMode();
                } else {
                	prov.finishMultiSelectionMode();
                }
                break;
            case OBJECT_INSERT_VERTI_TEXTBOX:
                ((UxDocEditorBase) mContext).insertVerticalTextBox();
                break;
            // Always opens the gallery in replace mode, whatever object is selected.
            case REPLACE_PICTURE:
                ((UxDocEditorBase) mContext).showGalleryImage(true);
                break;
            case RESET_PICUTRE:
                mCoreInterface.setPictureRestore(0);
                break;
            // Toggles the image mask mode, cancelling it when it is already on.
            case CROP:
                UxDocEditorBase instance = (UxDocEditorBase) mContext;
                if(instance.isImageMaskMode()) {
                    instance.cancelImageMaskMode();
                } else {
                    instance.onImageMaskMode();
                }
                break;
            case TABLE_CELL_MERGE:
                mCoreInterface.mergeCells();
                break;
            case TABLE_CELL_SPLIT:
                showSplitFragment();
                break;
            case TABLE_DISTRIBUTE_HEIGHT:
                mCoreInterface.fitCellHeight();
                break;
            case TABLE_DISTRIBUTE_WIDTH:
                mCoreInterface.fitCellWidth();
                break;
            case CHART_CONVERT_ROWCOL:
                mCoreInterface.changeChartRowCol();
                break;
            case OBJECT_UNGROUP:
                mCoreInterface.setObjectGroup(false);
                break;
            case INSERT_MEMO:
                ((UxDocEditorBase) mContext).addMemo();
                break;
            case EDIT_MEMO:
                ((UxDocEditorBase) mContext).showMemo();
                break;
            // A spreadsheet moves to the previous comment through the engine and shows the memo
            // only when the search-finished dialog is not on screen; other editors walk the memo
            // list below.
            case PREVIOUS_MEMO:
                if( mContext instanceof SheetEditActivity ) {
                    mCoreInterface.getPrevCommentText();
                    if (!((SheetEditActivity) mContext).isCommentSearchFinishDialogShowing())
                        ((SheetEditActivity) mContext).showMemo();
                } else {
                    // Memos are made visible before navigating: an HWP editor uses the memo shade,
                    // and other editors switch track-markup display state 0 on.
                    boolean isShowHwpMemo = mCoreInterface.getTrackMarkupShowState(0);
                    if (!isShowHwpMemo && mContext instanceof UxHwpEditorActivity) {
                        mCoreInterface.showMemoShade();
                    } else if (!isShowHwpMemo) {
                        mCoreInterface.setTrackMarkupShowState(true, 0);
                    }
                    int nActivatedMemoId = mCoreInterface.getActivatedMemoId();
                    int nMemoIndex = mCoreInterface.getPreviousMemoId(nActivatedMemoId);
                    // -1 means there is no previous memo, so navigation wraps to the last one; for
                    // example, stepping back from the first memo lands on the last.
                    if (nMemoIndex == -1) {
                        nMemoIndex = mCoreInterface.getLastMemoId();
                    }
                    mCoreInterface.setMemoActivated(nMemoIndex);
                    mCoreInterface.scrollToMemo(nMemoIndex);
                    ((UxDocEditorBase) mContext).showMemo();
                }
                break;
            // Mirrors PREVIOUS_MEMO in the other direction, with the same spreadsheet and
            // non-spreadsheet split.
            case NEXT_MEMO:
                if( mContext instanceof SheetEditActivity ) {
                    mCoreInterface.getNextCommentText();
                    if (!((SheetEditActivity) mContext).isCommentSearchFinishDialogShowing())
                        ((SheetEditActivity) mContext).showMemo();
                } else {
                    boolean isShowHwpMemo = mCoreInterface.getTrackMarkupShowState(0);
                    if (!isShowHwpMemo && mContext instanceof UxHwpEditorActivity) {
                        mCoreInterface.showMemoShade();
                    } else if (!isShowHwpMemo) {
                        mCoreInterface.setTrackMarkupShowState(true, 0);
                    }
                    int nActivatedMemoId = mCoreInterface.getActivatedMemoId();
                    int nMemoIndex = mCoreInterface.getNextMemoId(nActivatedMemoId);
                    // Past the last memo, getNextMemoId yields -1 and navigation wraps to the
                    // first memo.
                    if (nMemoIndex == -1) {
                        nMemoIndex = mCoreInterface.getFirstMemoId();
                    }
                    mCoreInterface.setMemoActivated(nMemoIndex);
                    mCoreInterface.scrollToMemo(nMemoIndex);
                    ((UxDocEditorBase) mContext).showMemo();
                }
                break;
            case FONT_STRIKEOUT:
                mCoreInterface.toggleStrikeout();
                 break;
            case FONT_DOUBLE_STRIKEOUT:
                // Exceptions from the double strikeout, subscript and superscript toggles are
                // printed and swallowed, so the event still reports as handled.
                try {
                    mCoreInterface.toggleDoubleStrikeout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUBSCRIPT:
                try {
                    mCoreInterface.toggleSubscript();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUPERSCRIPT:
                try {
                    mCoreInterface.toggleSuperscript();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PARAGRAPH_DECREASE_INDENT:
                mCoreInterface.decreaseIndent();
                break;
            case PARAGRAPH_INCREASE_INDENT:
                mCoreInterface.increaseIndent();
                break;
            // Horizontal alignment codes 0 to 3 (left, center, right, justify) match the codes
            // hasParaAlign compares in isChecked.
            case PARAGRAPH_ALIGNMENT_LEFT:
                mCoreInterface.setParagraphAlign(0);
                break;
            case PARAGRAPH_ALIGNMENT_CENTER:
                mCoreInterface.setParagraphAlign(1);
                break;
            case PARAGRAPH_ALIGNMENT_RIGHT:
                mCoreInterface.setParagraphAlign(2);
                break;
            case PARAGRAPH_ALIGNMENT_JUSTIFY:
                mCoreInterface.setParagraphAlign(3);
                break;
            // Text box vertical alignment uses 0 for top, 1 for middle and 2 for bottom, the same
            // codes hasTextBoxVertiAlign checks.
            case PARAGRAPH_ALIGNMENT_TOP:
                mCoreInterface.setTextBoxVerticallAlign(0);
                break;
            case PARAGRAPH_ALIGNMENT_MIDDLE:
                mCoreInterface.setTextBoxVerticallAlign(1);
                break;
            case PARAGRAPH_ALIGNMENT_BOTTOM:
                mCoreInterface.setTextBoxVerticallAlign(2);
                break;
            // Z-order codes: 3 very front, 1 forward, 2 backward, 4 very last.
            case OBJECT_BRING_VERY_FRONT:
                mCoreInterface.setObjectZOrder(3);
                break;
            case OBJECT_BRING_FORWARD:
                mCoreInterface.setObjectZOrder(1);
                break;
            case OBJECT_SEND_BACKWARD:
                mCoreInterface.setObjectZOrder(2);
                break;
            case OBJECT_SEND_VERY_LAST:
                mCoreInterface.setObjectZOrder(4);
                break;
            // Rotation presets passed with true: 1 for right 90, 3 for left 90, 4 for top-bottom
            // symmetry, 5 for both-sides symmetry.
            case OBJECT_ROTATE_RIGHT_90:
                mCoreInterface.setShapeRotatePresetInfo(1, true);
                break;
            case OBJECT_ROTATE_LEFT_90:
                mCoreInterface.setShapeRotatePresetInfo(3, true);
                break;
            case OBJECT_ROTATE_TB_SYMMETRY:
                mCoreInterface.setShapeRotatePresetInfo(4, true);
                break;
            case OBJECT_ROTATE_BI_SYMMETRY:
                mCoreInterface.setShapeRotatePresetInfo(5, true);
                break;
            case OBJECT_SIZE:
            case OBJECT_ROTATE_OTHER:
                break;
            // Auto formula codes: 0 sum, 3 average, 4 count, 1 max, 2 min.
            case FORMULA_AUTO_SUM:
                mCoreInterface.setAutoFormula(0);
                break;
            case FORMULA_AVERAGE:
                mCoreInterface.setAutoFormula(3);
                break;
            case FORMULA_NUMBER_COUNT:
                mCoreInterface.setAutoFormula(4);
                break;
            case FORMULA_MAX_VALUE:
                mCoreInterface.setAutoFormula(1);
                break;
            case FORMULA_MIN_VALUE:
                mCoreInterface.setAutoFormula(2);
                break;
            // Only a UxOfficeBaseActivity can show the navigation; any other context does nothing
            // but still returns true.
            case DOCUMENT_MENU:
                if( mContext instanceof UxOfficeBaseActivity )
                    ((UxOfficeBaseActivity)mContext).showDocNavigation();
                break;
            // Find and find-and-replace both open find-only mode (false); a viewer is checked
            // before a text editor.
            case TEXT_FIND_AND_REPLACE:
            case TEXT_FIND:
	            if( mContext instanceof UxDocViewerBase ){
	            	((UxDocViewerBase)mContext).startFindMode(false);
	            } else if( mContext instanceof UxTextEditorActivity ){
	                ((UxTextEditorActivity)mContext).startFindMode(false);
	            }
                break;
            // Replace mode (true) needs an editor or text editor, while a plain viewer context is
            // ignored.
            case TEXT_REPLACE:
            	if( mContext instanceof UxDocEditorBase ){
            		((UxDocEditorBase)mContext).startFindMode(true);
	            }
	            else if( mContext instanceof UxTextEditorActivity ){
	                ((UxTextEditorActivity)mContext).startFindMode(true);
	            }
                break;
            case CHART_EDIT_DATA:
                showChartDataSheet();
                break;
            // Capture runs only on API level 21 or later; a text editor captures itself, and any
            // other context goes through mViewerActivity.
            case SCREEN_CAPTURE:
                if (Build.VERSION.SDK_INT >= 21) {
                    if (mContext instanceof UxTextEditorActivity) {
                        ((UxTextEditorActivity) mContext).ScreenCaapture();
                    } else {
                        mViewerActivity.ScreenCaapture();
                    }
                }
                break;
            // Unhandled events return false so the caller knows this manager did not act.
            default:
                return false;
        }

        return true;
    }

    // Toolbar Button 의 Enable 속성 반환
    @Override
    public boolean isEnable(RibbonCommandEvent actionId) {
        // Case order matters: several cases fall through into later ones, and default's break ends
        // in the final return true for events that match no case.
        switch(actionId) {
            // Decrease indent is disabled when the left margin is already 0 or less, since there
            // is nothing left to remove.
            case PARAGRAPH_DECREASE_INDENT:
                // SpreadSheet
                if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
                    // In a spreadsheet, bit 0x02 of getIndentAvailable allows decrease and bit
                    // 0x01 allows increase; for example, a value of 1 enables only increase, and 3
                    // enables both.
                    return (mCoreInterface.getIndentAvailable() & 0x02) == 0x02;
                }
                if (mCoreInterface.getParagraphInfo().a_LeftMargineValue <= 0) {
                    return false;
                }

                // A viewer context gets the ribbon provider's stored state here; any other context
                // falls through into the increase-indent checks and then the strikeout and default
                // cases.
                if( mContext instanceof UxDocViewerBase )
                    return ((UxDocViewerBase)mContext).getRibbonProvider().getRibbonCommandActValue(actionId);
                // fall through
            case PARAGRAPH_INCREASE_INDENT:
                // SpreadSheet
                if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3) {
                    return (mCoreInterface.getIndentAvailable() & 0x01) == 0x01;
                }

                if( mContext instanceof UxDocViewerBase )
                    return ((UxDocViewerBase)mContext).getRibbonProvider().getRibbonCommandActValue(actionId);
                // fall through
            // Disabled for ebook documents
            case FONT_STRIKEOUT:
            case FONT_DOUBLE_STRIKEOUT:
            case FONT_STRIKEOUT_LIST:
                // Engine document type 11 disables the strikeout buttons; other types fall through
                // into default.
                if(mCoreInterface.getEngineDocType() == 11){
                    return false;
                }
            // Viewers use the provider's stored command state, and any other context ends in
            // return true.
            default :
                if( mContext instanceof UxDocViewerBase )
                    return ((UxDocViewerBase)mContext).getRibbonProvider().getRibbonCommandActValue(actionId);
                break;
            // Consider mobile view
            case VIEW_PAGE_WIDTH:
            case VIEW_DEFAULT:
            // Page-width and default zoom are disabled only while a Word editor is in mobile view.
            return !(mContext instanceof UxWordEditBaseActivity) || !((UxWordEditBaseActivity)mContext).isMobileViewMode();
            // One-page view is disabled in a Word editor's mobile view and, for any viewer, in
            // reflow text mode.
            case VIEW_ONE_PAGE:
                if (mContext instanceof UxWordEditBaseActivity && ((UxWordEditBaseActivity) mContext).isMobileViewMode())
                    return false;
                if (mContext instanceof UxDocViewerBase)
                    return !((UxDocViewerBase) mContext).isReflowTextMode();
                return !(mContext instanceof UxWordEditBaseActivity) || !((UxWordEditBaseActivity)mContext).isMobileViewMode();
            // Edit mode is offered only for documents that are not read-only; the cast requires an
            // editor context.
            case VIEWMODE_EDIT_MODE:
                return !((UxDocEditorBase) mContext).isReadOnly();
        }
        // Any event that reaches here is enabled by default.
        return true;
    }

    // Toolbar Button 의 Check 속성 반환
    @Override
    public boolean isChecked(RibbonCommandEvent actionId) {
        // Returns the toggle state shown on each button; events with no case below, and toggles
        // whose query throws, report false.
        switch(actionId) {
            case FONT_BOLD:
                return mCoreInterface.hasBoldStyle();
            case FONT_ITALIC:
            	return mCoreInterface.hasItalicStyle();
            case FONT_STRIKEOUT:
                return mCoreInterface.hasStrikeoutStyle();
            case FONT_DOUBLE_STRIKEOUT:
                // A failing style query is logged and breaks out of the switch, so the button
                // shows as unchecked.
                try {
                    return mCoreInterface.hasDoubleStrikeoutStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUBSCRIPT:
                try {
                    return CoCoreFunctionInterface.getInstance().hasSubscriptStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUPERSCRIPT:
                try {
                    return CoCoreFunctionInterface.getInstance().hasSuperscriptStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PARAGRAPH_ALIGNMENT_LEFT:
                return hasParaAlign(0);
            case PARAGRAPH_ALIGNMENT_CENTER:
                return hasParaAlign(1);
            case PARAGRAPH_ALIGNMENT_RIGHT:
                return hasParaAlign(2);
            case PARAGRAPH_ALIGNMENT_JUSTIFY:
                return hasParaAlign(3);
            // Pen buttons are checked when the engine's current pen mode equals their mode code.
            case PEN_INKMODE_PENCLE:
                return mCoreInterface.getPenMode() == 2;
            case PEN_INKMODE_HIGHLIGHTER:
                return mCoreInterface.getPenMode() == 5;
            case PEN_INKMODE_RULER:
                return mCoreInterface.getPenMode() == 8;
            case PEN_INKMODE_ERASER:
                return mCoreInterface.getPenMode() == 10;
            case PARAGRAPH_ALIGNMENT_TOP:
                return hasTextBoxVertiAlign(0);
            case PARAGRAPH_ALIGNMENT_MIDDLE:
                return hasTextBoxVertiAlign(1);
            case PARAGRAPH_ALIGNMENT_BOTTOM:
                return hasTextBoxVertiAlign(2);
            case PEN_SHOW_HIDE:
                return mCoreInterface.isViewerDrawingShow();
            case PEN_INKMODE_LASSO:
                return mCoreInterface.getPenMode() == 9;
            case OBJECT_MULTI_SELECTION:
                return ((UxDocEditorBase)mContext).isMultiSelectionMode();
        }
        // Events with no check state read as unchecked.
        return false;
    }

    // Icon Label
    @Override
    public String getTitle(RibbonCommandEvent actionId) {
        return mContext.getString(0);
    }

    // Longclick ToolTip
    @Override
    public String getDescription(RibbonCommandEvent actionId) {
        return mContext.getString(0);
    }

    // ***************************
    //
    // Pen
    //
    // ***************************

    public void finishPenMode( ){

        // Reads the detector from the activity itself; setPenMode reads it from the surface view.
        UxGestureDetector gestureDetector = ((UxDocViewerBase) mContext).getGestureDetector();
        if( gestureDetector != null && gestureDetector instanceof UxFreeDrawGestureDetector ){

            ((UxFreeDrawGestureDetector)gestureDetector).setPenMode( 0 );
            // Resets the engine draw view and then restores the normal gesture detector, Viewer or
            // Editor depending on the editor's current mode; if the detector is not a free-draw
            // one, nothing changes.
            mCoreInterface.setPenDrawViewMode(0);
            if( ((UxDocEditorBase) mContext).isViewerMode() )
            	((UxDocEditorBase) mContext).setGestureDetector(UxDocViewerBase.GestureStatus.Viewer);
            else
            	((UxDocEditorBase) mContext).setGestureDetector(UxDocViewerBase.GestureStatus.Editor);
        }
    }

    /**
     * Order of steps: premium gate, switch to the free-draw detector, enable drawing, turn off a
     * repeated mode, load pen style, clear selection, push the mode to the detector, and finish
     * when the resulting mode is 0.
     */
    protected void setPenMode(int iPenMode){

    	// 프리미엄 기능 여부
    	UiPremiumFrameLayout.PremiumFrameLayoutMessageType eMsgType = null;
    	// Only ink (1), highlighter (5) and ruler (8) are premium features; other modes leave
    	// eMsgType null and skip both the gate and the log.
    	switch (iPenMode) {
		case 1:			// 펜
			eMsgType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Ink;
			break;
		case 5:			// 형광펜
			eMsgType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_highlight;
			break;
		case 8:			// 선
			eMsgType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Linear;
			break;

		default:
			break;
		}

    	// A non-premium user who picks a premium mode sees the premium dialog, and the method
    	// returns before any pen state changes.
    	if(false == ((UxDocEditorBase) mContext).isPremiumUserOrLGplan()) {
    		if (eMsgType != null) {
    			// 프리미엄 안내 배너 출력
                ((UxDocViewerBase) mContext).showPremiumDialog(eMsgType);
                return;
    		}
    	} else {
    		if (eMsgType != null) {
    			// 프리미엄 로그
    			DocumentLogManager.getInstance().recordPremiumLog(eMsgType);
    		}
    	}

        // The free-draw detector is installed even for mode 0; finishPenMode later restores the
        // normal one.
        if( ! ( ((UxDocViewerBase)mContext).getGestureDetector() instanceof UxFreeDrawGestureDetector ) ) {
        	((UxDocEditorBase) mContext).setGestureDetector(UxDocViewerBase.GestureStatus.FreeDraw);
        }

        // Any non-zero request makes drawings visible and turns on draw view mode before the
        // repeat check, so these take effect even when the mode is about to be turned off.
        if (iPenMode != 0) {
            if (!mCoreInterface.isViewerDrawingShow())
                mCoreInterface.setInfraPenShow(1, 0);
            mCoreInterface.setPenDrawViewMode(1);
        }

        // Choosing the mode that is already active becomes 0, so pressing the same pen button
        // twice leaves pen mode.
        if (checkReleasePenMode(iPenMode)) {
            iPenMode = 0;
        }

        UiPenDrawingData.PenData penData = null;
        switch (iPenMode) {
            case 1:			// Pen(펜)
            case 5: 		// Highlight(형광펜)
            case 8: 		// ruler(선)
            case 2: 		// pencil(연필)
                // If no stored pen data exists yet, the data is initialised and read once more;
                // modes other than 1, 2, 5 and 8 keep penData null and leave size and color
                // unchanged.
                penData = UiPenDrawingData.getPenData(mContext, iPenMode);
                if( penData == null ) {
                    UiPenDrawingData.init(mContext);
                    penData = UiPenDrawingData.getPenData(mContext, iPenMode);
                }
                break;
        }
        if (penData != null) {
            int nPenSize = penData.penSize;
            // Ink and highlighter sizes are scaled to three fifths with integer division; for
            // example, a size of 10 becomes 30/5 = 6, and 7 becomes 21/5 = 4.
            if( iPenMode == 1 || iPenMode == 5 ) {
            	nPenSize = nPenSize * 3/5;
            }
            mCoreInterface.setPenSize( nPenSize );
            mCoreInterface.setSlideShowPenColor( penData.penColor );
            mCoreInterface.setSlideShowOpacity(100);
        }

        // Lasso mode keeps the current selection; every other mode, including 0, releases all
        // selected objects first.
        if( iPenMode != 9 ){
            mCoreInterface.releaseAllSelectedObject();
        }

        // The detector is read after the possible swap above, so a newly installed free-draw
        // detector receives the mode.
        UxGestureDetector gestureDetector = ((UxDocViewerBase)mContext).getSurfaceView().getGestureDetector();

        if( gestureDetector != null && gestureDetector instanceof UxFreeDrawGestureDetector ){
            ((UxFreeDrawGestureDetector)gestureDetector).setPenMode( iPenMode );
        }

        // Mode 0 ends drawing by restoring the Viewer or Editor detector through finishPenMode.
        if(iPenMode == 0){
            finishPenMode();
        }
   }

    /**
     * True only when the surface view's detector is a free-draw detector whose pen mode equals the
     * argument; any other detector, or null, gives false.
     */
    private boolean hasPenMode(int iPenMode){
        UxGestureDetector gestureDetector = ((UxDocViewerBase)mContext).getSurfaceView().getGestureDetector();

        if( gestureDetector != null && gestureDetector instanceof UxFreeDrawGestureDetector ){
            int iGestureDetecotrPenMode = ((UxFreeDrawGestureDetector)gestureDetector).getPenMode();
            return iGestureDetecotrPenMode == iPenMode;
        }else{
            return false;
        }
    }

    /**
     * Codes 0 to 3 are compared with the paragraph's horizontal alignment and any other code with
     * its vertical alignment; isChecked passes only 0 to 3.
     */
    private boolean hasParaAlign(int iParaAlign){
        EV.PARAATT_INFO paragraphInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();

        switch(iParaAlign){
            case 0:
            case 1:
            case 2:
            case 3:
                return paragraphInfo.a_HAlign == iParaAlign;
            default:
                return paragraphInfo.a_VAlign == iParaAlign;
        }
    }

    /**
     * Compares the selected text box's vertical alignment code with the argument, using the 0, 1,
     * 2 codes that execute sets.
     */
    private boolean hasTextBoxVertiAlign( int iVerticalAlign){
        EV.SHAPE_TEXTBOX textBox = mCoreInterface.getTextBox();

        switch( iVerticalAlign ){
            case 0:
            case 1:
            case 2:
                return textBox.nVertiAlign == iVerticalAlign;
            default:
                return textBox.nVertiAlign == iVerticalAlign;
        }
    }

    /**
      * 객체 종류에 따라 크기 조절, 회전 또는 둘 다를 위한 옵션 화면 표시
     */
    private void showRotateOtherOptionFragment() {
        // Does nothing unless the context is an editor. Handsets get a dialog fragment, and other
        // devices get a full activity.
        if (mContext instanceof UxDocEditorBase == false) {
            return;
        }

        // Object types 4, 8, 13, 16 and 117 get resize only, types 10 and 113 get rotate only, and
        // every other type gets combined resize and rotate.
        switch (CoCoreFunctionInterface.getInstance().getCurrentObjectType()) {
            case 4:
            case 8:
            case 13:
            case 16:
            case 117:
                if (DeviceUtil.isHandSet(mContext)) {
                    new UiResizeOptionFragment().show(((UxDocEditorBase) mContext).getSupportFragmentManager(), "UiResizeFragment");
                } else {
                    Intent resizeIntent = new Intent(mContext, UiResizeActivity.class);

                    // WIDTH, HEIGHT and ROTATE_ANGLE extras are added only when every selected
                    // object shares that value; otherwise the key is left out of the intent.
                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsWidthEqual()) {
                        resizeIntent.putExtra("WIDTH", mCoreInterface.getShapeSize().nWidth);
                    }
                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsHeightEqual()) {
                        resizeIntent.putExtra("HEIGHT", mCoreInterface.getShapeSize().nHeight);
                    }

                    mContext.startActivity(resizeIntent);
                }
                break;
            case 10:
            case 113:
                if (DeviceUtil.isHandSet(mContext)) {
                    new UiRotateOptionFragment().show(((UxDocEditorBase) mContext).getSupportFragmentManager(), "UiRotateOptionFragment");
                } else {
                    Intent rotate = new Intent(mContext, UiRotateActivity.class);

                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsAngleEqual()) {
                        rotate.putExtra("ROTATE_ANGLE", ((UxDocEditorBase) mContext).getObjectHandler().getRotateAngle());
                    }
                    mContext.startActivity(rotate);
                }
                break;
            default:
                // The combined screen takes its size from the object handler's getObjectSize,
                // while the resize-only screen reads getShapeSize from the engine.
                if (DeviceUtil.isHandSet(mContext)) {
                    new UiResizeRotateFragment().show(((UxDocEditorBase) mContext).getSupportFragmentManager(), "UiResizeRotateFragment");
                } else {
                    Intent resizeRotate = new Intent(mContext, UiResizeRotateActivity.class);

                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsWidthEqual()) {
                        resizeRotate.putExtra("WIDTH", ((UxDocEditorBase) mContext).getObjectHandler().getObjectSize().x);
                    }
                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsHeightEqual()) {
                        resizeRotate.putExtra("HEIGHT", ((UxDocEditorBase) mContext).getObjectHandler().getObjectSize().y);
                    }
                    if (((UxDocEditorBase) mContext).getObjectHandler().isEveryObjectsAngleEqual()) {
                        resizeRotate.putExtra("ROTATE_ANGLE", ((UxDocEditorBase) mContext).getObjectHandler().getRotateAngle());
                    }

                    mContext.startActivity(resizeRotate);
                }
                break;
        }
    }
    /**
     * Table cell split always uses the split dialog fragment, whatever the device type.
     */
    private void showSplitFragment() { new UiTableCellSplitFragment().show(); }

    /**
     * A spreadsheet edits the chart range in place through an action mode; other editors open
     * DataSheetActivity on handsets, passing the document type as "doctype", or a dialog fragment
     * on larger devices.
     */
    private void showChartDataSheet(){
        if (mContext instanceof SheetEditActivity) {
            ((SheetEditActivity) mContext).changeChartDataRangeActionMode();
        } else {
            if (DeviceUtil.isHandSet((UxDocEditorBase) mContext)) {
                Intent dataSheet = new Intent((UxDocEditorBase) mContext, DataSheetActivity.class);
                dataSheet.putExtra("doctype", ((UxDocEditorBase) mContext).getDocType());
                ((UxDocEditorBase) mContext).startActivity(dataSheet);
            } else {
                new UiChartDataSheetDialogFragment().show();
            }
        }
    }

    /**
     * Stores one boolean under strKey in the private "DOC_VIEW_SETTING" preferences; commit writes
     * synchronously and its result is ignored.
     */
    protected void saveSharedPreferences( String strKey, boolean isPenMode){

        SharedPreferences sharedPref =  getContext().getSharedPreferences("DOC_VIEW_SETTING", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean( strKey, isPenMode );
        editor.commit();
    }

    /**
     * A request is treated as a release when it matches the engine's current pen mode, so a second
     * press of the same button turns drawing off.
     */
    protected boolean checkReleasePenMode(int iPenMode){
        // 이미 같은 펜 모드이면 해제 대상
        if(mCoreInterface.getPenMode() == iPenMode){
            return true;
        }

        return false;
    }

    /**
     * Turns pen mode off directly in the engine with setPenMode(0, true), without touching the
     * gesture detector that finishPenMode restores.
     */
    public void releasePenMode( ) {
        mCoreInterface.setPenMode(0, true);

        mCoreInterface.getAnnotationCount();
    }

    // ***************************
    //
    // Helper Method
    //
    // ***************************

    protected boolean isReplaceImage(){
    	// True only when the current object type is 5 and the object is anchored; both conditions
    	// are read from the engine singleton on each call.
    	return (CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 5 && CoCoreFunctionInterface.getInstance().isAnchored());
    }
}
