package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.PageBreaks;
import com.tf.cvcalc.doc.PrintInfo;
import com.tf.cvcalc.doc.RuleManager;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.cvcalc.doc.filter.HeaderFooter;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.DrawingModelListener;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.format.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet as the importers fill it: its rows of cells, its type and its view.
 */
public class SheetRef {

    private static final Cell EMPTY = new Cell(null, (short) 0);

    private final WorkbookPart book;
    private String name;
    private int externalIndex = -1;
    private byte sheetType;
    private String partPath;
    private final List<Row> rows = new ArrayList<>();

    private int topRow;
    private int leftColumn;
    private float zoom = 1.0f;
    private boolean frozen;
    public int splitRow;
    public int splitColumn;
    private int paneTopRow;
    private int paneLeftColumn;
    /** 0 for the bottom right pane, 1 for the top right, 2 for the bottom left. */
    public short activePane;
    private Selection selection;
    private boolean selected;
    private boolean rightToLeft;
    private byte gridColorIndex = -1;
    private boolean showFormulas;
    private boolean showHeaders = true;
    private boolean showZeros = true;
    private boolean showOutlineSymbols = true;
    private boolean showGridLines = true;
    private boolean pageBreakPreview;
    private short defaultRowHeight = 300;

    /** Whether rows are hidden unless they say otherwise. */
    public boolean zeroHeight;
    /** The colour index of the sheet's tab; -1 for none. */
    public byte tabColor = -1;
    public boolean noManualBreaks;
    public final Outline outline = new Outline();
    public final OutlineLevels outlineLevels = new OutlineLevels();
    public final MergedCells mergedCells = new MergedCells();
    public final List<Hyperlink> hyperlinks = new ArrayList<>();

    private final ColumnInfoTable columnInfoTable = new ColumnInfoTable();
    private final PrintInfo printInfo = new PrintInfo();
    private final PageBreaks rowBreaks = new PageBreaks();
    private final PageBreaks columnBreaks = new PageBreaks();
    private final SheetProtection protection = new SheetProtection();
    private AutoFilter autoFilter;
    private ChartDoc chartDoc;
    private final ShapeList shapeList = new ShapeList();
    public final RuleManager ruleManager = new RuleManager();
    private HeaderFooter header;
    private HeaderFooter footer;

    /** How grouped rows and columns show. */
    public static class Outline {
        public boolean applyStyles;
        public boolean summaryBelow = true;
        public boolean summaryRight = true;
    }

    /** How deep the row and column groups go (one more than the deepest level). */
    public static class OutlineLevels {
        public short rowLevels;
        public short columnLevels;
    }

    /** The merged ranges of the sheet. */
    public static class MergedCells {
        public CellRange[] ranges = new CellRange[0];

        /** Makes room for count ranges, replacing those there were. */
        public void allocate(int count) {
            ranges = new CellRange[count];
        }

        /** The merged range that holds the cell; null when it is not merged. */
        public CellRange find(int row, int col) {
            for (CellRange range : ranges) {
                if (range != null && range.contains(row, col)) {
                    return range;
                }
            }
            return null;
        }

        /** The merged range that holds the whole range; null when none does. */
        public CellRange findMergedRange(CellRange range) {
            CellRange merged = find(range.firstRow, range.firstCol);
            return merged != null && merged.contains(range.lastRow, range.lastCol) ? merged : null;
        }
    }

    /** The last row and column that a sheet can hold. */
    public static class Limits {
        private final int maxRow;
        private final short maxColumn;

        Limits(int maxRow, int maxColumn) {
            this.maxRow = maxRow;
            this.maxColumn = (short) maxColumn;
        }

        public int getMaxRow() {
            return maxRow;
        }

        public short getMaxColumn() {
            return maxColumn;
        }
    }

    public SheetRef(WorkbookPart book) {
        this.book = book;
    }

    /** A sheet of an external book, which holds the cached values of the sheet at index there. */
    public SheetRef(WorkbookPart book, int index) {
        this(book);
        this.externalIndex = index;
    }

    public WorkbookPart getBook() {
        return book;
    }

    /** The last row and column of the sheet, as its book's format allows. */
    public Limits getLimits() {
        return new Limits(book.getMaxRowIndex(), book.getMaxColumnIndex());
    }

