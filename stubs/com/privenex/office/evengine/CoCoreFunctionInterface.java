/*
 * Stand-in for the native document engine's interface (the engine is a renderer and is not
 * rebuilt). It opens a file by its path and holds its bytes (telling the viewer that set itself as
 * listener that the document loaded, or failed to), shows it as one blank page, notes that
 * the app changed a form field, saves by writing the bytes it holds (telling the editor) and exports one blank PDF
 * page a page. It reads no document but for reading aloud (the text runs of an Office Open XML file,
 * a plain text file's bytes): a choice list has no entries of its own and every property
 * asked of it is empty; find and replace work on the held bytes as they stand (text that the file
 * stores compressed, as in a zipped document, is not found). The members below the generated mark
 * are those that the app's callers use, with the result type that they read (void where no
 * compiled caller reads a result yet).
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CoCoreFunctionInterface {

    private static CoCoreFunctionInterface instance;

    private String openPath;
    private byte[] document;
    private boolean modified;
    private long handle;
    private boolean singleSlideMode;
    private String author = "";
    private String modifiedBy = "";
    private String sheetTextBox = "";
    private int currentObjectType;
    private EvListener.ViewerListener viewerListener;
    private EvListener.EditorListener editorListener;

    public static CoCoreFunctionInterface getInstance(Context context) {
        return getInstance();
    }

    public static synchronized CoCoreFunctionInterface getInstance() {
        if (instance == null)
            instance = new CoCoreFunctionInterface();
        return instance;
    }

    /** The engine's list of fonts to fetch when first used: the stand-in draws with none. */
    public void makeDownloadFontFileNames() {
    }

    public void open(String path, int width, int height, int flag, int langCode, int orientation, int editSymbolMask, int codePage) {
        openPath = path;
        modified = false;
        currentPage = 0;
        selectionStart = selectionEnd = 0;
        final EvListener.ViewerListener listener = viewerListener;
        boolean loaded;
        try {
            document = Files.readAllBytes(new File(path).toPath());
            loaded = true;
        } catch (IOException e) {
            document = new byte[0];
            loaded = false;
        }
        if (listener == null)
            return;
        final boolean ok = loaded;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    listener.OnLoadFail(-1);
                    return;
                }
                listener.OnLoadComplete(1);
                listener.OnDrawBitmap();
                listener.OnTotalLoadComplete();
            }
        });
    }

    public void open(String path, int width, int height, int flag, int langCode, int orientation, int editSymbolMask, int codePage, int scale) {
        open(path, width, height, flag, langCode, orientation, editSymbolMask, codePage);
    }

    public int getPageCount() {
        return openPath == null ? 0 : 1;
    }

    /** 1 word processor, 2 sheet, 3 slide, 5 PDF, 6 HWP; 0 while nothing is open. */
    public int getCurrentDocType() {
        if (openPath == null)
            return 0;
        String name = openPath.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "xls": case "xlsx": case "csv": return 2;
            case "ppt": case "pptx": case "pps": case "ppsx": return 3;
            case "pdf": return 5;
            case "hwp": return 6;
            default: return 1;
        }
    }

    public boolean isModified() {
        return modified;
    }

    /** A path ending in .pdf is saved as the PDF export; the editor hears the save's result (1 saved, -1 failed). */
    public void saveDocument(Context context, String path) {
        int result = 1;
        if (path.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            exportPDF(path, 0, new int[0], 1);
        } else try (OutputStream out = new FileOutputStream(path)) {
            out.write(document == null ? new byte[0] : document);
            modified = false;
        } catch (IOException e) {
            result = -1; // the save leaves the document modified
        }
        if (editorListener != null)
            editorListener.OnSaveDoc(result);
    }

    public void exportPDF(String path, int pageSize, int[] pages, int count) {
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < Math.max(1, getPageCount()); i++)
                pdf.addPage(new PDPage(PDRectangle.A4));
            pdf.save(path);
        } catch (IOException e) {
            // nothing is written
        }
    }

    public void updateAnnotation(long annot, String note, int color, int opacity, int fillColor, String text) {
        modified = true;
    }

    public String getListWidgetString(long annot, int index) {
        return "";
    }

    public void setListWidgetIndex(long annot, int index) {
        modified = true;
    }
    // generated-begin
    public void ISheetDataValidationAnswerError(short p0) {}
    public void ISheetDataValidationDropDownInput(String p0) {}
    public boolean canFormatPaste() { return false; }
    public boolean canMergeCell() { return false; }
    public void cancelApplyCrop() {}
    public void caretMark(int p0, int p1) {}
    public void changeChartDataRange(boolean p0) {}
    public void changeChartDataRangeEnd() {}
    public void changeChartRowCol() {}
    public void changeScreen(int p0, int p1, int p2) {}
    public void changeScreen(int p0, int p1, int p2, int p3, int p4, int p5) {}
    public void changeShapeHeight(float p0, boolean p1) { shapeSize.nHeight = p0; modified = true; }
    public void changeShapeSize(float p0, float p1, boolean p2) { shapeSize.nWidth = p0; shapeSize.nHeight = p1; modified = true; }
    public void changeShapeWidth(float p0, boolean p1) { shapeSize.nWidth = p0; modified = true; }
    public void checkVMLMode() {}
    public void clearSheet(int p0) {}
    public void closeEngine() {}
    public int convetToEvDocType(int p0) { return p0; }
    public void createNewFile(String p0, int p1, int p2, int p3, int p4, int p5, boolean p6, int p7, int p8) {}
    public void createNewFile(String p0, int p1, int p2, int p3, int p4, int p5, boolean p6, int p7, int p8, int p9) {}
    public void decreaseIndent() {}
    public void deleteInterfaceHandle(long p0) {}
    public void deleteMemo(int p0) {}
    public void deleteMemoAll() {}
    public void deleteSheetCell(int p0) {}
    public void editPageRedrawBitmap() {}
    public void fitCellHeight() {}
    public void fitCellWidth() {}
    public void fitPageMode() {}
    public void fitWidthMode() {}
    public int getActivatedMemoId() { return 0; }
    public EV.SLIDE_ANIMATION_INFO getAnimationInfo(int p0) { return new EV.SLIDE_ANIMATION_INFO(); }
    public void getAnnotationCount() {}
    public String getAuthor() { return author; }
    public int getBWPCellStatusInfo() { return 0; }
    public EV.BULLET_TYPE getBulletInfo() { return new EV.BULLET_TYPE(); }
    public EV.BULLET_TYPE.BULLETITEM_INFO getBulletItemInfo() { EV.BULLET_TYPE.BULLETITEM_INFO info = new EV.BULLET_TYPE.BULLETITEM_INFO(); info.nBulletType = bulletType; info.nBulletMode = bulletMode; return info; }
    public EV.CARET_INFO getCaretInfo() { return new EV.CARET_INFO(); }
    public short getChartLegend(boolean p0) { return 0; }
    /** The sheet's chart as last inserted: none until one is. */
    private CoCoreChartProperty.ChartProperty chartProperty;
    public CoCoreChartProperty.ChartProperty getChartProperty() { return chartProperty != null ? chartProperty : new CoCoreChartProperty.ChartProperty(); }
    public CoCoreChartProperty.CommonChartProperty getCommonChartProperty() { return new CoCoreChartProperty.CommonChartProperty(); }
    public int getCurrentObjectType() { return currentObjectType; }
    public int getCurrentPageNumber() { return currentPage; }
    public int getCurrentSheetIndex() { return 0; }
    public int getCurrentZoomRatio() { return 100; }
    public int getDocumentExtType() { return 0; }
    public int getEngineDocType() { return getCurrentDocType(); }
    /** The selected cells' border: the stand-in reads no document, so none. */
    public com.privenex.common.UserClasses.FillBorderInfo getFillBorderStyles() { return new com.privenex.common.UserClasses.FillBorderInfo(); }
    public int getFirstMemoId() { return 0; }
    public String getFontFace() { return ""; }
    public ArrayList<String> getFontFaceList() { return new ArrayList<>(); }
    public EV.FONT_LIST[] getFontList() { return new EV.FONT_LIST[0]; }
    public int getFontSize() { return fontSize; }
    public com.privenex.common.UserClasses.CellFormatAccountingInfo getFormatAccountingInfo() { return accountingInfo; }
    public EV.FRAME_DETECTION_AREA getFrameDetectionArea() { return new EV.FRAME_DETECTION_AREA(); }
    public EV.BWP_GRAP_ATTR_INFO getImageProperty() { return new EV.BWP_GRAP_ATTR_INFO(); }
    public int getIndentAvailable() { return 0; }
    public boolean getIsCropMode() { return false; }
    public EV.LOCALE_FONTMAP_LIST[] getKorFontFaceList() { return new EV.LOCALE_FONTMAP_LIST[0]; }
    public int getLastMemoId() { return 0; }
    public int getMaxZoomRatio() { return 0; }
    public int getMinZoomRatio() { return 0; }
    public String getModifiedBy() { return modifiedBy; }
    public long getNativeInterfaceHandle() { return handle; }
    public void getNextCommentText() {}
    public int getNextMemoId(int p0) { return 0; }
    public int getNumberOfCharactors() { return 0; }
    public int getNumberOfCharactorsWithoutSpace() { return 0; }
    public int getNumberOfWords() { return 0; }
    public EV.PAPER_INFO getPageLayoutInfo(int p0) { return copy(pageLayout, new EV.PAPER_INFO()); }
    public EV.PARAATT_INFO getParagraphInfo() { EV.PARAATT_INFO info = new EV.PARAATT_INFO(); info.a_LeftMargineValue = paragraphLeftIndent; info.a_HAlign = paragraphAlign; return info; }
    public int getPenMode() { return penMode; }
    public void getPrevCommentText() {}
    public int getPreviousMemoId(int p0) { return 0; }
    public EV.PROPERTIES getProperties() { return new EV.PROPERTIES(); }
    public EV.SCROLLINFO_EDITOR getScrollInfo() { return new EV.SCROLLINFO_EDITOR(); }
    public CoCoreShape getSelectedShape() { return selectedShape; }
    public EV.SHAPE_REFLECTION getShapeEffectReflection() { return new EV.SHAPE_REFLECTION(); }
    public EV.SHAPE_FILL getShapeFillInfo() { return shapeFill; }
    public void getShapeImageStyle(int p0) {}
    public EV.SHAPE_LINE_STYLE getShapeLineStyle() { return new EV.SHAPE_LINE_STYLE(); }
    public EV.SHAPE_SIZE getShapeSize() { return shapeSize; }
    public EV.SHEET_CELL_INFO getSheetCellInfo() { return new EV.SHEET_CELL_INFO(); }
    public int getSheetColWidth() { return colWidth; }
    /** The selected cells' format as the ribbon last set it: wrap, underline, alignment. */
    public EV.SHEET_FORMAT_INFO getSheetFormatInfo() {
        EV.SHEET_FORMAT_INFO info = new EV.SHEET_FORMAT_INFO();
        info.bWrap = sheetWrap;
        info.bUnderLine = underlineStyle == 1 ? 1 : 0;
        info.bDoubleUnderLine = underlineStyle == 3 ? 1 : 0;
        info.wHorizontalAlignment = sheetHorizontalAlign;
        info.wVerticalAlignment = sheetVerticalAlign;
        return info;
    }
    /** The current sheet: the stand-in reads no document, so it has no name. */
    public com.privenex.common.UserClasses.SheetNameIndexInfo getSheetInfo() {
        com.privenex.common.UserClasses.SheetNameIndexInfo info = new com.privenex.common.UserClasses.SheetNameIndexInfo();
        info.szCurrentSheetName = "";
        return info;
    }
    public int getSheetRowHeight() { return rowHeight; }
    public int getSlideAnimationList_Count() { return 0; }
    public EV.SHAPE_TEXTBOX getTextBox() { EV.SHAPE_TEXTBOX box = new EV.SHAPE_TEXTBOX(); box.nVertiAlign = verticalAlign; return box; }
    public int getTextFlow() { return 0; }
    public int getTextWrapType() { return 0; }
    public String getTitle() { return openPath == null ? "" : new File(openPath).getName(); }
    public boolean getTrackMarkupShowState(int p0) { return false; }
    public int getTrackViewMode() { return trackViewMode; }
    public int getUnderlineStyle() { return underlineStyle; }
    public CoCoreChartProperty.WordSlideChartProperty getWordSlideChartProperty() { return new CoCoreChartProperty.WordSlideChartProperty(); }
    public int getZoomMode() { return 0; }
    public boolean hasBoldStyle() { return false; }
    public boolean hasDoubleStrikeoutStyle() { return strikeout == 2; }
    public boolean hasItalicStyle() { return false; }
    public boolean hasStrikeoutStyle() { return strikeout == 1; }
    public boolean hasSubscriptStyle() { return script == 2; }
    public boolean hasSuperscriptStyle() { return script == 1; }
    public boolean hasUnderlineStyle() { return underlineStyle != 0; }
    public void increaseIndent() {}
    public long initInterfaceHandleAddress() { return handle = 1; }
    public void initializeEngine(int p0, int p1, String p2, String p3, String p4, int p5) {}
    public void insertColumn(boolean p0) { lastInsert = p0 ? "column after" : "column before"; modified = true; }
    public void insertRow(boolean p0) { lastInsert = p0 ? "row after" : "row before"; modified = true; }
    public void insertShape(int p0, int p1) { insertedShape = p0; modified = true; }
    public void insertSlideBulletting(int p0) { bulletType = p0; bulletMode = 0; modified = true; }
    public void insertSlideNumberring(int p0) { bulletType = p0; bulletMode = 1; modified = true; }
    public void insertSymbolChar(int p0) { insertedSymbol = p0; modified = true; }
    public void insertWordBulletting(int p0) { bulletType = p0; bulletMode = 0; modified = true; }
    public void insertWordNumberring(int p0) { bulletType = p0; bulletMode = 1; modified = true; }
    public boolean isAnchored() { return false; }
    public boolean isContinuousMode() { return continuousMode; }
    public boolean isCurrentSheetProtected() { return sheetProtected; }
    public boolean isDocType2003() { return false; }
    public boolean isExistFilterStateForSheet() { return sheetFilter; }
    public boolean isPasswordDoc() { return false; }
    public boolean isSingleSlideMode() { return singleSlideMode; }
    public boolean isTrackMode() { return trackMode; }
    public boolean isViewerDrawingShow() { return false; }
    public boolean isWholeCols() { return false; }
    public boolean isWholeRows() { return false; }
    public boolean isWord2007() { return true; }
    public boolean isWordMobileViewMode() { return false; }
    public void mergeCells() { modified = true; }
    /** Mode 6 shows the page of the number (1 to the page count). */
    public void movePage(int p0, int p1) { if (p0 == 6 && p1 >= 1 && p1 <= getPageCount()) currentPage = p1; }
    public void newNumberingSetValue(boolean p0, boolean p1, boolean p2, int p3) {}
    public void openWithPassword(String p0, String p1, Object p2, int p3, int p4) {}
    public void openWithPassword(String p0, String p1, String p2, int p3, int p4) {}
    public void recalculate() {}
    public void releaseAllSelectedObject() {}
    public void releaseEngineStatus() {}
    public void removeAllViewerDrawing() {}
    public void replaceShape(int p0, boolean p1) {}
    public void scrollToMemo(int p0) {}
    public void sendDummyPressEvent() {}
    public void setAnimationDelete(int p0) {}
    public void setAnimationMove(int p0, int p1) {}
    public void setApplyCrop() {}
    public void setAutoFormula(int p0) {}
    public void setCellProperty(int p0, int p1, int p2, int p3, int p4) {}
    public void setChartLegend(int p0) {}
    public void setChartType(int mainType, int subType, boolean wordSlide, boolean redraw) {}
    public void setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow axis, boolean show) {}
    public boolean haveChartLayoutAxis(CoCoreChartProperty.CommonChartProperty property, CoCoreChartProperty.ChartAxisShow axis) { return false; }
    public void setChartDataLabelRadio(CoCoreChartProperty.ChartTypeList type, int index) {}
    public void setChartDataLabelCheck(CoCoreChartProperty.ChartTypeList type, boolean check) {}
    public int getIndexChartDataLabelRadio(CoCoreChartProperty.CommonChartProperty property, CoCoreChartProperty.ChartTypeList type) { return 0; }
    public boolean getIndexChartDataLabelCheck(CoCoreChartProperty.CommonChartProperty property, CoCoreChartProperty.ChartTypeList type) { return false; }
    public void setChartPlotVisModify(boolean p0) {}
    public void setColWidth(int p0, boolean p1) { colWidth = p0; modified = true; }
    public void setColumnVisiable(boolean p0, boolean p1) {}
    public void setDocumentModified(boolean p0) {}
    public void setDocumentType(int p0) {}
    public void setFontFace(String p0) {}
    public void setFontSize(int p0) { fontSize = p0; modified = true; }
    public void setLocale(int p0) {}
    /** Goes into the page's header (0) or footer (1), or leaves it (2). */
    public void setHeaderFooterNavigation(int p0) { headerFooterNavigation = p0; }
    public void setImageCropMode() {}
    public void setImgEffect(int p0, int p1, boolean p2, boolean p3) {}
    public void setInfraPenShow(int p0, int p1) {}
    public void setInterfaceHandleAddress(long p0, String p1) {}
    public void setMemoActivated(int p0) {}
    public void setNoMarginViewMode() {}
    public void setObjectGroup(boolean p0) { groupedObject = p0; modified = true; }
    public void setObjectZOrder(int p0) { objectZOrder = p0; modified = true; }
    public void setParagraphAlign(int p0) { paragraphAlign = p0; modified = true; }
    public void setPenDrawViewMode(int p0) {}
    public void setPenMode(int p0, boolean p1) { penMode = p0; }
    public void setPenSave(boolean p0) {}
    public void setPenSize(int p0) {}
    public void setPictureRestore(int p0) {}
    public void setRowHeight(int p0, boolean p1) { rowHeight = p0; modified = true; }
    public void setRowVisiable(boolean p0, boolean p1) {}
    public void setScroll(int p0, int p1, int p2, int p3, int p4) {}
    public void setShapeEffectReflection(int p0, int p1, boolean p2) {}
    public void setShapeFillTexture(int p0, Bitmap p1, boolean p2, boolean p3) {}
    public void setShapeImageStyle(int p0, int p1, boolean p2) {}
    public void setShapeLineStyle(int p0, int p1, boolean p2) {}
    public void setShapeRotatePresetInfo(int p0, boolean p1) {}
    public void setSheetFilterCommand(int p0, int p1, boolean p2, String[] p3) {}
    /** A second tap on the alignment that the cells have (p1) returns them to the general one. */
    public void setSheetHorizontalAlign(int p0, boolean p1) { sheetHorizontalAlign = p1 ? 0 : p0; modified = true; }
    /** Protects the current sheet, or lifts its protection. */
    public void setSheetProtection() { sheetProtected = !sheetProtected; modified = true; }
    public void setSheetVerticalAlign(int p0, boolean p1) { sheetVerticalAlign = p0; modified = true; }
    public void setSlideShowEffect(int p0, int p1, int p2, int p3, int p4, int p5, int p6) {}
    public void setSlideShowOpacity(int p0) {}
    public void setSlideShowPenColor(int p0) {}
    public void setSlideShowPenSize(int p0) {}
    public void setTextBoxVerticallAlign(int p0) { verticalAlign = p0; modified = true; }
    public void setTextFlow(int p0) {}
    public void setTextWrapType(int p0) {}
    public void setTrackMarkupShowState(boolean p0, int p1) {}
    public void setUnderlineStyle(Integer p0) { underlineStyle = p0; modified = true; }
    public void setViewerDrawingShow(boolean p0) {}
    public void setWordMobileViewMode(boolean p0) {}
    public void setWordReflowTextMode(boolean p0) {}
    public void setWordTrackApplyChange(int p0) {}
    public void setZoom(int p0) {}
    public void setZoomMode(int p0) {}
    public void showMemoShade() {}
    public void toggleBold() {}
    public void toggleDoubleStrikeout() { strikeout = strikeout == 2 ? 0 : 2; modified = true; }
    public void toggleItalic() {}
    public void toggleStrikeout() { strikeout = strikeout == 1 ? 0 : 1; modified = true; }
    public void toggleSubscript() { script = script == 2 ? 0 : 2; modified = true; }
    public void toggleSuperscript() { script = script == 1 ? 0 : 1; modified = true; }
    public boolean canUndo() { return false; }
    public boolean canRedo() { return false; }
    public void unDo() {}
    public void reDraw() {}
    public void selectAll() {}
    public void fitScreenMode() {}
    /** The current slide's layout (1 to 12), as a new slide or a layout change last set it. */
    private int slideLayout;
    public void changeSlideLayout(int p0, int p1) { slideLayout = p0; modified = true; }
    public int getLayoutSlide() { return slideLayout; }
    public void charInsert(int p0, int p1, int p2) { modified = true; }
    public void charInsert(int p0, int p1, int p2, int p3) { modified = true; }
    public void inputChar(int p0) { modified = true; }
    public void createBackupFile(Context context, String path) { saveDocument(context, path); }
    public EV.BWP_OP_INFO getBWPInfo() { return new EV.BWP_OP_INFO(); }
    public void getFirstCommentText() {}
    public void getLastCommentText() {}
    /** The selected text's colour, as the font colour page last set it (black at first). */
    private int fontColor = 0xFF000000;
    public int getFontColor() { return fontColor; }
    public void setFontColor(int color) { fontColor = color; modified = true; }
    /** The selected text's highlight (0: none). */
    private int fontHighlightColor;
    public int getFontHighlightColor() { return fontHighlightColor; }
    public void setFontHighlightColor(int color) { fontHighlightColor = color; modified = true; }
    public EV.HYPER_LINK_EDITOR getHyperLinkInfo() { return new EV.HYPER_LINK_EDITOR(); }
    public EV.HYPER_LINK_EDITOR getSheetHyperLinkInfo() { return new EV.HYPER_LINK_EDITOR(); }
    public EV.SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext() { return new EV.SHEET_AUTOFILTER_CONTEXT(); }
    public EV.SHEET_EDIT_C_F getSheetEditCF() { return new EV.SHEET_EDIT_C_F(); }
    /** The sheet's conditional-format rules as last set. */
    private EV.SHEET_EDIT_CFS_INFO sheetEditCFSInfo = new EV.SHEET_EDIT_CFS_INFO();
    public EV.SHEET_EDIT_CFS_INFO getSheetEditCFSInfo() { return sheetEditCFSInfo; }
    public void setSheetEditCF(EV.SHEET_EDIT_CFS_INFO p0) { sheetEditCFSInfo = p0; modified = true; }
    public void getSheetTextboxRectInfo(int[] rect) {}
    public EV.SLIDE_SHOW_SETTING getSlideShowSetting() { return new EV.SLIDE_SHOW_SETTING(); }
    public EV.SLIDE_TRANSITION_INFO getSlideShowEffect(int p0) { return new EV.SLIDE_TRANSITION_INFO(); }
    public String getTextBoxTextInSheet() { return sheetTextBox; }
    public void setTextBoxTextInSheet(String text) { sheetTextBox = text; }
    public boolean isEnableScreenCapture() { return true; }
    public boolean isFreezeSheet() { return sheetFreeze; }
    public boolean isPageModified(int p0) { return modified; }
    public boolean isShapeSelected() { return false; }
    public boolean isSheetTextBox() { return false; }
    public boolean isSheetProtected(int p0) { return false; }
    public boolean isSlideHide(int p0) { return hiddenSlides.contains(p0); }
    public void insertTextbox(boolean p0, boolean p1) { lastInsert = p0 ? "vertical text box" : "text box"; modified = true; }
    public void sendEmptyPressEvent() {}
    public void sendHidLongEvent(int p0, int p1) {}
    public void sendSheetEmptyPressEvent() {}
    public void sendSheetFocusEvent() {}
    public void sendSheetInputField(int p0) {}
    public void setAuthor(String name) { author = name; }
    public void setModifiedBy(String name) { modifiedBy = name; }
    public void setAutofilterButtonConfigurationEx(String[] p0) {}
    public void setDisplayPage(int p0) {}
    public void setDisplaySheet(int p0) {}
    public void setFrameDetectionArea(EV.FRAME_DETECTION_AREA p0) {}
    /** The viewer is told of each open's result, the editor of each save's; the others take no calls, as the stand-in edits nothing of its own. */
    public void setListener(Object viewer, Object editor, Object sheet, Object slide, Object word, Object pdf) {
        viewerListener = viewer instanceof EvListener.ViewerListener ? (EvListener.ViewerListener) viewer : null;
        editorListener = editor instanceof EvListener.EditorListener ? (EvListener.EditorListener) editor : null;
    }
    public void setNextRunOnTimerStop(Runnable runnable) { if (runnable != null) runnable.run(); }
    public void setPageLayoutInfo(EV.PAPER_INFO p0) { copy(p0, pageLayout); modified = true; }
    public void setProperties(EV.PROPERTIES p0) { modified = true; }
    public void setSheetTextBoxEdit(int p0) {}
    public void setSheetTextBoxFontColor(int p0) {}
    public void setSingleSlideMode(boolean single) { singleSlideMode = single; }
    public void setSmartGuide(boolean p0) {}
    public void sheetCharInput() {}
    public void sheetDrawFormulaRange(boolean p0, boolean p1) {}
    public void sheetFindText(String text, boolean p1, boolean p2, boolean p3, boolean p4) {}
    public void sheetGoToCell(String cell, boolean p1) {}
    public void stopCropMode() {}
    public void setTrackChangesMode(boolean p0, int p1) { trackMode = p0; trackViewMode = p1; }
    public void setNativeInterfaceHandle(long h) { handle = h; }
    // generated-end
    // the slide, Word and HWP editors' calls
    private final java.util.HashMap<Integer, String> slideNotes = new java.util.HashMap<>();
    /** 0 first, 1 last, 3 next, 5 previous page: the stand-in's document has one. */
    public void movePage(int p0) {}
    public void changeScreen(int p0, int p1, int p2, int p3) {}
    public String getSlideNoteString(int page) { String note = slideNotes.get(page); return note == null ? "" : note; }
    public void setSlideNoteString(int page, String note) { slideNotes.put(page, note); modified = true; }
    /** Inserts a slide of the layout after the current one, which it becomes. */
    public void insertSlide(int layout) { slideLayout = layout; modified = true; }
    public void insertTable(int rows, int columns, int style) { modified = true; }
    public void insertTableEx(int rows, int columns, int style, boolean replace) { modified = true; }
    public void insertChart(CoCoreChartProperty.ChartProperty p0, boolean p1) { chartProperty = p0; modified = true; }
    public void insertWordSlideChart(CoCoreChartProperty.WordSlideChartProperty p0, int p1, boolean p2) { modified = true; }
    public void insertWordSlideChartEx(CoCoreChartProperty.WordSlideChartProperty p0, int p1, boolean p2, boolean p3) { modified = true; }
    /** Reads aloud from the caret, which stands at the start of the stand-in's blank page, or from the start: the viewer hears the text. */
    public void startTextToSpeech(boolean fromCursor) {
        final EvListener.ViewerListener listener = viewerListener;
        final String text = documentText();
        if (listener != null)
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.OnTextToSpeachString(text));
    }

    /** An Office Open XML file's text runs, a paragraph (or a sheet's string) a line; a plain text file's bytes as they stand; nothing of another binary file. */
    private String documentText() {
        byte[] bytes = document == null ? new byte[0] : document;
        if (bytes.length < 2 || bytes[0] != 'P' || bytes[1] != 'K') {
            String text = new String(bytes, StandardCharsets.UTF_8);
            return text.indexOf('\0') < 0 ? text : "";
        }
        StringBuilder text = new StringBuilder();
        Pattern run = Pattern.compile("<(?:w:|a:)?t(?:\\s[^>]*)?>([^<]*)<|</(?:w:p|a:p|si)>");
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.getName().matches("word/document\\.xml|ppt/slides/slide\\d+\\.xml|xl/sharedStrings\\.xml"))
                    continue;
                Matcher m = run.matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find())
                    text.append(m.group(1) == null ? "\n" : m.group(1).replace("&lt;", "<").replace("&gt;", ">")
                            .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
            }
        } catch (IOException e) {
            // a broken zip reads as far as it goes
        }
        return text.toString();
    }

    /** The match that the last find selected in the held bytes: none while start equals end. */
    private int selectionStart, selectionEnd;

    /** The text as it stands in the held bytes, read byte for byte: text that the file stores compressed is not found. */
    private Matcher matcher(String text, boolean matchCase, boolean wholeWord) {
        String bytes = Pattern.quote(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
        return Pattern.compile(wholeWord ? "\\b" + bytes + "\\b" : bytes, matchCase ? 0 : Pattern.CASE_INSENSITIVE)
                .matcher(new String(document == null ? new byte[0] : document, StandardCharsets.ISO_8859_1));
    }

    /** Selects the next (or previous) match from the selection, going round the document's end; nothing stays selected when none is found. */
    public void findText(String text, boolean matchCase, boolean wholeWord, boolean forward) {
        Matcher m = matcher(text, matchCase, wholeWord);
        MatchResult hit = null;
        while (m.find())
            if (hit == null || (forward ? hit.start() < selectionEnd && m.start() >= selectionEnd : m.start() < selectionStart || hit.start() >= selectionStart))
                hit = m.toMatchResult();
        if (hit != null)
            selectionStart = hit.start();
        selectionEnd = hit != null ? hit.end() : selectionStart;
    }

    /** A found match is selected text, which the editor may cut or copy. */
    public boolean canCut() { return selectionEnd > selectionStart; }

    public void reDo() {}

    /** Mode 0 finds, 1 replaces the selected match and finds the next, 2 replaces every match (the editors' REPLACE_MODE order). */
    public void replaceText(String text, boolean matchCase, boolean wholeWord, boolean forward, String replacement, int mode) {
        Matcher m = matcher(text, matchCase, wholeWord);
        String bytes = new String(replacement == null ? new byte[0] : replacement.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        String result = null;
        if (mode == 2 && m.find()) {
            result = m.replaceAll(Matcher.quoteReplacement(bytes));
            selectionStart = selectionEnd = 0;
        } else if (mode == 1 && selectionEnd > selectionStart && m.find(selectionStart) && m.start() == selectionStart && m.end() == selectionEnd) {
            StringBuffer out = new StringBuffer();
            m.appendReplacement(out, Matcher.quoteReplacement(bytes));
            result = m.appendTail(out).toString();
            selectionEnd = selectionStart + bytes.length();
        }
        if (result != null) {
            document = result.getBytes(StandardCharsets.ISO_8859_1);
            modified = true;
        }
        if (mode != 2)
            findText(text, matchCase, wholeWord, forward);
    }
    /** The workbook's sheet names: the stand-in reads no document, so it names none. */
    public String[] getSheetNameList() { return new String[0]; }
    /** The selected object's type, as the editor sets it while it edits a sheet's text box. */
    public void setCurrentObjectType(int type) { currentObjectType = type; }
    /** The colours that a formula's ranges are drawn in: the stand-in draws none. */
    public void sheetSetFormulaRangeColor(int[] colors) {}
    /** Replaces a sheet's text: the stand-in holds no cells, so there is nothing to replace. */
    public void sheetReplaceText(String text, boolean matchCase, boolean wholeWord, boolean forward, String replacement, com.privenex.common.UserClasses.REPLACE_MODE mode) {}
    // the ribbon's option pages' calls: the values that a page sets are kept, and read back by the pages
    private int fontSize;
    private int colWidth;
    private int rowHeight;
    private int shapeRotateAngle;
    /** The selected shape's size, in the units that the resize pages show. */
    private final EV.SHAPE_SIZE shapeSize = new EV.SHAPE_SIZE();
    public void setShapeRotateAngle(int angle) { shapeRotateAngle = angle; modified = true; }
    public int getShapeRotateAngle() { return shapeRotateAngle; }
    /** Splits the selected table cells: the stand-in's blank page has no table. */
    public void splitCell(int rows, int columns) {}
    /** The document's page layout, as the layout pages last set it. */
    private final EV.PAPER_INFO pageLayout = new EV.PAPER_INFO();
    private static EV.PAPER_INFO copy(EV.PAPER_INFO from, EV.PAPER_INFO to) {
        to.ePaperMargin = from.ePaperMargin; to.nPaperMask = from.nPaperMask; to.nPaperSize = from.nPaperSize; to.nOrientation = from.nOrientation;
        to.nTop = from.nTop; to.nBottom = from.nBottom; to.nLeft = from.nLeft; to.nRight = from.nRight;
        to.nColumns = from.nColumns; to.nColumnType = from.nColumnType; to.nApplyTo = from.nApplyTo; to.nTextFlow = from.nTextFlow;
        return to;
    }
    /** Whether the selection was last grouped (or ungrouped) through setObjectGroup. */
    private boolean groupedObject;
    public boolean isGroupedObject() { return groupedObject; }
    /** What is locked of the selected object (bit 0 its text): nothing on the stand-in's blank page. */
    public int getObjectEditInfo() { return 0; }
    /** Inserts the page number in the header (0) or the footer (1). */
    public void insertPageNumber(int position) { modified = true; }
    /** The selected object's effects (0 takes the effect away): the stand-in's blank page has no object to draw them on. */
    public void setShapeEffectShadow(int preset, boolean redraw) { modified = true; }
    public void setShapeEffectGlow(int preset, boolean redraw) { modified = true; }
    public void setShapeEffectBevel(int preset, boolean redraw) { modified = true; }
    public void setShapeEffect3DRotation(int preset, boolean redraw) { modified = true; }
    /** The selected chart's titles (empty takes one away): the stand-in's blank page has no chart. */
    public void setChartTitle(String title) { modified = true; }
    public void setChartAxisTitle(String horizontal, String vertical) { modified = true; }
    /** The selected object's outline width in points, as the thickness page last set it. */
    private float shapeLineWidth = 1;
    public float getShapeLineWidth() { return shapeLineWidth; }
    public void setShapeLineWidth(float width, boolean redraw) { shapeLineWidth = width; modified = true; }
    /** The paragraph's left indent, in points, as the indent option page last set it. */
    private int paragraphLeftIndent;
    public void setParagraphLeftIndent(int indent) { paragraphLeftIndent = indent; modified = true; }
    /** The selected cells' accounting format, as the accounting page last set it. */
    private com.privenex.common.UserClasses.CellFormatAccountingInfo accountingInfo = new com.privenex.common.UserClasses.CellFormatAccountingInfo();
    public void setFormatAccountingInfo(com.privenex.common.UserClasses.CellFormatAccountingInfo info, boolean redraw) { accountingInfo = info; modified = true; }
    /** The selected shape's fill and outline, as the colour pages last set them. */
    private final EV.SHAPE_FILL shapeFill = new EV.SHAPE_FILL();
    private final EV.SHAPE_LINE_COLOR shapeLineColor = new EV.SHAPE_LINE_COLOR();
    private int shapeLineOpacity = 100;
    public void setShapeFillColor(int color, boolean redraw) { shapeFill.nFillSelector = 1; shapeFill.nSolidColor.nColor = color; modified = true; }
    /** Colour selector 42 is a solid outline colour (a colour of 0 with it takes the outline away). */
    public void setShapeLineColor(int selector, int color, boolean redraw) { shapeLineColor.nLineColorSelector = color == 0 ? 0 : selector; shapeLineColor.nSolidColor.nColor = color; modified = true; }
    public EV.SHAPE_LINE_COLOR getShapeLineColor() { return shapeLineColor; }
    public void setShapeLineOpacity(int opacity, boolean redraw) { shapeLineOpacity = opacity; modified = true; }
    public int getShapeLineOpacity() { return shapeLineOpacity; }
    /** The selected cells' fill colour. */
    private int cellFillColor = 0xFFFFFFFF;
    public void fillCellColor(int color, boolean redraw) { cellFillColor = color; modified = true; }
    public com.privenex.common.UserClasses.FillBorderInfo getFillBorderStylesForSheet() { com.privenex.common.UserClasses.FillBorderInfo info = getFillBorderStyles(); info.nFillColor = cellFillColor; return info; }
    /** Inserts cells (moving the others right or down) or deletes the selected columns or rows: the stand-in holds no cells. */
    public void insertCell(com.privenex.common.UserClasses.INSERT_MODE mode) { modified = true; }
    public void deleteCell(com.privenex.common.UserClasses.DELETE_MODE mode) { lastDelete = mode; modified = true; }
    /** What the last delete took away: the selected rows or columns; null before one. */
    private com.privenex.common.UserClasses.DELETE_MODE lastDelete;
    public com.privenex.common.UserClasses.DELETE_MODE getLastDelete() { return lastDelete; }
    /** The annotation pen's colour, thickness and opacity. */
    public void setPenColor(int color, int thickness, int opacity) { setSlideShowPenColor(color); }
    /** The selected chart's font. */
    public void setChartPropertyFontInfo(String fontName, int fontSize) { modified = true; }
    /** Sets (or adds) the selected object's animation: the stand-in's blank slide has no object. */
    public void setSlideAnimation(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14) { modified = true; }
    public void setSlideAnimationAdd(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14) { modified = true; }
    /** The document's bookmarks, by name, as they were added. */
    private final ArrayList<String> bookmarks = new ArrayList<>();
    public void insertBookmark(String name) { if (!bookmarks.contains(name)) bookmarks.add(name); modified = true; }
    public ArrayList<String> getBookmarkNames() { return new ArrayList<>(bookmarks); }
    /** Goes to the bookmark: the stand-in's document is one blank page. */
    public void gotoBookmark(String name) {}
    /** The selected shape's line ends. */
    private final CoCoreShape selectedShape = new CoCoreShape();
    /** The annotation pen's fill colour. */
    public void setFillColor(int color) {}
    /** Moves a sheet to another place among the workbook's sheets: the stand-in holds no sheets. */
    public void moveSheet(int from, int to) { modified = true; }
    /** The pen that the pen tab chose (1 ink, 2 pencil, 5 highlighter, 8 ruler; 0 none). */
    private int penMode;
    /** The paragraph's bullet or numbering type, as the bullet and numbering pages last set it. */
    private int bulletType;
    /** 0: bullets, 1: numbering. */
    private int bulletMode;
    /** The shape that the shape gallery last inserted (its engine value). */
    private int insertedShape;
    public int getInsertedShape() { return insertedShape; }
    /** The character that the symbol page last inserted. */
    private int insertedSymbol;
    public int getInsertedSymbol() { return insertedSymbol; }

    // The sheet's single-action commands.
    private int sheetWrap, underlineStyle, sheetHorizontalAlign, sheetVerticalAlign;
    private boolean sheetProtected, sheetFreeze, sheetFilter;
    /** The sort that the ribbon last asked for: 1 ascending, -1 descending, 0 none. */
    private int sheetSort;
    public void setSheetWrap(int wrap) { sheetWrap = wrap; modified = true; }
    /** Freezes the panes at the selected cell, or unfreezes them. */
    public void setSheetFreeze(boolean freeze) { sheetFreeze = freeze; }
    /** Sorts the selected range by its first column: the stand-in holds no cells and keeps the order asked for. */
    public void setSheetSort(boolean ascending) { sheetSort = ascending ? 1 : -1; modified = true; }
    public int getSheetSort() { return sheetSort; }
    /** Turns the autofilter of the selected range on or off (clearing its criteria). */
    public void setSheetAutoFilter(boolean on) { sheetFilter = on; modified = true; }

    // Word's single-action commands.
    private boolean trackMode, formattingMark, rulerbar, nightMode;
    private int trackViewMode;
    /** Page breaks and notes that the ribbon inserted at the caret. */
    private int insertedBreaks, insertedNotes;
    public void setShowFormattingMark(boolean show) { formattingMark = show; }
    public boolean isShowFormattingMark() { return formattingMark; }
    /** A new page after the caret's page. */
    public void insertWordNewPage() { insertedBreaks++; modified = true; }
    /** A page break at the caret. */
    public void insertWordPageBreak() { insertedBreaks++; modified = true; }
    /** A footnote, or an endnote, at the caret. */
    public void insertWordNote(boolean endnote) { insertedNotes++; modified = true; }
    /** Selects the next (or previous) tracked change: the stand-in tracks none. */
    public void moveWordTrackChange(boolean next) {}
    public void setRulerbarShow(boolean show) { rulerbar = show; }
    public boolean isRulerbarShow() { return rulerbar; }
    /** Draws the pages light on dark. */
    public void setNightMode(boolean night) { nightMode = night; }
    public boolean isNightMode() { return nightMode; }

    // The slide editor's single-action commands.
    private final java.util.Set<Integer> hiddenSlides = new java.util.HashSet<>();
    /** Hides a slide from the slide show, or shows it again. */
    public void setSlideHide(int page, boolean hide) {
        if (hide)
            hiddenSlides.add(page);
        else
            hiddenSlides.remove(page);
        modified = true;
    }

    // The PDF viewer's single-action commands.
    private boolean continuousMode = true, annotationShow = true;
    /** Pages one under the other (continuous), or one at a time. */
    public void setContinuousMode(boolean continuous) { continuousMode = continuous; }
    /** Shows or hides the document's annotations. */
    public void setAnnotationShow(boolean show) { annotationShow = show; }
    public boolean isAnnotationShow() { return annotationShow; }
    /** Removes every annotation of the document: the stand-in draws none, and the document is changed. */
    public void removeAllAnnotation() { modified = true; }

    // The Home tab's strike, script and arrange lists.
    /** The selection's strike-out (1 single, 2 double) and script (1 superscript, 2 subscript); 0 none. */
    private int strikeout, script;
    /** The z-order move last asked for (1 forward, 2 backward, 3 to the front, 4 to the back). */
    private int objectZOrder;
    public int getObjectZOrder() { return objectZOrder; }
    /** The page that the last move showed: 0 until one does. */
    private int currentPage;
    /** The case that the selected text was last changed to (0 sentence, 1 lower, 2 upper, 3 each word, 4 toggled); -1 none. */
    private int changedCase = -1;
    public void changeCase(int mode) { changedCase = mode; modified = true; }
    public int getChangedCase() { return changedCase; }
    /** The alignment that the selected objects were last lined up at (0 left, 1 centre, 2 right, 3 top, 4 middle, 5 bottom); -1 none. */
    private int objectAlign = -1;
    public void setObjectAlign(int align) { objectAlign = align; modified = true; }
    public int getObjectAlign() { return objectAlign; }
    /** What the last row, column or text box insert added ("row before", "column after", "vertical text box" ...); null before one. */
    private String lastInsert;
    public String getLastInsert() { return lastInsert; }
    /** The header and footer navigation last asked for; -1 none. */
    private int headerFooterNavigation = -1;
    public int getHeaderFooterNavigation() { return headerFooterNavigation; }
    /** The paragraph's line spacing in percent of a line, as the spacing list last set it. */
    private int lineSpacing = 100;
    public void setLineSpacing(int percent) { lineSpacing = percent; modified = true; }
    public int getLineSpacing() { return lineSpacing; }
    /** The selected table cells' shading and border colour, as the table palettes last set them. */
    private int tableCellFillColor = 0xFFFFFFFF, tableBorderColor = 0xFF000000;
    public void setTableCellFillColor(int color) { tableCellFillColor = color; modified = true; }
    public int getTableCellFillColor() { return tableCellFillColor; }
    public void setTableBorderColor(int color) { tableBorderColor = color; modified = true; }
    public int getTableBorderColor() { return tableBorderColor; }
    /** The paragraph's alignment (0 left, 1 centre, 2 right, 3 justified) and the text's vertical one (0 top, 1 middle, 2 bottom). */
    private int paragraphAlign, verticalAlign;
    /** The address of the hyperlink last inserted at the caret; null before one. */
    private String hyperlinkAddress;
    public void insertHyperlink(String text, String address) { hyperlinkAddress = address; modified = true; }
    public String getHyperlinkAddress() { return hyperlinkAddress; }
    /** The selected cells' number format category (0 general .. 9 text), as the number format list last set it. */
    private int cellFormat;
    public void setCellFormat(int category) { cellFormat = category; modified = true; }
    public int getCellFormat() { return cellFormat; }
    /** The header and footer options (bit 1 a different first page, bit 2 different odd and even pages). */
    private int headerFooterOption;
    public void setHeaderFooterOption(int options) { headerFooterOption = options; modified = true; }
    public int getHeaderFooterOption() { return headerFooterOption; }
    /** The paragraph's style by name, as the style list last set it. */
    private String paragraphStyle = "Normal";
    public void setParagraphStyle(String name) { paragraphStyle = name; modified = true; }
    public String getParagraphStyle() { return paragraphStyle; }
    /** What of the table the last selection took (0 the cell, 1 its row, 2 its column, 3 the table); -1 none. */
    private int tableSelection = -1;
    public void selectTable(int what) { tableSelection = what; }
    public int getTableSelection() { return tableSelection; }
    /** The key column (0 the range's first) of the sort that the ribbon last asked for. */
    private int sheetSortColumn;
    public void setSheetSort(int keyColumn, boolean ascending) { sheetSortColumn = keyColumn; setSheetSort(ascending); }
    public int getSheetSortColumn() { return sheetSortColumn; }
}
