/*
 * Builds the Medium2 table style as a dark grid: the whole table is filled with dk1 at tint 0.2,
 * and all six border types carry width-1 single lt1 lines. The first row, first column, last row
 * and last column all get a solid dk1 fill with bold lt1 text. The first row is separated from the
 * body by a width-3 lt1 line below it, and the last row by one above it. The bands use the same
 * dk1 fill at tint 0.4. Each init method stores a new context under its own TableStyleElement key
 * in the inherited styles map.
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

public class TableStyle_Medium2 extends DefaultTableStyle {

    public TableStyle_Medium2(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        // The fills below follow this key, but the borders and text colors name "lt1" or "dk1"
        // directly and do not change with it.
        return ColorSchemeKey.fromName("dk1");
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(getMainColor());
        // The tint is 0.4 here against 0.2 on the whole table. Band cells differ from plain body
        // cells only in this tint value, since both use the same dk1 fill.
        styleContext.tint = 0.4f;
        styles.put(TableStyleElement.Band_1_Horizontal, styleContext);
    }

    @Override
    public void initBand1VerticalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.4f;
        styles.put(TableStyleElement.Band_1_Vertical, styleContext);
    }

    @Override
    public void initFirstColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        // The first column gets the same bold lt1-on-dk1 treatment as the first row, but it has no
        // separating line.
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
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
        // value is the ColorSchemeKey ordinal of lt1, tagged with type 8, as in every text color
        // in this file.
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // A width-3 single lt1 line along the bottom of the header divides it from the dark-tinted
        // body beneath.
        TableLineContext bottomLineContext = TableLineFactory.create(3d);
        bottomLineContext.compoundLine = STCompoundLine.fromValue("sng");
        bottomLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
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
        // The last column is styled the same way as the first column: bold lt1 text on a solid dk1
        // fill, with no border line.
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        styleContext.setBackgroundColor(getMainColor());
        styles.put(TableStyleElement.Last_Colume, styleContext);
    }

    @Override
    public void initLastRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // This mirrors the header's bottom line: a width-3 lt1 line on the top edge of the last
        // row.
        TableLineContext topLineContext = TableLineFactory.create(3d);
        topLineContext.compoundLine = STCompoundLine.fromValue("sng");
        topLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        styleContext.setLineContext(TableStyleBorderType.TopBorder, topLineContext);
        styleContext.setBackgroundColor(getMainColor());
        styles.put(TableStyleElement.Last_Row, styleContext);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        // The base text is dk1 while most special elements switch to lt1. Body cells therefore
        // show dark text on the 0.2-tinted dk1 fill set at the end of this method.
        textcolor.value = ColorSchemeKey.fromName("dk1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // Starts a chain that sets lines for left, right, top, bottom and inside horizontal
        // through applyAndCreate. Each returned context is configured as width 1, "sng" and lt1
        // for the next border.
        TableLineContext leftLineContext = TableLineFactory.create(1d);
        leftLineContext.compoundLine = STCompoundLine.fromValue("sng");
        leftLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        TableLineContext rightLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.LeftBorder, leftLineContext, 1d);
        rightLineContext.compoundLine = STCompoundLine.fromValue("sng");
        rightLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        TableLineContext topLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.RightBorder, rightLineContext, 1d);
        topLineContext.compoundLine = STCompoundLine.fromValue("sng");
        topLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        TableLineContext bottomLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.TopBorder, topLineContext, 1d);
        bottomLineContext.compoundLine = STCompoundLine.fromValue("sng");
        bottomLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        TableLineContext insideLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.BottomBorder, bottomLineContext, 1d);
        insideLineContext.compoundLine = STCompoundLine.fromValue("sng");
        insideLineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        TableLineContext borderlineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.InsideHorizontalBorder, insideLineContext, 1d);
        borderlineContext.compoundLine = STCompoundLine.fromValue("sng");
        borderlineContext.setLineColor(ColorSchemeKey.fromName("lt1"));
        // Unlike Medium1, the inside vertical border also receives a line, so every cell is
        // outlined in lt1.
        styleContext.setLineContext(TableStyleBorderType.InsideVerticalBorder, borderlineContext);
        // The main color at tint 0.2 gives the body its fill; bands raise the tint to 0.4 on top
        // of this.
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Whole_Table, styleContext);
    }
}