    /** The sheet's position in its workbook (in the external book, for an external sheet). */
    public int getIndex() {
        return externalIndex >= 0 ? externalIndex : book.sheetList.indexOf(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 0 for a worksheet, 2 for a chart sheet. */
    public byte getSheetType() {
        return sheetType;
    }

    public byte getType() {
        return sheetType;
    }

    public void setSheetType(byte sheetType) {
        this.sheetType = sheetType;
    }

    /** The package part that the sheet was read from. */
    public String getPartPath() {
        return partPath;
    }

    public void setPartPath(String partPath) {
        this.partPath = partPath;
    }

    /** The row at index, made when it is not there yet. */
    public Row getRow(int index) {
        if (index < 0 || index > book.getMaxRowIndex()) {
            throw new IndexOutOfBoundsException("row " + index + " is outside the sheet");
        }
        while (rows.size() <= index) {
            rows.add(new Row());
        }
        return rows.get(index);
    }

    /** The row at index, which will hold cells from firstCol to lastCol. */
    public Row getRowForColumns(int index, int firstCol, int lastCol) {
        return getRow(index);
    }

    public void setBlankCell(Row row, int rowIndex, int col, short format, boolean keepValue) {
        Cell old = row.getCell(col);
        row.setCell(col, new Cell(keepValue && old != null ? old.getValue() : null, format));
    }

    public void setNumberCell(Row row, int col, double value, short format) {
        setCell(row, col, Double.valueOf(value), format);
    }

    /** A string cell holds the text of the shared string at sstIndex. */
    public void setStringCell(Row row, int col, int sstIndex, short format) {
        setCell(row, col, book.sharedStrings.getText(sstIndex), format);
    }

    public void setBooleanCell(Row row, int col, boolean value, short format) {
        setCell(row, col, Boolean.valueOf(value), format);
    }

    /** An error cell holds its error code as a Byte. */
    public void setErrorCell(Row row, int col, byte errorCode, short format) {
        setCell(row, col, Byte.valueOf(errorCode), format);
    }

    public void setNumberValue(int row, int col, double value, short format) {
        setCellData(row, col, Double.valueOf(value), format);
    }

    public void setStringValue(int row, int col, TextValue value, short format) {
        setCellData(row, col, value.text, format);
    }

    public void setBooleanValue(int row, int col, boolean value, short format) {
        setCellData(row, col, Boolean.valueOf(value), format);
    }

    public void setErrorValue(int row, int col, byte errorCode, short format) {
        setCellData(row, col, Byte.valueOf(errorCode), format);
    }

    public void setCellData(int row, int col, Object value, short format) {
        setCell(getRow(row), col, value, format);
    }

    private void setCell(Row row, int col, Object value, short format) {
        if (col < 0 || col > book.getMaxColumnIndex()) {
            throw new IndexOutOfBoundsException("column " + col + " is outside the sheet");
        }
        row.setCell(col, new Cell(value, format));
    }

    /** The cell at row and col; an empty cell where nothing is set. */
    public Cell getCell(int row, int col) {
        Cell cell = row >= 0 && row < rows.size() ? rows.get(row).getCell(col) : null;
        return cell != null ? cell : EMPTY;
    }

    /** The format of the cell; the default format where the index names none. */
    public CellFormat getCellFormat(int row, int col) {
        CellFormat format = book.cellFormatManager.get(getCell(row, col).getFormat());
        return format != null ? format : CellFormat.createDefault();
    }

    /** Gives the cell the format at index, keeping its value. */
    public void setCellFormatIndex(int row, int col, short index, boolean keepValue) {
        Row r = getRow(row);
        Cell old = r.getCell(col);
        setCell(r, col, keepValue && old != null ? old.getValue() : null, index);
    }

    public Palette getPalette() {
        return book.getPalette();
    }

    public boolean isEmptyCell(int row, int col) {
        return getCell(row, col).getValue() == null;
    }

    /** The number of rows up to the last that holds a cell. */
    public int getRowCount() {
        return rows.size();
    }

    /** The first row that holds a cell; 0 for an empty sheet. */
    public int getFirstRowIndex() {
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isEmpty()) {
                return i;
            }
        }
        return 0;
    }

    /** The last row that holds a cell; -1 for an empty sheet. */
    public int getLastRowIndex() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!rows.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the rows from first to last (both included) in the order that the comparator gives. */
    public void sortRows(int first, int last, java.util.Comparator<Row> order) {
        getRow(last);
        rows.subList(first, last + 1).sort(order);
    }

    /** Drops the empty rows at the end once loading is done. */
    public void finishLoading() {
        while (!rows.isEmpty() && rows.get(rows.size() - 1).isEmpty()) {
            rows.remove(rows.size() - 1);
        }
    }

    public int getTopRow() {
        return topRow;
    }

