package com.tf.spreadsheet.doc;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.imageutil.TFPicture;
import com.tf.cvcalc.doc.filter.LoadListener;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.spreadsheet.doc.format.CellFontManager;
import com.tf.spreadsheet.doc.format.CellFormatManager;
import com.tf.spreadsheet.doc.format.DifferentialCellFormat;
import com.tf.spreadsheet.doc.format.FormatHandler;
import com.tf.spreadsheet.doc.format.FormatList;
import com.tf.spreadsheet.doc.format.FormatStringManager;
import com.tf.spreadsheet.doc.format.Palette;
import com.tf.spreadsheet.doc.util.SupbookTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook as the importers fill it: its sheets, its shared strings and who is told of the
 * loading.
 */
public class WorkbookPart implements DocumentHandle {

    public List<SheetRef> sheetList = new ArrayList<>();
    public SharedStringTable sharedStrings = new SharedStringTable();
    public CellFontManager cellFontManager = new CellFontManager();
    public CellFormatManager cellFormatManager = new CellFormatManager();
    public FormatList<DifferentialCellFormat> dxfs = new FormatList<>();
    public FormatStringManager formatStringManager = new FormatStringManager();
    public final FormatHandler formatHandler = new FormatHandler();
    private Palette palette = new Palette();
    public SupbookTable supbooks = new SupbookTable();
    public XtiTable xtiTable = new XtiTable();
    /** The pictures that the book's drawings and fills show, by index. */
    public FormatList<TFPicture> pictures = new FormatList<>();
    public List<LoadListener> loadListeners = new ArrayList<>();
    protected int activeSheetIndex;
    /** The book's theme, once its theme part is read; null before or without one. */
    public DrawingMLTheme themeColors;
    private final DocumentContext context = new DocumentContext();
    private WorkbookSettings workbookSettings = new WorkbookSettings();

    public WorkbookSettings getWorkbookSettings() {
        return workbookSettings;
    }

    @Override
    public DocumentContext getContext() {
        return context;
    }

    /** Empties the book before a file is loaded into it. */
    public void initialize() {
        sheetList.clear();
        sharedStrings = new SharedStringTable();
        cellFontManager = new CellFontManager();
        cellFormatManager = new CellFormatManager();
        dxfs = new FormatList<>();
        formatStringManager = new FormatStringManager();
        workbookSettings = new WorkbookSettings();
        palette = new Palette();
        supbooks = new SupbookTable();
        xtiTable = new XtiTable();
        pictures = new FormatList<>();
        activeSheetIndex = 0;
        themeColors = null;
    }

    /** Whether the sheet at index is hidden. */
    public boolean isSheetHidden(int index) {
        return sheetList.get(index).isHidden();
    }

    public Palette getPalette() {
        return palette;
    }

    /** A new sheet of this book, not yet in its list. */
    public SheetRef createSheet() {
        return new SheetRef(this);
    }

    public SheetRef getSheet(int index) {
        return sheetList.get(index);
    }

    public int getSheetCount() {
        return sheetList.size();
    }

    public int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    public void setActiveSheetIndex(int index) {
        this.activeSheetIndex = index;
    }

    /** The last row index (0-based) that a sheet holds. */
    public int getMaxRowIndex() {
        return 1048575;
    }

    /** The last column index (0-based) that a sheet holds. */
    public int getMaxColumnIndex() {
        return 16383;
    }

    /** Adds a plain text to the shared strings and returns its index. */
    public int addString(String text) {
        return sharedStrings.add(new SharedString(text, null));
    }

    /** Tells the listeners that the sheet's rows up to row are loaded. */
    public void onRowsLoaded(int sheetIndex, int row) {
        if (loadListeners == null) {
            return;
        }
        for (LoadListener listener : loadListeners) {
            listener.onSheetPartLoaded(sheetIndex, row + 1);
        }
    }
}
