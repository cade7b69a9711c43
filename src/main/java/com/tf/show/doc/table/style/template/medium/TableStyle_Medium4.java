/*
 * Builds the Medium4 table style: a dk1-tinted grid with bold rows and columns at its edges. The
 * whole table and both header rows share a dk1 fill at tint 0.2. All six border types get width-1
 * single dk1 lines, and the text is dk1. The bands raise the tint to 0.4. The first and last
 * columns only make their text bold. The last row also gets a width-2 dk1 line along its top. Each
 * init method stores a new context under its own TableStyleElement key in the inherited styles
 * map.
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

public class TableStyle_Medium4 extends DefaultTableStyle {

    public TableStyle_Medium4(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        // Every fill and border in this class calls this method, so changing the key recolors all
        // of them; only the body text color names "dk1" directly.
        return ColorSchemeKey.fromName("dk1");
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(getMainColor());
        // Bands use tint 0.4 over the same color that the whole table tints at 0.2, so banded rows
        // and columns differ from the body only in tint value.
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
        // The first column gets bold text only: it has no fill, color or line of its own.
        styleContext.style = textStyle;
        styles.put(TableStyleElement.First_Colume, styleContext);
    }

    @Override
    public void initFirstRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        styleContext.style = textStyle;
        // The header has the same fill and tint as the whole table (dk1 at 0.2), so only its bold
        // text sets it apart.
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.First_Row, styleContext);
    }

    @Override
    public void initLastColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        // The last column is styled the same as the first column.
        styleContext.style = textStyle;
        styles.put(TableStyleElement.Last_Colume, styleContext);
    }

    @Override
    public void initLastRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        styleContext.style = textStyle;
        
        // A width-2 single line in the main color marks the top of the last row. This is its only
        // difference from the header besides position.
        TableLineContext topLineContext = TableLineFactory.create(2d);
        topLineContext.compoundLine = STCompoundLine.fromValue("sng");
        topLineContext.setLineColor(getMainColor());
        styleContext.setLineContext(TableStyleBorderType.TopBorder, topLineContext);
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Last_Row, styleContext);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("dk1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // Starts a chain through applyAndCreate covering left, right, top, bottom and inside
        // horizontal. Each returned context is configured as width 1, "sng" and the main color for
        // the next border.
        TableLineContext leftLineContext = TableLineFactory.create(1d);
        leftLineContext.compoundLine = STCompoundLine.fromValue("sng");
        leftLineContext.setLineColor(getMainColor());
        TableLineContext rightLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.LeftBorder, leftLineContext, 1d);
        rightLineContext.compoundLine = STCompoundLine.fromValue("sng");
        rightLineContext.setLineColor(getMainColor());
        TableLineContext topLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.RightBorder, rightLineContext, 1d);
        topLineContext.compoundLine = STCompoundLine.fromValue("sng");
        topLineContext.setLineColor(getMainColor());
        TableLineContext bottomLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.TopBorder, topLineContext, 1d);
        bottomLineContext.compoundLine = STCompoundLine.fromValue("sng");
        bottomLineContext.setLineColor(getMainColor());
        TableLineContext insideHorizontalLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.BottomBorder, bottomLineContext, 1d);
        insideHorizontalLineContext.compoundLine = STCompoundLine.fromValue("sng");
        insideHorizontalLineContext.setLineColor(getMainColor());
        TableLineContext borderLineContext = TableBorderLines.applyAndCreate(styleContext, TableStyleBorderType.InsideHorizontalBorder, insideHorizontalLineContext, 1d);
        borderLineContext.compoundLine = STCompoundLine.fromValue("sng");
        borderLineContext.setLineColor(getMainColor());
        // The inside vertical border gets a line too, so every cell is outlined, unlike Medium1,
        // which leaves this border null.
        styleContext.setLineContext(TableStyleBorderType.InsideVerticalBorder, borderLineContext);
        // Body cells get the main color at tint 0.2, the same as both header rows; bands go up to
        // 0.4.
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Whole_Table, styleContext);
    }
}
