/*
 * Reads one worksheet XML part into the sheet model with a hand-written character scanner instead
 * of a SAX parser. parse decodes the stream as UTF-8 into readBuffer block by block and runs a
 * state machine over each character, collecting tag names, attribute values and text in buffer. On
 * every start or end tag, getTag maps the local name to a TAG_ constant and processStartTag or
 * processEndTag dispatches to a per-element handler. Handlers share mutable fields: attrs,
 * tagStack, characterBuffer, rowInfo, cellList and the conditional-format state in rule and
 * cfRegion. Cells are buffered per row and written when the row closes, and elements inside extLst
 * go to separate extension dispatchers.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;
import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.common.openxml.types.Relationship;
import com.tf.common.util.NumberUtil;
import com.tf.cvcalc.doc.AboveAverageRule;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.doc.AutoFilterGroup;
import com.tf.cvcalc.doc.BreakRange;
import com.tf.cvcalc.doc.CellIsRule;
import com.tf.cvcalc.doc.Cfvo;
import com.tf.cvcalc.doc.CfvoThreshold;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.ColorScaleCfvo;
import com.tf.cvcalc.doc.ColorScaleRule;
import com.tf.cvcalc.doc.ColorScaleStop;
import com.tf.cvcalc.doc.ConditionalRule;
import com.tf.cvcalc.doc.DataBarRule;
import com.tf.cvcalc.doc.DxfRule;
import com.tf.cvcalc.doc.FilterCriterion;
import com.tf.cvcalc.doc.FormulaRule;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.IconSetIcon;
import com.tf.cvcalc.doc.IconSetRule;
import com.tf.cvcalc.doc.NoRuleData;
import com.tf.cvcalc.doc.PageBreaks;
import com.tf.cvcalc.doc.PrintInfo;
import com.tf.cvcalc.doc.RuleData;
import com.tf.cvcalc.doc.RuleManager;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.cvcalc.doc.TextRuleData;
import com.tf.cvcalc.doc.TimePeriodRule;
import com.tf.cvcalc.doc.Top10Rule;
import com.tf.cvcalc.doc.filter.HeaderFooter;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.ColumnInfo;
import com.tf.spreadsheet.doc.HyperlinkReference;
import com.tf.spreadsheet.doc.RangeParser;
import com.tf.spreadsheet.doc.Row;
import com.tf.spreadsheet.doc.RuleContext;
import com.tf.spreadsheet.doc.Selection;
import com.tf.spreadsheet.doc.SharedString;
import com.tf.spreadsheet.doc.SharedStringTable;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.format.BorderFormat;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.format.ColorFormat;
import com.tf.spreadsheet.doc.format.DifferentialCellFormat;
import com.tf.spreadsheet.doc.format.FlagFormat;
import com.tf.spreadsheet.doc.format.FontSizeFormat;
import com.tf.spreadsheet.doc.format.FontStyleFormat;
import com.tf.spreadsheet.doc.format.GradientFill;
import com.tf.spreadsheet.doc.format.GradientFillFormat;
import com.tf.spreadsheet.doc.format.GradientStop;
import com.tf.spreadsheet.doc.format.GradientStopsFormat;
import com.tf.spreadsheet.doc.formula.FormulaErrors;
import com.tf.spreadsheet.doc.formula.FormulaException;
import com.tf.spreadsheet.doc.formula.FormulaLiterals;
import com.tf.spreadsheet.doc.text.TextRun;
import com.tf.spreadsheet.doc.util.ArrayIterator;
import com.tf.spreadsheet.doc.util.CalcMemoryManager;
import com.tf.spreadsheet.doc.util.CellRangeUtil;
import com.tf.spreadsheet.doc.util.ColorValue;
import com.tf.spreadsheet.doc.util.SheetUtil;
import com.tf.spreadsheet.filter.ColorIndexMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;

/**
 * All scanner and handler state lives in instance fields that are reset only at the elements that
 * own them, so an instance handles one part at a time; the scratch arrays can be handed to a later
 * importer with recycleBuffers.
 */
public class CVWorksheetImporter2 extends CVSheetImporter {

	/**
	 * Growth step, in chars, for buffer and characterBuffer, and also their initial size in
	 * initBuffers; 524288 chars is 512 Ki.
	 */
	public static final int BUFFER_INCREASE_SIZE = 524288;
	/**
	 * Largest number of chars decoded per block into readBuffer; refilling continues only while a
	 * read returns a full block of this size.
	 */
	public static final int READ_BUFFER_SIZE = 1048576;
	
	/**
	 * Holds the decoded chars of the current block; parse keeps an existing array when it is
	 * already large enough, and recycleBuffers can pass it between importers.
	 */
	public char[] readBuffer;
	
	// states of the XML scanner
	public static final byte STATE_CONTENTS = 0x00;
	/**
	 * Entered after '<'; the next char decides between a start tag name, an end tag, a declaration
	 * and a comment.
	 */
	public static final byte STATE_TAG = 0x01;
	public static final byte STATE_TAG_NAME = 0x02;
	public static final byte STATE_ATTR = 0x03;
	public static final byte STATE_ATTR_NAME = 0x04;
	public static final byte STATE_ATTR_SPACE = 0x05;
	public static final byte STATE_ATTR_EQUAL = 0x06;
	/**
	 * Only double-quoted values are collected: STATE_ATTR_EQUAL skips every char until it sees
	 * '"'.
	 */
	public static final byte STATE_ATTR_VALUE = 0x07;
	public static final byte STATE_ATTR_VALUE_ENDING = 0x08;
	public static final byte STATE_TAG_EMPTY_ELEMENT_ENDING = 0x09;
	public static final byte STATE_TAG_ENDING = 0x0a;
	public static final byte STATE_TAG_ENDING_NAME = 0x0b;
	public static final byte STATE_TAG_ENDING_SPACE = 0x0c;
	/**
	 * Entered after '&' in text; resolves named entities and numeric references by looking ahead
	 * in readBuffer without changing state until the reference is decided.
	 */
	public static final byte STATE_ESCAPING = 0x0d;
	public static final byte STATE_DECLARATION = 0x0e;
	public static final byte STATE_COMMENT =0x0f;
	/**
	 * Between one attribute value and the next attribute name, '/' or '>'.
	 */
	public static final byte STATE_ATTR_VALUE_ENDING_SPACE = 0x10;
	
	/**
	 * Read position in readBuffer; parse resets it to 0 whenever the unread tail is shifted to the
	 * front for a refill.
	 */
	public int bufferIndex;
	
	/**
	 * Accumulates the text of elements whose text the handlers need; start handlers reset
	 * characterBufferIndex, processCharacter appends, and end handlers read characterBuffer[0,
	 * characterBufferIndex).
	 */
	public char[] characterBuffer; // xml content buffer
	
	public int characterBufferIndex;
	
	/**
	 * Scratch for the token being scanned: a tag name, an attribute name, an attribute value or
	 * the text since the last tag; index is its fill level.
	 */
	public char[] buffer;
	
	public int index;
	
	/**
	 * Index in buffer just after the last ':' of a tag name, so buffer[localNameOffset, index) is
	 * the local name; for "xm:f" it is 3.
	 */
	public int localNameOffset;  //  0 if element has no prefix
	
	//  temporary object
	public AutoFilterColumn autoFilter = null;
	/**
	 * Created at a filters or customFilters start and read by customFilter and customFilters
	 * handlers; set back to null at filters and customFilters end.
	 */
	public CVWorksheetImporter2$AutoFilterData autoFilterData = null;
	
	//  temporary object
	public CVWorksheetImporter2$SimpleArrayMap attrs = new CVWorksheetImporter2$SimpleArrayMap();

	//  tag currently being processed
	public int currentTag = -1;

	//  tags of the open elements
	public Stack<Integer> tagStack = new Stack<Integer>();
	
	/**
	 * Mode passed to Hyperlink for relationship targets that are neither mailto nor http.
	 */
	private static final int ADDRESS_MODE = 21;
	/**
	 * Mode passed to Hyperlink for relationship targets starting with "mailto" or "http".
	 */
	private static final int EMAIL_MODE_AND_WEB_MODE = 23;
	/**
	 * Mode passed to Hyperlink for links given by a location attribute.
	 */
	private static final int LOCATION_MODE = 28;

	/**
	 * Element codes returned by getTag and pushed on tagStack; getTag returns -1 for names it does
	 * not know, and those are pushed and popped like any other.
	 */
	public static final int TAG_ROWBREAKS = 0;
	public static final int TAG_PAGEMARGINS = 1;
	public static final int TAG_PAGESETUP = 2;
	public static final int TAG_SHEETVIEW = 3;
	public static final int TAG_DRAWING = 4;
	public static final int TAG_COLBREAKS = 5;
	public static final int TAG_BRK = 6;
	public static final int TAG_PRINTOPTIONS = 7;
	public static final int TAG_F = 8;
	public static final int TAG_SHEETFORMATPR = 9;
	public static final int TAG_COLS = 10;
	public static final int TAG_COL = 11;
	public static final int TAG_PAGESETUPPR = 12;
	public static final int TAG_SHEETPROTECTION = 13;
	public static final int TAG_HEADERFOOTER = 14;
	public static final int TAG_LEGACYDRAWING = 15;
	public static final int TAG_AUTOFILTER = 16;
	public static final int TAG_FILTERCOLUMN = 17;
	public static final int TAG_FILTERS = 18;
	public static final int TAG_FILTER = 19;
	public static final int TAG_CUSTOMFILTER = 20;
	public static final int TAG_CUSTOMFILTERS = 21;
	public static final int TAG_TOP10 = 22;
	public static final int TAG_MERGECELL = 23;
	public static final int TAG_PANE = 24;
	public static final int TAG_TABCOLOR = 25;
	public static final int TAG_ODDHEADER = 26;
	public static final int TAG_ODDFOOTER = 27;
	public static final int TAG_HYPERLINK = 28;
	public static final int TAG_HYPERLINKS = 29;
	/**
	 * dataValidation tag is not supported.
	 */
	public static final int TAG_DATAVALIDATION = 30;
	public static final int TAG_PICTURE = 31;
	public static final int TAG_CFRULE = 32;
	public static final int TAG_OLEOBJECTS = 33;
	public static final int TAG_PROTECTEDRANGE = 34;
	public static final int TAG_WORKSHEET = 35;
	public static final int TAG_DIMENSION = 36;
	public static final int TAG_SELECTION = 37;
	public static final int TAG_SHEETDATA = 38;
	public static final int TAG_PHONETICPR = 39;
	public static final int TAG_ROW = 40;
	public static final int TAG_C = 41;
	public static final int TAG_IS = 42;
	public static final int TAG_T = 43;
	public static final int TAG_V = 44;
	public static final int TAG_CONDITIONALFORMATTING = 45;
	public static final int TAG_SHEETVIEWS = 46;
	public static final int TAG_OUTLINEPR = 47;
	public static final int TAG_MERGECELLS = 48;
	public static final int TAG_BACKGROUND = 49;
	public static final int TAG_FORMULA = 50;
	public static final int TAG_COLORSCALE = 51;
	public static final int TAG_DATABAR = 52;
	public static final int TAG_ICONSET = 53;
	public static final int TAG_CFICON = 54;
	public static final int TAG_CFVO = 55;
	public static final int TAG_COLOR = 56;
	public static final int TAG_EXTLST = 57;
	public static final int TAG_ID = 58;
	public static final int TAG_FILLCOLOR = 59;
	public static final int TAG_BORDERCOLOR = 60;
	public static final int TAG_NEGATIVEFILLCOLOR = 61;
	public static final int TAG_NEGATIVEBORDERCOLOR = 62;
	public static final int TAG_AXISCOLOR = 63;
	public static final int TAG_SQREF = 64;
	/**
	 * Used for row and col elements whose prefix is xdr, keeping them apart from the worksheet's
	 * own row and col elements.
	 */
	public static final int TAG_XDR_ROW = 65;
	public static final int TAG_XDR_COL = 66;
	public static final int TAG_DXF = 67;
	public static final int TAG_FONT = 68;
	public static final int TAG_FILL = 69;
	public static final int TAG_PATTERNFILL = 70;
	public static final int TAG_BGCOLOR = 71;
	public static final int TAG_FGCOLOR = 72;
	public static final int TAG_B = 73;
	public static final int TAG_I = 74;
	public static final int TAG_U = 75;
	public static final int TAG_SZ = 76;
	public static final int TAG_GRADIENTFILL = 77;
	public static final int TAG_STOP = 78;
	public static final int TAG_BORDER = 79;
	public static final int TAG_LEFT = 80;
	public static final int TAG_TOP = 81;
	public static final int TAG_RIGHT = 82;
	public static final int TAG_BOTTOM = 83;
	public static final int TAG_DIAGONAL = 84;
	public static final int TAG_VERTICAL = 85;
	public static final int TAG_HORIZONTAL = 86;
	public static final int TAG_CUSTOMSHEETVIEWS = 87;
	
	/**
	 * Equal to the highest TAG_ constant, 87.
	 */
	public static final int TAG_LAST_VIEWER_FILTER_TAG_ID = TAG_CUSTOMSHEETVIEWS;
	/**
	 * Element names compared char by char against buffer in getTag, so no String is built per tag.
	 */
	public static final char[] CHAR_ARRAY_TAG_ROWBREAKS = "rowBreaks".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PAGEMARGINS = "pageMargins".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PAGESETUP = "pageSetup".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SHEETVIEW = "sheetView".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DRAWING = "drawing".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COLBREAKS = "colBreaks".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BRK = "brk".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PRINTOPTIONS = "printOptions".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_F = "f".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SHEETFORMATPR = "sheetFormatPr".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COLS = "cols".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COL = "col".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_OUTLINEPR = "outlinePr".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PAGESETUPPR = "pageSetUpPr".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SHEETPROTECTION = "sheetProtection".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_HEADERFOOTER = "headerFooter".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_LEGACYDRAWING = "legacyDrawing".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_AUTOFILTER = "autoFilter".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILTERCOLUMN = "filterColumn".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILTERS = "filters".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILTER = "filter".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CUSTOMFILTERS = "customFilters".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CUSTOMFILTER = "customFilter".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_TOP10 = "top10".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_MERGECELLS = "mergeCells".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_MERGECELL = "mergeCell".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PANE = "pane".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_TABCOLOR = "tabColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ODDHEADER = "oddHeader".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ODDFOOTER = "oddFooter".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_HYPERLINKS = "hyperlinks".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_HYPERLINK = "hyperlink".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DATAVALIDATION = "dataValidation".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PICTURE = "picture".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CFRULE = "cfRule".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_OLEOBJECTS = "oleObjects".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PROTECTEDRANGE = "protectedRange".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_WORKSHEET = "worksheet".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DIMENSION = "dimension".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SELECTION = "selection".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SHEETDATA = "sheetData".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PHONETICPR = "phoneticPr".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ROW = "row".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_C = "c".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_IS = "is".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_T = "t".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_V = "v".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CONDITIONALFORMATTING = "conditionalFormatting".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SHEETVIEWS = "sheetViews".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BACKGROUND = "background".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FORMULA = "formula".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COLORSCALE = "colorScale".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DATABAR = "dataBar".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ICONSET = "iconSet".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CFICON = "cfIcon".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COLOR = "color".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CFVO = "cfvo".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_EXTLST = "extLst".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ID = "id".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILLCOLOR = "fillColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BORDERCOLOR = "borderColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_NEGATIVEFILLCOLOR = "negativeFillColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_NEGATIVEBORDERCOLOR = "negativeBorderColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_AXISCOLOR = "axisColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SQREF = "sqref".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DXF = "dxf".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILL = "fill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PATTERNFILL = "patternFill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BGCOLOR = "bgColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FGCOLOR = "fgColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_B = "b".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_I = "i".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_U = "u".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SZ = "sz".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_GRADIENTFILL = "gradientFill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_STOP = "stop".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BORDER = "border".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_LEFT = "left".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_TOP = "top".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_RIGHT = "right".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BOTTOM = "bottom".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DIAGONAL = "diagonal".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_VERTICAL = "vertical".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_HORIZONTAL = "horizontal".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CUSTOMSHEETVIEWS = "customSheetViews".toCharArray();
	/**
	 * Compared with buffer[0, 3) when localNameOffset is 4, telling xdr:row and xdr:col from other
	 * prefixed names.
	 */
	public static final char[] CHAR_ARRAY_NAMESPACE_XDR = "xdr".toCharArray();

	//  set by TAG_PAGEMARGINS, used by TAG_PAGESETUP
	public PrintInfo printInfo = null;

	//  used only if tag = TAG_SHEETPROTECTION
	public int permissions = 0;

	//  used only if tag = TAG_MERGECELLS
	public RuleContext ref = null;
	/**
	 * Cell range of the current hyperlink, parsed from its ref attribute and cleared at hyperlink
	 * end.
	 */
	public CellRange range = null;
	/**
	 * Hyperlink being built; added to sheet.hyperlinks at hyperlink end only when a location or
	 * r:id produced one.
	 */
	public Hyperlink link = null;

	//  cell currently being read
	public CVWorksheetImporter2$Cell cellInfo;

	//  used only if tag = TAG_ROW
	public CVWorksheetImporter2$RowInfo rowInfo = new CVWorksheetImporter2$RowInfo();
	
	//  used only if tag = TAG_ROW
	public List<CVWorksheetImporter2$Cell> cellList = new LinkedList<CVWorksheetImporter2$Cell>();

	/**
	 * Filled by the comments part import in doImport before parsing, then handed to the VML
	 * importer when legacyDrawing is reached.
	 */
	public List<CommentData> commentDataList;
	
	/**
	 * Makes the first onRowsLoaded notification happen once per part.
	 */
	private boolean calledRowLoaded = false;
	/**
	 * Makes the notification for the active sheet's view area happen once per part.
	 */
	private boolean loadedPrevEditingArea = false;
	
	/**
	 * Count of hidden rows so far, subtracted from the row index before comparing with the 30-row
	 * thresholds.
	 */
	private int hiddenRowCount = 0;
	/**
	 * Hidden rows at or below the sheet's top row, used for the active-view threshold.
	 */
	private int hiddenRowCountFromTopRow = 0;
	
	/**
	 * Rows started so far; every tenth row after CalcMemoryManager.START_ROW triggers a memory
	 * check.
	 */
	private int count = 0;

	public CalcMemoryManager instance = CalcMemoryManager.getInstance();
	
	/**
	 * True between an extLst start and its end; while set, start and end tags go to
	 * processExtensionStartTag and processExtensionEndTag instead of the normal switches.
	 */
	public boolean xmlExtensionTag = false;
	
	/**
	 * Column of the last c element; a c without an r attribute takes this plus one, and
	 * processRowStart resets it to -1 so such a first cell lands in column 0.
	 */
	private int lastInsertedCellColIndex;
	
	/**
	 * Ranges of the current conditionalFormatting element, or of the last sqref in an extension
	 * list; formulas and cfvo values are converted relative to it.
	 */
	private RuleContext cfRegion = null;
	
	/**
	 * Incremented for each conditionalFormatting element and for each new extension rule; copied
	 * into the rule's formatId.
	 */
	public int currentCondFmtId = 0;
	
	/**
	 * Region index returned by ruleMgr.addRegion for the current conditionalFormatting, passed to
	 * makeRule so the rule refers to its ranges.
	 */
	public int currentCondFmtRegionIndex = 0;
	
	private List<ConditionalRule> condFmtRuleList = null;
	
	/**
	 * Rule being built; set at cfRule start and cleared at cfRule end, and extension handlers do
	 * nothing for most tags while it is null.
	 */
	private ConditionalRule rule = null;

