// Stand-in for the com.artifex document SDK (native, served by no registry): the office document
// view. The formatting of the selection lives in the native engine; here the view keeps the values
// that the editor sets, as bean properties (the app uses both the property and the setter forms),
// and cut, copy and delete work on the plain text that the view holds.
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.ArDkLib;
import com.artifex.solib.SODoc;

public class DocumentViewOffice extends DocumentView {
    private boolean selectionIsBold, selectionIsItalic, selectionIsUnderlined, selectionIsLinethrough;
    private boolean selectionListStyleIsDisc, selectionListStyleIsDecimal;
    private String selectionFontName, selectionFontColor, selectionBackgroundColor;
    private double selectionFontSize = 11;
    private int[] indentationLevel = {0, 8};
    // A selection starts as a new cell's: left, bottom.
    private SODoc.HorizontalAlignment selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT;
    private SODoc.VerticalAlignment selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM;

    public DocumentViewOffice(Context context) { super(context); }
    public DocumentViewOffice(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean getSelectionIsBold() { return selectionIsBold; }
    public void setSelectionIsBold(boolean on) { selectionIsBold = on; }
    public boolean getSelectionIsItalic() { return selectionIsItalic; }
    public void setSelectionIsItalic(boolean on) { selectionIsItalic = on; }
    public boolean getSelectionIsUnderlined() { return selectionIsUnderlined; }
    public void setSelectionIsUnderlined(boolean on) { selectionIsUnderlined = on; }
    public boolean getSelectionIsLinethrough() { return selectionIsLinethrough; }
    public void setSelectionIsLinethrough(boolean on) { selectionIsLinethrough = on; }
    public boolean getSelectionIsStrikethrough() { return selectionIsLinethrough; }
    public void setSelectionIsStrikethrough(boolean on) { selectionIsLinethrough = on; }
    public boolean getSelectionListStyleIsDisc() { return selectionListStyleIsDisc; }
    public boolean getSelectionListStyleIsDecimal() { return selectionListStyleIsDecimal; }
    public void setSelectionListStyleNone() { selectionListStyleIsDisc = false; selectionListStyleIsDecimal = false; }
    public void setSelectionListStyleDisc() { setSelectionListStyleNone(); selectionListStyleIsDisc = true; }
    public void setSelectionListStyleDecimal() { setSelectionListStyleNone(); selectionListStyleIsDecimal = true; }
    public String getSelectionFontName() { return selectionFontName; }
    public void setSelectionFontName(String name) { selectionFontName = name; }
    public double getSelectionFontSize() { return selectionFontSize; }
    public void setSelectionFontSize(double size) { selectionFontSize = size; }
    public double getMinFontSize() { return 1; }
    public double getMaxFontSize() { return 400; }
    public String getSelectionFontColor() { return selectionFontColor; }
    public void setSelectionFontColor(String color) { selectionFontColor = color; }
    public String getSelectionBackgroundColor() { return selectionBackgroundColor; }
    public void setSelectionBackgroundColor(String color) { selectionBackgroundColor = color; }
    public int[] getIndentationLevel() { return indentationLevel; }
    public void setIndentationLevel(int level) { indentationLevel = new int[]{level, indentationLevel[1]}; }
    public SODoc.HorizontalAlignment getSelectionHorizontalAlignment() { return selectionHorizontalAlignment; }
    public void setSelectionHorizontalAlignment(SODoc.HorizontalAlignment align) { selectionHorizontalAlignment = align; }
    public SODoc.VerticalAlignment getSelectionVerticalAlignment() { return selectionVerticalAlignment; }
    public void setSelectionVerticalAlignment(SODoc.VerticalAlignment align) { selectionVerticalAlignment = align; }

    public void selectionCopyToClip() {
        if (ArDkLib.INSTANCE.getClipboardHandler() != null) ArDkLib.INSTANCE.getClipboardHandler().putPlainTextToClipboard(getSelectionAsText());
    }

    public void selectionCutToClip() { selectionCopyToClip(); selectionDelete(); }

    public void selectionPaste() {}

    public boolean clipboardHasData() {
        return ArDkLib.INSTANCE.getClipboardHandler() != null && ArDkLib.INSTANCE.getClipboardHandler().clipboardHasPlaintext();
    }

    /** The fonts that the document can use; the stand-in offers the platform's families. */
    public java.util.List<String> getFontList() { return java.util.Arrays.asList("sans-serif", "serif", "monospace"); }

    private String selectedCellFormat = "General";
    public String getSelectedCellFormat() { return selectedCellFormat; }
    public void setSelectedCellFormat(String format) { selectedCellFormat = format; }

    /** The horizontal alignment as a number: left 0, centre 1, right 2, justified 3. */
    public int getOfficeAlignHorizontal() { return selectionHorizontalAlignment == null ? 0 : selectionHorizontalAlignment.ordinal() % 4; }
    public void setOfficeAlignHorizontal(int align) { selectionHorizontalAlignment = SODoc.HorizontalAlignment.values()[align]; }

    private float selectedColumnWidth = 1, selectedRowHeight = 0.2f;
    public float getSelectedColumnWidth() { return selectedColumnWidth; }
    public void setSelectedColumnWidth(float width) { selectedColumnWidth = width; }
    public float getSelectedRowHeight() { return selectedRowHeight; }
    public void setSelectedRowHeight(float height) { selectedRowHeight = height; }

    // The document UI's drawing, shape and insert calls (com.artifex.sonui.phoenix). The native
    // engine draws and inserts; the stand-in keeps the values that the UI sets and inserts nothing.
    private boolean trackingChanges;
    public boolean getTrackingChanges() { return trackingChanges; }
    public void setTrackingChanges(boolean track) { trackingChanges = track; }
    private int fillColor, opacity = 255;
    public void setFillColor(int color) { fillColor = color; }
    public void setOpacity(int value) { opacity = value; }
    public void setDrawModeOn(DocView.AnnotMode mode) { setDrawModeOn(); }
    private String selectionLineColor = "none", selectionFillColor = "none";
    private float selectionLineWidth = 1;
    private int selectionLineType;
    public String getSelectionLineColor() { return selectionLineColor; }
    public void setSelectionLineColor(String color) { selectionLineColor = color; }
    public String getSelectionFillColor() { return selectionFillColor; }
    public void setSelectionFillColor(String color) { selectionFillColor = color; }
    public float getSelectionLineWidth() { return selectionLineWidth; }
    public void setSelectionLineWidth(float width) { selectionLineWidth = width; }
    public int getSelectionLineType() { return selectionLineType; }
    public void setSelectionLineType(int type) { selectionLineType = type; }
    /** The stand-in selects no shape, image or drawing. */
    public boolean isSelectionAutoshapeOrImage() { return false; }
    public boolean docSupportsDrawing() { return true; }
    public boolean selectionPermitsInlineTextEntry() { return false; }
    public boolean selectionCanHavePictureInserted() { return false; }
    public boolean isSelectionAlterableTextSelection() { return isAlterableTextSelection(); }
    /** Pictures are drawn by the native engine: the stand-in inserts none. */
    public boolean canBeInserted(String path) { return false; }
    public void doInsertImage(String path) {}
}
