/*
 * Defines a light table style in the tx1 scheme colour that works mostly through lines instead of
 * shaded bands. Banded rows chain line contexts from the top border to the bottom border, and
 * banded columns, band 1 and band 2 alike, from left to right. All of these lines use line
 * reference 1 rather than an explicit width. The first row gets a tx1 fill with bold bg1 text, the
 * last row a double 4.0 top line, and the whole table chains lines around its four outer edges
 * while setting both inside borders to null. Each init method builds a fresh TableStyleContext and
 * stores it in the inherited styles under its region key.
 */
package com.tf.show.doc.table.style.template.light;

import shared.style.lines.BorderLineChain;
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

public class TableStyle_Light2 extends DefaultTableStyle {
    public TableStyle_Light2(ColorValues colorValues) {
        super(colorValues);
    }

    @Override
    public ColorSchemeKey getMainColor() {
        return ColorSchemeKey.tx1;
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        TableLineContext lineContext = null;

        // Lines in this class are described by lineRef 1 plus a colour, not by a TableLineFactory
        // width. The first context is created directly and passed into the chain call.
        lineContext = new TableLineContext();
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        // BorderLineChain.next takes the context configured so far and returns the one the
        // following lines configure. That returned context is the one set on the bottom border,
        // which is why it needs its own lineRef and colour.
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.TopBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, lineContext);

        this.styles.put(TableStyleElement.Band_1_Horizontal, style);
    }

    @Override
    public void initBand1VerticalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        TableLineContext lineContext = null;

        lineContext = new TableLineContext();
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        // Band_2_Vertical below is built identically, so both vertical band kinds get the same
        // left and right line setup. Neither band kind gets a fill in this style.
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.LeftBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.RightBorder, lineContext);

        this.styles.put(TableStyleElement.Band_1_Vertical, style);
    }

    @Override
    public void initBand2VerticalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        TableLineContext lineContext = null;

        lineContext = new TableLineContext();
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.LeftBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.RightBorder, lineContext);

        this.styles.put(TableStyleElement.Band_2_Vertical, style);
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

        // Header text uses bg1 rather than the tx1 used by the body, built the same way from the
        // enum ordinal. As a result, the header text and the tx1 fill set below use different
        // scheme colours.
        MSOColor c = new MSOColor(0);
        c.type = 8;
        c.value = ColorSchemeKey.bg1.ordinal();

        this.initTextColor(text, c);

        style.style = text;

        // First_Row is the only region in this class with a fill: fill reference 1 and the main
        // colour as background.
        style.setFillRef(1);
        style.setBackgroundColor(this.getMainColor());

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

        // The last row's separator is a double ('dbl') compound line made with width argument 4.0,
        // set on its top border only.
        TableLineContext lineContext = TableLineFactory.create(4.0);
        lineContext.compoundLine = STCompoundLine.fromValue("dbl");
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, lineContext);

        this.styles.put(TableStyleElement.Last_Row, style);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);

        MSOColor color = new MSOColor(0);
        color.type = 8;
        color.value = ColorSchemeKey.tx1.ordinal();

        this.initTextColor(text, color);

        style.style = text;

        TableLineContext lineContext = null;

        // Four contexts are configured in sequence. The directly created one goes into the
        // LeftBorder call, each returned one goes into the next call for RightBorder and then
        // TopBorder, and the last is placed on the bottom border with setLineContext. Each one
        // gets lineRef 1 and the main colour before being passed on.
        lineContext = new TableLineContext();
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.LeftBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.RightBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());
        lineContext = BorderLineChain.next(style, TableStyleContext.TableStyleBorderType.TopBorder, lineContext);
        lineContext.lineRef = 1;
        lineContext.setLineColor(this.getMainColor());

        style.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, lineContext);

        // Both inside borders are null in the whole-table entry; in this class only the band
        // entries configure further line contexts.
        style.setLineContext(TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, null);
        style.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, null);

        this.styles.put(TableStyleElement.Whole_Table, style);
    }
}
