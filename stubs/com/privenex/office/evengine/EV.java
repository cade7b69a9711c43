/*
 * Stand-in for the native document engine's data classes (the engine is a renderer and is not
 * rebuilt): only the fields that the app reads or writes.
 */
package com.privenex.office.evengine;

/**
 * Plain data records with public fields and no logic, apart from getLocale, which returns a new
 * LOCALE with both strings null on every call, and SHEET_EDIT_C_F.clear, which zeroes the rule
 * type and replaces each property object with a fresh one. Nested records such as RANGE are
 * created with their owner, so callers can write into them at once. Array fields such as pCFList
 * start null and must be assigned first.
 */
public class EV {

    public LOCALE getLocale() {
        return new LOCALE();
    }

    /** A PDF annotation or form field, as the engine reports it to the viewer. */
    public static class PDF_ANNOT_ITEM {
        public long pAnnot;
        public String pText;
        public String szEditTextFormat;
        public int color;
        public int opacity;
        public int fillColor;
        public int nEditTextType;
        public int nEditTextType_ex;
        public boolean formTextMultiLine;
    }
    public static class BULLET_TYPE {
        public int nCurBulletDepth;

        public static class BULLETITEM_INFO {
            public int nBulletType;
            public int nBulletMode;
        }
    }

    public static class BWP_GRAP_ATTR_INFO {
        public int nBright;
        public int nContrast;
        public int nTransparency;
        public int b2007DocxVML;
        public int bSupport3DBevel;
    }

    public static class BWP_OP_INFO {
        public int nStatusOP;
    }

    public static class CARET_INFO {
        public int bCaret;
        public int nHeight;
        public int nX;
        public int nY;
    }

    public static class EDITOR_OBJECT_POINTARRAY {
    }

    public static class FONT_LIST {
        public short nFontEncodingType;
        public String pFontPath;
        public String strFontName;
    }

    public static class FRAME_DETECTION_AREA {
        public double m_dDeviceDIP;
        public int m_nAdjustHandleDetectionMargin;
        public int m_nCtrlBoxMargin;
        public int m_nFrameDetectionMargin;
        public int m_nRotCtrlBoxHeight;
        public int m_nSheetDetectionMargin;
    }

    public static class HYPER_LINK_EDITOR {
        public boolean bAutoHyper;
        public boolean bUse;
        public int nLinkType;
        public int nPageNum;
        public String szHyperCell;
        public String szHyperLink;
    }

    public static class LOCALE {
        public String szDecimal;
        public String szThousand;
    }

    public static class LOCALE_FONTMAP_LIST {
        public String pEName;
        public String pLName;
    }

    public static class PAPER_INFO {
        public int ePaperMargin;
        public int nBottom;
        public int nLeft;
        public int nPaperMask;
        public int nRight;
        public int nTop;
        public int nPaperSize;
        public int nOrientation;
        public int nColumns;
        public int nColumnType;
        public int nApplyTo;
        public int nTextFlow;
    }

    public static class PARAATT_INFO extends PARA_DATA {
        public int a_HAlign;
        public int a_VAlign;
    }

    public static class PARA_DATA {
        public int a_LeftMargineValue;
    }

    public static class PROPERTIES {
        public int byPageEdgeWidth;
        public int dwBgColor;
        public int dwEdgeColor;
        public int dwOutlineColor;
    }

    public static class SCROLLINFO_EDITOR {
        public int nCurPosY;
        public int nHeight;
    }

    public static class SHAPE_LINE_STYLE {
        public int nDashType;
        public SHAPE_ARROW stArrow = new SHAPE_ARROW();
    }

    public static class SHAPE_ARROW {
        public int nBeginType;
        public int nEndType;
    }

    public static class SHAPE_REFLECTION {
        public int nPreset;
    }

    public static class SHAPE_TEXTBOX {
        public int nVertiAlign;
    }

    public static class SHEET_AUTOFILTER_CONTEXT {
        public RANGE tDataRange = new RANGE();
        public RANGE tFilterRange = new RANGE();
        public RANGE tIndexRange = new RANGE();
        public RANGE tStartRange = new RANGE();
    }

    /** A cell range (rows and columns) and, for ranges shown on screen, its rectangle. */
    public static class RANGE {
        public int nRow1;
        public int nCol1;
        public int nRow2;
        public int nCol2;
        public int nLeft;
        public int nTop;
        public int nRight;
        public int nBottom;
    }

    public static class SHEET_CELL_INFO {
        public RANGE tActiveRange = new RANGE();
        public RANGE tSelectedRange = new RANGE();
        public RANGE tEditTextRange = new RANGE();
        public FORMULA_ERROR_INFO oFormulaErrInfo = new FORMULA_ERROR_INFO();
    }