	private RuleManager ruleMgr = null;

	private DifferentialCellFormat differentialCellFormat = null;
	
	/**
	 * Number of cfvo elements seen since the enclosing colorScale, dataBar or iconSet start; 1
	 * after the first cfvo.
	 */
	private int numDomain = 0;

	private Cfvo cfvo = null;

	/**
	 * Counts formula elements since the last cfRule or cfvo start and picks formula1, formula2 or
	 * formula3.
	 */
	private int formulaCount = 0;

	/**
	 * Type and value of the last cfvo, read back by processCfvoEnd.
	 */
	private String type;

	private String val;

	/**
	 * True when an extension cfRule created a new rule instead of finding one by id; only such
	 * rules are added at the extension conditionalFormatting end.
	 */
	private boolean isX14Rule = false;

	private int dxfId = -1;
	
	private String gte;
	
	/**
	 * Value of the current cfvo's gte attribute, true when absent.
	 */
	private boolean isGte = true;
	
	/**
	 * Last color parsed outside a font; consumed by the end handlers of color, the four border
	 * sides and gradientFill, each of which sets it back to null.
	 */
	private ColorValue color = null;
	
	private boolean isExtLst = false;
	
	/**
	 * True while inside customSheetViews; start and end handlers then skip every element until
	 * that element closes.
	 */
	public boolean unsupportedTagDescendant = false;

	private GradientFill gradient;
	
	private ArrayList<GradientStop> gradientStops;
	
	/**
	 * Position from the last stop element, used for the stop built at gradientFill end.
	 */
	private double gradientPosition;

	/**
	 * Border style from the start of left, right, top or bottom, paired with color at that side's
	 * end.
	 */
	private byte dxfBorderStyle;

	/**
	 * Maps the text of an id element to the rule that was current when it was read, so a later
	 * extension cfRule with the same id attribute modifies that rule.
	 */
	public Map<String, ConditionalRule> cfRuleMapForExtLst = new HashMap<String, ConditionalRule>();


	public CVWorksheetImporter2(final XMLPartImporter parent, final PartInput source,
			final String sheetTargetName, final Session session) throws PartNotFoundException {
		super(parent, source, sheetTargetName, session);
	}

	/**
	 * Grows buffer by one BUFFER_INCREASE_SIZE step once index has reached its length; callers
	 * invoke it before appending, so buffer[index] is in range for the next char.
	 */
	private void checkBufferSize() {
		if ( index >= buffer.length ) {
			int curSize = buffer.length;
			char[] newBuffer = new char[ curSize + BUFFER_INCREASE_SIZE ];
			System.arraycopy(buffer, 0, newBuffer, 0, curSize);
			buffer = newBuffer;
		}
	}

	/**
	 * Only ASCII digits count.
	 */
	private boolean isDigit(int c) {
		return ( ( c >= (int)'0' ) && ( c <= (int)'9' ) );
	}

	/**
	 * Only ASCII letters count; the scanner uses this for the first char of tag and attribute
	 * names.
	 */
	private boolean isLetter(int c) {
		return ( ( ( c >= (int)'a' ) && ( c <= (int)'z' ) ) ||
				 ( ( c >= (int)'A' ) && ( c <= (int)'Z' ) ) );
	}

	/**
	 * The four whitespace chars XML allows between tokens.
	 */
	private boolean isWhiteSpace(int c) {
		return ( ( c == ' ' ) || ( c == '\t' ) || ( c == '\n' ) || ( c == '\r' ) );
	}

	/**
	 * Applies mergeCells ranges: it sizes sheet.mergedCells for all ranges, sets the merged flag
	 * on formats, and stores a copy of each range. A range spanning rows 0 to 0xffff is treated as
	 * whole columns, one spanning columns 0 to 0xff as whole rows, and any other range has every
	 * cell in it marked, empty cells included.
	 */
	private void mergeCells(final RuleContext ref) {
		sheet.mergedCells.allocate( ref.getRangeCount() );
		Iterator it = ref.rangeIterator();
		int j = 0;
		CellRange range;
		while ( it.hasNext() ) {
			range = ((CellRange)it.next());
			int r0 = range.firstRow, r1 = range.lastRow;
			short c0 = range.firstCol, c1 = range.lastCol;
			// whole columns or whole rows are merged
			if ( ( r0 == 0 ) && ( r1 == 0xffff ) ) {
				// For whole columns only cells that already hold content get their own format; the
				// column format from setMergedCol carries the flag for the rest.
				int minRow = sheet.getFirstRowIndex();
				int maxRow = sheet.getLastRowIndex();
				for ( int col = c1; col >= c0; --col ) {
					setMergedCol( sheet.getColumnInfoTable().getColumnInfo(col) );
					for ( int row = minRow; row <= maxRow; ++row ) {
						if ( !sheet.isEmptyCell(row, col) ) {
							setMergedCell(row, col);
						}
					}
				}
			} else if ( ( c0 == 0 ) && ( c1 == 0xff ) ) {
				// Whole rows are handled bottom-up: the row format gets the flag, then every
				// non-empty cell between the row's first and last column.
				for ( int row = r1; row >= r0; --row ) {
					Row rowObj = sheet.getRow(row);
					setMergedRow(rowObj);
					int minCol = rowObj.getFirstColumn();
					short maxCol = rowObj.getLastColumn();
					for ( int col = minCol; col <= maxCol; ++col ) {
						if ( !sheet.isEmptyCell(row, col) ) {
							setMergedCell(row, col);
						}
					}
				}
			} else {
				for ( int row = r1; row >= r0; --row ) {
					for ( int col = c1; col >= c0; --col ) {
						setMergedCell(row, col);
					}
				}
			}
			// A fresh range is stored at position j, so mergedCells.ranges follows the order of
			// ref's iterator.
			CellRange r = new CellRange(r0, c0, r1, c1);
			sheet.mergedCells.ranges[ j++ ] = r;
		}
	}

