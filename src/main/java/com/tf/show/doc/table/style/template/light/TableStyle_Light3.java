/*
 * Defines a light table style in the tx1 scheme colour. Banded rows and columns get a tx1 fill
 * with alpha 51, the first row gets a single 2.0 bottom line, and the last row gets a double 4.0
 * top line. The whole-table entry chains a single 1.0 line through every border type, the inside
 * ones included. The first and last rows and columns all get bold text derived from the
 * whole-table text step. Each init method builds a new TableStyleContext and stores it in the
 * inherited styles under its region key.
 */
package com.tf.show.doc.table.style.template.light;

import shared.style.lines.SizedBorderLineChain;
import shared.style.lines.TableLineFactory;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ColorValues;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.table.type.STCompoundLine;
import com.tf.show.doc.text.MasterStyleContext;

public class TableStyle_Light3 extends DefaultTableStyle {
    public TableStyle_Light3(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        return ColorSchemeKey.tx1;
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        // The band fill is the main colour with alpha 51, repeated for the vertical band below. No
        // band 2 entry is overridden in this class.
        style.setBackgroundColor(this.getMainColor());
        style.alpha = 51;
        this.styles.put(TableStyleElement.Band_1_Horizontal, style);
    }

    @Override
    public void initBand1VerticalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        style.setBackgroundColor(this.getMainColor());
        style.alpha = 51;

        this.styles.put(TableStyleElement.Band_1_Vertical, style);
    }

    @Override
    public void initFirstColumeStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);
        this.initTextStyleToWholeStyle(text);
        this.initTextBoldStyle(text, true);

        style.style = text;

        this.styles.put(TableStyleElement.First_Colume, style);
    }

    @Override
    public void initFirstRowStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);
        this.initTextStyleToWholeStyle(text);
        this.initTextBoldStyle(text, true);

        style.style = text;

        TableLineContext lineContext = null;
        // The header edge is a single line made with width argument 2.0, between the 1.0 grid
        // lines of the whole table and the 4.0 double line on the last row.
        lineContext = TableLineFactory.create(2.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());

        style.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, lineContext);

        this.styles.put(TableStyleElement.First_Row, style);
    }

    @Override
    public void initLastColumeStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);
        this.initTextStyleToWholeStyle(text);
        this.initTextBoldStyle(text, true);

        style.style = text;

        this.styles.put(TableStyleElement.Last_Colume, style);
    }

    @Override
    public void initLastRowStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);
        this.initTextStyleToWholeStyle(text);
        this.initTextBoldStyle(text, true);

        style.style = text;

        TableLineContext lineContext = null;
        // The last row gets width 4.0 with a 'dbl' compound on its top edge; no other border of
        // the last row is set.
        lineContext = TableLineFactory.create(4.0);
        lineContext.compoundLine = STCompoundLine.fromValue("dbl");
        lineContext.setLineColor(this.getMainColor());

        style.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, lineContext);

        this.styles.put(TableStyleElement.Last_Row, style);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);
        // Body text is tx1 by ordinal with type 8. Because it does not go through getMainColor,
        // only the lines and fills follow that method.
        MSOColor color = new MSOColor(0);
        color.type = 8;
        color.value = ColorSchemeKey.tx1.ordinal();

        this.initTextColor(text, color);

        style.style = text;

        TableLineContext lineContext = null;

        // The chain starts from a context made by TableLineFactory.create(1.0), not from null as
        // in the first light style. Each SizedBorderLineChain.next call receives the previous
        // context and width 1.0 and returns one that is then given the single compound and the
        // main colour.
        lineContext = TableLineFactory.create(1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());

        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.LeftBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.RightBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.TopBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.BottomBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        // Unlike the other two light styles, the inside borders take part in the chain. The
        // context returned for InsideHorizontalBorder is set directly as the inside vertical one,
        // so it is the last context configured.
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());

        style.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, lineContext);

        this.styles.put(TableStyleElement.Whole_Table, style);
    }
}
