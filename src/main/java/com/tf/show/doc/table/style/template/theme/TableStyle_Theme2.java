/*
 * Table style template that overrides only the whole-table element; the other element init methods
 * are inherited from DefaultTableStyle. Text and all six border lines use the tx1 scheme key, and
 * every border is a single "sng" compound line, with 1.0 passed to each cloning call.
 */
package com.tf.show.doc.table.style.template.theme;

import tablestyle.line.support.LineContextCloner;
import tablestyle.line.support.TableLineValueCloner;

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

@SuppressWarnings("restriction")
public class TableStyle_Theme2 extends DefaultTableStyle {
	
	/**
	 * Constructor
	 */
	public TableStyle_Theme2(ColorValues colorValues){
		super(colorValues);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initWholeTableStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		MSOColor fontColor = new MSOColor(0);
		fontColor.type = 8;
		// The font uses the same tx1 key as the borders, stored as its ordinal under type 8.
		fontColor.value = ColorSchemeKey.fromName("tx1").ordinal();
		initTextColor(textStyle, fontColor);
		style.style = textStyle;
		
		// The chain starts from LineContextCloner.cloneLineContext(1.0) rather than a new
		// TableLineContext. Each later TableLineValueCloner call receives the border type, the
		// previous line and the same 1.0, and its result is reset to sng and tx1 before being
		// passed on.
		TableLineContext leftLine = LineContextCloner.cloneLineContext(1.0);
		leftLine.compoundLine = STCompoundLine.fromValue("sng");
		leftLine.setLineColor(ColorSchemeKey.fromName("tx1"));
		
		leftLine = TableLineValueCloner.cloneTableLineContext(style, TableStyleBorderType.LeftBorder, leftLine, 1.0); 
		leftLine.compoundLine = STCompoundLine.fromValue("sng");
		leftLine.setLineColor(ColorSchemeKey.fromName("tx1"));
		
		TableLineContext rightLine = TableLineValueCloner.cloneTableLineContext(style, TableStyleBorderType.RightBorder, leftLine, 1.0);
		rightLine.compoundLine = STCompoundLine.fromValue("sng");
		rightLine.setLineColor(ColorSchemeKey.fromName("tx1"));
		
		TableLineContext topLine = TableLineValueCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, rightLine, 1.0);
		topLine.compoundLine = STCompoundLine.fromValue("sng");
		topLine.setLineColor(ColorSchemeKey.fromName("tx1"));
		
		TableLineContext bottomLine = TableLineValueCloner.cloneTableLineContext(style, TableStyleBorderType.BottomBorder, topLine, 1.0);
		bottomLine.compoundLine = STCompoundLine.fromValue("sng");
		bottomLine.setLineColor(ColorSchemeKey.fromName("tx1"));
				
		TableLineContext insideHorizontalLine = TableLineValueCloner.cloneTableLineContext(style, TableStyleBorderType.InsideHorizontalBorder, bottomLine, 1.0);
		insideHorizontalLine.compoundLine = STCompoundLine.fromValue("sng");
		insideHorizontalLine.setLineColor(ColorSchemeKey.fromName("tx1"));
		
		// The line built after the InsideHorizontalBorder call is stored directly as the inside
		// vertical border, closing the chain.
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, insideHorizontalLine);
		styles.put(TableStyleElement.Whole_Table, style);		
	}
	
}
