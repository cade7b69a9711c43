/*
 * Builds the Medium3 table style with dk1 headers on an lt1 body. The first row, first column and
 * last column get a solid dk1 fill with bold lt1 text. The last row keeps the lt1 fill and gets a
 * width-4 double dk1 line above it. The two bottom corner cells carry bold dk1 text but no fill.
 * In the whole-table style, the left border and both inside borders are null, and width-2 single
 * dk1 lines are produced through applyAndCreate. Each init method stores a new context under its
 * own TableStyleElement key in the inherited styles map.
 */
package com.tf.show.doc.table.style.template.medium;

import app.common.util.TableBorderLines;
import app.common.util.TableLineFactory;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ColorValues;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleContext.TableStyleBorderType;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.table.type.STCompoundLine;
import com.tf.show.doc.text.MasterStyleContext;

public class TableStyle_Medium3 extends DefaultTableStyle {

    public TableStyle_Medium3(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        // Only the first row, first column and last column fills use this. The bands, borders and
        // text colors name "dk1" or "lt1" directly, so changing this key leaves them unchanged.
        return ColorSchemeKey.fromName("dk1");
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        // The color is looked up by name instead of through getMainColor, so the band fill stays
        // dk1 even if getMainColor changes.
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("dk1"));
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Band_1_Horizontal, styleContext);
    }

    @Override
    public void initBand1VerticalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("dk1"));
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Band_1_Vertical, styleContext);
    }

    @Override
    public void initFirstColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // The first column gets a solid dk1 fill like the header, but no separating line.
        styleContext.setBackgroundColor(getMainColor());
        styles.put(TableStyleElement.First_Colume, styleContext);
    }

    @Override
    public void initFirstRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // The width-2 bottom line is dk1, the same color as the header fill, so it blends into the
        // header rather than standing out from it.
        TableLineContext bottomLineContext = TableLineFactory.create(2d);
        bottomLineContext.compoundLine = STCompoundLine.fromValue("sng");
        bottomLineContext.setLineColor(ColorSchemeKey.fromName("dk1"));
        styleContext.setLineContext(TableStyleBorderType.BottomBorder, bottomLineContext);
        styleContext.setBackgroundColor(getMainColor());
        styles.put(TableStyleElement.First_Row, styleContext);
    }

    @Override
    public void initLastColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        styleContext.setBackgroundColor(getMainColor());
        // The last column is styled the same as the first column.
        styles.put(TableStyleElement.Last_Colume, styleContext);
    }

    @Override
    public void initLastRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        // No text color is set, unlike the first row and columns, so this row keeps whatever color
        // initTextStyle produced.
        styleContext.style = textStyle;
        // Width 4 with "dbl" gives a double dk1 line on the top edge of the last row, against its
        // lt1 fill.
        TableLineContext topLineContext = TableLineFactory.create(4d);
        topLineContext.compoundLine = STCompoundLine.fromValue("dbl");
        topLineContext.setLineColor(ColorSchemeKey.fromName("dk1"));
        styleContext.setLineContext(TableStyleBorderType.TopBorder, topLineContext);
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
        styles.put(TableStyleElement.Last_Row, styleContext);
    }

    @Override
    public void initSouthEastCellStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        // The corner cells use dk1 text, not lt1. They set no fill, so where they meet the
        // dark-filled last column their text is on a context with no background of its own.
        textcolor.value = ColorSchemeKey.fromName("dk1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        styles.put(TableStyleElement.SouthEast_Cell, styleContext);
    }

    @Override
    public void initSouthWestCellStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        // The south-west corner is defined identically to the south-east corner; change both
        // together.
        textcolor.value = ColorSchemeKey.fromName("dk1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        styles.put(TableStyleElement.SouthWest_Cell, styleContext);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        // The body text is dk1, matching the lt1 background set at the end of this method.
        textcolor.value = ColorSchemeKey.fromName("dk1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // The left border is stored explicitly as null.
        styleContext.setLineContext(TableStyleBorderType.LeftBorder,
                        null);
        // The right border is passed a null line along with width 2. The context this returns is
        // then configured as a single dk1 line and handed on with TopBorder.
        TableLineContext rightLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.RightBorder, 
                        null, 2d);
        rightLineContext.compoundLine = STCompoundLine.fromValue("sng");
        rightLineContext.setLineColor(ColorSchemeKey.fromName("dk1"));
        TableLineContext topLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.TopBorder, rightLineContext, 2d);
        topLineContext.compoundLine = STCompoundLine.fromValue("sng");
        topLineContext.setLineColor(ColorSchemeKey.fromName("dk1"));
        // The context returned from the TopBorder call is stored directly as the bottom border,
        // which ends the chain.
        styleContext.setLineContext(TableStyleBorderType.BottomBorder, topLineContext);
        // Both inside borders are stored as null, so the whole-table style defines no lines
        // between rows or columns.
        styleContext.setLineContext(TableStyleBorderType.InsideHorizontalBorder,
                        null);
        styleContext.setLineContext(TableStyleBorderType.InsideVerticalBorder, 
                        null);
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
        styles.put(TableStyleElement.Whole_Table, styleContext);
    }
}