    public void setTopRow(int topRow) {
        this.topRow = topRow;
    }

    public int getLeftColumn() {
        return leftColumn;
    }

    public void setLeftColumn(int leftColumn) {
        this.leftColumn = leftColumn;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setSplitRow(int splitRow) {
        this.splitRow = splitRow;
    }

    public void setSplitColumn(int splitColumn) {
        this.splitColumn = splitColumn;
    }

    public int getPaneTopRow() {
        return paneTopRow;
    }

    public void setPaneTopRow(int paneTopRow) {
        this.paneTopRow = paneTopRow;
    }

    public int getPaneLeftColumn() {
        return paneLeftColumn;
    }

    public void setPaneLeftColumn(int paneLeftColumn) {
        this.paneLeftColumn = paneLeftColumn;
    }

    public void setActivePane(short activePane) {
        this.activePane = activePane;
    }

    /** The sheet's selection; a sheet whose file gives none selects A1. */
    public Selection getSelection() {
        if (selection == null) {
            selection = new Selection();
            selection.sheetRef = this;
            selection.addRange(new CellRange(0, 0, 0, 0));
        }
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTabSelected(boolean selected) {
        setSelected(selected);
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public void setGridColorIndex(byte gridColorIndex) {
        this.gridColorIndex = gridColorIndex;
    }

    public void setShowFormulas(boolean showFormulas) {
        this.showFormulas = showFormulas;
    }

    public boolean isShowHeaders() {
        return showHeaders;
    }

    public void setShowHeaders(boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    public void setShowRowColHeaders(boolean showHeaders) {
        setShowHeaders(showHeaders);
    }

    public boolean isShowZeros() {
        return showZeros;
    }

    public void setShowZeros(boolean showZeros) {
        this.showZeros = showZeros;
    }

    public void setShowOutlineSymbols(boolean showOutlineSymbols) {
        this.showOutlineSymbols = showOutlineSymbols;
    }

    public boolean isShowGridLines() {
        return showGridLines;
    }

    public void setShowGridLines(boolean showGridLines) {
        this.showGridLines = showGridLines;
    }

    public void setPageBreakPreview(boolean pageBreakPreview) {
        this.pageBreakPreview = pageBreakPreview;
    }

    /** The height, in twips, of the rows that set none. */
    public short getDefaultRowHeight() {
        return defaultRowHeight;
    }

    public void setDefaultRowHeight(short defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
    }

    public ColumnInfoTable getColumnInfoTable() {
        return columnInfoTable;
    }

    public PrintInfo getPrintInfo() {
        return printInfo;
    }

    public PageBreaks getRowBreaks() {
        return rowBreaks;
    }

    public PageBreaks getColumnBreaks() {
        return columnBreaks;
    }

    public SheetProtection getProtection() {
        return protection;
    }

    /**
     * The page header (type 0) or footer (type 1); made when create is set and there is none,
     * else null.
     */
    public HeaderFooter getHeaderFooter(byte type, boolean create) {
        if (type == 0) {
            if (header == null && create) {
                header = new HeaderFooter();
            }
            return header;
        }
        if (footer == null && create) {
            footer = new HeaderFooter();
        }
        return footer;
    }

    /** The cell that a link on it shows. */
    public HyperlinkReference getCellReference(int row, int col) {
        return new HyperlinkReference(this, row, col);
    }

    /** The sheet's auto filter; null when it has none. */
    public AutoFilter getAutoFilter() {
        return autoFilter;
    }

    /** Puts an auto filter on the range, with no column filtered yet. */
    public void setAutoFilterRange(CellRange range) {
        autoFilter = new AutoFilter(range);
        autoFilter.selection.sheetRef = this;
    }

    /** The chart of a chart sheet; null for a worksheet. */
    public ChartDoc getChartDoc() {
        return chartDoc;
    }

    public void setChartDoc(ChartDoc chartDoc) {
        this.chartDoc = chartDoc;
    }

    /** The shapes on the sheet, in drawing order. */
    public ShapeList getShapeList() {
        return shapeList;
    }

    /** Who is told when a shape of the sheet changes; the viewer sets it, null for no one. */
    public DrawingModelListener shapeListener;

    /** Has the sheet's shape listener told of the shape's changes. */
    public void addShapeListener(IShape shape) {
        if (shapeListener != null && shape instanceof DefaultShape) {
            ((DefaultShape) shape).addDrawingModelListener(shapeListener);
        }
    }

    /** Whether the sheet's tab is hidden (hidden or very hidden in the file). */
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