	/**
	 * Scans the whole stream in one pass; the start and end handlers run inside this loop, so the
	 * sheet is filled while reading. It returns without reading when available() reports nothing,
	 * which doImportSheet still counts as success, and it reports malformed input as SAXException.
	 */
	private void parse(final InputStream is) throws SAXException {
		index = 0;
		tagStack.clear();

		InputStreamReader isr = null;
		int readFlag;
		try {
			// available() is a byte estimate; it only sizes the first read, capped at
			// READ_BUFFER_SIZE chars.
			int length = is.available();
			if ( length <= 0 ) {
				return;
			}
			isr = new InputStreamReader(is, "utf8");
			if ( length > READ_BUFFER_SIZE ) {
				length = READ_BUFFER_SIZE;
			}
			// An existing readBuffer is kept when large enough, avoiding a new array per part.
			if ( ( readBuffer == null ) || ( readBuffer.length < length ) ) {
				readBuffer = new char[ length ];
			}
			readFlag = isr.read(readBuffer, 0, length);
		} catch ( IOException e ) {
			e.printStackTrace();
			if ( isr != null ) {
				try {
					isr.close();
				} catch ( IOException e1 ) {
					e1.printStackTrace();
				}
			}
			throw new SAXException(e);
		}
		bufferIndex = 0;

		// Refilling continues only when the first read returned a full block of READ_BUFFER_SIZE
		// chars.
		boolean hasMoreData = (readFlag == READ_BUFFER_SIZE);

		int status = STATE_CONTENTS;
		String attrName = null;
		while ( bufferIndex < readFlag ) {
			// The refill happens 100 chars before the block end so the lookahead of the escape,
			// comment and declaration cases stays inside loaded data. For example, with readFlag
			// 1048576 the refill starts at bufferIndex 1048476: 100 chars move to the front, up to
			// 1048476 more are read, and readFlag becomes 100 plus the count read.
			if (hasMoreData && (bufferIndex >= (readFlag - 100))) {
				// move the unread rest to the front and fill up the buffer
				try {
					System.arraycopy(readBuffer, bufferIndex, readBuffer, 0, readFlag - bufferIndex);
					int readCount = isr.read(readBuffer, readFlag - bufferIndex, READ_BUFFER_SIZE - (readFlag - bufferIndex));
					if (readCount < (READ_BUFFER_SIZE - (readFlag - bufferIndex))) {
						hasMoreData = false;
					}
					readFlag = readFlag - bufferIndex + readCount;
					bufferIndex = 0;
				} catch ( IOException | IndexOutOfBoundsException e ) {
					e.printStackTrace();
					try {
						isr.close();
					} catch ( IOException e1 ) {
						e1.printStackTrace();
					}
					throw new SAXException(e);
				}
			}
			
			// Each char is consumed once; cases that look ahead advance bufferIndex themselves
			// past what they matched.
			int ich = readBuffer[ bufferIndex++ ];
			switch (status){
				case STATE_CONTENTS : {
					// Text between tags accumulates in buffer; it reaches characterBuffer only
					// when the next '<' starts an end tag and processCharacter copies it.
					if ( ich == '<' ) {
						status = STATE_TAG;
					} else if ( ich == '&' ) {
						status = STATE_ESCAPING;
					} else {
						checkBufferSize();
						buffer[ index++ ] = (char)ich;
					}
					break;
				}
				case STATE_TAG :{
					attrs.clear();
					if ( isLetter(ich) ) {
						// A start tag overwrites buffer from position 0, so text before a child
						// element is discarded.
						buffer[ 0 ] = (char)ich;
						index = 1;
						localNameOffset = 0;
						status = STATE_TAG_NAME;
					} else if ( ich == '/' ) {
						// Called before the end tag name overwrites buffer; currentTag still names
						// the element opened last, so text is kept only when that element is one
						// of those listed in processCharacter.
						processCharacter();
						status = STATE_TAG_ENDING;
					} else if ( ich == '?' ) {
						status = STATE_DECLARATION;
					} else if ( ich == '!' ) {
						// Only "<!--" starts a comment; the two '-' are skipped here.
						if ( ( readBuffer[ bufferIndex ] == '-' ) &&
							 ( readBuffer[ bufferIndex+1 ] == '-' ) ){
							bufferIndex += 2;
							status = STATE_COMMENT;
						}
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				case STATE_TAG_NAME :{
					// Name chars are letters, digits and ':'; each ':' moves localNameOffset past
					// itself, e.g. "x14:cfRule" leaves it at 4 and index at 10.
					if ( isLetter(ich) || isDigit(ich) || ( ich == ':' ) ) {
						checkBufferSize();
						buffer[ index++ ] = (char)ich;
						if ( ich == ':' ) {
							localNameOffset = index;
						}
					} else if ( ich == '/' ) {
						// A '/' right after the name marks an empty element such as <row/>; both
						// handlers run when '>' follows.
						currentTag = getTag();
						status = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if ( isWhiteSpace(ich) ) {
						// currentTag is fixed once the name ends, before attributes are scanned,
						// because the attribute states reuse buffer.
						currentTag = getTag();
						status = STATE_ATTR;
					} else if ( ich == '>' ) {
						currentTag = getTag();
						processStartTag();
						index = 0;
						status = STATE_CONTENTS;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				case STATE_ATTR : {
					if ( isLetter(ich) ) {
						buffer[ 0 ] = (char)ich;
						index = 1;
						status = STATE_ATTR_NAME;
					} else if ( ich == '/' ) {
						status = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if ( ich == '>' ) {
						processStartTag();
						index = 0;
						status = STATE_CONTENTS;
					} else if ( !isWhiteSpace(ich) ) {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				// Attribute names keep their prefix, so handlers look up keys such as "r:id".
				case STATE_ATTR_NAME : {
					if ( isLetter(ich) || isDigit(ich) || ( ich == ':' ) ) {
						checkBufferSize();
						buffer[ index++ ] = (char)ich;
					} else if ( isWhiteSpace(ich) ) {
						attrName = new String(buffer, 0, index);
						status = STATE_ATTR_SPACE;
					} else if ( ich == '=' ) {
						attrName = new String(buffer, 0, index);
						status = STATE_ATTR_EQUAL;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				case STATE_ATTR_SPACE : {
					if ( isWhiteSpace(ich) ) {
						// nothing to do
					} else if ( ich == '=' ) {
						status = STATE_ATTR_EQUAL;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				// Chars before the opening quote are skipped.
				case STATE_ATTR_EQUAL : {
					if ( ich == '"' ) {
						index = 0;
						status = STATE_ATTR_VALUE;
					}
					break;
				}
				// Value chars are copied as they are; the escape state is entered only from text
				// content.
				case STATE_ATTR_VALUE : {
					if ( ich == '"' ) {
						if ( attrName != null ) {
							attrs.put(attrName, new String(buffer, 0, index));
						}
						status = STATE_ATTR_VALUE_ENDING;
					} else {
						checkBufferSize();
						buffer[ index++ ] = (char)ich;
					}
					break;
				}
				case STATE_ATTR_VALUE_ENDING : {
					if ( isWhiteSpace(ich) ) {
						status = STATE_ATTR_VALUE_ENDING_SPACE;
					} else if ( ich == '/' ) {
						status = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if ( ich == '>' ) {
						processStartTag();
						index = 0;
						status = STATE_CONTENTS;
					}
					break;
				}
				case STATE_ATTR_VALUE_ENDING_SPACE:{
					if ( isLetter(ich) ) {
						buffer[ 0 ] = (char)ich;
						index = 1;
						status = STATE_ATTR_NAME;
					} else if ( ich == '/' ) {
						status = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if ( ich == '>' ) {
						processStartTag();
						index = 0;
						status = STATE_CONTENTS;
					}
					break;
				}
				// Running both handlers pushes and pops the tag, keeping tagStack balanced for
				// empty elements.
				case STATE_TAG_EMPTY_ELEMENT_ENDING : {
					if ( ich == '>' ) {
						processStartTag();
						processEndTag();
						index = 0;
						status = STATE_CONTENTS;
					} else if ( !isWhiteSpace(ich) ) {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				// An end tag name must start with a letter; otherwise the part is rejected.
				case STATE_TAG_ENDING : {
					if ( isLetter(ich) ) {
						buffer[ 0 ] = (char)ich;
						index = 1;
						localNameOffset = 0;
						status = STATE_TAG_ENDING_NAME;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				case STATE_TAG_ENDING_NAME : {
					if ( isLetter(ich) || isDigit(ich) || ( ich == ':' ) ) {
						checkBufferSize();
						buffer[ index++ ] = (char)ich;
						if ( ich == ':' ) {
							localNameOffset = index;
						}
					} else {
						// getTag runs again here because the end tag name replaced the start tag
						// name in buffer.
						if ( ich == '>' ) {
							currentTag = getTag();
							processEndTag();
							index = 0;
							status = STATE_CONTENTS;
						} else if ( isWhiteSpace(ich) ) {
							currentTag = getTag();
							status = STATE_TAG_ENDING_SPACE;
						} else {
							throw new SAXException("Illegal tag name.");
						}
					}
					break;
				}
				case STATE_TAG_ENDING_SPACE : {
					if ( ich == '>' ) {
						currentTag = getTag();
						processEndTag();
						index = 0;
						status = STATE_CONTENTS;
					} else if ( !isWhiteSpace(ich) ) {
						throw new SAXException("Illegal tag name.");
					}
					break;
				}
				// A reference is replaced only when its whole name and ';' follow; otherwise '&'
				// and the letter are emitted as text and scanning resumes after the letter. For
				// example "&lt;" gives '<', while "&lx" gives "&l" followed by 'x'.
				case STATE_ESCAPING : {
					checkBufferSize();
					if ( ich == 'l' ) {
						if ( ( readBuffer[ bufferIndex ] == 't' ) &&
							 ( readBuffer[ bufferIndex+1 ] == ';' ) ) {
							buffer[ index++ ] = '<';
							bufferIndex += 2;
						} else {
							buffer[ index++ ] = '&';
							buffer[ index++ ] = (char)ich;
						}
						status = STATE_CONTENTS;
					} else if ( ich == 'g' ) {
						if ( ( readBuffer[ bufferIndex ] == 't' ) &&
							 ( readBuffer[ bufferIndex+1 ] == ';' ) ) {
							buffer[ index++ ] = '>';
							bufferIndex += 2;
						} else {
							buffer[ index++ ] = '&';
							buffer[ index++ ] = (char)ich;
						}
						status = STATE_CONTENTS;
					} else if ( ich == 'a' ) {
						if ( readBuffer[ bufferIndex ] == 'm' ) {
							if ( ( readBuffer[ bufferIndex+1 ] == 'p' ) &&
								 ( readBuffer[ bufferIndex+2 ] == ';' ) ) {
								buffer[ index++ ] = '&';
								bufferIndex += 3;
							} else {
								buffer[ index++ ] = '&';
								buffer[ index++ ] = (char)ich;
							}
							status = STATE_CONTENTS;
						} else if ( readBuffer[ bufferIndex ] == 'p' ) {
							if ( ( readBuffer[ bufferIndex+1 ] == 'o' ) &&
								 ( readBuffer[ bufferIndex+2 ] == 's' ) &&
								 ( readBuffer[ bufferIndex+3 ] == ';' ) ) {
								buffer[ index++ ] = '\'';
								bufferIndex += 4;
							} else {
								buffer[ index++ ] = '&';
								buffer[ index++ ] = (char)ich;
							}
							status = STATE_CONTENTS;
						}
					} else if ( ich == 'q' ) {
						if ( ( readBuffer[ bufferIndex ] == 'u' ) &&
							 ( readBuffer[ bufferIndex+1 ] == 'o' ) &&
							 ( readBuffer[ bufferIndex+2 ] == 't' ) &&
							 ( readBuffer[ bufferIndex+3 ] == ';' ) ) {
							buffer[ index++ ] = '"';
							bufferIndex += 4;
						} else {
							buffer[ index++ ] = '&';
							buffer[ index++ ] = (char)ich;
						}
						status = STATE_CONTENTS;
					} else if ( ich == '#' ) {
						int radix = 10, length = 0, c = 0;
						int mark = bufferIndex;
						if ( readBuffer[ bufferIndex ] == 'x' ) {
							radix = 16;
							++bufferIndex;
						}
						while ( ( readBuffer[ bufferIndex ] != ';' ) &&
								( bufferIndex < readFlag ) &&
								( length <= 6 ) ) {
							if ( isDigit( readBuffer[ bufferIndex ] ) ) {
								c = c * radix + ( readBuffer[ bufferIndex ] - '0' );
							} else if ( isLetter( readBuffer[ bufferIndex ] ) ) {
								if ( ( readBuffer[ bufferIndex ] >= 'A' ) &&
									 ( readBuffer[ bufferIndex ] <= 'F' ) ) {
									c = c * radix + ( readBuffer[ bufferIndex ] - 'A' + 10 );
								} else {
									c = c * radix + ( readBuffer[ bufferIndex ] - 'a' + 10 );
								}
							}
							++bufferIndex;
							++length;
						}
						// On an over-long or unterminated reference, "&#" is emitted and
						// bufferIndex returns to mark, so the digits are read again as plain text.
						if ( ( length > 6 ) || ( bufferIndex >= readFlag ) ) {
							buffer[ index++ ] = '&';
							buffer[ index++ ] = (char)ich;
							bufferIndex = mark;
						} else {
							// Code points above 0xFFFF need two chars, e.g. 128512 becomes a
							// surrogate pair; checkBufferSize runs between the two writes.
							if ( Character.isSupplementaryCodePoint(c) ) {
								buffer[ index++ ] = Character.toChars(c)[ 0 ];
								checkBufferSize();
								c = Character.toChars(c)[ 1 ];
							}
							buffer[ index++ ] = (char)c;
							// Skips the ';' that ended the loop.
							++bufferIndex;
						}
						status = STATE_CONTENTS;
					}
					break;
				}
				case STATE_DECLARATION : {
					// Everything up to "?>" is skipped, including the XML declaration's
					// attributes.
					if ( ( ich == '?' ) && ( readBuffer[ bufferIndex ] == '>' ) ) {
						++bufferIndex;
						status = STATE_CONTENTS;
					}
					break;
				}
				case STATE_COMMENT : {
					// "-->" ends the comment; a "--" not followed by '>' is rejected, as XML
					// forbids "--" inside comments.
					if ( ( ich == '-' ) ) {
						if (( readBuffer[ bufferIndex ] == '-' ) &&
								( readBuffer[ bufferIndex+1 ] == '>')) {
							status = STATE_CONTENTS;
							index = 0;
							bufferIndex += 2;
						} else if ( readBuffer[ bufferIndex ] == '-' ) {
							throw new SAXException("Illegal comment.");
						}
					}
					break;
				}
				default : {
					throw new SAXException("Illegal state.");
				}
			}
		}
		// Closing the reader also closes the underlying stream; doImportSheet closes it again in
		// its finally block.
		try {
			isr.close();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the column letters of a cell reference into a 0-based index. The first loop stops at
	 * the first char below 'A', leaving i on the last letter, and the second adds letters right to
	 * left with weights 1, 26, 676. For "AB12", i stops at 1, value = 2*1 + 1*26 = 28, and the
	 * result is 27. A reference of letters only, such as "C", uses all its letters and gives 2.
	 */
	private int parseCol(String s) {
		int value = 0;
		int i;
		for ( i = 0; ( i < 4 ) && ( i < s.length() ); ++i ) {
			if ( s.charAt(i) < 'A' ) {
				--i;
				break;
			}
		}
		if ( i >= 4 ) {
			i = 0;
		} else if ( i >= s.length() ) {
			i = s.length() - 1;
		}
		int mul = 1;
		for ( ; i >= 0; --i ) {
			value += ( s.charAt(i) - '@' ) * mul;
			mul *= 26;
		}
		value -= 1;
		return value;
	}

	/**
	 * Copies the cell's current format, sets the merged flag and registers the copy with the
	 * book's format manager, then points the cell at the returned index narrowed to short.
	 */
	private void setMergedCell(int row, int col) {
		CellFormat cf = sheet.getCellFormat(row, col).copy();
		cf.setMerged(true);
		short newCFIdx = (short)sheet.getBook().cellFormatManager.add(cf);
		sheet.setCellFormatIndex(row, col, newCFIdx, true);
	}

	/**
	 * Same as setMergedCell for a whole column's format.
	 */
	private void setMergedCol(ColumnInfo col) {
		CellFormat cf = (CellFormat)sheet.getBook().cellFormatManager.get( col.getFormatIndex() );
		cf = cf.copy();
		cf.setMerged(true);
		col.setFormatIndex( (short)sheet.getBook().cellFormatManager.add(cf) );
	}

	/**
	 * Same as setMergedCell for a whole row's format.
	 */
	private void setMergedRow(Row row) {
		CellFormat cf = (CellFormat)sheet.getBook().cellFormatManager.get( row.getFormatIndex() );
		cf = cf.copy();
		cf.setMerged(true);
		row.setFormatIndex( (short)sheet.getBook().cellFormatManager.add(cf) );
	}

	/**
	 * Orders importers by ascending sheet index.
	 */
	public int compareTo(CVWorksheetImporter2 o) {
		if (o.getSheetIndex() > sheetIndex) {
			return -1;
		} else if (o.getSheetIndex() < sheetIndex) {
			return 1;
		}
		return 0;
	}

	@Override
	public ChartDoc createChartDoc( SheetRef theSheet ) {
		return new ChartDoc( theSheet );
	}

	/**
	 * This importer dispatches through the switches in processStartTag and processEndTag and
	 * creates no TagAction objects.
	 */
	@Override
	public TagAction createTagAction( String tagName ) {
		return null;
	}

	/**
	 * For each run of the cell's shared string with font index 0, substitutes the font of the
	 * cell's format, or keeps 0 when that format is missing. It changes the runs of the shared
	 * string itself, so every cell using that string sees the new font index.
	 */
	public void defaultStringChange( final CVWorksheetImporter2$Cell cell ) {
		TextRun[] runs = ( (SharedString)sheet.getBook().sharedStrings.get( cell.sstIndex ) ).runs;
		if ( runs == null ) {
			return;
		}
		for ( int i = 0; i < runs.length; i++ ) {
			if ( runs[ i ].fontIndex == 0 ) {
				CellFormat currentCellFormat = (CellFormat)sheet.getBook().cellFormatManager.get( cell.xfIndex );
				if ( currentCellFormat != null ) {
					runs[ i ].fontIndex = currentCellFormat.fontIndex;
				}
				else {
					runs[ i ].fontIndex = 0;
				}
			}
		}
	}

	public void disposeBuffers() {
		buffer = null;
		readBuffer = null;
		characterBuffer = null;
	}

	/**
	 * Runs the steps of a sheet import in order. The comments part is imported first so
	 * commentDataList is ready when legacyDrawing appears during parsing. After parsing and
	 * finishLoading, each rule's priority becomes maxPriority minus its priority: with a maximum
	 * of 5, a rule read with priority 1 gets 4 and one read with 5 gets 0. The rules are then
	 * sorted and the shared cell pool is cleared.
	 */
	@Override
	public boolean doImport() {
		ruleMgr = sheet.ruleManager;
		
		if ( rels != null ) {
			try {
				Relationship[] targets = rels.getByType( new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments") );
				// Only the first comments relationship is imported.
				if ( targets != null && targets[ 0 ] != null ) {
					try {
						CommentImporter importer = (CommentImporter)getPartImporter(
						                                                            sheet.getBook(),
						                                                            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
						                                                            sheet );
						importer.doImport();
						commentDataList = importer.getCommentDataList();
					} catch ( PartNotFoundException e ) {
						TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
					}
				}
			} catch ( URISyntaxException e ) {
				TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
			}
		}
		// Its result is returned after the rule clean-up below, so a failed parse still finishes
		// loading and orders whatever rules were read.
		boolean ret = doImportSheet();
		
		sheet.finishLoading();
		ruleMgr.refresh();
		int total = ruleMgr.maxPriority;
		for ( int i = 0, num = ruleMgr.rules.size(); i < num; ++i ) {
			ruleMgr.rules.get(i).priority = total - ruleMgr.rules.get(i).priority;
		}
		ruleMgr.refresh();
		Collections.sort(ruleMgr.rules);
		CVWorksheetImporter2$Cell.clearCache();
		return ret;
	}

	/**
	 * @return <code>true</code> if imports successfully.
	 *         Otherwise returns <code>false</code>.
	 */
	public boolean doImportSheet() {
		// Returns false on SAXException or IOException after logging; whatever handlers wrote to
		// the sheet before the failure stays there. Other runtime exceptions, such as a
		// NumberFormatException from an attribute handler, pass through to the caller.
		InputStream is = null;
		try {
			is = getInputStream();
			parse(is);
		} catch ( SAXException e ) {
			TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
			return false;
		} catch ( IOException e ) {
			TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
			return false;
		} finally {
			if ( is != null ) {
				try {
					is.close();
				} catch ( IOException e ) {}
			}
		}
		return true;
	}

	@Override
	public void fillUnsupportedList(UnsupportedFeature feature) {
		parent.fillUnsupportedList( feature );
	}

	@Override
	public int getSheetIndex() {
		return sheetIndex;
	}

	@Override
	public String getSheetName() {
		return sheetName;
	}

	/**
	 * @return the TAG_XXX constant of the element name held in the buffer,
	 *         or -1 if the name is unknown
	 */
	public int getTag() {
		// Dispatches on the length of the local name, so the prefix is ignored; "x14:cfRule" has
		// index 10 and offset 4 and is found under length 6. Only row and col look at the prefix,
		// to tell the xdr forms apart.
		switch ( index - localNameOffset ) {
		case 1 :
			if ( match( buffer, CHAR_ARRAY_TAG_C ,index, localNameOffset) ) {
				return TAG_C;
			} else if ( match( buffer, CHAR_ARRAY_TAG_V ,index, localNameOffset) ) {
				return TAG_V;
			} else if ( match( buffer, CHAR_ARRAY_TAG_T ,index, localNameOffset) ) {
				return TAG_T;
			} else if ( match( buffer, CHAR_ARRAY_TAG_F ,index, localNameOffset) ) {
				return TAG_F;
			} else if ( match( buffer, CHAR_ARRAY_TAG_B ,index, localNameOffset) ) {
				return TAG_B;
			} else if ( match( buffer, CHAR_ARRAY_TAG_I ,index, localNameOffset) ) {
				return TAG_I;
			} else if ( match( buffer, CHAR_ARRAY_TAG_U ,index, localNameOffset) ) {
				return TAG_U;
			}
			break;
		case 2 :
			if ( match( buffer, CHAR_ARRAY_TAG_IS ,index, localNameOffset) ) {
				return TAG_IS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_ID ,index, localNameOffset) ) {
				return TAG_ID;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SZ ,index, localNameOffset) ) {
				return TAG_SZ;
			}
			break;
		case 3 :
			if ( match( buffer, CHAR_ARRAY_TAG_COL ,index, localNameOffset) ) {
				// An offset of 4 means a three-char prefix and ':'; match then compares buffer[0,
				// 3) with "xdr".
				if ( ( localNameOffset == 4 ) &&
					 match( buffer, CHAR_ARRAY_NAMESPACE_XDR, 3, 0 ) ) {
					return TAG_XDR_COL;
				} else {
					return TAG_COL;
				}
			} else if ( match( buffer, CHAR_ARRAY_TAG_ROW, index, localNameOffset) ) {
				if ( ( localNameOffset == 4 ) &&
					 match( buffer, CHAR_ARRAY_NAMESPACE_XDR, 3, 0 ) ) {
					return TAG_XDR_ROW;
				} else {
					return TAG_ROW;
				}
			} else if ( match( buffer, CHAR_ARRAY_TAG_BRK ,index, localNameOffset) ) {
				return TAG_BRK;
			} else if ( match( buffer, CHAR_ARRAY_TAG_TOP ,index, localNameOffset) ) {
				return TAG_TOP;
			} else if ( match( buffer, CHAR_ARRAY_TAG_DXF ,index, localNameOffset) ) {
				return TAG_DXF;
			}
			break;
		case 4 :
			if ( match( buffer, CHAR_ARRAY_TAG_COLS ,index, localNameOffset) ) {
				return TAG_COLS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PANE ,index, localNameOffset) ) {
				return TAG_PANE;
			} else if ( match( buffer, CHAR_ARRAY_TAG_CFVO ,index, localNameOffset) ) {
				return TAG_CFVO;
			} else if ( match( buffer, CHAR_ARRAY_TAG_LEFT ,index, localNameOffset) ) {
				return TAG_LEFT;
			} else if ( match( buffer, CHAR_ARRAY_TAG_STOP ,index, localNameOffset) ) {
				return TAG_STOP;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FILL ,index, localNameOffset) ) {
				return TAG_FILL;
			}
			break;
		case 5 :
			if ( match( buffer, CHAR_ARRAY_TAG_TOP10 ,index, localNameOffset) ) {
				return TAG_TOP10;
			} else if ( match( buffer, CHAR_ARRAY_TAG_COLOR ,index, localNameOffset) ) {
				return TAG_COLOR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SQREF ,index, localNameOffset) ) {
				return TAG_SQREF;
			} else if ( match( buffer, CHAR_ARRAY_TAG_RIGHT ,index, localNameOffset) ) {
				return TAG_RIGHT;
			}
			break;
		case 6 :
			if ( match( buffer, CHAR_ARRAY_TAG_CFRULE ,index, localNameOffset) ) {
				return TAG_CFRULE;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FILTER ,index, localNameOffset) ) {
				return TAG_FILTER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_EXTLST ,index, localNameOffset) ) {
				return TAG_EXTLST;
			} else if ( match( buffer, CHAR_ARRAY_TAG_CFRULE ,index, localNameOffset) ) {
				return TAG_CFRULE;
			} else if ( match( buffer, CHAR_ARRAY_TAG_BORDER ,index, localNameOffset) ) {
				return TAG_BORDER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_BOTTOM ,index, localNameOffset) ) {
				return TAG_BOTTOM;
			} else if ( match( buffer, CHAR_ARRAY_TAG_CFICON ,index, localNameOffset) ) {
				return TAG_CFICON;
			}
			break;
		case 7 :
			if ( match( buffer, CHAR_ARRAY_TAG_DRAWING ,index, localNameOffset) ) {
				return TAG_DRAWING;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PICTURE ,index, localNameOffset) ) {
				return TAG_PICTURE;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FILTERS ,index, localNameOffset) ) {
				return TAG_FILTERS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FORMULA ,index, localNameOffset) ) {
				return TAG_FORMULA;
			} else if ( match( buffer, CHAR_ARRAY_TAG_DATABAR ,index, localNameOffset) ) {
				return TAG_DATABAR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_ICONSET ,index, localNameOffset) ) {
				return TAG_ICONSET;
			} else if ( match( buffer, CHAR_ARRAY_TAG_BGCOLOR ,index, localNameOffset) ) {
				return TAG_BGCOLOR;
			}
			break;
		case 8 :
			if ( match( buffer, CHAR_ARRAY_TAG_TABCOLOR ,index, localNameOffset) ) {
				return TAG_TABCOLOR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_DIAGONAL ,index, localNameOffset) ) {
				return TAG_DIAGONAL;
			} else if ( match( buffer, CHAR_ARRAY_TAG_VERTICAL ,index, localNameOffset) ) {
				return TAG_VERTICAL;
			}
			break;
		case 9 :
			if ( match( buffer, CHAR_ARRAY_TAG_ODDHEADER ,index, localNameOffset) ) {
				return TAG_ODDHEADER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_ODDFOOTER ,index, localNameOffset) ) {
				return TAG_ODDFOOTER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_HYPERLINK ,index, localNameOffset) ) {
				return TAG_HYPERLINK;
			} else if ( match( buffer, CHAR_ARRAY_TAG_ROWBREAKS ,index, localNameOffset) ) {
				return TAG_ROWBREAKS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PAGESETUP ,index, localNameOffset) ) {
				return TAG_PAGESETUP;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SHEETVIEW ,index, localNameOffset) ) {
				return TAG_SHEETVIEW;
			} else if ( match( buffer, CHAR_ARRAY_TAG_COLBREAKS ,index, localNameOffset) ) {
				return TAG_COLBREAKS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_MERGECELL ,index, localNameOffset) ) {
				return TAG_MERGECELL;
			} else if ( match( buffer, CHAR_ARRAY_TAG_WORKSHEET ,index, localNameOffset) ) {
				return TAG_WORKSHEET;
			} else if ( match( buffer, CHAR_ARRAY_TAG_DIMENSION ,index, localNameOffset) ) {
				return TAG_DIMENSION;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SELECTION ,index, localNameOffset) ) {
				return TAG_SELECTION;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SHEETDATA ,index, localNameOffset) ) {
				return TAG_SHEETDATA;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FILLCOLOR ,index, localNameOffset) ) {
				return TAG_FILLCOLOR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_AXISCOLOR ,index, localNameOffset) ) {
				return TAG_AXISCOLOR;
			}
			break;
		case 10 :
			if ( match( buffer, CHAR_ARRAY_TAG_HYPERLINKS ,index, localNameOffset) ) {
				return TAG_HYPERLINKS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_AUTOFILTER ,index, localNameOffset) ) {
				return TAG_AUTOFILTER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_OLEOBJECTS ,index, localNameOffset) ) {
				return TAG_OLEOBJECTS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PHONETICPR ,index, localNameOffset) ) {
				return TAG_PHONETICPR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SHEETVIEWS ,index, localNameOffset) ) {
				return TAG_SHEETVIEWS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_MERGECELLS ,index, localNameOffset) ) {
				return TAG_MERGECELLS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_COLORSCALE ,index, localNameOffset) ) {
				return TAG_COLORSCALE;
			} else if ( match( buffer, CHAR_ARRAY_TAG_HORIZONTAL ,index, localNameOffset) ) {
				return TAG_HORIZONTAL;
			}
			break;
		case 11 :
			if ( match( buffer, CHAR_ARRAY_TAG_PAGEMARGINS ,index, localNameOffset) ) {
				return TAG_PAGEMARGINS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_BORDERCOLOR ,index, localNameOffset) ) {
				return TAG_BORDERCOLOR;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PATTERNFILL ,index, localNameOffset) ) {
				return TAG_PATTERNFILL;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PAGESETUPPR ,index, localNameOffset) ) {
				return TAG_PAGESETUPPR;
			}
			break;
		case 12 :
			if ( match( buffer, CHAR_ARRAY_TAG_PRINTOPTIONS ,index, localNameOffset) ) {
				return TAG_PRINTOPTIONS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_HEADERFOOTER ,index, localNameOffset) ) {
				return TAG_HEADERFOOTER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_FILTERCOLUMN ,index, localNameOffset) ) {
				return TAG_FILTERCOLUMN;
			} else if ( match( buffer, CHAR_ARRAY_TAG_CUSTOMFILTER ,index, localNameOffset) ) {
				return TAG_CUSTOMFILTER;
			} else if ( match( buffer, CHAR_ARRAY_TAG_GRADIENTFILL ,index, localNameOffset) ) {
				return TAG_GRADIENTFILL;
			}
			break;
		case 13 :
			if ( match( buffer, CHAR_ARRAY_TAG_LEGACYDRAWING ,index, localNameOffset) ) {
				return TAG_LEGACYDRAWING;
			} else if ( match( buffer, CHAR_ARRAY_TAG_CUSTOMFILTERS ,index, localNameOffset) ) {
				return TAG_CUSTOMFILTERS;
			} else if ( match( buffer, CHAR_ARRAY_TAG_SHEETFORMATPR ,index, localNameOffset) ) {
				return TAG_SHEETFORMATPR;
			}
			break;
		case 14 :
			if ( match( buffer, CHAR_ARRAY_TAG_DATAVALIDATION ,index, localNameOffset) ) {
				return TAG_DATAVALIDATION;
			} else if ( match( buffer, CHAR_ARRAY_TAG_PROTECTEDRANGE ,index, localNameOffset) ) {
				return TAG_PROTECTEDRANGE;
			}
			break;
		case 15 :
			if ( match( buffer, CHAR_ARRAY_TAG_SHEETPROTECTION ,index, localNameOffset) ) {
				return TAG_SHEETPROTECTION;
			}
			break;
		case 16 :
			if (match( buffer, CHAR_ARRAY_TAG_CUSTOMSHEETVIEWS ,index, localNameOffset)) {
				return TAG_CUSTOMSHEETVIEWS;
			}
			break;
		case 17 :
			if ( match( buffer, CHAR_ARRAY_TAG_NEGATIVEFILLCOLOR ,index, localNameOffset) ) {
				return TAG_NEGATIVEFILLCOLOR;
			}
			break;
		case 19 :
			if ( match( buffer, CHAR_ARRAY_TAG_NEGATIVEBORDERCOLOR ,index, localNameOffset) ) {
				return TAG_NEGATIVEBORDERCOLOR;
			}
			break;
		case 21 :
			if ( match( buffer, CHAR_ARRAY_TAG_CONDITIONALFORMATTING ,index, localNameOffset) ) {
				return TAG_CONDITIONALFORMATTING;
			}
			break;
		}
		return -1;
	}

	/**
	 * Writes one buffered cell into the row according to its type. A null type or "n" gives a
	 * blank cell when there is no value and a number cell otherwise; "s" needs a value and uses
	 * the shared string index; "b" and "e" map the value to a boolean or error code; "str" adds
	 * the text to the book's strings first. Other types write nothing, and inline strings already
	 * arrive as "s" because the is end handler converts them.
	 */
	public void handleCellInfo(Row currentRow, CVWorksheetImporter2$Cell cellInfo) {
		// a number is the default type, and some writers name it (t="n")
		if ( cellInfo.dataType == null || cellInfo.dataType.equals("n") ) {
			if ( cellInfo.cellValue == null ) {
				sheet.setBlankCell(currentRow, rowInfo.index, cellInfo.col, cellInfo.xfIndex, true);
			} else {
				double value = NumberUtil.parseDouble(cellInfo.cellValue);
				sheet.setNumberCell(currentRow, cellInfo.col, value, cellInfo.xfIndex);
			}
			return;
		}
		if ( cellInfo.dataType.equals("s") ) {
			if ( cellInfo.cellValue != null ) {
				defaultStringChange(cellInfo);
				sheet.setStringCell(currentRow, cellInfo.col, cellInfo.sstIndex, cellInfo.xfIndex);
			}
		} else if ( cellInfo.dataType.equals("b") ) {
			// The v end handler has already turned TRUE or FALSE into "1" or "0" here.
			boolean value = XlsxReadUtil.isTrue(cellInfo.cellValue);
			sheet.setBooleanCell(currentRow, cellInfo.col, value, cellInfo.xfIndex);
		} else if ( cellInfo.dataType.equals("e") ) {
			if ( cellInfo.cellValue != null ) {
				byte errorCode = FormulaErrors.getErrorCode(cellInfo.cellValue);
				sheet.setErrorCell(currentRow, cellInfo.col, errorCode, cellInfo.xfIndex);
			}
		} else if ( cellInfo.dataType.equals("str") ) {
			int pos = sheet.getBook().addString(cellInfo.cellValue);
			sheet.setStringCell(currentRow, cellInfo.col, pos, cellInfo.xfIndex);
		}
	}

	/**
	 * parse writes into buffer and characterBuffer without allocating them, so this or
	 * recycleBuffers must run before doImportSheet.
	 */
	public void initBuffers() {
		buffer = new char[ BUFFER_INCREASE_SIZE ];
		characterBuffer = new char[ BUFFER_INCREASE_SIZE ];
	}

	@Override
	public void initTagActions()  {
	}

	@Override
	public boolean isHidden() {
		return isHidden;
	}

	@Override
	public boolean isVeryHidden() {
		return veryHidden;
	}

	/**
	 * Compares patternArray from localnameOffset up to countAtlocalNameOffset
	 * with the start of tagArray.
	 * 
	 * @return If patternArray is equal with tagArray, returns true. Otherwise
	 *         returns false.
	 */
	public boolean match( char[] patternArray, char[] tagArray, int countAtlocalNameOffset, int localnameOffset ) {
		// Compares patternArray[localnameOffset, countAtlocalNameOffset) with tagArray from 0;
		// getTag calls it only when the local name length equals the array length, so the two have
		// the same length.
		int i = 0, max = countAtlocalNameOffset;
		for ( int j = localnameOffset; j < max; j++,i++ ) {
			if ( patternArray[ j ] != tagArray[ i ] ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * TAG_AUTOFILTER End
	 */
	public void processAutoFilterEnd() {
		// Walks the filter columns left to right and remembers the first unfiltered column since
		// the last filtered one; when a filtered column comes, the remembered one is added to its
		// group. For columns unfiltered, unfiltered, filtered, filtered, the third column gets the
		// first and the fourth gets nothing.
		AutoFilter af = sheet.getAutoFilter();
		
		if (af == null) {return;}
		
		AutoFilterColumn col = null,  colFirst = null;
				
		for (int i = 0; i < af.getColumnCount(); i++) {
			col = af.getColumn(i);
			
			if (col.isFiltered()) {
				if (colFirst != null) {
					col.getGroup().add((AutoFilterGroup) colFirst);
					colFirst = null;
				}
			} else if (colFirst == null) {
				colFirst = col;
			}
		}
	}

	/**
	 * TAG_AUTOFILTER Start
	 */
	public void processAutoFilterStart() {
		// The ref attribute becomes the sheet's auto filter range; filterColumn elements later
		// index into that filter's columns.
		CellRange range = new CellRange();
		String s = attrs.get("ref");
		RangeParser.parse( sheet, range, 0, 0, s, false);
		sheet.setAutoFilterRange(range);
	}

	/**
	 * Only acts inside a dxf; weight is 700 when val is absent or true and 400 when it is false.
	 */
	public void processBStart() {
		if (differentialCellFormat != null) {
			String boldValue = attrs.get("val");
			short weight = 700;
			if (boldValue != null)  {
				if (XlsxReadUtil.isTrue(attrs.get("val"))) {
					weight = 700;
				} else {
					weight = 400; 
				}
			}
			differentialCellFormat.addFormat(new FontStyleFormat((byte) 25, weight));
		}
	}

	public void processBgColorEnd() {
	}

	/**
	 * Only acts inside a dxf; the color is read from this element's own attributes.
	 */
	public void processBgColorStart() {
		if (differentialCellFormat != null) {
			ColorValue color = ConditionalFormattingImporterUtil.parseCVColor(sheet.getBook(), attrs);
			differentialCellFormat.addFormat(new ColorFormat((byte) 2, color));
		}
	}

	/**
	 *  TAG_BOTTOM
	 */
	public void processBottomEnd() {
		// Combines the color from the child color element with the style read at the start of this
		// side.
		if (differentialCellFormat != null) {
			differentialCellFormat.addFormat(new BorderFormat( (byte) 7, color, dxfBorderStyle));
		}
		color = null;
	}

	/**
	 * TAG_BOTTOM
	 */
	public void processBottomStart() {
		dxfBorderStyle = XlsxReadUtil.getBorderIndex(attrs.get("style"));
	}

	/**
	 * TAG_BRK Start
	 */
	public void processBrkStart() {
		// The entry taken from tagStack at depth 2 decides between rowBreaks and colBreaks; brk
		// itself is already pushed, so a lone brk with fewer than two entries counts as a column
		// break.
		int parentTag = -1;
		if ( tagStack.size() >= 2 ) {
			parentTag = ((Integer) StackUtils.peekFromTop(tagStack, 2)).intValue();
		}
		if ( parentTag == TAG_ROWBREAKS ) {
			PageBreaks hBreaks = sheet.getRowBreaks();
			if ( hBreaks != null ) {
				// ID
				String id = attrs.get("id");
				int idInt = 0;
				if ( id != null ) {
					idInt = Integer.parseInt(id);
				}
				// MIN
				String min = attrs.get("min");
				int minInt = 0;
				if ( min != null ) {
					minInt = Integer.parseInt(min);
				}
				// MAX
				String max = attrs.get("max");
				int maxInt = 0;
				if ( max != null ) {
					maxInt = Integer.parseInt(max);
				}
				// The last argument is true for row breaks and false for column breaks; absent id,
				// min and max attributes count as 0.
				hBreaks.addBreak( sheet, new BreakRange(idInt, minInt, maxInt), true );
			}
		} else {
			// this should be colBreaks
			PageBreaks vBreaks = sheet.getColumnBreaks();
			if ( vBreaks != null ) {
				// ID
				String id = attrs.get("id");
				int idInt = 0;
				if ( id != null ) {
					idInt = Integer.parseInt(id);
				}
				// MIN
				String min = attrs.get("min");
				int minInt = 0;
				if ( min != null ) {
					minInt = Integer.parseInt(min);
				}
				// MAX
				String max = attrs.get("max");
				int maxInt = 0;
				if ( max != null ) {
					maxInt = Integer.parseInt(max);
				}
				vBreaks.addBreak( sheet, new BreakRange(idInt, minInt, maxInt), false );
			}
		}
	}

	/**
	 * TAG_CFRULE End
	 */
	public void processCFRuleEnd() {
		// Converts the rule's stored data against the region, registers the rule with the manager
		// and clears rule and color so the next cfRule starts clean.
		ConditionalFormattingImporterUtil.readAndSetData( getFormulaGenerator(), cfRegion, rule );
		ruleMgr.addRule( rule, true );
		condFmtRuleList.add( rule );
		color = null;
		rule = null;
	}

	/**
	 * TAG_CFRULE Start
	 */
	public void processCFRuleStart() {
		// Starts a worksheet cfRule from its attributes. The type picks the rule kind passed to
		// makeRule, the template stored in templateType and the rule data; dxfId, priority and
		// stopIfTrue are common to all kinds. Priority is stored as read and inverted later in
		// doImport.
		if ( isExtLst ) {
			return;
		}
		String type = attrs.get("type");
		int operatorType;
		RuleData ruleData = null;
		// Types that share makeRule code 2 and differ only in template and rule data.
		boolean isValueRule = type.equals("aboveAverage") || type.equals("beginsWith") || type.equals("endsWith") || type.equals("containsBlanks")
				|| type.equals("containsErrors") || type.equals("containsText") || type.equals("duplicateValues")
				|| type.equals("expression") || type.equals("notContainsBlanks") || type.equals("notContainsErrors")
				|| type.equals("notContainsText") || type.equals("timePeriod") || type.equals("uniqueValues");

		if ( type.equals("cellIs") ) {
			// cellIs rules count their formula children from 0 so the first goes to formula1.
			formulaCount = 0;
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 1, currentCondFmtRegionIndex );
			String operator = attrs.get("operator");
			if ( operator != null ) {
				((CellIsRule)rule).operator = ConditionalFormattingImporterUtil.setOperatorType( operator );
			}
			operatorType = 0;
		} else if ( isValueRule ) {
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 2, currentCondFmtRegionIndex );
			boolean isTextMethod = false;
			if (type.equals("containsText") || type.equals("beginsWith") || type.equals("endsWith") || type.equals("notContainsText")) {
				isTextMethod = true;
			}
			// The aboveAverage attribute defaults to true and equalAverage to false; together they
			// select template 25, 26, 29 or 30, e.g. above with equal gives 29 and below without
			// equal gives 26.
			if (type.equals("aboveAverage")) {
				String aboveAverageAtr = attrs.get("aboveAverage");
				boolean isNegative = true;
				if (aboveAverageAtr != null) {
					isNegative = XlsxReadUtil.isTrue(aboveAverageAtr);
				}
				String equalAverageAtr = attrs.get("equalAverage");
				boolean isEqual = false;
				if (equalAverageAtr != null){
					isEqual = XlsxReadUtil.isTrue(equalAverageAtr);
				}
				if (isEqual) {
					if (isNegative) {
						operatorType = 29;
					}
					else {
						operatorType = 30;
					}
				}
				else {
					if (isNegative) {
						operatorType = 25;
					}
					else {
						operatorType = 26;
					}
				}
				// stdDev defaults to 0.
				String stdDevVal = attrs.get("stdDev");
				int stdDev = 0;
				if ( stdDevVal != null ) {
					stdDev = Integer.parseInt(stdDevVal);
				}
				ruleData = new AboveAverageRule(stdDev);
			} else if (isTextMethod) {
				operatorType = 8;
				String operator = attrs.get("operator");
				if (operator != null) {
					ruleData = new TextRuleData( ConditionalFormattingImporterUtil.setTextTemplateTypeTextMethod( operator ) );
					( (TextRuleData)ruleData ).text = attrs.get("text");
				}
			} else if (type.equals("timePeriod")) {
				// The helper returns a pair: index 0 is the template and index 1 the time period
				// stored in the rule data; without the attribute the template is 1.
				String timePeriod = attrs.get("timePeriod");
				if (timePeriod != null) {
					operatorType = ConditionalFormattingImporterUtil.setDateTemplateTypeAndDateComparisonType(timePeriod)[0];
					ruleData = new TimePeriodRule(ConditionalFormattingImporterUtil.setDateTemplateTypeAndDateComparisonType(timePeriod)[1]);
				}
				else {
					operatorType = 1;
				}
			} else if (type.equals("containsBlanks")) {
				operatorType = 9;
			} else if (type.equals("notContainsBlanks")) {
				operatorType = 10;
			} else if (type.equals("containsErrors")) {
				operatorType = 11;
			} else if (type.equals("notContainsErrors")) {
				operatorType = 12;
			} else if (type.equals("duplicateValues")) {
				operatorType = 27;
			} else if (type.equals("uniqueValues")) {
				operatorType = 7;
			} else {
				operatorType = 1;
			}
		} else if (type.equals("colorScale")) {
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 3, currentCondFmtRegionIndex );
			operatorType = 2;
		} else if (type.equals("dataBar")) {
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 4, currentCondFmtRegionIndex );
			operatorType = 3;
		} else if (type.equals("iconSet")) {
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 6, currentCondFmtRegionIndex );
			operatorType = 4;
		} else if (type.equals("top10")) {
			// rank defaults to 10 and Top10Rule receives the negation of bottom, so its first
			// argument is true for top rules.
			rule = ConditionalFormattingImporterUtil.makeRule( (byte) 5, currentCondFmtRegionIndex );
			// bottom
			String bottom = attrs.get("bottom");
			boolean bottomBool = false;
			if ( bottom != null ) {
				bottomBool = XlsxReadUtil.isTrue(bottom);
			}
			// percent
			String percent = attrs.get("percent");
			boolean percentBool = false;
			if ( percent != null ) {
				percentBool = XlsxReadUtil.isTrue(percent);
			}
			// rank
			String rankVal = attrs.get("rank");
			int rank = 10;
			if ( rankVal != null ) {
				rank = Integer.parseInt(rankVal);
			}
			ruleData = new Top10Rule(!bottomBool, percentBool, rank);
			operatorType = 5;
		} else {
			operatorType = 0;
		}
		rule.imported = true;
		if ( ruleData == null ) {
			ruleData = new NoRuleData();
		}
		rule.templateType = operatorType;
		rule.ruleData = ruleData;
		rule.formatId = currentCondFmtId;
		// A dxfId attribute casts the rule to DxfRule; without it, rules reporting hasDxf get -1.
		String dxfIdStr = attrs.get("dxfId");
		if (dxfIdStr != null) {
			dxfId = Integer.parseInt(dxfIdStr);
			((DxfRule)rule).dxfId = dxfId;
		} else if (rule.hasDxf()) {
			((DxfRule)rule).dxfId = -1;
		}
		String priority = attrs.get("priority");
		if (priority != null) {
			rule.priority = Integer.parseInt(priority);
		}
		// stopIfTrue
		String stopIfTrue = attrs.get("stopIfTrue");
		if (stopIfTrue != null) {
			rule.setStopIfTrue( XlsxReadUtil.isTrue(stopIfTrue) );
		} else {
			rule.setStopIfTrue( false );
		}
		rule.parsed = true;
	}

	/**
	 * TAG_C Start
	 */
	public void processCStart() {
		// Takes a cell from the pool; processRowEnd releases it after writing. The column comes
		// from the r attribute or follows the previous cell, e.g. <c r="C5"/> then <c/> gives
		// columns 2 and 3. colFirst takes any non-negative column, while colLast only grows for
		// columns within the book's maximum; cells beyond it are dropped at their end tag.
		CVWorksheetImporter2$Cell newCell = CVWorksheetImporter2$Cell.obtain();
		newCell.row = rowInfo.index;
		String rStr = attrs.get("r");
		if ( rStr != null ) {
			newCell.col = parseCol(rStr);
			lastInsertedCellColIndex = newCell.col;
		} else {
			newCell.col = lastInsertedCellColIndex + 1;
			lastInsertedCellColIndex++;
		}
		String sAtr = attrs.get("s");
		if ( sAtr == null ) {
			newCell.xfIndex = 0;
		} else {
			newCell.xfIndex = XlsxReadUtil.parseShort(sAtr);
		}
		// Kept raw; null means a number cell in handleCellInfo.
		newCell.dataType = attrs.get("t");
		if ( newCell.col >= 0 ) {
			rowInfo.colFirst = Math.min( rowInfo.colFirst, newCell.col );
		}
		
		if ( ( newCell.col >= 0 ) && ( sheet.getBook().getMaxColumnIndex() >= newCell.col ) ) {
			rowInfo.colLast = Math.max( rowInfo.colLast, newCell.col );
		}

		cellInfo = newCell;
	}

	/**
	 * TAG_CFVO End
	 */
	public void processCfvoEnd() {
		// Adds the parsed cfvo to the current rule: color scales get it with index numDomain - 1,
		// so the third cfvo gets 2; data bars take the first as min and the second as max; icon
		// sets add a threshold with the gte flag. Without a type nothing is added.
		if ( type == null || val == null ) {
			return;
		}
		cfvo = ConditionalFormattingImporterUtil.parseCFVO( getFormulaGenerator(), cfRegion, 
		                                                    ConditionalFormattingImporterUtil.setCfvoType( type ), val );
		if ( rule.getRuleKind() == 2 ) {
			ColorScaleCfvo newCfvo = new ColorScaleCfvo( cfvo, numDomain - 1 );
			((ColorScaleRule)rule).addCfvo( newCfvo );
		} else if ( rule.getRuleKind() == 3 ) {
			if ( numDomain == 1 ) {
				((DataBarRule)rule).minCfvo = cfvo;
			} else if ( numDomain == 2 ) {
				((DataBarRule)rule).maxCfvo = cfvo;
			}
		} else if ( rule.getRuleKind() == 5 ) {
			((IconSetRule)rule).addThreshold( new CfvoThreshold( cfvo, isGte ) );
		}
	}

	/**
	 * TAG_CFVO Start
	 */
	public void processCfvoStart() {
		// Worksheet cfvo elements record their attributes here and are applied at their end, after
		// any formula child has been read.
		if ( isExtLst ) {
			return;
		}
		formulaCount = 0;
		++numDomain;
		type = attrs.get("type");
		val = attrs.get("val");
		gte = attrs.get("gte");
		if ( gte != null ) {
			isGte = XlsxReadUtil.isTrue( gte );
		} else {
			isGte = true;
		}
		if ( val == null ) {
			// A missing val is parsed as "0".
			val = "0";
		}
	}

	/**
	 * Appends the pending text in buffer to characterBuffer, only for elements whose end handlers
	 * read text. When space runs out, the new size is the needed length rounded up to a multiple
	 * of BUFFER_INCREASE_SIZE: 500000 used plus 100000 new needs 600000 and gets 1048576.
	 */
	public void processCharacter() {
		if ( ( currentTag == TAG_F ) ||
			 ( currentTag == TAG_FORMULA ) ||
			 ( currentTag == TAG_ID ) ||
			 ( currentTag == TAG_SQREF ) ||
			 ( currentTag == TAG_ODDHEADER ) ||
			 ( currentTag == TAG_ODDFOOTER ) ||
			 ( currentTag == TAG_T ) || ( currentTag == TAG_V ) ) {
			if ( characterBuffer.length <= ( characterBufferIndex + index ) ) {
				int size = (int)Math.ceil( ( characterBufferIndex + index ) / (double)BUFFER_INCREASE_SIZE );
				size *= BUFFER_INCREASE_SIZE;
				char[] newCharacterBuffer = new char[ size ];
				if ( characterBufferIndex > 0 ) {
					System.arraycopy( characterBuffer, 0, newCharacterBuffer, 0, characterBufferIndex );
				}
				characterBuffer = newCharacterBuffer;
			}
			System.arraycopy( buffer, 0, characterBuffer, characterBufferIndex, index );
			characterBufferIndex += index;
		}
	}

	/**
	 * TAG_COL Start
	 */
	public void processColStart() {
		// Builds one ColumnInfo for the 1-based min and max range, stored 0-based. Width is scaled
		// by the table's widthScale and rounded by adding 0.5 before the cast, so a product of
		// 2157.6 becomes 2158; a width of exactly 0 uses the table's zeroWidth instead.
		int minVal = 0;
		int maxVal = 0;
		float widthVal = 0;
		short finalWidth = 0;
		boolean hidden = false;
		boolean bestFit = false;
		boolean customWidth = false;
		boolean collapsed = false;
		short style = 0;
		byte outlineLevel = 0;

		// MIN
		String min = attrs.get("min");
		if ( min != null ) {
			minVal = XlsxReadUtil.parseInt(min) - 1;
		}
		// MAX
		String max = attrs.get("max");
		if ( max != null ) {
			maxVal = XlsxReadUtil.parseInt(max) - 1;
		}
		// WIDTH
		String width = attrs.get("width");
		if ( width != null ) {
			widthVal = Float.parseFloat(width);
			finalWidth = (short)( widthVal * sheet.getColumnInfoTable().widthScale + 0.5 );
			if ( widthVal == 0 ) {
				finalWidth = sheet.getColumnInfoTable().zeroWidth;
			}
		}
		// BESTFIT
		String bestfit = attrs.get("bestFit");
		if ( bestfit != null ) {
			bestFit = XlsxReadUtil.isTrue(bestfit);
		}
		// STYLE
		String styleStr = attrs.get("style");
		if ( styleStr != null ) {
			style = XlsxReadUtil.parseShort(styleStr);
		}
		// HIDDEN
		String hiddenStr = attrs.get("hidden");
		if ( hiddenStr != null ) {
			hidden = XlsxReadUtil.isTrue(hiddenStr);
		}
		// CUSTOMWIDTH
		String custom = attrs.get("customWidth");
		// Presence alone sets customWidth; the attribute's value is not read.
		if ( custom != null ) {
			customWidth = true;
		}
		// OUTLINELEVEL
		String outline = attrs.get("outlineLevel");
		if ( outline != null ) {
			// Byte.parseByte throws NumberFormatException above 127 or on non-numeric text.
			outlineLevel = Byte.parseByte(outline);
		}
		// COLLAPSED
		String collapsedStr = attrs.get("collapsed");
		if ( collapsedStr != null ) {
			collapsed = XlsxReadUtil.isTrue(collapsedStr);
		}

		ColumnInfo ci = new ColumnInfo(minVal, maxVal, finalWidth, style);
		ci.setHidden( hidden );
		ci.setCustomWidth( customWidth, false );
		ci.setBestFit( bestFit );
		ci.setOutlineLevel( outlineLevel );
		ci.setCollapsed( collapsed );
		
		sheet.getColumnInfoTable().addColumnInfo( ci );
	}

	/**
	 * TAG_COLOR End
	 */
	public void processColorEnd() {
		// For color scales the color becomes the next stop, for data bars the fill color; outside
		// a rule nothing happens.
		if ( rule == null ) {
			return;
		}
		if ( rule.getRuleKind() == 2 ) {
			((ColorScaleRule)rule).addColor( new ColorScaleStop( color ) );
		} else if ( rule.getRuleKind() == 3 ) {
			((DataBarRule)rule).fillColor = color;
		}
	}

	/**
	 * TAG_COLORSCALE Start
	 */
	public void processColorScaleStart() {
		if ( isExtLst ) {
			return;
		}
		// Restarts cfvo numbering so the first cfvo of the scale is domain 1.
		numDomain = 0;
	}

	/**
	 * TAG_COLOR Start
	 */
	public void processColorStart() {
		// In the else branch the color goes to the shared color field for the enclosing element's
		// end handler.
		if ( tagStack.peek() == TAG_FONT ) {
			if ( differentialCellFormat != null ) {
				ColorValue color = ConditionalFormattingImporterUtil.parseCVColor(sheet.getBook(), attrs);
				differentialCellFormat.addFormat(new ColorFormat((byte) 5, color));
			}
		} else {
			color = ConditionalFormattingImporterUtil.parseCVColor(sheet.getBook(), attrs);
		}
	}

	/**
	 * TAG_CONDITIONALFORMATTING End
	 */
	public void processConditionalFormattingEnd() {
		// Stamps each region of this sheet's rule manager, including regions from earlier
		// conditionalFormatting elements, with a reference to this sheet.
		for ( int sheetNo = 0; sheetNo < sheet.getBook().getSheetCount(); sheetNo++ ) {
			RuleManager manager = sheet.ruleManager;
			for ( int i = 0; i < manager.getRegionCount(); i++ ) {
				manager.getRegion(i).sheetRef = SheetUtil.createRef( sheet.getBook(), sheet.getIndex() );
			}
		}
	}

	/**
	 * TAG_CONDITIONALFORMATTING Start
	 */
	public void processConditionalFormattingStart() {
		// Opens a conditional formatting block: sqref is split on spaces and each range is parsed
		// into a new region, e.g. "A1:B2 D4" gives two ranges. The id counter advances and the
		// region index is kept so every cfRule in the block is created against this region.
		isExtLst = false;
		if ( condFmtRuleList == null ) {
			condFmtRuleList = new ArrayList<ConditionalRule>();
		} else {
			condFmtRuleList.clear();
		}
		String sqref = attrs.get("sqref");
		cfRegion = new RuleContext();
		if ( sqref != null ) {
			StringTokenizer st1 = new StringTokenizer(sqref, " ");
			while ( st1.hasMoreTokens() ) {
				CellRange range = new CellRange();
				RangeParser.parse( sheet, range, 0, 0, st1.nextToken(), false );
				CellRange currentRange = new CellRange(range.firstRow, range.firstCol, range.lastRow, range.lastCol);
				cfRegion.add( currentRange );
			}
		}
		++currentCondFmtId;
		currentCondFmtRegionIndex = ruleMgr.addRegion( cfRegion );
	}

	/**
	 * TAG_CUSTOMFILTER Start
	 */
	public void processCustomFilterStart() {
		// While isCustom1 is set, the element fills slot 1 and clears the flag; every later
		// customFilter fills slot 2, so a third one overwrites the second.
		if ( autoFilterData.isCustom1 ) {
			String operator = attrs.get("operator");
			if ( operator != null ) {
				autoFilterData.customOperator1 = XlsxReadUtil.getAutoFilterCondition(operator);
			}

			String value = attrs.get("val");
			if ( value != null ) {
				autoFilterData.customValue1 = value;
			}

			autoFilterData.isCustom1 = false;
		} else {
			String operator = attrs.get("operator");
			if ( operator != null ) {
				autoFilterData.customOperator2 = XlsxReadUtil.getAutoFilterCondition(operator);
			}
			String value = attrs.get("val");
			if ( value != null ) {
				autoFilterData.customValue2 = value;
			}
		}
	}

	/**
	 * TAG_CUSTOMFILTERS End
	 */
	public void processCustomFiltersEnd() {
		// An operator of -1 counts as absent: one condition adds a single filter with value 1, two
		// conditions set both with the and/or join read at start.
		if ( autoFilter != null ) {
			if ( autoFilterData.customOperator2 == -1 && autoFilterData.customOperator1 != -1 ) {
				autoFilter.addFilter( new FilterCriterion( autoFilterData.customValue1, autoFilterData.customValue1 ),
						autoFilterData.customOperator1 );
			} else if ( autoFilterData.customOperator2 != -1 ) {
				autoFilter.setCustomFilters( new FilterCriterion( autoFilterData.customValue1, autoFilterData.customValue1 ),
						autoFilterData.customOperator1, autoFilterData.isAndJoin, new FilterCriterion(
								autoFilterData.customValue2, autoFilterData.customValue2 ),
								autoFilterData.customOperator2 );
			}
		}
		autoFilterData = null;
	}

	/**
	 * Restarts cfvo numbering and copies the dataBar attributes onto the current rule.
	 */
	public void processDataBarStart() {
		if ( isExtLst ) {
			return;
		}
		numDomain = 0;
		ConditionalFormattingImporterUtil.setDataBarAttrsToModel( attrs, rule );
	}

	/**
	 * TAG_DIMENSION Start
	 */
	public void processDimensionStart() {
	}

	/**
	 * TAG_DRAWING Start
	 */
	public void processDrawingStart() {
		// Imports the drawing part with this importer's theme; when the sheet's getType() returns
		// 2, the chart document from the drawing is kept and all shapes are removed from the shape
		// list.
		DrawingMLSpreadsheetImporter importer;
		try {
			importer = (DrawingMLSpreadsheetImporter)getPartImporter( sheet.getBook(),
			    XlsxConstants.TYPE_SPREADSHEETDRAWING.toString(), sheet );
			importer.theme = theme;
			importer.doImport();
			if (sheet.getType() == 2) {
				sheet.setChartDoc(importer.getChartDoc());
				while (sheet.getShapeList().getShapeCount() > 0) {
					sheet.getShapeList().removeShape(0);
				}
			}
		} catch ( PartNotFoundException e ) {
			TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
		}
	}

	/**
	 * Performs work for the end of an element.
	 */
	public void processEndTag() {
		// Pops first, so tagStack stays balanced even while extension or skipped elements are
		// handled; after the pop, peek() returns the parent of the closing element.
		if ( !tagStack.isEmpty() ) {
			tagStack.pop();
		}

		if ( xmlExtensionTag ) {
			processExtensionEndTag();
			return;
		}
		if ( unsupportedTagDescendant ) {
			if ( currentTag == TAG_CUSTOMSHEETVIEWS ) {
				unsupportedTagDescendant = false;
			}
			return;
		}
		
		switch (currentTag) {
			case TAG_AUTOFILTER :
				processAutoFilterEnd();
				break;
			case TAG_C :
				// Cells outside 0 to the book's maximum column are not queued, so handleCellInfo
				// never sees them.
				if (cellInfo.col >= 0 && cellInfo.col <= sheet.getBook().getMaxColumnIndex()) {
					cellList.add(cellInfo);
				}
				break;
			case TAG_CFRULE :
				processCFRuleEnd();
				break;
			case TAG_CFVO :
				processCfvoEnd();
				break;
			case TAG_COLOR :
				processColorEnd();
				break;
			case TAG_CONDITIONALFORMATTING :
				processConditionalFormattingEnd();
				break;
			case TAG_CUSTOMFILTERS :
				processCustomFiltersEnd();
				break;
			case TAG_CUSTOMSHEETVIEWS :
				unsupportedTagDescendant = false;
				break;
			case TAG_EXTLST :
				xmlExtensionTag = false;
				break;
			case TAG_FILTERCOLUMN :
				autoFilter = null;
				break;
			case TAG_FILTERS :
				autoFilterData = null;
				break;
			case TAG_F :
				// processFStart seeds '=' at index 0, so more than one char means the element had
				// text; "<f>SUM(A1)</f>" stores "=SUM(A1)" and an empty f stores nothing.
				if (characterBufferIndex > 1) {
					cellInfo.formula = new String(characterBuffer, 0, characterBufferIndex);
				}
				break;
			case TAG_FORMULA :
				processFormulaEnd();
				break;
			case TAG_HYPERLINK :
				// Stays null when the hyperlink had neither a location nor a resolvable r:id.
				if (link == null) {
					break;
				}
				sheet.hyperlinks.add(link);
				range = null;
				link = null;
				break;
			case TAG_IS :
				// Inline strings are added to the shared string table and the type becomes "s", so
				// handleCellInfo writes them like any shared string.
				if ("inlineStr".equals(cellInfo.dataType)) {
					cellInfo.sstIndex = sheet.getBook().sharedStrings.add(new SharedString(cellInfo.cellValue, null));
					cellInfo.dataType = "s";
				}
				break;
			case TAG_MERGECELLS :
				mergeCells(ref);
				ref = null;
				break;
			case TAG_ODDFOOTER :
				processOddFooterEnd();
				break;
			case TAG_ODDHEADER :
				processOddHeaderEnd();
				break;
			case TAG_ROW :
				processRowEnd();
				break;
			// permissions was computed at sheetProtection start.
			case TAG_SHEETPROTECTION:
				if (sheet.getProtection() != null) {
					sheet.getProtection().setPermissions(permissions);
				}
				break;
			case TAG_T :
				cellInfo.cellValue = new String(characterBuffer, 0, characterBufferIndex);
				break;
			case TAG_V : {
				String convertedValue = new String(characterBuffer, 0, characterBufferIndex);
				// For "s" the text is a shared string index and the string's text is looked up;
				// for "b" the boolean literals, compared without case, become "1" or "0", and any
				// other text such as "1" is kept as it is.
				if (cellInfo.dataType != null && cellInfo.dataType.equals("s")) {
					cellInfo.sstIndex = XlsxReadUtil.parseInt(convertedValue);
					SharedStringTable sst = sheet.getBook().sharedStrings;
					cellInfo.cellValue = sst.getText(cellInfo.sstIndex);
				} else if (cellInfo.dataType != null && cellInfo.dataType.equals("b")) {
					if (convertedValue.equalsIgnoreCase(FormulaLiterals.getTrue())) {
						cellInfo.cellValue = "1";
					} else if (convertedValue.equalsIgnoreCase(FormulaLiterals.getFalse())) {
						cellInfo.cellValue = "0"; 
					} else {
						cellInfo.cellValue = convertedValue; 
					}
				} else {
					// "n", "d", "str", "e"
					cellInfo.cellValue = convertedValue;
				}
				break;
			}
		}
	}

	/**
	 * Performs work for the end of an element inside an extension list.
	 */
	public void processExtensionEndTag() {
		// Ends of elements are ignored while no rule is being built, except a cfRule end.
		if ( rule == null && currentTag != TAG_CFRULE ) {
			return;
		}
		switch ( currentTag ) {
		case TAG_F :
			processXmFEnd();
			break;
		case TAG_COLOR :
			processColorEnd();
			break;
		case TAG_ID :
			processX14IdEnd();
			break;
		case TAG_EXTLST :
			xmlExtensionTag = false;
			break;
		case TAG_SQREF :
			processXmSqrefEnd();
			break;
		case TAG_CONDITIONALFORMATTING :
			processX14ConditionalFormattingEnd();
			break;
		case TAG_DXF :
			processX14DxfEnd();
			break;
		case TAG_FILL:
			processFillEnd();
			break;
		case TAG_PATTERNFILL:
			processPatternFillEnd();
			break;
		case TAG_BGCOLOR:
			processBgColorEnd();
			break;
		case TAG_FGCOLOR:
			processFgColorEnd();
			break;
		case TAG_GRADIENTFILL:
			processGradientFillEnd();
			break;
		case TAG_LEFT :
			processLeftEnd();
			break;
		case TAG_RIGHT :
			processRightEnd();
			break;
		case TAG_TOP :
			processTopEnd();
			break;
		case TAG_BOTTOM :
			processBottomEnd();
			break;
		default :
			break;
		}
	}

	/**
	 * Performs work for the start of an element inside an extension list.
	 */
	public boolean processExtensionStartTag() {
		// Returns true for handled or ignored tags and false for tags without a handler; parse
		// does not use the result.
		if ( ( currentTag != TAG_CFRULE ) && ( rule == null ) ) {
			return true;
		}
		switch ( currentTag ) {
		case TAG_CFRULE :
			processX14CfRuleStart();
			break;
		case TAG_F :
			processXmFStart();
			break;
		case TAG_DATABAR :
			processX14DataBarStart();
			break;
		case TAG_FILLCOLOR :
			processX14FillColorStart();
			break;
		case TAG_BORDERCOLOR :
			processX14BorderColorStart();
			break;
		case TAG_NEGATIVEFILLCOLOR :
			processX14NegativeFillColorStart();
			break;
		case TAG_NEGATIVEBORDERCOLOR :
			processX14NegativeBorderColorStart();
			break;
		case TAG_AXISCOLOR :
			processX14AxisColorStart();
			break;
		case TAG_ICONSET :
			processX14IconSetStart();
			break;
		case TAG_CFICON :
			processX14CFIconStart();
			break;
		case TAG_CFVO :
			processX14CfvoStart();
			break;
		case TAG_COLOR :
			processColorStart();
			break;
		case TAG_ID :
			processX14IdStart();
			break;
		case TAG_SQREF :
			processXmSqrefStart();
			break;
		case TAG_DXF :
			processX14DxfStart();
			break;
		case TAG_FILL:
			processFillStart();
			break;
		case TAG_PATTERNFILL:
			processPatternFillStart();
			break;
		case TAG_BGCOLOR:
			processBgColorStart();
			break;
		case TAG_FGCOLOR:
			processFgColorStart();
			break;
		case TAG_B:
			processBStart();
			break;
		case TAG_I:
			processIStart();
			break;
		case TAG_U:
			processUStart();
			break;
		case TAG_SZ:
			processSzStart();
			break;
		case TAG_GRADIENTFILL:
			processGradientFillStart();
			break;
		case TAG_STOP:
			processStopStart();
			break;
		case TAG_LEFT :
			processLeftStart();
			break;
		case TAG_RIGHT :
			processRightStart();
			break;
		case TAG_TOP :
			processTopStart();
			break;
		case TAG_BOTTOM :
			processBottomStart();
			break;
		default :
			return false;
		}
		return true;
	}

	/**
	 * TAG_F Start
	 */
	public void processFStart() {
		// Starts the formula text with '=' so the stored formula keeps that prefix; t and ref
		// describe shared or array formulas, and a ref that fails to parse is ignored.
		characterBufferIndex = 1;
		characterBuffer[ 0 ] = '=';
		cellInfo.isFormula = true;

		// t attribute
		String t_attr = attrs.get("t");
		if ( t_attr != null ) {
			cellInfo.refRangeType = t_attr;
		}

		// ref attribute
		String ref_attr = attrs.get("ref");
		if ( ref_attr != null ) {
			try {
				cellInfo.isRefRange = true;
				RangeParser.parse(sheet, cellInfo.getRefRange(), 0, 0, ref_attr, false);
			} catch ( Exception e ) {
				// Ignore
			}
		}
	}

	public void processFgColorEnd() {
	}

	/**
	 * Only acts inside a dxf; the color comes from this element's attributes.
	 */
	public void processFgColorStart() {
		if (differentialCellFormat != null) {
			ColorValue color = ConditionalFormattingImporterUtil.parseCVColor(sheet.getBook(), attrs);
			differentialCellFormat.addFormat( new ColorFormat((byte) 1, color));
		}
	}

	/**
	 * No work is needed for fill itself; its children carry the data.
	 */
	public void processFillEnd() {
	}

	public void processFillStart() {
	}

	/**
	 * TAG_FILTERCOLUMN Start
	 */
	public void processFilterColumnStart() {
		// colId selects a column of the existing auto filter; an out-of-range or missing colId
		// leaves autoFilter as it was, which is null after the previous filterColumn end.
		// showButton "0" or "false" hides the column's button.
		String colId = attrs.get("colId");
		if ( colId != null ) {
			int num = Integer.parseInt(colId);
			AutoFilter af = sheet.getAutoFilter();
			if ( af != null && num >= 0 && num < af.getColumnCount() ) {
				autoFilter = af.getColumn(num);
			}
		}
		String showButton = attrs.get("showButton");
		if ( autoFilter != null && showButton != null && 
			 (showButton.equals("0") || showButton.equalsIgnoreCase("FALSE") ) ){
			autoFilter.setShowButton(false);
			autoFilter.setButton(null);
		}
	}

	/**
	 * TAG_FILTERS Start
	 */
	public void processFiltersStart() {
		// A fresh data object per filters element; the blank attribute makes both custom values
		// empty, and each filter child adds its own value directly.
		autoFilterData = new CVWorksheetImporter2$AutoFilterData(this);
		String blank = attrs.get("blank");
		if ( blank != null ) {
			autoFilterData.customValue1 = "";
			autoFilterData.customValue2 = "";
		}
	}

	/**
	 * TAG_FORMULA End
	 */
	public void processFormulaEnd() {
		// Compiles a formula child of a worksheet cfRule relative to the top-left cell of the
		// bounds of cfRegion. A FormulaException or an empty formula leaves the rule unchanged.
		// The rule kind and formulaCount decide the slot, e.g. a between rule with values 1 and 10
		// gets the first in formula1 and the second in formula2.
		String formula = characterBufferIndex > 1 ? new String(characterBuffer, 0, characterBufferIndex) : null;
		CellRange col = CellRangeUtil.getBounds( cfRegion.getRanges() );
		byte[] formulaByteArray = null;
		try {
			formulaByteArray = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray( 
			    getFormulaGenerator(), formula, col.firstRow, col.firstCol );
		} catch ( FormulaException e ) {
		}
		if ( formulaByteArray == null ) {
			return;
		}
		if ( rule.getRuleKind() == 0 ) {
			++formulaCount;
			// between / not between take two formulas
			if ( rule.getOperator() == 0
					|| rule.getOperator() == 1 ) {
				if ( formulaCount == 1 ) {
					((CellIsRule)rule).formula1 = formulaByteArray;
				} else if ( formulaCount == 2 ) {
					((CellIsRule)rule).formula2 = formulaByteArray;
				}
			} else {
				((CellIsRule)rule).formula1 = formulaByteArray;
			}
		} else if ( rule.getRuleKind() == 1 ) {
			((FormulaRule)rule).formula = formulaByteArray;
		} else if ( rule.getRuleKind() == 2 ) {
			// Counts since the last cfRule or cfvo start, so at most three formulas are kept per
			// counter run.
			++formulaCount;
			if ( formulaCount == 1 ) {
				((ColorScaleRule)rule).formula1 = formulaByteArray;
			} else if ( formulaCount == 2 ) {
				((ColorScaleRule)rule).formula2 = formulaByteArray;
			} else if ( formulaCount == 3 ) {
				((ColorScaleRule)rule).formula3 = formulaByteArray;
			}
		} else if ( rule.getRuleKind() == 3 ) {
			++formulaCount;
			if ( formulaCount == 1 ) {
				((DataBarRule)rule).formula1 = formulaByteArray;
			} else if ( formulaCount == 2 ) {
				((DataBarRule)rule).formula2 = formulaByteArray;
			} else if ( formulaCount == 3 ) {
				((DataBarRule)rule).formula3 = formulaByteArray;
			}
		} else if ( rule.getRuleKind() == 5 ) {
			++formulaCount;
			if ( formulaCount == 1 ) {
				((IconSetRule)rule).formula1 = formulaByteArray;
			} else if ( formulaCount == 2 ) {
				((IconSetRule)rule).formula2 = formulaByteArray;
			} else if ( formulaCount == 3 ) {
				((IconSetRule)rule).formula3 = formulaByteArray;
			}
		}
	}

	/**
	 * TAG_FORMULA Start
	 */
	public void processFormulaStart() {
		if ( isExtLst ) {
			return;
		}
		// Seeds '=' as processFStart does.
		characterBufferIndex = 1;
		characterBuffer[ 0 ] = '=';
	}

	/**
	 * Includes both linear and circular gradient fill.
	 */
	public void processGradientFillEnd() {
		// Builds one stop from the color and position left by the last stop element, then
		// registers the gradient as a format and, with its stop list, as extra formats of the dxf.
		GradientStop stop = new GradientStop(color, gradientPosition);
		gradient.addStop(stop);
		gradientStops.add(stop);
		
		if (differentialCellFormat != null) {
			differentialCellFormat.addFormat(new GradientFillFormat((byte) 3, gradient));
			differentialCellFormat.addExtraFormat(new GradientFillFormat((byte) 3, gradient));
			differentialCellFormat.addExtraFormat(new GradientStopsFormat((byte) 4, gradientStops));
		}
		gradient = null;
		gradientStops = null;
		color = null;
	}

	public void processGradientFillStart() {
		// Defaults to linear with zero degree and edges; each present attribute overrides one
		// value.
		gradient = new GradientFill(true, 0, 0, 0, 0, 0);
		gradientStops = new ArrayList<GradientStop>();
		String type = attrs.get("type");
		if (type != null && gradient != null) {
			gradient.linear = XlsxReadUtil.isLinearGradient(type);
		}

		String degree = attrs.get("degree");
		if (degree != null) {
			gradient.degree = Double.parseDouble(degree);
		}
		
		String right = attrs.get("right");
		if (right != null) {
			gradient.right = Double.parseDouble(right);
		}
		
		String left = attrs.get("left");
		if (left != null) {
			gradient.left = Double.parseDouble(left);
		}
		
		String bottom = attrs.get("bottom");
		if (bottom != null) {
			gradient.bottom = Double.parseDouble(bottom);
		}
		
		String top = attrs.get("top");
		if (top != null) {
			gradient.top = Double.parseDouble(top);
		}
	}

	/**
	 * TAG_HYPERLINK Start
	 */
	public void processHyperlinkStart() {
		// Builds a hyperlink from ref, location and r:id. A location alone gives an in-document
		// link; an r:id replaces it with a link to the relationship target, where mailto and http
		// targets, https included, become web links and others file links. Display text for r:id
		// links is the formatted reference of the range's first cell. When the relationship id is
		// unknown the method returns before reading tooltip.
		String ref = attrs.get("ref");
		if ( ref != null ) {
			range = new CellRange();
			RangeParser.parse(sheet, range, 0, 0, ref, false);
		}
		String location = attrs.get("location");
		if ( location != null ) {
			// type is internal link
			link = new Hyperlink(range, LOCATION_MODE);
			location = location.trim();
			link.setLocation(location);

			String display = attrs.get("display");
			if ( display != null ) {
				display = display.trim();
				link.setDisplayText(display);
			}
		}
		String id = attrs.get("r:id");
		if ( id != null ) {
			Relationship rel = rels.getById(id);
			if ( rel == null ) {
				return;
			}
			URI uri = rel.target;
			if ( uri.toString().startsWith("mailto") ) {
				link = new Hyperlink(range, EMAIL_MODE_AND_WEB_MODE);
				HyperlinkReference hlr = sheet.getCellReference(range.firstRow, range.firstCol);
				link.setDisplayText( hlr.format(sheet.getBook()) );
				link.web = true;
				link.setAddress(uri.toString().trim());
			} else if ( uri.toString().startsWith("http") ) {
				link = new Hyperlink(range, EMAIL_MODE_AND_WEB_MODE);
				HyperlinkReference hlr = sheet.getCellReference(range.firstRow, range.firstCol);
				link.setDisplayText( hlr.format(sheet.getBook()) );
				link.web = true;
				link.setAddress(uri.toString().trim());
			} else {
				// type is file or other link
				link = new Hyperlink(range, ADDRESS_MODE);
				HyperlinkReference hlr = sheet.getCellReference(range.firstRow, range.firstCol);
				link.setDisplayText( hlr.format(sheet.getBook()) );
				link.web = false;

				location = uri.toString().trim();
				location = location.replaceAll("%20", " ");
				if ( location.startsWith("file://") ) {
					link.options |= 2;
				}
				if ( location.startsWith("file:///") ) {
					location = location.substring(8); // "file:///C:/" => "C:/"
				}

				link.setFilePath(0, location);
				link.setTarget(location);
			}
		}
		String tooltip = attrs.get("tooltip");
		if ( tooltip != null ) {
			tooltip = tooltip.trim();
			link.tooltip = tooltip;
		}
	}

	/**
	 * TAG_I Start
	 */
	public void processIStart() {
		// Only acts inside a dxf; italic is 1 unless val is present and false.
		if (differentialCellFormat != null) {
			byte italic = 1;
			if (attrs.get("val") != null) {
				if (!XlsxReadUtil.isTrue(attrs.get("val"))) {
					italic = 0; 
				}
			}
			differentialCellFormat.addFormat(new FlagFormat((byte) 28, italic)); 
		}
	}

	/**
	 * TAG_ICONSET Start
	 */
	public void processIconSetStart() {
		// Copies iconSet attributes onto the current worksheet rule.
		if ( isExtLst ) {
			return;
		}
		ConditionalFormattingImporterUtil.setIconSetAttrsToModel( attrs, rule );
	}

	/**
	 * Pairs the left border's style from its start with the color from its child color element.
	 */
	public void processLeftEnd() {
		if (differentialCellFormat != null) {
			differentialCellFormat.addFormat( new BorderFormat((byte) 8, color, dxfBorderStyle));
		}	
		color = null;
	}

	public void processLeftStart() {
		dxfBorderStyle = XlsxReadUtil.getBorderIndex(attrs.get("style"));
	}

	/**
	 * The r:id attribute selects the VML part; comment data read in doImport is attached before
	 * import.
	 */
	public void processLegacyDrawingStart() {
		try {
			CalcVmlImporter importer = (CalcVmlImporter)getPartImporter( sheet.getBook(),
			    attrs.get("r:id"), sheet );
			importer.setCommentDataList( commentDataList );
			importer.doImport();
		} catch ( PartNotFoundException e ) {
			TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
		}
	}

	/**
	 * TAG_ODDFOOTER End
	 */
	public void processOddFooterEnd() {
		// Parses the text collected since the oddFooter start; parse failures are logged and the
		// footer keeps whatever it held.
		HeaderFooter footer = sheet.getHeaderFooter((byte) 1, true);
		if ( footer != null ) {
			try {
				footer.parse( new String(characterBuffer, 0, characterBufferIndex) );
			} catch ( Exception e ) {
				TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
			}
		}

	}

	/**
	 * TAG_ODDHEADER End
	 */
	public void processOddHeaderEnd() {
		// Same as processOddFooterEnd for the header.
		HeaderFooter header = sheet.getHeaderFooter((byte) 0, true);
		if ( header != null ) {
			try {
				header.parse( new String(characterBuffer, 0, characterBufferIndex) );
			} catch ( Exception e ) {
				TFLog.log( TFLog.Category.CALC, e.getMessage(), e );
			}
		}

	}

	/**
	 * TAG_OUTLINEPR Start
	 */
	public void processOutlinePrStart() {
		// Each present attribute sets one outline flag; absent ones leave the sheet's value.
		String applyStyles = attrs.get("applyStyles");
		if ( applyStyles != null  ) {
			boolean value = XlsxReadUtil.isTrue(applyStyles);
			sheet.outline.applyStyles = (value);
		}

		String summaryBelow = attrs.get("summaryBelow");
		if ( summaryBelow != null  ) {
			boolean value = XlsxReadUtil.isTrue(summaryBelow);
			sheet.outline.summaryBelow = (value);
		}

		String summaryRight = attrs.get("summaryRight");
		if ( summaryRight != null ) {
			boolean value = XlsxReadUtil.isTrue(summaryRight);
			sheet.outline.summaryRight = (value);
		}
	}

	/**
	 * TAG_PAGEMARGINS Start
	 */
	public void processPageMarginsStart() {
		// Caches the print info for pageSetup and scales each present margin by 71.1 before
		// storing it, e.g. 0.75 becomes 53.325.
		if ( printInfo == null ) {
			printInfo = sheet.getPrintInfo();
		}
		String lStr = attrs.get("left");
		if ( sheet.getPrintInfo() != null ) {
			if ( lStr != null ) {
				double dbl = Double.parseDouble( lStr );
				sheet.getPrintInfo().setLeftMargin(dbl * 71.1);
			}
			String rStr = attrs.get("right");
			if ( rStr != null ) {
				double dbl = Double.parseDouble( rStr );
				sheet.getPrintInfo().setRightMargin(dbl * 71.1);
			}
			String tStr = attrs.get("top");
			if ( tStr != null ) {
				double dbl = Double.parseDouble( tStr );
				sheet.getPrintInfo().setTopMargin(dbl * 71.1);
			}
			String bStr = attrs.get("bottom");
			if ( bStr != null ) {
				double dbl = Double.parseDouble( bStr );
				sheet.getPrintInfo().setBottomMargin(dbl * 71.1);
			}
			String hStr = attrs.get("header");
			if ( hStr != null ) {
				double dbl = Double.parseDouble( hStr );
				sheet.getPrintInfo().setHeaderMargin(dbl * 71.1);
			}
			String fStr = attrs.get("footer");
			if ( fStr != null ) {
				double dbl = Double.parseDouble( fStr );
				sheet.getPrintInfo().setFooterMargin(dbl * 71.1);
			}
		}
	}

	/**
	 * TAG_PAGESETUPPR Start
	 */
	public void processPageSetUpPrStart() {
		String fitPage = attrs.get("fitToPage");
		if ( fitPage != null ) {
			boolean value = XlsxReadUtil.isTrue(fitPage);
			sheet.getPrintInfo().setFitToPage( value );
		}

	}

	/**
	 * TAG_PAGESETUP Start
	 */
	public void processPageSetupStart() {
		// Applies page setup to the cached print info. Paper size defaults to 1; scale is clamped
		// so 0 or less becomes 100 and above 400 becomes 400; orientation "portrait" or "default"
		// means not landscape. Dpi strings are cut to four chars before parsing, so "12000" is
		// read as 1200.
		if ( printInfo != null ) {
			String paperSizeStr = attrs.get("paperSize");
			if ( paperSizeStr != null ) {
				short paperSize = XlsxReadUtil.parseShort(paperSizeStr);
				printInfo.setPaperSize( paperSize );
			} else {
				printInfo.setPaperSize( (short)1 );
			}
			String scaleStr = attrs.get("scale");
			if ( scaleStr != null ) {
				short val = XlsxReadUtil.parseShort(scaleStr);
				if ( val <= 0 ) {
					val = 100;
				} else if ( val > 400 ) {
					val = 400;
				}
				printInfo.setScale( (int) val );
			}
			String fitWidthStr = attrs.get("fitToWidth");
			if ( fitWidthStr != null ) {
				short fitWidth = XlsxReadUtil.parseShort(fitWidthStr);
				printInfo.setFitWidth( fitWidth );
			}

			String fitHeightStr = attrs.get("fitToHeight");
			if ( fitHeightStr != null ) {
				short fitHeight = XlsxReadUtil.parseShort(fitHeightStr);
				printInfo.setFitHeight( fitHeight );
			}

			String portraitStr = attrs.get("orientation");
			if ( portraitStr != null ) {
				if ( portraitStr.equals("portrait") || portraitStr.equals("default") ) {
					printInfo.setLandscape( false );
				} else {
					printInfo.setLandscape( true );
				}
			}

			String dpiHorizontalStr = attrs.get("horizontalDpi");
			if ( dpiHorizontalStr != null ) {
				if ( dpiHorizontalStr.length() >= 4 )
					dpiHorizontalStr = dpiHorizontalStr.substring(0, 4);
				short dpiHorizontal = XlsxReadUtil.parseShort(dpiHorizontalStr);
				printInfo.setHorizontalDpi( dpiHorizontal );
			}

			String dpiVerticalStr = attrs.get("verticalDpi");
			if ( dpiVerticalStr != null ) {
				if ( dpiVerticalStr.length() >= 4 ) {
					dpiVerticalStr = dpiVerticalStr.substring(0, 4);
				}
				short dpiVertical = XlsxReadUtil.parseShort(dpiVerticalStr);
				printInfo.setVerticalDpi( dpiVertical );
			}

			String copiesStr = attrs.get("copies");
			if ( copiesStr != null ) {
				short copies = XlsxReadUtil.parseShort(copiesStr);
				printInfo.setCopies( copies );
			}
			String blackStr = attrs.get("blackAndWhite");
			if ( blackStr != null ) {
				boolean value = XlsxReadUtil.isTrue(blackStr);
				printInfo.setBlackAndWhite(value);
			}
		}
	}

	/**
	 * TAG_PANE Start
	 */
	public void processPaneStart() {
		// Applies split and freeze settings. Frozen splits are offset by the leftColumn and topRow
		// set at the enclosing sheetView start, e.g. topLeftCell C10 and ySplit 3 put the split
		// row at 9 + 3 = 12. The active pane is 2 without xSplit, 1 with xSplit but no ySplit, and
		// 0 with both.
		String state = attrs.get("state");
		boolean frozenPanes = false;
		if ( state != null && ( state.equals("frozenSplit") ||
				state.equals("frozen") ) ) {
			sheet.setFrozen(true);
			frozenPanes = true;
		}
		String xSplit = attrs.get("xSplit");
		if ( xSplit != null ) {
			if (frozenPanes) {
				sheet.setSplitColumn( sheet.getLeftColumn() + Integer.parseInt(xSplit) );
			} else {
				sheet.setSplitColumn( Integer.parseInt(xSplit) );
			}
		}
		String ySplit = attrs.get("ySplit");
		if ( ySplit != null ) {
			if (frozenPanes) {
				sheet.setSplitRow( sheet.getTopRow() + Integer.parseInt(ySplit) );
			} else {
				sheet.setSplitRow( Integer.parseInt(ySplit) );
			}
		}
		String topLeftCell = attrs.get("topLeftCell");
		if ( topLeftCell != null ) {
			CellRange leftUpper = new CellRange();
			RangeParser.parse(sheet, leftUpper, 0, 0, topLeftCell, false );
			sheet.setPaneLeftColumn( (int)leftUpper.firstCol );
			sheet.setPaneTopRow( leftUpper.firstRow );
		}
		short selectorType = 0;
		if ( xSplit == null ) {
			selectorType = 2;
		} else if ( ySplit == null ) {
			selectorType = 1;
		}
		sheet.setActivePane( selectorType );
	}

	public void processPatternFillEnd() {
	}

	public void processPatternFillStart() {
		// Only acts inside a dxf with a patternType attribute.
		if (differentialCellFormat != null) {
			String patternType = attrs.get("patternType");
			if (patternType != null) {
				byte patternFillType = XlsxReadUtil.getPatternFillType(patternType);
				differentialCellFormat.addFormat( new FlagFormat((byte) 0, patternFillType));
			}
		}
	}

	/**
	 * TAG_PRINTOPTIONS Start
	 */
	public void processPrintOptionsStart() {
		// Each present attribute sets one print flag; absent ones leave the current value.
		String gridValue = attrs.get("gridLines");
		if ( gridValue != null ) {
			boolean value = XlsxReadUtil.isTrue(gridValue);
			sheet.getPrintInfo().setPrintGridLines(value);
		}
		String headersValue = attrs.get("headings");
		if ( headersValue != null ) {
			boolean value = XlsxReadUtil.isTrue(headersValue);
			sheet.getPrintInfo().setPrintHeadings(value);
		}
		String horizontalValue = attrs.get("horizontalCentered");
		if ( horizontalValue != null ) {
			boolean value = XlsxReadUtil.isTrue(horizontalValue);
			sheet.getPrintInfo().setHorizontallyCentered(value);
		}
		String verticalValue = attrs.get("verticalCentered");
		if ( verticalValue != null ) {
			boolean value = XlsxReadUtil.isTrue(verticalValue);
			sheet.getPrintInfo().setVerticallyCentered(value);
		}
	}

	/**
	 * Pairs the right border's style from its start with the color from its child color element.
	 */
	public void processRightEnd() {
		if (differentialCellFormat != null) {
			differentialCellFormat.addFormat( new BorderFormat((byte) 9, color, dxfBorderStyle));
		}
		color = null;		
	}

	public void processRightStart() {
		dxfBorderStyle = XlsxReadUtil.getBorderIndex(attrs.get("style"));
	}

	/**
	 * TAG_ROW End
	 */
	public void processRowEnd() {
		// Creates or fetches the row, applies the attributes gathered at row start, then writes
		// and releases every queued cell. A row spanning several columns is fetched with its
		// column range; otherwise by index alone.
		Row currentRow = null;
		if ( rowInfo.colLast > rowInfo.colFirst ) {
			currentRow = sheet.getRowForColumns( rowInfo.index, rowInfo.colFirst, rowInfo.colLast );
		} else {
			currentRow = sheet.getRow( rowInfo.index );
		}

		// sync
		currentRow.setUnsynced( rowInfo.unsync );

		// Hidden
		currentRow.setHidden( rowInfo.hidden );

		// collapsed => use to draw plus/minus for group
		currentRow.setCollapsed( rowInfo.collapsed );
		
		// Formatted
		currentRow.setFormatted( rowInfo.formatted );

		// Height
		if ( rowInfo.rowHeight >= 0 ) {
			currentRow.setHeight( rowInfo.rowHeight );
		}

		// Outline level (for group)
		if ( rowInfo.outlineLevel >= 0 ) {
			currentRow.setOutlineLevel( rowInfo.outlineLevel );
		}

		// Formatting
		if ( rowInfo.cellFormatIndex >= 0 ) {
			currentRow.setFormatIndex( rowInfo.cellFormatIndex );
		}

		if ( rowInfo.hidden ) {
			++hiddenRowCount;
			if ( rowInfo.index >= sheet.getTopRow() ) {
				++hiddenRowCountFromTopRow;
			}
		}

		// Each cell returns to the pool right after it is written, so cellInfo objects must not be
		// kept past this point.
		for ( CVWorksheetImporter2$Cell cellInfo : cellList ) {
			handleCellInfo( currentRow, cellInfo );
			cellInfo.release();
		}

		cellList.clear();
		// Notifies the book once, when the row index minus hidden rows reaches 30; with no hidden
		// rows that is at row index 30.
		if ( !calledRowLoaded ) {
			if ( ( rowInfo.index - hiddenRowCount ) >= 30 ) {
				sheet.getBook().onRowsLoaded( sheet.getIndex(), rowInfo.index );
				calledRowLoaded = true;
			}
		}
		// For the active sheet, a second one-time notice fires once rows reach 30 past the top
		// row, counting only rows not hidden at or after the top row.
		if ( sheet.getIndex() == sheet.getBook().getActiveSheetIndex() && !loadedPrevEditingArea
		        && ( rowInfo.index - hiddenRowCountFromTopRow ) >= ( 30 + sheet.getTopRow() ) ) {
			sheet.getBook().onRowsLoaded( sheet.getIndex(), rowInfo.index );
			loadedPrevEditingArea = true;
		}
	}

	/**
	 * TAG_ROW Start
	 */
	public void processRowStart() {
		// Every tenth row after START_ROW checks parsing memory and throws OutOfMemoryError when
		// it is short; that error is not caught by doImportSheet.
		++count;
		lastInsertedCellColIndex = -1;
		rowInfo.init();
		if ( count > CalcMemoryManager.START_ROW && count % 10 == 0 ) {
			if ( !instance.isEnoughParsingMemory() ) {
				throw new OutOfMemoryError();
			}
		}

		// R (1-based in the file)
		String rowIndex = attrs.get("r");
		if ( rowIndex != null ) {
			// The 1-based r becomes 0-based; values below 1 keep the index set by init.
			int parsedIndex = XlsxReadUtil.parseInt(rowIndex) - 1;
			if ( parsedIndex >= 0 ) {
				rowInfo.index = parsedIndex;
			}
		}

		// HT
		String rowHeight = attrs.get("ht");
		if ( rowHeight != null ) {
			// ht clears the unsync flag and a following customHeight sets it again, so the order
			// of these two checks decides the result.
			rowInfo.unsync = false;
			rowInfo.rowHeight = (short) ArrayIterator.toRowHeight(NumberUtil.parseDouble( rowHeight ));
		}

		// Sync
		String customHeight = attrs.get("customHeight");
		if ( customHeight != null ) {
			rowInfo.unsync = true;
		}
		// Hidden
		String hidden = attrs.get("hidden");
		if ( hidden != null ) {
			rowInfo.hidden = XlsxReadUtil.isTrue(hidden);
		}
		// Outline (from group)
		String outlineLevel = attrs.get("outlineLevel");
		if ( outlineLevel != null ) {
			rowInfo.outlineLevel = Byte.parseByte(outlineLevel);
		}
		// Collapsed (from group)
		String collapsed = attrs.get("collapsed");
		if ( collapsed != null ) {
			rowInfo.collapsed = XlsxReadUtil.isTrue(collapsed);
		}

		// Formatted
		String customFormat = attrs.get("customFormat");
		// The row's style index is read only when customFormat is present.
		if ( customFormat != null ) {
			rowInfo.formatted = XlsxReadUtil.isTrue(customFormat);
			// S
			String cellFormat = attrs.get("s");
			if ( cellFormat != null ) {
				rowInfo.cellFormatIndex = XlsxReadUtil.parseShort(cellFormat);
			}
		}
	}

	/**
	 * TAG_SELECTION Start
	 */
	public void processSelectionStart() {
		// Builds a Selection from the space-separated sqref; one CellRange is reused for parsing
		// and a copy is stored per token. Without sqref the sheet's selection is left unchanged.
		String value = attrs.get("activeCell");
		CellRange activeCell = null;
		if ( value != null ) {
			activeCell = new CellRange();
			RangeParser.parse(sheet, activeCell, 0, 0, value, false );
		}
		value = attrs.get("sqref");
		if ( value != null ) {
			StringTokenizer ranges = new StringTokenizer(value);
			CellRange range = new CellRange();
			// load all selection range
			Selection selection = new Selection();
			while ( ranges.hasMoreTokens() ) {
				RangeParser.parse(sheet, range, 0, 0, ranges.nextToken(), false );
				selection.addRange( range.copy() );
			}
			selection.sheetRef = SheetUtil.createSheetRef(sheet);
			if ( activeCell != null ) {
				selection.setActiveCell( activeCell.firstRow, activeCell.firstCol );
			}
			sheet.setSelection( selection );
		}
	}

	/**
	 * TAG_SHEETFORMATPR Start
	 */
	public void processSheetFormatPrStart() {
		// Applies sheet defaults. The default font is set on the column table before the width;
		// defaultColWidth loses 0.625 and is truncated, so 9.140625 becomes 8, and a missing width
		// gives 8. Outline levels are stored one higher, so outlineLevelRow 2 becomes 3.
		String defaultRowHeightStr = attrs.get("defaultRowHeight");

		if ( defaultRowHeightStr != null ) {
			short rowHeight = (short) ArrayIterator.toRowHeight(Float.parseFloat(defaultRowHeightStr));
			sheet.setDefaultRowHeight(rowHeight);
		}

		String defaultColWidthStr = attrs.get("defaultColWidth");
		CellFont currentDefaultFont = (CellFont)sheet.getBook().cellFontManager.getFont( 0 );
		sheet.getColumnInfoTable().setDefaultFont( currentDefaultFont );
		
		if ( defaultColWidthStr != null ) {
			short width = (short)( Double.parseDouble(defaultColWidthStr) - 0.625 );
			sheet.getColumnInfoTable().setDefaultColumnWidth(width);
		} else {
			sheet.getColumnInfoTable().setDefaultColumnWidth( (short)8 );
		}
		
		String zeroHeightStr = attrs.get("zeroHeight");
		if ( zeroHeightStr != null ) {
			boolean value = XlsxReadUtil.isTrue(zeroHeightStr);
			sheet.zeroHeight = (value);
		}

		String outlineLevelRowStr = attrs.get("outlineLevelRow");
		if ( outlineLevelRowStr != null ) {
			short outlineLevelRow = Short.parseShort(outlineLevelRowStr);
			sheet.outlineLevels.rowLevels = (short)( outlineLevelRow + 1 );
		}

		String outlineLevelColStr = attrs.get("outlineLevelCol");
		if ( outlineLevelColStr != null ) {
			short outlineLevelCol = Short.parseShort(outlineLevelColStr);
			sheet.outlineLevels.columnLevels = (short)( outlineLevelCol + 1 );
		}
	}

	/**
	 * TAG_SHEETPROTECTION Start
	 */
	public void processSheetProtectionStart() {
		// Reads protection flags and computes permissions. The password is parsed as hex and
		// stored in decimal, e.g. "1A" gives "26". selectLockedCells, selectUnlockedCells and
		// objects add their bits when absent or false; the rest only when present and false. With
		// only sheet="1" and formatCells="0", the sum is 1024 + 16384 + 4 + 1 = 17413.
		String passwd = attrs.get("password");
		SheetProtection sp = sheet.getProtection();
		permissions = 0;
		if ( sp != null ) {
			if ( passwd != null ) {
				int num = Integer.parseInt(passwd, 16);
				String password = Integer.toString(num);
				sp.setPassword(password, true);
			} else {
				sp.setPassword(null, false);
			}
			boolean value;
			String target = attrs.get("sheet");
			if ( target != null ) {
				value = XlsxReadUtil.isTrue(target);
				sp.setProtected(value);
			} else {
				sp.setProtected(false);
			}
			target = attrs.get("selectLockedCells");
			if ( target == null || !XlsxReadUtil.isTrue(target) ) {
				permissions += 1024;
			}
			target = attrs.get("selectUnlockedCells");
			if ( target == null || !XlsxReadUtil.isTrue(target) ) {
				permissions += 16384;
			}
			target = attrs.get("formatCells");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 4;
			}
			target = attrs.get("formatColumns");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 8;
			}
			target = attrs.get("formatRows");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 16;
			}
			target = attrs.get("insertColumns");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 32;
			}
			target = attrs.get("insertRows");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 64;
			}
			target = attrs.get("deleteColumns");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 256;
			}
			target = attrs.get("deleteRows");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 512;
			}
			target = attrs.get("sort");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 2048;
			}
			target = attrs.get("objects");
			if ( target == null || !XlsxReadUtil.isTrue(target) ) {
				permissions += 1;
			}
			target = attrs.get("autoFilter");
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 4096;
			}
			target = attrs.get("pivotTables");			
			if ( target != null && !XlsxReadUtil.isTrue(target) ) {
				permissions += 8192;
			}
		}
	}

	/**
	 * TAG_SHEETVIEW Start
	 */
	public void processSheetViewStart() {
		// TAB_SELECTED
		String tabSeletedStr = attrs.get("tabSelected");
		// Reads view flags; topLeftCell sets the top row and left column, or resets both to 0 when
		// absent, before any pane child uses them.
		if ( tabSeletedStr != null ) {
			boolean value = XlsxReadUtil.isTrue(tabSeletedStr);
			sheet.setTabSelected(value);
		}
		// RIGHT_TO_LEFT
		String direction = attrs.get("rightToLeft");
		if ( direction != null ) {
			boolean value = XlsxReadUtil.isTrue(direction);
			sheet.setRightToLeft(value);
		}
		// DEFAULT_GRID_COLOR (read, not used)
		attrs.get("defaultGridColor");

		// COLOR_ID
		String colorIdStr = attrs.get("colorId");
		if ( colorIdStr != null ) {
			int colorId = XlsxReadUtil.parseInt(colorIdStr);
			// The color id is mapped through ColorIndexMapper before it is stored as the grid
			// color.
			byte deColor = (new ColorIndexMapper( true )).map(colorId);
			sheet.setGridColorIndex( deColor );
		}
		// TOP_LEFT_CELL
		String topLeftStr = attrs.get("topLeftCell");
		CellRange leftUpper = new CellRange();
		if ( topLeftStr != null ) {
			RangeParser.parse(sheet, leftUpper, 0, 0, topLeftStr, false);
			sheet.setTopRow( leftUpper.firstRow );
			sheet.setLeftColumn( leftUpper.firstCol );
		} else {
			sheet.setTopRow(0);
			sheet.setLeftColumn(0);
		}

		// SHOW_FORMULAS
		String showFormulas = attrs.get("showFormulas");
		if ( showFormulas != null ) {
			boolean value = XlsxReadUtil.isTrue(showFormulas);
			sheet.setShowFormulas(value);
		}
		// SHOW_ROW_COLUMN_HEADERS
		String showHeaders = attrs.get("showRowColHeaders");
		if ( showHeaders != null ) {
			boolean value = XlsxReadUtil.isTrue(showHeaders);
			sheet.setShowHeaders(value);
		}
		// SHOW_ZEROS
		String showZeros = attrs.get("showZeros");
		if ( showZeros != null ) {
			boolean value = XlsxReadUtil.isTrue(showZeros);
			sheet.setShowZeros(value);
		}
		// SHOW_OUTLINE_SYMBOLS
		String showOutline = attrs.get("showOutlineSymbols");
		if ( showOutline != null ) {
			boolean value = XlsxReadUtil.isTrue(showOutline);
			sheet.setShowOutlineSymbols(value);
		}
		// SHOW_GRID_LINES
		String showGrid = attrs.get("showGridLines");
		if ( showGrid != null ) {
			boolean value = XlsxReadUtil.isTrue(showGrid);
			sheet.setShowGridLines(value);
		}
		/*
		 *  VIEW and the zoom attributes are related.
		 *  If VIEW is pageBreakPreview, the zoomScale value is used,
		 *  otherwise the zoomScaleNormal value is used.
		 */
		String viewValue = attrs.get("view");
		String strValue = null;
		if ( viewValue != null && viewValue.equals("pageBreakPreview") ) {
			// ZOOM_SCALE
			strValue = attrs.get("zoomScale");
			sheet.setPageBreakPreview(true);
			if ( strValue == null ) {
				sheet.setZoom((float)1.0);
			} else {
				// zoomScale "85" gives a zoom of 0.85.
				sheet.setZoom( Float.parseFloat(strValue) / 100 );
			}
		} else {
			// ZOOM_SCALE_NORMAL
			strValue = attrs.get("zoomScaleNormal");
			if ( strValue != null ) {
				sheet.setZoom( Float.parseFloat(strValue) / 100 );
			}
		}
		
		// read but not processed
		attrs.get("zoomScaleSheetLayoutView");
		attrs.get("workbookViewId");
	}

	/**
	 * Performs work for the start of an element.
	 */
	public boolean processStartTag() {
		// Pushes before dispatching so every start, known or not, has a matching pop in
		// processEndTag. Returns false only for tags without a handler.
		tagStack.push(currentTag);
		if ( xmlExtensionTag ) {
			return processExtensionStartTag();
		}
		if ( unsupportedTagDescendant ) {
			return true;
		}
		switch ( currentTag ) {
		case TAG_SHEETVIEW :
			processSheetViewStart();
			break;
		case TAG_HYPERLINK :
			processHyperlinkStart();
			break;
		case TAG_ROW :
			processRowStart();
			break;
		case TAG_F :
			processFStart();
			break;
		case TAG_DATAVALIDATION :
			fillUnsupportedList(UnsupportedFeature.DATA_VALIDATION);
			break;
		case TAG_COL :
			processColStart();
			break;
		case TAG_C :
			processCStart();
			break;
		case TAG_T :
		case TAG_V :
			// t and v start a fresh text collection for their end handlers.
			characterBufferIndex = 0;
			break;
		case TAG_CFRULE :
			processCFRuleStart();
			break;
		case TAG_FORMULA :
			processFormulaStart();
			break;
		case TAG_CFVO :
			processCfvoStart();
			break;
		case TAG_EXTLST :
			xmlExtensionTag = true;
			break;
		case TAG_COLOR :
			processColorStart();
			break;
		case TAG_CONDITIONALFORMATTING :
			processConditionalFormattingStart();
			break;
		case TAG_COLORSCALE :
			processColorScaleStart();
			break;
		case TAG_ICONSET :
			processIconSetStart();
			break;
		case TAG_DATABAR :
			processDataBarStart();
			break;
		case TAG_FILTERCOLUMN :
			processFilterColumnStart();
			break;
		case TAG_AUTOFILTER :
			processAutoFilterStart();
			break;
		case TAG_MERGECELLS :
			ref = new RuleContext();
			break;
		case TAG_MERGECELL : {
			// Parses a merge reference by hand: letters give a 1-based column, digits a 1-based
			// row, then the same for the second cell. For "B2:D5" that is column 2, row 2, column
			// 4, row 5, stored 0-based as rows 1 to 4 and columns 1 to 3. A reference without a
			// second cell adds nothing, and the range is kept only when ordered and within the
			// book's maximum column.
			String rtBound = attrs.get("ref");
			if ( rtBound != null && rtBound.length() > 0 ) {
				CellRange range = new CellRange();
				int cursorRight = rtBound.length(), cursorLeft = 0, cursor = 0;
				// parse from field to Letter
				int c = rtBound.charAt(0);
				cursor = 1;
				while ( ( c >= 'A' ) && ( c <= 'Z' ) && ( cursor < cursorRight ) ) {
					cursorLeft = c - 65 + 1 + cursorLeft * 26;
					c = rtBound.charAt(cursor++);
				}
				int fromRow = 0;
				while ( ( c >= '0' ) && ( c <= '9' ) && ( cursor < cursorRight ) ) {
					fromRow *= 10;
					fromRow += c - '0';
					c = rtBound.charAt(cursor++);
				}
				if (cursor < cursorRight) {
					int rightCursor = 0, rightEndRow = 0;
					c = rtBound.charAt(cursor);
					cursor++;

					/* parse from Letter to row */
					while ( ( c >= 'A' ) && ( c <= 'Z' ) && ( cursor < cursorRight ) ) {
						rightCursor = c - 65 + 1 + rightCursor * 26;
						c = rtBound.charAt(cursor++);
					}

					while ( cursor < cursorRight ) {
						rightEndRow *= 10;
						rightEndRow += c - '0';
						c = rtBound.charAt(cursor++);
					}
					// The last digit is added after the loop because the loop stops once cursor
					// reaches the end, before that char is counted.
					rightEndRow = rightEndRow * 10 + c - '0';

					/* merging */
					if ( ( fromRow >= 1 ) && ( cursorLeft >= 1 )
							&& ( rightEndRow >= fromRow ) && ( rightCursor >= cursorLeft )
							&& ( rightCursor - 1 <= sheet.getBook().getMaxColumnIndex() ) ) {
						range.setBounds( false, fromRow - 1, false, cursorLeft - 1, false, rightEndRow - 1, false, rightCursor - 1);
						ref.add( range );
					}
				}
			}
			break;
		}
		case TAG_ODDFOOTER :
			characterBufferIndex = 0;
			break;
		case TAG_ODDHEADER :
			characterBufferIndex = 0;
			break;
		case TAG_PANE :
			processPaneStart();
			break;
		case TAG_FILTERS :
			processFiltersStart();
			break;
		case TAG_CUSTOMFILTER :
			processCustomFilterStart();
			break;
		case TAG_CUSTOMFILTERS : {
			// Presence of and alone selects an and-join; its value is not read.
			autoFilterData = new CVWorksheetImporter2$AutoFilterData(this);
			String and = attrs.get("and");
			if ( and != null ) {
				autoFilterData.isAndJoin = true;
			}
			break;
		}
		case TAG_FILTER : {
			String value = attrs.get("val");
			if ( value != null && autoFilter != null ) {
				// Each value adds a criterion whose two bounds are equal, with condition code 2.
				autoFilter.addFilter( new FilterCriterion(value, value), (byte) 2);
			}
			break;
		}
		case TAG_PRINTOPTIONS :
			processPrintOptionsStart();
			break;
		case TAG_PAGEMARGINS :
			processPageMarginsStart();
			break;
		case TAG_PAGESETUP :
			processPageSetupStart();
			break;
		case TAG_PAGESETUPPR :
			processPageSetUpPrStart();
			break;
		case TAG_TOP10 :
			processTop10Start();
			break;
		case TAG_SHEETPROTECTION :
			processSheetProtectionStart();
			break;
		case TAG_TABCOLOR :
			processTabColorStart();
			break;
		case TAG_OUTLINEPR :
			processOutlinePrStart();
			break;
		case TAG_SHEETFORMATPR :
			processSheetFormatPrStart();
			break;
		case TAG_SELECTION :
			processSelectionStart();
			break;
		case TAG_DIMENSION :
			processDimensionStart();
			break;
		case TAG_BACKGROUND :
			fillUnsupportedList(UnsupportedFeature.BACKGROUND);
			break;
		case TAG_COLBREAKS :
			// A missing or zero manualBreakCount sets noManualBreaks; nothing here clears it.
			if (attrs.get("manualBreakCount") == null || XlsxReadUtil.parseInt(attrs.get("manualBreakCount")) == 0) {
				sheet.noManualBreaks = true;
			}
			break;
		case TAG_ROWBREAKS :
			if (attrs.get("manualBreakCount") == null || XlsxReadUtil.parseInt(attrs.get("manualBreakCount")) == 0) {
				sheet.noManualBreaks = true;
			}
			break;
		case TAG_BRK :
			processBrkStart();
			break;
		case TAG_CUSTOMSHEETVIEWS :
			// Until customSheetViews closes, start and end handlers skip every element.
			unsupportedTagDescendant = true;
			break;
		case TAG_OLEOBJECTS :
			fillUnsupportedList(UnsupportedFeature.OLE_OBJECT);
			break;
		case TAG_PROTECTEDRANGE : {
			// A password-protected range reports two unsupported features, an unprotected one
			// reports one.
			String passwd = attrs.get("password");
			if (passwd != null) {
				fillUnsupportedList(UnsupportedFeature.PROTECTED_RANGE_PASSWORD);
			}
			fillUnsupportedList(UnsupportedFeature.PROTECTED_RANGE);
			break;
		}
		case TAG_DRAWING :
			processDrawingStart();
			break;
		case TAG_LEGACYDRAWING :
			processLegacyDrawingStart();
			break;
		default :
			return false;
		}
		return true;
	}

	public void processStopStart() {
		// Keeps the position for the stop built at gradientFill end.
		String position = attrs.get("position");
		if (position != null) {
			gradientPosition = Double.parseDouble(position);
		}
	}

	/**
	 * Only acts inside a dxf; fractional sizes are truncated, e.g. 10.5 becomes 10.
	 */
	public void processSzStart() {
		if (differentialCellFormat != null) {
			String valueStr = attrs.get("val");
			if (valueStr != null) {
				double fontSize = Double.parseDouble(valueStr);
				differentialCellFormat.addFormat(new FontSizeFormat((byte) 36, (int)fontSize));
			}
		}
	}

	/**
	 * TAG_TABCOLOR Start
	 */
	public void processTabColorStart() {
		// All color attributes are passed together; a result of -1 leaves the tab color unchanged.
		String indexedStr = attrs.get("theme");
		String tintStr = attrs.get("tint");
		String rgbStr = attrs.get("rgb");
		String autoStr = attrs.get("auto");
		String index = attrs.get("indexed");
		byte colorIndex = XlsxReadUtil.getColorIndex(indexedStr, tintStr, rgbStr, 
                                                           autoStr, index, sheet.getBook());
		if ( colorIndex != -1 ) {
			sheet.tabColor = (colorIndex);
		}
	}

	/**
	 * TAG_TOP10
	 */
	public void processTop10Start() {
		// TOP
		String topStr = attrs.get("top");
		// Defaults are top, rank 10 and not percent; the settings apply only inside a filterColumn
		// with a valid colId.
		boolean top = true;
		if ( topStr != null ) {
			top = XlsxReadUtil.isTrue(topStr);
		}
		// VALUE
		String val = attrs.get("val");
		int rank = 10;
		if ( val != null ) {
			rank = Integer.parseInt(val);
		}
		// PERCENT
		String percentStr = attrs.get("percent");
		boolean percent = false;
		if ( percentStr != null ) {
			percent = XlsxReadUtil.isTrue(percentStr);
		}

		attrs.get("filterVal");
		if ( autoFilter != null ) {
			autoFilter.setTop10(top, percent, rank);
		}
	}

	/**
	 * Pairs the top border's style from its start with the color from its child color element.
	 */
	public void processTopEnd() {
		if (differentialCellFormat != null) {
			differentialCellFormat.addFormat( new BorderFormat((byte) 6, color, dxfBorderStyle) );
		}
		color = null;
	}

	public void processTopStart() {
		dxfBorderStyle = XlsxReadUtil.getBorderIndex(attrs.get("style"));
	}

	/**
	 * Only acts inside a dxf; the val text is turned into an underline code by the helper.
	 */
	public void processUStart() {
		if (differentialCellFormat != null) {
			String valueStr = attrs.get("val");
			byte value = ConditionalFormattingImporterUtil.parseUnderline(valueStr);
			differentialCellFormat.addFormat(new FontStyleFormat((byte) 26, (short)value));
		}
	}

	/**
	 * TAG_AXISCOLOR Start
	 */
	public void processX14AxisColorStart() {
		// Only data bar rules take the axis color; other kinds ignore it.
		if ( rule.getRuleKind() == 3 ) {
			((DataBarRule)rule).axisColor = ConditionalFormattingImporterUtil.parseCVColor( sheet.getBook(), attrs );
		}
	}

	/**
	 * TAG_BORDERCOLOR Start
	 */
	public void processX14BorderColorStart() {
		if ( rule.getRuleKind() == 3 ) {
			((DataBarRule)rule).borderColor = ConditionalFormattingImporterUtil.parseCVColor( sheet.getBook(), attrs );
		}
	}

	/**
	 * TAG_CFICON Start
	 */
	public void processX14CFIconStart() {
		// "NoIcons" adds a null entry, keeping one entry per cfIcon element; other names give an
		// icon of the parsed set with the given id.
		if ( !( rule instanceof IconSetRule ) ) {
			return;
		}
		IconSetIcon newIcon;
		String iconSetName = attrs.get("iconSet");
		if ( "NoIcons".equals(iconSetName) ) {
			newIcon = null;
		} else {
			int iconType = ConditionalFormattingImporterUtil.parseIconSetType( iconSetName );
			int index = XlsxReadUtil.parseInt(attrs.get("iconId"));
			newIcon = new IconSetIcon( iconType, index );
		}
		IconSetRule iconSet = (IconSetRule)rule;
		if ( iconSet.icons == null ) {
			iconSet.icons = new ArrayList<IconSetIcon>( 5 );
		}
		iconSet.icons.add( newIcon );
	}

	/**
	 * TAG_CFRULE Start inside an extension list
	 */
	public void processX14CfRuleStart() {
		// Looks up the id from a worksheet cfRule's id element; when found, later children modify
		// that rule. Otherwise only iconSet and expression rules are created, taking the next
		// format id, their priority and stopIfTrue; for other types rule stays null and the
		// children are ignored.
		isX14Rule = false;
		String id = attrs.get("id");
		rule = cfRuleMapForExtLst.get(id);
		if ( rule == null ) {
			String type = attrs.get("type");
			if ( type.equals("iconSet") ) {
				rule = (ConditionalRule)new IconSetRule(-1);
				rule.templateType = 4;
			} else if ( type.equals("expression") ) {
				rule = (ConditionalRule)new FormulaRule(-1);
				rule.templateType = 1;
			} else {
				return;
			}
			rule.formatId = currentCondFmtId++;
			isX14Rule = true;
			// priority
			String priority = attrs.get("priority");
			if ( priority != null ) {
				rule.priority = Integer.parseInt(priority);
			}
			// stopIfTrue
			String stopIfTrue = attrs.get("stopIfTrue");
			if ( stopIfTrue != null ) {
				rule.setStopIfTrue( XlsxReadUtil.isTrue(stopIfTrue) );
			} else {
				rule.setStopIfTrue( false );
			}
		}
	}

	/**
	 * TAG_CFVO Start inside an extension list
	 */
	public void processX14CfvoStart() {
		// For data bars the base rule's min and max cfvo objects are reused and only their type is
		// updated; for icon sets a new numeric cfvo is built and added as a threshold, gte
		// defaulting to true.
		formulaCount = 0;
		++numDomain;
		if ( rule == null ) {
			return;
		}
		if ( rule.getRuleKind() == 3 ) {
			if ( numDomain == 1 ) {
				cfvo = ((DataBarRule)rule).minCfvo;
			} else if ( numDomain == 2 ) {
				cfvo = ((DataBarRule)rule).maxCfvo;
			}
			if ( cfvo != null ) {
				String cfvoTypeStr = attrs.get("type");
				cfvo.type = ConditionalFormattingImporterUtil.setCfvoType( cfvoTypeStr );
			}
		} else if ( rule.getRuleKind() == 5 ) {
			type = attrs.get("type");
			val = attrs.get("val");
			gte = attrs.get("gte");
			int cfvoType = ConditionalFormattingImporterUtil.setCfvoType( type );
			double value = 0;
			if ( val != null ) {
				value = Double.parseDouble( val );
			}
			cfvo = new Cfvo( cfvoType, value, null );
			((IconSetRule)rule).addThreshold( new CfvoThreshold( cfvo, XlsxReadUtil.getBoolean( gte, true ) ) );
		}
	}

	/**
	 * TAG_CONDITIONALFORMATTING End inside an extension list
	 */
	public void processX14ConditionalFormattingEnd() {
		// Only rules created in the extension list are added here; rules found by id were added at
		// their worksheet cfRule end.
		if ( isX14Rule ) {
			ruleMgr.addRule( rule, true );
		}
	}

	/**
	 * TAG_DATABAR Start inside an extension list
	 */
	public void processX14DataBarStart() {
		// Copies extension data bar settings, with absent direction and axisPosition meaning 0,
		// border false and gradient true; numDomain restarts so cfvo children map to min and max.
		if ( ( rule instanceof DataBarRule ) ) {
			DataBarRule dataBar = (DataBarRule)rule;
			// minLength
			String minLengthVal = attrs.get("minLength");
			if ( minLengthVal != null ) {
				dataBar.minLength = Integer.parseInt( minLengthVal );
			}
			// maxLength
			String maxLengthVal = attrs.get("maxLength");
			if ( maxLengthVal != null ) {
				dataBar.maxLength = Integer.parseInt( maxLengthVal );
			}
			// showValue
			String showValueVal = attrs.get("showValue");
			if ( showValueVal != null ) {
				boolean showValue = XlsxReadUtil.isTrue( showValueVal );
				dataBar.showValue = ( showValue );
			}
			// border
			dataBar.border = XlsxReadUtil.getBoolean( attrs.get( "border" ), false );
			// gradient
			dataBar.gradient = XlsxReadUtil.getBoolean( attrs.get( "gradient" ), true );
			// direction
			String directionStr = attrs.get("direction");
			if ( directionStr == null || "context".equals( directionStr ) ) {
				dataBar.direction = 0;
			} else if ( "leftToRight".equals( directionStr ) ) {
				dataBar.direction = 1;
			} else if ( "rightToLeft".equals( directionStr ) ) {
				dataBar.direction = 2;
			}
			// negativeBarColorSameAsPositive
			String negativeBarColorSameAsPositive = 
			    attrs.get("negativeBarColorSameAsPositive");
			dataBar.negativeBarColorSameAsPositive = ( XlsxReadUtil.getBoolean( negativeBarColorSameAsPositive, false ));
			// negativeBarBorderColorSameAsPositive
			String negativeBarBorderColorSameAsPositive = 
			    attrs.get("negativeBarBorderColorSameAsPositive");
			dataBar.negativeBarBorderColorSameAsPositive = ( XlsxReadUtil.getBoolean( negativeBarBorderColorSameAsPositive, true ) );
			// axisPosition
			String axisPosition = attrs.get("axisPosition");
			if ( axisPosition == null || "automatic".equals( axisPosition ) ) {
				dataBar.axisPosition = 0;
			} else if ( "middle".equals( axisPosition ) ) {
				dataBar.axisPosition = 1;
			} else if ( "none".equals( axisPosition ) ) {
				dataBar.axisPosition = 2;
			}
		}
		numDomain = 0;
	}

	/**
	 * TAG_DXF End: stores the format in the book and keeps its id.
	 */
	public void processX14DxfEnd() {
		// Registers the collected format with the book and stores the returned id on the rule; the
		// format is dropped when the rule has no dxf.
		if ( ( rule instanceof DxfRule ) ) {
			int id = sheet.getBook().dxfs.add( differentialCellFormat );
			( (DxfRule)rule ).dxfId = id;
		}
		differentialCellFormat = null;
	}

	/**
	 * TAG_DXF Start
	 */
	public void processX14DxfStart() {
		differentialCellFormat = new DifferentialCellFormat();
	}

	/**
	 * TAG_FILLCOLOR Start
	 */
	public void processX14FillColorStart() {
		if ( rule.getRuleKind() == 3 ) {
			((DataBarRule)rule).fillColor = ConditionalFormattingImporterUtil.parseCVColor( sheet.getBook(), attrs );
		}
	}

	/**
	 * TAG_ICONSET Start inside an extension list
	 */
	public void processX14IconSetStart() {
		if ( rule instanceof IconSetRule ) {
			IconSetRule iconSet = (IconSetRule)rule;
			boolean isCustom = XlsxReadUtil.getBoolean( attrs.get("custom"), false );
			if ( isCustom ) {
				iconSet.custom = ( true );
			} else {
				iconSet.custom = ( false );
				String iconSetName = attrs.get("iconSet");
				if ( iconSetName != null ) {
					if ( "3Triangles".equals( iconSetName ) ) {
						iconSet.iconType = 18;
					} else if ( "3Stars".equals( iconSetName ) ) {
						iconSet.iconType = 17;
					} else if ( "5Boxes".equals( iconSetName ) ) {
						iconSet.iconType = 19;
					} else // default value
					{
						iconSet.iconType = 0;
					}
				} else // default value
				{
					iconSet.iconType = 0;
				}
			}

			// showValue
			String showValue = attrs.get("showValue");
			iconSet.hideValue = ( !XlsxReadUtil.getBoolean( showValue, true ) );
			// reverse
			String reverseVal = attrs.get("reverse");
			iconSet.reverse = ( XlsxReadUtil.getBoolean( reverseVal, false ) );
		}
		numDomain = 0;
	}

	/**
	 * TAG_ID End
	 */
	public void processX14IdEnd() {
		// Maps the collected id text to the current rule, so a later extension cfRule with the
		// same id finds it.
		String id = new String(characterBuffer, 0, characterBufferIndex);
		cfRuleMapForExtLst.put(id, rule);
	}

	/**
	 * TAG_ID Start
	 */
	public void processX14IdStart() {
		characterBufferIndex = 0;
	}

	/**
	 * TAG_NEGATIVEBORDERCOLOR Start
	 */
	public void processX14NegativeBorderColorStart() {
		if ( rule.getRuleKind() == 3 ) {
			((DataBarRule)rule).negativeBorderColor = ConditionalFormattingImporterUtil.parseCVColor( sheet.getBook(), attrs );
		}
	}

	/**
	 * TAG_NEGATIVEFILLCOLOR Start
	 */
	public void processX14NegativeFillColorStart() {
		if ( rule.getRuleKind() == 3 ) {
			( (DataBarRule)rule ).negativeFillColor = ConditionalFormattingImporterUtil.parseCVColor( sheet.getBook(), attrs );
		}
	}

	/**
	 * TAG_F End inside an extension list
	 */
	public void processXmFEnd() {
		byte[] formulaByteArray = null;
		// Handles an xm:f under a cfvo or a cfRule, told apart by the parent on tagStack. Under a
		// cfvo, numeric text sets the value and other text is compiled as a formula at row 0,
		// column 0; under a cfRule the compiled formula is set on the rule. Compile failures leave
		// things unchanged.
		String formula = characterBufferIndex > 0 ? new String(characterBuffer, 0, characterBufferIndex) : null;
		if ( formula == null ) {
			return;
		}
		int parentTag = tagStack.peek();
		if ( parentTag == TAG_CFVO ) {
			boolean isNumber = ConditionalFormattingImporterUtil.isNumber( formula.toCharArray() );
			if ( isNumber ) {
				try {
					String val = new String(characterBuffer, 0, characterBufferIndex);
					cfvo.value = ( Double.parseDouble( val ) );
				} catch ( NumberFormatException e ) {
					isNumber = false;
				}
			}
			if ( !isNumber ) {
				try {
					formulaByteArray = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray( 
					    getFormulaGenerator(), formula, 0, 0 );
				} catch ( FormulaException e ) {
				}
				if ( formulaByteArray != null ) {
					cfvo.formula = ( formulaByteArray );
				}
			}
		} else if ( parentTag == CVWorksheetImporter2.TAG_CFRULE ) {
			try {
				formulaByteArray = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray( 
				    getFormulaGenerator(), formula, 0, 0 );
			} catch ( FormulaException e ) {
			}
			if ( formulaByteArray != null ) {
				rule.setFormula( formulaByteArray );
			}
		}
	}

	/**
	 * TAG_F Start inside an extension list
	 */
	public void processXmFStart() {
		characterBufferIndex = 0;
	}

	/**
	 * TAG_SQREF End inside an extension list
	 */
	public void processXmSqrefEnd() {
		// Replaces cfRegion with the parsed ranges stamped with this sheet; only when the parent
		// is conditionalFormatting is the region added and its index stored on the current rule.
		String sqref = new String(characterBuffer, 0, characterBufferIndex);
		cfRegion = new RuleContext();
		StringTokenizer st1 = new StringTokenizer(sqref, " ");
		while ( st1.hasMoreTokens() ) {
			CellRange range = new CellRange();
			RangeParser.parse(sheet, range, 0, 0, st1.nextToken(), false );
			CellRange currentRange = new CellRange(range.firstRow, range.firstCol, range.lastRow, range.lastCol);
			cfRegion.add( currentRange );
		}
		cfRegion.sheetRef = SheetUtil.createRef( sheet.getBook(), sheet.getIndex() );
		if ( tagStack.peek() == CVWorksheetImporter2.TAG_CONDITIONALFORMATTING ) {
			rule.regionIndex = sheet.ruleManager.addRegion( cfRegion );
		}
	}

	/**
	 * TAG_SQREF Start inside an extension list
	 */
	public void processXmSqrefStart() {
		characterBufferIndex = 0;
	}

	/**
	 * Takes over another importer's arrays and clears them there, so only one importer holds them
	 * afterwards.
	 */
	public void recycleBuffers( CVWorksheetImporter2 partReader ) {
		buffer = partReader.buffer;
		readBuffer = partReader.readBuffer;
		characterBuffer = partReader.characterBuffer;
		partReader.disposeBuffers();
	}

	@Override
	public void setHidden(boolean hidden) {
		this.isHidden = hidden;
	}

	@Override
	public void setSheet(SheetRef sheet) {
		this.sheet = sheet;
	}

	@Override
	public void setSheetIndex(int i) {
		sheetIndex = i;
	}

	@Override
	public void setSheetName(String string) {
		sheetName = string;
	}

	@Override
	public void setTheme(DrawingMLTheme theme) {
		this.theme = theme;		
	}

	@Override
	public void setVeryHidden(boolean b) {
		veryHidden = b;
	}
}
