/*
 * Stand-in for the native document engine's interface (the engine is a renderer and is not
 * rebuilt). It opens a file by its path and holds its bytes, shows it as one blank page, notes that
 * the app changed a form field, saves by writing the bytes it holds and exports one blank PDF
 * page a page. It reads no document: a choice list has no entries of its own and every property
 * asked of it is empty. The members below the generated mark are those that the app's callers use,
 * with the result type that they read (void where no compiled caller reads a result yet).
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

public class CoCoreFunctionInterface {

    private static CoCoreFunctionInterface instance;

    private String openPath;
    private byte[] document;
    private boolean modified;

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
        try {
            document = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            document = new byte[0];
        }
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
            case "ppt": case "pptx": return 3;
            case "pdf": return 5;
            case "hwp": return 6;
            default: return 1;
        }
    }

    public boolean isModified() {
        return modified;
    }

    public void saveDocument(Context context, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(document == null ? new byte[0] : document);
            modified = false;
        } catch (IOException e) {
            // the save leaves the document modified
        }
    }

    public void exportPDF(String path, int pageSize, int[] pages, int count) {
        PdfDocument pdf = new PdfDocument();
        for (int i = 0; i < Math.max(1, getPageCount()); i++)
            pdf.finishPage(pdf.startPage(new PdfDocument.PageInfo.Builder(595, 842, i + 1).create()));
        try (OutputStream out = new FileOutputStream(path)) {
            pdf.writeTo(out);
        } catch (IOException e) {
            // nothing is written
        } finally {
            pdf.close();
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
    public boolean canCut() { return false; }
    public boolean canFormatPaste() { return false; }
    public boolean canMergeCell() { return false; }
    public void cancelApplyCrop() {}
    public void caretMark(int p0, int p1) {}
    public void changeChartDataRange(boolean p0) {}
    public void changeChartDataRangeEnd() {}
    public void changeChartRowCol() {}
    public void changeScreen(int p0, int p1, int p2) {}
    public void changeScreen(int p0, int p1, int p2, int p3, int p4, int p5) {}
    public void changeShapeHeight(float p0, boolean p1) {}
    public void changeShapeSize(float p0, float p1, boolean p2) {}
    public void changeShapeWidth(float p0, boolean p1) {}
    public void checkVMLMode() {}
    public void clearSheet(int p0) {}
    public void closeEngine() {}
    public void convetToEvDocType(int p0) {}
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
    public void getAnimationInfo(int p0) {}
    public void getAnnotationCount() {}
    public void getAuthor() {}
    public int getBWPCellStatusInfo() { return 0; }
    public EV.BULLET_TYPE getBulletInfo() { return new EV.BULLET_TYPE(); }
    public void getBulletItemInfo() {}
    public EV.CARET_INFO getCaretInfo() { return new EV.CARET_INFO(); }
    public short getChartLegend(boolean p0) { return 0; }
    public void getChartProperty() {}
    public void getCommonChartProperty() {}
    public int getCurrentObjectType() { return 0; }
    public int getCurrentPageNumber() { return 0; }
    public void getCurrentSheetIndex() {}
    public void getCurrentZoomRatio() {}
    public int getDocumentExtType() { return 0; }
    public void getEngineDocType() {}
    public void getFillBorderStyles() {}
    public int getFirstMemoId() { return 0; }
    public String getFontFace() { return ""; }
    public ArrayList<String> getFontFaceList() { return new ArrayList<>(); }
    public EV.FONT_LIST[] getFontList() { return new EV.FONT_LIST[0]; }
    public int getFontSize() { return 0; }
    public void getFormatAccountingInfo() {}
    public EV.FRAME_DETECTION_AREA getFrameDetectionArea() { return new EV.FRAME_DETECTION_AREA(); }
    public EV.BWP_GRAP_ATTR_INFO getImageProperty() { return new EV.BWP_GRAP_ATTR_INFO(); }
    public int getIndentAvailable() { return 0; }
    public boolean getIsCropMode() { return false; }
    public EV.LOCALE_FONTMAP_LIST[] getKorFontFaceList() { return new EV.LOCALE_FONTMAP_LIST[0]; }
    public int getLastMemoId() { return 0; }
    public int getMaxZoomRatio() { return 0; }
    public int getMinZoomRatio() { return 0; }
    public void getModifiedBy() {}
    public void getNativeInterfaceHandle() {}
    public void getNextCommentText() {}
    public int getNextMemoId(int p0) { return 0; }
    public void getNumberOfCharactors() {}
    public void getNumberOfCharactorsWithoutSpace() {}
    public void getNumberOfWords() {}
    public EV.PAPER_INFO getPageLayoutInfo(int p0) { return new EV.PAPER_INFO(); }
    public EV.PARAATT_INFO getParagraphInfo() { return new EV.PARAATT_INFO(); }
    public int getPenMode() { return 0; }
    public void getPrevCommentText() {}
    public int getPreviousMemoId(int p0) { return 0; }
    public EV.PROPERTIES getProperties() { return new EV.PROPERTIES(); }
    public EV.SCROLLINFO_EDITOR getScrollInfo() { return new EV.SCROLLINFO_EDITOR(); }
    public void getSelectedShape() {}
    public EV.SHAPE_REFLECTION getShapeEffectReflection() { return new EV.SHAPE_REFLECTION(); }
    public void getShapeFillInfo() {}
    public void getShapeImageStyle(int p0) {}
    public EV.SHAPE_LINE_STYLE getShapeLineStyle() { return new EV.SHAPE_LINE_STYLE(); }
    public void getShapeSize() {}
    public EV.SHEET_CELL_INFO getSheetCellInfo() { return new EV.SHEET_CELL_INFO(); }
    public int getSheetColWidth() { return 0; }
    public EV.SHEET_FORMAT_INFO getSheetFormatInfo() { return new EV.SHEET_FORMAT_INFO(); }
    public void getSheetInfo() {}
    public int getSheetRowHeight() { return 0; }
    public void getSlideAnimationList_Count() {}
    public EV.SHAPE_TEXTBOX getTextBox() { return new EV.SHAPE_TEXTBOX(); }
    public int getTextFlow() { return 0; }
    public int getTextWrapType() { return 0; }
    public void getTitle() {}
    public boolean getTrackMarkupShowState(int p0) { return false; }
    public int getTrackViewMode() { return 0; }
    public int getUnderlineStyle() { return 0; }
    public void getWordSlideChartProperty() {}
    public void getZoomMode() {}
    public boolean hasBoldStyle() { return false; }
    public boolean hasDoubleStrikeoutStyle() { return false; }
    public boolean hasItalicStyle() { return false; }
    public boolean hasStrikeoutStyle() { return false; }
    public boolean hasSubscriptStyle() { return false; }
    public boolean hasSuperscriptStyle() { return false; }
    public boolean hasUnderlineStyle() { return false; }
    public void increaseIndent() {}
    public void initInterfaceHandleAddress() {}
    public void initializeEngine(int p0, int p1, String p2, String p3, String p4, int p5) {}
    public void insertColumn(boolean p0) {}
    public void insertRow(boolean p0) {}
    public void insertShape(int p0, int p1) {}
    public void insertSlideBulletting(int p0) {}
    public void insertSlideNumberring(int p0) {}
    public void insertSymbolChar(int p0) {}
    public void insertWordBulletting(int p0) {}
    public void isAnchored() {}
    public void isContinuousMode() {}
    public boolean isCurrentSheetProtected() { return false; }
    public boolean isDocType2003() { return false; }
    public boolean isExistFilterStateForSheet() { return false; }
    public boolean isPasswordDoc() { return false; }
    public void isSingleSlideMode() {}
    public void isTrackMode() {}
    public boolean isViewerDrawingShow() { return false; }
    public boolean isWholeCols() { return false; }
    public boolean isWholeRows() { return false; }
    public void isWord2007() {}
    public void isWordMobileViewMode() {}
    public void mergeCells() {}
    public void movePage(int p0, int p1) {}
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
    public void setChartPlotVisModify(boolean p0) {}
    public void setColWidth(int p0, boolean p1) {}
    public void setColumnVisiable(boolean p0, boolean p1) {}
    public void setDocumentModified(boolean p0) {}
    public void setDocumentType(int p0) {}
    public void setFontFace(String p0) {}
    public void setFontSize(int p0) {}
    public void setHeaderFooterNavigation(int p0) {}
    public void setImageCropMode() {}
    public void setImgEffect(int p0, int p1, boolean p2, boolean p3) {}
    public void setInfraPenShow(int p0, int p1) {}
    public void setInterfaceHandleAddress(long p0, String p1) {}
    public void setMemoActivated(int p0) {}
    public void setNoMarginViewMode() {}
    public void setObjectGroup(boolean p0) {}
    public void setObjectZOrder(int p0) {}
    public void setParagraphAlign(int p0) {}
    public void setPenDrawViewMode(int p0) {}
    public void setPenMode(int p0, boolean p1) {}
    public void setPenSave(boolean p0) {}
    public void setPenSize(int p0) {}
    public void setPictureRestore(int p0) {}
    public void setRowHeight(int p0, boolean p1) {}
    public void setRowVisiable(boolean p0, boolean p1) {}
    public void setScroll(int p0, int p1, int p2, int p3, int p4) {}
    public void setShapeEffectReflection(int p0, int p1, boolean p2) {}
    public void setShapeFillTexture(int p0, Bitmap p1, boolean p2, boolean p3) {}
    public void setShapeImageStyle(int p0, int p1, boolean p2) {}
    public void setShapeLineStyle(int p0, int p1, boolean p2) {}
    public void setShapeRotatePresetInfo(int p0, boolean p1) {}
    public void setSheetFilterCommand(int p0, int p1, boolean p2, String[] p3) {}
    public void setSheetHorizontalAlign(int p0, boolean p1) {}
    public void setSheetProtection() {}
    public void setSheetVerticalAlign(int p0, boolean p1) {}
    public void setSlideShowEffect(int p0, int p1, int p2, int p3, int p4, int p5, int p6) {}
    public void setSlideShowOpacity(int p0) {}
    public void setSlideShowPenColor(int p0) {}
    public void setSlideShowPenSize(int p0) {}
    public void setTextBoxVerticallAlign(int p0) {}
    public void setTextFlow(int p0) {}
    public void setTextWrapType(int p0) {}
    public void setTrackMarkupShowState(boolean p0, int p1) {}
    public void setUnderlineStyle(Integer p0) {}
    public void setViewerDrawingShow(boolean p0) {}
    public void setWordMobileViewMode(boolean p0) {}
    public void setWordReflowTextMode(boolean p0) {}
    public void setWordTrackApplyChange(int p0) {}
    public void setZoom(int p0) {}
    public void setZoomMode(int p0) {}
    public void showMemoShade() {}
    public void toggleBold() {}
    public void toggleDoubleStrikeout() {}
    public void toggleItalic() {}
    public void toggleStrikeout() {}
    public void toggleSubscript() {}
    public void toggleSuperscript() {}
    // generated-end
}
