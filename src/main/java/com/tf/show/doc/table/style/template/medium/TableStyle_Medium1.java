/*
 * Builds the Medium1 table style from the dk1 scheme color. Each init method creates a new
 * TableStyleContext and stores it in the inherited styles map under its own TableStyleElement key,
 * so the methods do not overwrite one another and their order does not matter. The whole table
 * gets dark text on an lt1 background, with width-1 single lines on the outer borders and between
 * rows. The bands add a dk1 fill at tint 0.2, and the first row gets a solid dk1 fill with bold
 * lt1 text. The last row keeps an lt1 fill and adds a width-4 double line above it.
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

public class TableStyle_Medium1 extends DefaultTableStyle {

    public TableStyle_Medium1(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        // Every fill and border below that calls getMainColor follows this key, so changing it
        // recolors them together. The text colors are set separately from fixed "dk1" and "lt1"
        // keys and do not follow it.
        return ColorSchemeKey.dk1;
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(getMainColor());
        // The fill and tint match initBand1VerticalStyle exactly; change both methods together to
        // keep row and column banding alike.
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Band_1_Horizontal, styleContext);
    }

    @Override
    public void initBand1VerticalStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        styleContext.setBackgroundColor(getMainColor());
        styleContext.tint = 0.2f;
        styles.put(TableStyleElement.Band_1_Vertical, styleContext);
    }

    @Override
    public void initFirstColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        // The text style built from colorValues passes through the whole-style step before bold is
        // applied, the same sequence every text-bearing element in this class uses.
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        styleContext.style = textStyle;
        styles.put(TableStyleElement.First_Colume, styleContext);
    }

    @Override
    public void initFirstRowStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
        // The color is stored as a scheme reference rather than a literal. value holds the ordinal
        // of lt1 in ColorSchemeKey, so reordering that enum would change the color this picks.
        MSOColor textcolor = new MSOColor(0);
        textcolor.type = 8;
        textcolor.value = ColorSchemeKey.fromName("lt1").ordinal();
        initTextColor(textStyle, textcolor);
        styleContext.style = textStyle;
        // The dk1 fill behind the lt1 text is what sets the header row apart; the first and last
        // columns only make their text bold.
        styleContext.setBackgroundColor(getMainColor());
        styles.put(TableStyleElement.First_Row, styleContext);
    }

    @Override
    public void initLastColumeStyle(ColorValues colorValues) {
        TableStyleContext styleContext = new TableStyleContext();
        MasterStyleContext textStyle = initTextStyle(colorValues);
        initTextStyleToWholeStyle(textStyle);
        initTextBoldStyle(textStyle, true);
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
        // Width 4 combined with compound type "dbl" gives the last row a double line along its top
        // edge, in the main color.
        TableLineContext topLineContext = TableLineFactory.create(4d);
        topLineContext.compoundLine = STCompoundLine.fromValue("dbl");
        topLineContext.setLineColor(getMainColor());
        styleContext.setLineContext(TableStyleBorderType.TopBorder, topLineContext);
        // The fill is lt1 rather than the main color, so only the double line and the bold text
        // set this row apart.
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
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
        // Builds the first line of a chain. Each configured line is passed to applyAndCreate with
        // the border it is meant for, and the returned context is then configured for the next
        // border. All of them are width 1, "sng" and the main color.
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
        // The chain ends here: the last line is stored directly, because no further border needs a
        // returned context.
        styleContext.setLineContext(TableStyleBorderType.InsideHorizontalBorder, insideHorizontalLineContext);
        // Stored explicitly as null rather than left unset, so this style defines no line between
        // columns.
        styleContext.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
        styleContext.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
        styles.put(TableStyleElement.Whole_Table, styleContext);
    }
}
