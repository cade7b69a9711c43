/*
 * Defines a light table style built on the tx1 scheme colour. Each init method builds a fresh
 * TableStyleContext for one table region, sets its text, fill or border values, and stores it in
 * the inherited styles under that region's TableStyleElement key. Banded rows and columns get a
 * tx1 fill with alpha 51. The first and last rows and columns get bold text, and the first and
 * last rows also get a single 1.0 separator line. The whole-table entry clears the left and inside
 * borders and chains single 1.0 lines across the remaining edges.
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

public class TableStyle_Light1 extends DefaultTableStyle {
    public TableStyle_Light1(ColorValues colorValues) {
        super(colorValues);
    }

    /**
     * Every band fill and border colour in this class comes from this method. The whole-table text
     * colour names tx1 directly instead, so changing this return value recolours lines and fills
     * but not the body text.
     */
    @Override
    public ColorSchemeKey getMainColor() {
        return ColorSchemeKey.tx1;
    }

    @Override
    public void initBand1HorizontalStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();
        // The band fill is the main colour with its alpha field set to 51. Band_1_Vertical below
        // repeats both values, so keep the two in step if the bands should look alike.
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

        // Text is built from initTextStyle, passed through the whole-table step and then made
        // bold. The first row and the last row and column repeat this same sequence.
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

        // The header separator is a single ('sng') compound line made with width argument 1.0 in
        // the main colour, set only on the first row's bottom border. The last row mirrors it on
        // its top border.
        TableLineContext lineContext = TableLineFactory.create(1.0);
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

        TableLineContext lineContext = TableLineFactory.create(1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, lineContext);

        this.styles.put(TableStyleElement.Last_Row, style);
    }

    @Override
    public void initWholeTableStyle(ColorValues colorValues) {
        TableStyleContext style = new TableStyleContext();

        MasterStyleContext text = this.initTextStyle(colorValues);

        // The text colour is a scheme reference built by hand. Its value holds tx1's ordinal, so
        // it depends on the declaration order of ColorSchemeKey, and type is set to 8 alongside
        // it.
        MSOColor color = new MSOColor(0);
        color.type = 8;
        color.value = ColorSchemeKey.tx1.ordinal();

        this.initTextColor(text, color);

        style.style = text;

        // The left border is explicitly set to null, and that same null is then handed to the
        // first chain call below as its preceding context.
        TableLineContext lineContext = null;

        style.setLineContext(TableStyleContext.TableStyleBorderType.LeftBorder, lineContext);

        // Each SizedBorderLineChain.next call gets the style, a border type, the context
        // configured just before it and the width 1.0. The context it returns is given the single
        // compound and the main colour, then fed into the next call. The last one is set directly
        // on the bottom border.
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.RightBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        lineContext = SizedBorderLineChain.next(style, TableStyleContext.TableStyleBorderType.TopBorder, lineContext, 1.0);
        lineContext.compoundLine = STCompoundLine.fromValue("sng");
        lineContext.setLineColor(this.getMainColor());
        style.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, lineContext);

        // Both inside borders are explicitly set to null for the whole-table entry.
        style.setLineContext(TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, null);
        style.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, null);

        this.styles.put(TableStyleElement.Whole_Table, style);
    }
}
