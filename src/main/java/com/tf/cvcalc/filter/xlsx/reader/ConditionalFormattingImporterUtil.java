/*
 * Static helpers that turn text read from an xlsx conditional-formatting rule into the spreadsheet
 * model: keyword strings become numeric codes, color attributes become ColorValue objects, and
 * threshold values become Cfvo objects. For formula rules that hold no formula, readAndSetData
 * builds formula text from the rule's target range and compiles it through
 * convertConditionalFormulaStringToByteArray, relative to the range's first row and column.
 * Color-scale, data-bar and icon-set rules are instead flagged as loaded, and color-scale stops
 * and colors get evenly spaced positions. The class holds no fields, so calls share no state and
 * need no order.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvcalc.doc.AboveAverageRule;
import com.tf.cvcalc.doc.Cfvo;
import com.tf.cvcalc.doc.CellIsRule;
import com.tf.cvcalc.doc.ColorScaleRule;
import com.tf.cvcalc.doc.ConditionalRule;
import com.tf.cvcalc.doc.DataBarRule;
import com.tf.cvcalc.doc.FormulaRule;
import com.tf.cvcalc.doc.IconSetRule;
import com.tf.cvcalc.doc.TextRuleData;
import com.tf.cvcalc.doc.Top10Rule;
import com.tf.cvcalc.filter.util.CVFilterUtils;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.FormulaRefWriter;
import com.tf.spreadsheet.doc.RuleContext;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.formula.FormulaException;
import com.tf.spreadsheet.doc.formula.FormulaParser;
import com.tf.spreadsheet.doc.util.CellRangeUtil;
import com.tf.spreadsheet.doc.util.ColorValue;

import org.xml.sax.Attributes;

public class ConditionalFormattingImporterUtil {

    /**
     * Compiles conditional-format text into parsed formula bytes at the given row and column, the
     * cell that relative references are read from. Returns null for null input, or when no parse
     * succeeds.
     */
    public static byte[] convertConditionalFormulaStringToByteArray(FormulaParser fp, String formula, int row, int col) {
        byte[] res = null;
        if (formula == null)
            return null;
        
        boolean hasEqual = false;
        
        // hasEqual records whether the caller supplied the '=' prefix; only text that lacked it
        // gets the string-literal retry below.
        if (formula.startsWith("="))
            hasEqual = true;
        else
            formula = "=".concat(formula);
        
        try {
            res = fp.parse(formula, row, col, true);
        } catch (FormulaException e) {
            // If the text already began with '=', a failed parse is not retried and not logged, so
            // res stays null. Otherwise the added '=' is dropped and the rest is quoted; for
            // example, if '=hello world' fails, '="hello world"' is tried next.
            if (!hasEqual) {
                // retry the value as a string literal
                formula = "=\"" + formula.substring(1) + "\"";
                try {
                    res = fp.parse(formula, row, col, true);
                } catch (FormulaException ee) {
                    // The first exception, e, is logged rather than the one from the retry.
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                    return null;
                }
            }
        }
        
        return res;
    }
    
    /**
     * Builds formula text that compares the range's top-left cell with the average of the absolute
     * range spanning the given start and end column and row strings. The result starts with '='.
     */
    public static String generateAverageFormula(AboveAverageRule aboveAvgData, int type, String colStr, String startRow, String endColStr, String endRow) {
        String operator = null;
        String range = "$" + colStr + "$" + startRow + ":$" + endColStr + "$" + endRow;
        int stdDev = aboveAvgData.stdDev;
        
        // a standard deviation of 1 to 3 compares against STDEVP
        if (stdDev == 1 || stdDev == 2 || stdDev == 3) {
            switch (type) {
            case 25:
                return "=(" + colStr + startRow + "-AVERAGE(" + range + "))>=STDEVP(" + range + ")*(" + stdDev + ")";
            case 26:
                return "=(" + colStr + startRow + "-AVERAGE(" + range + "))<=STDEVP(" + range + ")*(-" + stdDev + ")";
            default:
                return null;
            }
        }
        
        // Only types 25, 26, 29 and 30 pick an operator here. Errors and blanks in the range are
        // replaced by "", so AVERAGE, which ignores text in an array, averages only numeric cells.
        // Example for type 29 on A1:A10: "=A1>=AVERAGE( IF(ISERROR($A$1:$A$10), "",
        // IF(ISBLANK($A$1:$A$10), "", $A$1:$A$10)))".
        switch (type) {
        case 25:
            operator = ">";
            break;
        case 26:
            operator = "<";
            break;
        case 29:
            operator = ">=";
            break;
        case 30:
            operator = "<=";
            break;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("=");
        sb.append(colStr);
        sb.append(startRow);
        sb.append(operator);
        sb.append("AVERAGE( IF(ISERROR(");
        sb.append(range);
        sb.append("), \"\", IF(ISBLANK(");
        sb.append(range);
        sb.append("), \"\", ");
        sb.append(range); 
        sb.append(")))");                
        return sb.toString();
    }

    /**
     * Turns a template-based FormulaRule into compiled formula bytes: it renders the target range
     * as reference text, picks a builder by rule.templateType, then parses the text at the range's
     * first row and column. Unknown templates or a null range give null.
     */
    private static byte[] generateConditionalFormula(FormulaParser fp, RuleContext ruleContext, FormulaRule rule) {
        byte[] data = null;
        String formulaStr = null;
        String colStr = null;
        String startRow = null;
        String endColStr = null;
        String endRow = null;
        // All of the rule's ranges are reduced to a single CellRange. Its first and last columns
        // and rows supply the absolute bounds, and its top-left cell supplies the relative
        // reference.
        CellRange range = CellRangeUtil.toCellRange(ruleContext.getRanges());
        if (range != null) {
            StringBuffer sb = new StringBuffer(15);
            // The same buffer is reused for the four strings and cleared after each. If range is
            // null, they all stay null.
            FormulaRefWriter.appendColumn(sb, range.firstCol, true, false, 0);
            colStr = sb.toString();
            sb.setLength(0);
            
            FormulaRefWriter.appendRow(sb, range.firstRow, true, false, 0);
            startRow = sb.toString();
            sb.setLength(0);
            
            FormulaRefWriter.appendColumn(sb, range.lastCol, true, false, 0);
            endColStr = sb.toString();
            sb.setLength(0);
            
            FormulaRefWriter.appendRow(sb, range.lastRow, true, false, 0);
            endRow = sb.toString();
            sb.setLength(0);
        }
        
        int template = rule.templateType;
        
        switch (template) {
        case 5:
            formulaStr = generateFilterFormula((Top10Rule) rule.ruleData, colStr, startRow, endColStr, endRow);
            break;
        // Counts how often the top-left cell's value occurs in the range and requires the cell to
        // be non-blank. Example for A1:A10 and template 7: "=AND(COUNTIF($A$1:$A$10,
        // A1)=1,NOT(ISBLANK(A1)))".
        case 7:
        case 27:
            StringBuilder sb = new StringBuilder();
            sb.append("=AND(COUNTIF($");
            sb.append(colStr);
            sb.append("$");
            sb.append(startRow);
            sb.append(":$");
            sb.append(endColStr);
            sb.append("$");
            sb.append(endRow);
            sb.append(", ");
            sb.append(colStr);
            sb.append(startRow);
            
            // Template 27 matches a count above one, so values that occur more than once. Template
            // 7 matches values that occur exactly once.
            if (template == 27) {
                sb.append(")>1,NOT(ISBLANK(");
            } else {
                sb.append(")=1,NOT(ISBLANK(");
            }
            sb.append(colStr);
            sb.append(startRow);
            sb.append(")))");
            formulaStr = sb.toString();
            break;
        // The four average templates pass their own code on, so generateAverageFormula can choose
        // its operator from it.
        case 25:
        case 26:
        case 29:
        case 30:
            AboveAverageRule aboveAverageRule = (AboveAverageRule) rule.ruleData;
            formulaStr = generateAverageFormula(aboveAverageRule, template, colStr, startRow, endColStr, endRow);
            break;
        case 8:
            formulaStr = generateTextFormula(rule, colStr, startRow);                       
            break;
        default:
            formulaStr = null;
            break;
        }
        
        // This check must come before the parse, because the parse reads range.firstRow and
        // range.firstCol.
        if (range == null) {
            return null;
        }
        try {
            // Templates 5 and 8 build text without '=', which the converter adds. A null
            // formulaStr makes the converter return null.
            data = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray(fp, formulaStr, range.firstRow, range.firstCol);
        } catch (FormulaException e1) {
            TFLog.error(TFLog.Category.CALC, e1.getMessage(), e1);
        }
        return data;
    }
    
    /**
     * Builds Top-N comparison text without a leading '=' for the top-left cell of the range.
     * data.rank is read as a count, or as a percent when data.percent is set.
     */
    public static String generateFilterFormula(Top10Rule data, String colStr, String startRow, String endColStr, String endRow) {
        String range = "$" + colStr + "$" + startRow + ":$" + endColStr + "$" + endRow;
        StringBuilder sb = new StringBuilder();
        // The percent form ranks INT(COUNT*percent%). Example: 10 values at 25% give INT(2.5)=2,
        // so the text is LARGE(range,2)<=A1. At 5% the count is INT(0.5)=0, so it falls back to
        // MAX (or MIN for bottom) and only the extreme value matches.
        if (data.percent)
        {
            int percent = data.rank;
            if( !data.top)
            {
                sb.append("IF(INT(COUNT(");
                sb.append(range);  
                sb.append(")*");  
                sb.append(percent);  
                sb.append("%)>0,SMALL(");
                sb.append(range);  
                sb.append(",INT(COUNT(");
                sb.append(range);  
                sb.append(")*");  
                sb.append(percent);  
                sb.append("%)),MIN( ");  
                sb.append(range);  
                sb.append("))>=");            
            } else {
                sb.append("IF(INT(COUNT(");
                sb.append(range);  
                sb.append(")*");  
                sb.append(percent);  
                sb.append("%)>0,LARGE(");
                sb.append(range);  
                sb.append(",INT(COUNT(");
                sb.append(range);  
                sb.append(")*");  
                sb.append(percent);  
                sb.append("%)),MAX( ");  
                sb.append(range);  
                sb.append("))<=");            
            }
            
        } else {
            // MIN caps the rank at the count of numbers, so LARGE and SMALL stay in bounds when
            // the range has fewer numbers than rank. Example: top 3 of A1:A10 gives
            // "LARGE(($A$1:$A$10),MIN(3,COUNT($A$1:$A$10)))<=A1".
            if(data.top) {
                sb.append("LARGE((");
                sb.append(range);
                sb.append("),MIN(");
                sb.append(data.rank); 
                sb.append(",COUNT(");
                sb.append(range);
                sb.append(")))<=");
            } else {
                sb.append("SMALL((");
                sb.append(range);
                sb.append("),MIN(");
                sb.append(data.rank); 
                sb.append(",COUNT(");
                sb.append(range);
                sb.append(")))>=");
            }            
        }
       
        // The relative top-left cell closes the comparison, so each cell in the range is tested
        // against the same threshold.
        sb.append(colStr);
        sb.append(startRow);        
        
        return sb.toString();
    }
    
    /**
     * Builds text-match formula text, without '=', for the cell named by colStr and startRow. It
     * uses the text and textType from the rule's TextRuleData.
     */
    public static String generateTextFormula(FormulaRule rule, String colStr, String startRow) {
        String target = colStr + startRow;
        String formulaStr = null;
        String rightStr = null;
        String textText = ((TextRuleData) rule.ruleData).text;
        int textType = ((TextRuleData) rule.ruleData).textType;
        
        // Codes follow setTextTemplateTypeTextMethod: 0 contains, 1 does not contain (both use
        // SEARCH), 2 begins with and 3 ends with. Any other code returns null.
        switch (textType) {
        case 2: 
            rightStr = "LEFT(";
            break;
        case 3: 
            rightStr = "RIGHT(";
            break;
        case 1:
            formulaStr = "ISERROR(SEARCH(\"" + textText + "\"," + target + "))";
            return formulaStr;
        case 0:
            formulaStr = "NOT(ISERROR(SEARCH(\"" + textText + "\"," + target + ")))";
            return formulaStr;
        default:
            return null;
        }
        
        // Begins and ends with compare a prefix or suffix as long as the text. Example: text "ab",
        // type 2, cell A1 gives LEFT(A1,2)="ab".
        formulaStr = rightStr + target + "," + textText.length() + ")=\"" + textText + "\"";
                
        return formulaStr;
    }
    
    /**
     * Same formulas as the overload above, but read from raw attribute strings "text" and
     * "operator". The operator must be present, since equals is called on it.
     */
    public static String generateTextFormula(CVWorksheetImporter2$SimpleArrayMap textData, String colStr, String startRow) {
        String formulaStr = null, rightStr = null;
        String target = colStr + startRow;
        String textText = textData.get("text");
        String textType = textData.get("operator");
        
        // Operator keywords map onto the same four cases as the numeric codes. An unrecognised
        // keyword returns null.
        if (textType.equals("beginsWith")) {
            rightStr = "LEFT(";
        } else if (textType.equals("endsWith")) {
            rightStr = "RIGHT(";
        } else if (textType.equals("notContains")) {
            formulaStr = "ISERROR(SEARCH(\"" + textText + "\"," + target + "))";
            return formulaStr;
        } else if (textType.equals("containsText")) {
            formulaStr = "NOT(ISERROR(SEARCH(\"" + textText + "\"," + target + ")))";
            return formulaStr;
        } else return null;
        
        formulaStr = rightStr + target + "," + textText.length() + ")=\"" + textText + "\"";
                
        return formulaStr;
    }
    
    /**
     * theme 이용하여 Color 가져오기
     * @param book : 통합 문서 
     * @param themeIndex : 테마값
     * @param tintStr : 색 밝기 조절 : 음수는 검은쪽으로 양수는 흰쪽으로 기울기
     * @return RGB값. ex)black:000000
     */
    public static int getRGBValue(WorkbookPart book, String themeIndex, String tintStr) {
        int rgbValue;
        
        if (themeIndex == null) {
            // white
            rgbValue = 0xFFFFFF;
        } else {
            float tint = 0f;
            // A missing tint means no lightening or darkening. Malformed tint text makes
            // Float.parseFloat throw NumberFormatException.
            if (tintStr != null) {
                tint = Float.parseFloat(tintStr);
            }
            
            // The theme index text is parsed to an int and resolved together with the tint into a
            // packed RGB value.
            rgbValue = CVFilterUtils.convertThemeColor2Rgb(book, XlsxReadUtil.parseInt(themeIndex), tint);
        }
        
        return rgbValue;
    }     
    
    /**
     * Reports whether every character is a digit, allowing + , - . E e and backslash only when the
     * array has more than one character. Examples: "5" and "-5" are true, "-" and "abc" are false,
     * and "1,000" is true even though Double.parseDouble rejects it. An empty array returns true.
     */
    public static boolean isNumber(char[] p_iValStr) {
        for (int i = 0; i < p_iValStr.length; i++) {
            if ((p_iValStr[i] <= '/' || p_iValStr[i] >= ':') &&
                    !(p_iValStr.length > 1 && (p_iValStr[i] == '+' || p_iValStr[i] == ',' || p_iValStr[i] == '-' || p_iValStr[i] == '.' || p_iValStr[i] == 'E' || p_iValStr[i] == '\\' || p_iValStr[i] == 'e' ))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * condition Rule  생성  
     * @param type : 조건부 서식 종류
     * @param ruleIndex : rule Index
     * @return 
     */
    public static ConditionalRule makeRule(byte type, int ruleIndex) {
        // Maps a rule type code to a new rule object: 1 CellIsRule, 2 and 5 FormulaRule, 3
        // ColorScaleRule, 4 DataBarRule, 6 IconSetRule. Any other code returns null.
        ConditionalRule rule = null;
        if (type == 1) 
            rule = new CellIsRule(ruleIndex);
        else if (type == 2) 
            rule = new FormulaRule(ruleIndex);
        else if (type == 3) 
            rule = new ColorScaleRule(ruleIndex);
        else if (type == 4) 
            rule = new DataBarRule(ruleIndex);
        else if (type == 6) 
            rule = new IconSetRule(ruleIndex);
        else if(type == 5){
        	 rule = new FormulaRule(ruleIndex); 
        }
        
        return rule;
    }
    
    /**
     * Builds a threshold value from a cfvo type code, as returned by setCfvoType, and its text. It
     * gives either a numeric value, formula bytes parsed at the top-left of the rule's range, or
     * both. For types 1 to 5, formulaStr must not be null. The rule's ranges must resolve to a
     * range whenever a formula is parsed.
     */
    public static Cfvo parseCFVO(FormulaParser fp, RuleContext ruleContext, int cfvoType, String formulaStr) {
        Cfvo cfvo = null;
        double value = 0.0;
        byte[] data = null;
        CellRange range = CellRangeUtil.toCellRange(ruleContext.getRanges());
        // Type 1 keeps plain numbers as value. Text that isNumber rejects, or that parseDouble
        // rejects (for example "1,000"), is compiled as a formula instead, leaving value at 0.
        if (cfvoType == 1) {
            boolean parsed = false;
            if (isNumber(formulaStr.toCharArray())) {
                try {
                    value = Double.parseDouble(formulaStr);
                    parsed = true;
                } catch (NumberFormatException e) {
                    // not a plain number; it is read as a formula below
                }
            }
            if (!parsed) {
                try {
                    data = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray(fp, formulaStr, range.firstRow, range.firstCol);                  
                } catch (FormulaException e) {
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                }                
            }
            
        } else if (cfvoType == 4 || cfvoType == 5) {
            if (!isNumber(formulaStr.toCharArray())) {
                try {
                    data = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray(fp, formulaStr, range.firstRow, range.firstCol);                  
                } catch (FormulaException e) {
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                }
            }
            
            try {
                value = Double.parseDouble(formulaStr);
            } catch (NumberFormatException e) {
                TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            }
            
        } else if (cfvoType == 2 || cfvoType == 3) {
            if (!isNumber(formulaStr.toCharArray())) {
                try {
                    data = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray(fp, formulaStr, range.firstRow, range.firstCol);
                } catch (FormulaException e) {
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                }
            }
        } else if (cfvoType == 7) {
            try {
                data = ConditionalFormattingImporterUtil.convertConditionalFormulaStringToByteArray(fp, formulaStr, range.firstRow, range.firstCol);                
            } catch (FormulaException e1) {
                TFLog.error(TFLog.Category.CALC, e1.getMessage(), e1);
            }
        }
        // Types 8 and 9, and any other code, reach here with value 0 and null data.
        cfvo = new Cfvo(cfvoType, value, data);        
        
        return cfvo;
    }    

    /**
     * Reads a color from attribute strings: setColorType picks the source attribute, and rgb is
     * resolved from it.
     */
    public static ColorValue parseCVColor(WorkbookPart book, CVWorksheetImporter2$SimpleArrayMap colorData) {        
        byte type = setColorType(colorData);
        int rgb = 0;
        
        switch (type) {
        case 0:
        case 1:
        	rgb = XlsxReadUtil.getColorIndex(colorData, book);
            break;
        case 2: 
        	rgb  = XlsxReadUtil.getARGBColor(colorData.get("rgb")).getRGB();
            break;
        case 3:     
        	rgb  = getRGBValue(book, colorData.get("theme"), colorData.get("tint"));
            // A theme color is resolved to RGB here, so it is stored as type 2 (RGB) instead of 3.
            type = 2;
            break;
        default:
        	rgb = 0;
        }
        
        double tint = 0d;
        
        // The tint attribute is also stored on the ColorValue for every type, defaulting to 0.
        // Malformed text throws NumberFormatException.
        String tintString = colorData.get("tint");
        if (tintString != null) {
            tint = Double.parseDouble(tintString);
        }
        
        return new ColorValue(type, rgb, tint);    
    }

    /**
     * Same logic over SAX attributes. setColorType returns only 0 to 3, so every case is covered.
     */
    public static ColorValue parseCVColor(WorkbookPart book, Attributes attributes) {        
        byte type = setColorType(attributes);
        
        int rgb = 0;
        
        switch (type) {
	        case 0:
	        case 1:
	        	rgb  = XlsxReadUtil.getColorIndex(attributes, book);
	            break;
	        case 2: 
	        	 rgb  = XlsxReadUtil.getARGBColor(attributes.getValue("rgb")).getRGB();
	            break;
	        case 3:     
	        	rgb  = getRGBValue(book, attributes.getValue("theme"), attributes.getValue("tint"));
	            type = 2;
	            break;
        }
        
        double tint = 0d;
        
        String tintString = attributes.getValue("tint");
        if (tintString != null) {
            tint = Double.parseDouble(tintString);
        }
        return new ColorValue(type, rgb, tint);    
    }
    
    /**
     * Maps an iconSet keyword to a style code. Null and unknown names give 0, the same code as
     * "3Arrows".
     */
    public static int parseIconSetType(String iconSet) {
        int value = 0;
        if (iconSet == null) {
            value = 0;
        }else if (iconSet.equals("3Arrows")){
            value = 0; 
        } else if (iconSet.equals("3ArrowsGray")) {
            value = 1;
        } else if (iconSet.equals("3Flags")) {
            value = 2;
        } else if (iconSet.equals("3TrafficLights1")) {
            value = 3;
        } else if (iconSet.equals("3TrafficLights2")) {
            value = 4;
        } else if (iconSet.equals("3Signs")) {
            value = 5;
        } else if (iconSet.equals("3Symbols")) {
            value = 6;
        } else if (iconSet.equals("3Symbols2")) {
            value = 7;
        } else if (iconSet.equals("4Arrows")){
            value = 8; 
        } else if (iconSet.equals("4ArrowsGray")) {
            value = 9;
        } else if (iconSet.equals("4RedToBlack")) {
            value = 10;
        } else if (iconSet.equals("4Rating")) {
            value = 11;
        } else if (iconSet.equals("4TrafficLights")) {
            value = 12;
        } else if (iconSet.equals("5Arrows")){
            value = 13; 
        } else if (iconSet.equals("5ArrowsGray")) {
            value = 14;
        } else if (iconSet.equals("5Rating")) {
            value = 15;
        } else if (iconSet.equals("5Quarters")) {
            value = 16;
        }  else if (iconSet.equals("3Triangles")) {
            value = 18;
        } else if (iconSet.equals("3Stars")) {
            value = 17;
        } else if (iconSet.equals("5Boxes")) {
            value = 19;
        } 
        
        return value;
    }

    /**
     * Maps an underline keyword to a code. A missing value means single (1), an unrecognised one
     * gives 0, and the accounting styles use 33 and 34.
     */
    public static byte parseUnderline(String value) {
        byte underline = 0;
        if(value == null) {
            underline = 1;
        }else if(value.equals("single")) {
            underline = 1;
        }else if(value.equals("double")) {
            underline = 2;
        }else if(value.equals("singleAccounting")) {
            underline = 33;
        }else if(value.equals("doubleAccounting")) {
            underline = 34;
        }
        
        return underline;
    }
    
    /**
     * The rule.getRuleKind() codes here (1 formula, 2 color scale, 3 data bar, 5 icon set) differ from
     * the type codes that makeRule takes.
     */
    public static void readAndSetData(FormulaParser fp,
                                      RuleContext ruleContext,
                                      ConditionalRule rule) {
        // Kind 1 rules get a formula generated from their template only when none was read from
        // the file. A generation failure leaves the rule unchanged.
        if (rule.getRuleKind() == 1) {
            if (rule.getFormula() == null) {
                byte[] data = ConditionalFormattingImporterUtil.generateConditionalFormula(fp, ruleContext, (FormulaRule) rule);
                if (data != null) {
                    rule.setFormula(data);
                }
            }
        } else if (rule.getRuleKind() == 2) {                       
            // Color-scale rules are flagged as fully loaded, and their stops and colors get evenly
            // spaced positions.
            ColorScaleRule colorScaleRule = (ColorScaleRule) rule;
            colorScaleRule.loaded = true; 
            colorScaleRule.stopsLoaded = true; 
            colorScaleRule.colorsLoaded = true; 
            int cfvoSize = colorScaleRule.getStopCount();

            // Two entries sit at 0 and 1, and three at 0, 0.5 and 1. Other counts keep their
            // existing positions. Colors follow the same scheme below.
            if (cfvoSize == 2) {
                (colorScaleRule.getStop(0)).position = 0;
                
                (colorScaleRule.getStop(1)).position = 1;
                
            } else if (cfvoSize == 3) {
                (colorScaleRule.getStop(0)).position = 0;
                
                (colorScaleRule.getStop(1)).position = 0.5;
                (colorScaleRule.getStop(2)).position = 1;
            }
            
            int colorSize = colorScaleRule.getColorCount();
            if (colorSize == 2) {
                (colorScaleRule.getColor(0)).position = 0;
                
                (colorScaleRule.getColor(1)).position = 1;
            } else if (colorSize == 3) {
                (colorScaleRule.getColor(0)).position = 0;
                
                (colorScaleRule.getColor(1)).position = 0.5;
                (colorScaleRule.getColor(2)).position = 1;
            }
        } else if (rule.getRuleKind() == 3) {                      
            // Data-bar and icon-set rules only need their loaded flag. Their attributes are set by
            // the setDataBarAttrsToModel and setIconSetAttrsToModel helpers.
            DataBarRule dataBar = (DataBarRule) rule;
            dataBar.loaded = true;
        } else if (rule.getRuleKind() == 5) {
            IconSetRule iconSetRule = (IconSetRule) rule;
            iconSetRule.loaded = true;
        }
    }
    
    /**
     * Maps a cfvo type keyword to the code that parseCFVO branches on. Unknown keywords fall back
     * to 1 (num); a null type throws NullPointerException.
     */
    public static int setCfvoType(String type) {     
        int value = 1;
        if(type.equals("formula")) {
            value = 7;
        } else if(type.equals("max")) {
            value = 3;
        } else if(type.equals("min")) {
            value = 2;
        } else if(type.equals("num")) {
            value = 1;
        } else if(type.equals("percent")) {
            value = 4;
        } else if(type.equals("percentile")) {
            value = 5;
        } else if(type.equals("autoMin")) {
        	value = 8;
        } else if(type.equals("autoMax")) {
        	value = 9;
        }
        
        return value;
    }
    
    /**
     * An "auto" attribute, when present, makes the color automatic whatever else is set. Otherwise
     * the first present attribute among indexed, rgb, and theme or t decides the type.
     */
    public static byte setColorType(CVWorksheetImporter2$SimpleArrayMap colorData) {
        byte type = 0; //COLOR_AUTO
        String colorType = colorData.get("auto");
        
        if (colorType == null) {            
            if ((colorType = colorData.get("indexed")) != null) {
                type = 1; //COLOR_MICROSOFT_EXCEL
            } else if ((colorType = colorData.get("rgb")) != null) {
                type = 2; //COLOR_RGB
            } else if ((colorType = colorData.get("theme")) != null || (colorType = colorData.get("t")) != null) {
                type = 3; //COLOR_THEME
            }
        }
        
        return type;
    }
    
    public static byte setColorType(Attributes attributes) {
        byte type = 0; //COLOR_AUTO
        String colorType = attributes.getValue("auto");
        
        if (colorType == null) {           
            if ((colorType = attributes.getValue("indexed")) != null) {
                type = 1; //COLOR_MICROSOFT_EXCEL
            } else if ((colorType = attributes.getValue("rgb")) != null) {
                type = 2; //COLOR_RGB
            } else if ((colorType = attributes.getValue("theme")) != null || (colorType = attributes.getValue("t")) != null) {
                type = 3; //COLOR_THEME
            }
        }
        
        return type;
    }
    
    /**
     * Copies data-bar attributes onto the rule, which must be a DataBarRule. Missing lengths
     * default to 90 and 10, showValue defaults to true, and direction is always reset to 0.
     * Non-numeric lengths throw NumberFormatException.
     */
    public static void setDataBarAttrsToModel(CVWorksheetImporter2$SimpleArrayMap d, ConditionalRule rule) {
        String maxLength = d.get("maxLength");
        if (maxLength != null) {
            ((DataBarRule) rule).maxLength = Integer.parseInt(maxLength);
        } else {
            ((DataBarRule) rule).maxLength = 90;
        }
        
        String minLength = d.get("minLength");
        if (minLength != null) {
            ((DataBarRule) rule).minLength = Integer.parseInt(minLength);
        } else {
            ((DataBarRule) rule).minLength = 10;
        }
        
        String showValue = d.get("showValue");
        if (showValue != null) {
            ((DataBarRule) rule).showValue = XlsxReadUtil.isTrue(showValue);
        } else {
            ((DataBarRule) rule).showValue = true;
        }
        
        ((DataBarRule) rule).direction = 0;
    }    

    /**
     * Copies icon-set attributes onto the rule, which must be an IconSetRule. The iconSet name
     * goes through parseIconSetType.
     */
    public static void setIconSetAttrsToModel(CVWorksheetImporter2$SimpleArrayMap d, ConditionalRule rule) {
        int style = parseIconSetType(d.get("iconSet"));           
        ((IconSetRule) rule).iconStyle = style;
        
        String percent = d.get("percent");
        if (percent != null) {
            XlsxReadUtil.isTrue(percent);
        }
        
        // The file stores showValue, while the model keeps its inverse, hideValue. Icons show
        // values and keep normal order unless told otherwise.
        String showValue = d.get("showValue");
        if (showValue != null) {
            ((IconSetRule) rule).hideValue = !XlsxReadUtil.isTrue(showValue);
        } else {
            ((IconSetRule) rule).hideValue = false;
        }
        
        String reverse = d.get("reverse");
        if (reverse != null) {
            ((IconSetRule) rule).reverse = XlsxReadUtil.isTrue(reverse);
        } else {
            ((IconSetRule) rule).reverse = false;
        }
    }
    
    /**
     * Maps a cellIs operator keyword to its code. Unknown keywords give 0, the same as "between";
     * a null argument throws NullPointerException.
     */
    public static byte setOperatorType(String operatorType) {
        byte operator = 0;
        
        if(operatorType.equals("between")) {
            operator = 0;
        }else if(operatorType.equals("notBetween")) {
            operator = 1;
        }else if(operatorType.equals("equal")) {
            operator = 2;
        }else if(operatorType.equals("notEqual")) {
            operator = 3;
        }else if(operatorType.equals("greaterThan")) {
            operator = 4;
        }else if(operatorType.equals("lessThan")) {
            operator = 5;
        }else if(operatorType.equals("greaterThanOrEqual")) {
            operator = 6;
        }else if(operatorType.equals("lessThanOrEqual")) {
            operator = 7;
        }
        return operator;
    }
    
    /**
     * dateType string -> int
     * @param data
     * @return  int[] {templateType, dateOperatorType}
     */
    public static int[] setDateTemplateTypeAndDateComparisonType(String data) {
        // value[0] is the date template type (15 to 24) and value[1] the date comparison type; for
        // example, "tomorrow" gives {16, 6}. Unknown keywords leave both at 0.
        int[] value = new int[2];
        if (data.equals("today")) {
            value[0] = 15;
            value[1] = 0;
        } else if (data.equals("tomorrow")) {
            value[0] = 16;
            value[1] = 6;
        } else if (data.equals("yesterday")) {
            value[0] = 17;
            value[1] = 1;
        } else if (data.equals("last7Days")) {
            value[0] = 18;
            value[1] = 2;
        } else if (data.equals("lastMonth")) {
            value[0] = 19;
            value[1] = 5;
        } else if (data.equals("nextMonth")) {
            value[0] = 20;
            value[1] = 8;
        } else if (data.equals("thisWeek")) {
            value[0] = 21;
            value[1] = 3;
        } else if (data.equals("nextWeek")) {
            value[0] = 22;
            value[1] = 7;
        } else if (data.equals("lastWeek")) {
            value[0] = 23;
            value[1] = 4;
        } else if (data.equals("thisMonth")) {
            value[0] = 24;
            value[1] = 9;
        }
        return value;
    }
    
    /**
     * Codes match the textType switch in generateTextFormula. Unknown keywords give 0, the same as
     * "containsText".
     */
    public static int setTextTemplateTypeTextMethod(String textData) {
        int type = 0;
        if(textData.equals("containsText")) {
            type = 0;
        }else if(textData.equals("notContains")) {
            type = 1;
        }else if(textData.equals("beginsWith")) {
            type = 2;
        }else if(textData.equals("endsWith")) {
            type = 3;
        }
        return type;
    }
    
}