    public static class FORMULA_ERROR_INFO {
        public int nErrorType;
        public RANGE tIndicatorPos = new RANGE();
    }

    public static class SHEET_CELL_MULTIFORMAT {
    }

    public static class SHEET_EDIT_CFS_INFO {
        public int nEditOption;
        public SHEET_EDIT_C_F[] pCFList;
    }

    /** A conditional-format rule of a sheet, with the properties of each rule kind. */
    public static class SHEET_EDIT_C_F {
        public int eRuleType;
        public CELL_VALUE_BASE cellValueBaseProperty = new CELL_VALUE_BASE();
        public CF_FORMAT containFormatOptionProperty = new CF_FORMAT();
        public CF_FORMAT dupUniqueProperty = new CF_FORMAT();
        public CF_FORMAT top10Property = new CF_FORMAT();

        public void clear() {
            eRuleType = 0;
            cellValueBaseProperty = new CELL_VALUE_BASE();
            containFormatOptionProperty = new CF_FORMAT();
            dupUniqueProperty = new CF_FORMAT();
            top10Property = new CF_FORMAT();
        }
    }

    public static class CF_FORMAT {
        public int nOperatorType;
        public int nTextColor;
        public int nFillColor;
        public int nBorderColor;
        public int nRank;
        public boolean bBottom;
        public boolean bPercent;
        public String szCFRuleFormula1;
        public String szCFRuleFormula2;
        public String szCFRuleTimePeriod;
    }

    public static class CELL_VALUE_BASE {
        public CF_COLOR_SCALE colorScaleCustomAttr = new CF_COLOR_SCALE();
        public CF_DATABAR databarCustomAttr = new CF_DATABAR();
        public CF_ICONSET iconsetCustomAttr = new CF_ICONSET();
    }

    public static class CF_COLOR_SCALE {
        public int nCfvoMinType;
        public int nCfvoMidType;
        public int nCfvoMaxType;
        public int nMinColor;
        public int nMidColor;
        public int nMaxColor;
        public String szCFRuleValueMid;
    }

    public static class CF_DATABAR {
        public int nCfvoMinType;
        public int nCfvoMaxType;
        public int nFillColor;
        public int nNegativeFillColor;
        public int nNegativeBorderColor;
        public int nNegativeAxisColor;
        public boolean bGradiant;
        public boolean bDrawBorder;
        public boolean bRTL;
        public boolean bShowValue;
        public boolean bSameAsPositiveFill;
        public boolean bSameAsPositiveBorder;
    }

    public static class CF_ICONSET {
        public int nIconType;
        public int nCfvoType1, nCfvoType2, nCfvoType3, nCfvoType4;
        public String szCFRuleValue1, szCFRuleValue2, szCFRuleValue3, szCFRuleValue4;
        public boolean bIconsetGte1, bIconsetGte2, bIconsetGte3, bIconsetGte4;
        public boolean bShowValue;
    }

    public static class SHEET_FORMAT_INFO {
        public int bBold;
        public int bItalic;
        public int bStrikeout;
        public int bUnderLine;
        public int bWrap;
        public int dwFillColor;
        public int dwFontColor;
        public int nFontSize;
        public int bDoubleUnderLine;
        public int bProtectionLocked;
        public int wHorizontalAlignment;
        public int wVerticalAlignment;
    }

    public static class SLIDE_ANIMATION_INFO {
        public int nAnimationType;
        public int nPresetType;
    }

    public static class SLIDE_SHOW_SETTING {
        public int nStartPage;
    }

    public static class SLIDE_TRANSITION_INFO {
        public int bAdvClick;
        public int bAdvTime;
        public int nAdvTime;
        public int nDuration;
        public int nEffectType;
        public int nOptionType;
    }

    /** A selected shape's width and height. */
    public static class SHAPE_SIZE {
        public float nWidth;
        public float nHeight;
    }

    /** A colour as the engine hands it (ARGB in its low 32 bits). */
    public static class SHAPE_COLOR {
        public long nColor;
    }

    /** A shape's fill: its kind (0 none, 1 solid) and its solid colour. */
    public static class SHAPE_FILL {
        public int nFillSelector;
        public SHAPE_COLOR nSolidColor = new SHAPE_COLOR();
    }

    /** A shape's outline colour: its kind (0 none) and its solid colour. */
    public static class SHAPE_LINE_COLOR {
        public int nLineColorSelector;
        public SHAPE_COLOR nSolidColor = new SHAPE_COLOR();
    }
}
