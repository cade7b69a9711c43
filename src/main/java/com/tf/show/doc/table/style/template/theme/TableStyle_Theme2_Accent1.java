/*
 * Table style template in which the whole table has main-color outer borders at lineRef 1 and no
 * inside borders. The first and last rows and columns are each marked by a single lt1 separator
 * line, and both bands get lt1 fills at alpha 51. Each init method builds a fresh
 * TableStyleContext and puts it into the inherited styles map under its element. Three corner-cell
 * methods only set chosen borders to null on an otherwise empty context. The fill and effect
 * colors both derive from getMainColor, with reference 3 for each.
 */
package com.tf.show.doc.table.style.template.theme;

import tablestyle.line.support.TableLineCloner;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ColorValues;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleContext.TableStyleBorderType;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.text.MasterStyleContext;

/**
 * <table>
 *   <tr>
 *     <td>Band1Vertical/<br />Band1Horizontal</td>
 *     <td></td>
 *   </tr>
 *   <tr> <td></td>
 *        <td></td>
 *   </tr>
 * </table>
 */
@SuppressWarnings("restriction")
public class TableStyle_Theme2_Accent1 extends DefaultTableStyle {	
	/**
	 * Constructor
	 */
	public TableStyle_Theme2_Accent1(ColorValues colorValues){
		super(colorValues);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initWholeTableStyle(ColorValues colorValues){
		// Whole table: text in lt1, with left, right and top lines in the main color at lineRef 1,
		// chained through TableLineCloner.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		MSOColor fontColor = new MSOColor(0);
		fontColor.type = 8;
		fontColor.value = ColorSchemeKey.fromName("lt1").ordinal();
		initTextColor(textStyle, fontColor);
		style.style = textStyle;
		
		Integer lineRef = 1;
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		leftLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.LeftBorder, leftLine); 
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		TableLineContext rightLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.RightBorder, leftLine);
		rightLine.lineRef = lineRef;
		rightLine.setLineColor(getMainColor());
		
		TableLineContext topLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, rightLine);
		topLine.lineRef = lineRef;
		topLine.setLineColor(getMainColor());
		
		// The line built after the TopBorder call becomes the bottom border, and both inside
		// borders are set to null.
		style.setLineContext(TableStyleBorderType.BottomBorder, topLine);
		style.setLineContext(TableStyleBorderType.InsideHorizontalBorder, null);
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
		styles.put(TableStyleElement.Whole_Table, style);		
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initFirstColumeStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
		
		// The first column gets a single line, lineRef 2 in lt1 on its right border, built without
		// going through the cloner.
		TableLineContext rightLine = new TableLineContext();
		rightLine.lineRef = 2;
		rightLine.setLineColor(ColorSchemeKey.fromName("lt1"));
		style.setLineContext(TableStyleBorderType.RightBorder, rightLine);
		
		styles.put(TableStyleElement.First_Colume, style);		
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initFirstRowStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
		
		TableLineContext bottomLine = new TableLineContext();
		// The first-row separator uses lineRef 3, while the column and last-row separators use
		// lineRef 2.
		bottomLine.lineRef = 3;
		bottomLine.setLineColor(ColorSchemeKey.fromName("lt1"));
		style.setLineContext(TableStyleBorderType.BottomBorder, bottomLine);
		
		styles.put(TableStyleElement.First_Row, style);		
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initLastColumeStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
		// Last column: a lineRef 2 lt1 line on its left border, facing the body of the table.
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = 2;
		leftLine.setLineColor(ColorSchemeKey.fromName("lt1"));
		style.setLineContext(TableStyleBorderType.LeftBorder, leftLine);
		styles.put(TableStyleElement.Last_Colume, style);
	}
	
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initLastRowStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
		// Last row: a lineRef 2 lt1 line on its top border.
		TableLineContext topLine = new TableLineContext();
		topLine.lineRef = 2;
		topLine.setLineColor(ColorSchemeKey.fromName("lt1"));
		style.setLineContext(TableStyleBorderType.TopBorder, topLine);
		styles.put(TableStyleElement.Last_Row, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initBand1VerticalStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		// Both bands use an lt1 background at alpha 51 with no border lines of their own.
		style.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
		style.alpha = 51;
		styles.put(TableStyleElement.Band_1_Vertical, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initBand1HorizontalStyle(ColorValues colorValues){		
		TableStyleContext style = new TableStyleContext();
		style.setBackgroundColor(ColorSchemeKey.fromName("lt1"));
		style.alpha = 51;
		styles.put(TableStyleElement.Band_1_Horizontal, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initNorthEastCellStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		// Corner-cell styles hold no text, fill or lines of their own; they only set the named
		// borders to null.
		style.setLineContext(TableStyleBorderType.BottomBorder, null);
		
		styles.put(TableStyleElement.NorthEast_Cell, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initSouthEastCellStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		// The south-east cell clears both its left and top borders, and the south-west cell below
		// clears its right and top borders.
		style.setLineContext(TableStyleBorderType.LeftBorder, null);
		style.setLineContext(TableStyleBorderType.TopBorder, null);
		styles.put(TableStyleElement.SouthEast_Cell, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initSouthWestCellStyle(ColorValues colorValues){
		TableStyleContext style = new TableStyleContext();
		style.setLineContext(TableStyleBorderType.RightBorder, null);
		style.setLineContext(TableStyleBorderType.TopBorder, null);
		styles.put(TableStyleElement.SouthWest_Cell, style);
	}
	
	@Override
	public ColorSchemeKey getMainColor(){
		// The main color shared by the whole-table borders and by the fill and effect colors.
		return ColorSchemeKey.fromName("accent1");
	}
	
	@Override
	public MSOColor getBackgroundFillColor(){
		MSOColor fillColor = new MSOColor(0);
		fillColor.type = 8;
		fillColor.value = getMainColor().ordinal();
		return fillColor;
	}
	
	@Override
	public Integer getBackgroundFillRef(){
		// The fill and effect references are both 3 here, fixed regardless of the ColorValues
		// passed in.
		return 3;
	}
	
	@Override
	public MSOColor getBackgroundEffectColor(){
		MSOColor effectColor = new MSOColor(0);
		effectColor.type = 8;
		effectColor.value = getMainColor().ordinal();
		return effectColor;
	}
	
	@Override
	public Integer getBackgroundEffectRef(){
		return 3;
	}
	
}
