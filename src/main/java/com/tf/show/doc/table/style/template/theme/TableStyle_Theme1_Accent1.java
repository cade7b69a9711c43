/*
 * Defines one table style template on top of DefaultTableStyle. Each init method builds a fresh
 * TableStyleContext for one table element, fills in its text settings, border lines and
 * background, and puts it into the inherited styles map under that element. Border lines are built
 * as a chain: a line is passed to TableLineCloner.cloneTableLineContext together with a border
 * type, the returned line gets its lineRef and color set again, and it is passed on with the next
 * border type. The last line in each chain is stored directly with setLineContext. Most colors
 * come from getMainColor, so the accent used by borders, fills and effects is chosen in one place.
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

/*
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
public class TableStyle_Theme1_Accent1 extends DefaultTableStyle {	
	/**
	 * Constructor
	 */
	public TableStyle_Theme1_Accent1(ColorValues colorValues){
		// Hands colorValues to DefaultTableStyle; the init methods below receive their own
		// ColorValues argument and read it only through initTextStyle.
		super(colorValues);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initWholeTableStyle(ColorValues colorValues){
		// Whole table: text is colored by the dk1 scheme key, and the left, right, top, bottom and
		// both inside borders all get lineRef 1 in the main color.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		// The font color is stored as the scheme key's ordinal under type 8, the same encoding
		// getBackgroundFillColor and getBackgroundEffectColor use, so reordering the
		// ColorSchemeKey constants would change the stored value.
		MSOColor fontColor = new MSOColor(0);
		fontColor.type = 8;
		fontColor.value = ColorSchemeKey.fromName("dk1").ordinal();
		initTextColor(textStyle, fontColor);
		style.style = textStyle;
		
		Integer lineRef = 1;
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		// Each line returned by the cloner gets its lineRef and color set again before the next
		// call, so every border ends up with lineRef 1 and the main color whatever the cloner
		// copied over.
		leftLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.LeftBorder, leftLine); 
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		TableLineContext rightLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.RightBorder, leftLine);
		rightLine.lineRef = lineRef;
		rightLine.setLineColor(getMainColor());
		
		TableLineContext topLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, rightLine);
		topLine.lineRef = lineRef;
		topLine.setLineColor(getMainColor());
		
		TableLineContext bottomLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.BottomBorder, topLine);
		bottomLine.lineRef = lineRef;
		bottomLine.setLineColor(getMainColor());
				
		TableLineContext insideHorizontalLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.InsideHorizontalBorder, bottomLine);
		insideHorizontalLine.lineRef = lineRef;
		insideHorizontalLine.setLineColor(getMainColor());
		
		// The inside vertical border ends the chain, so the last line is stored directly instead
		// of being handed to the cloner.
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, insideHorizontalLine);
		styles.put(TableStyleElement.Whole_Table, style);
	}
	
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initFirstColumeStyle(ColorValues colorValues){
		// First column: bold text and main-color border lines, with only the line passed together
		// with RightBorder raised to lineRef 2, and no inside vertical border.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		// initTextStyleToWholeStyle runs right after initTextStyle and before bold is set, in the
		// same order in every element method here that calls it.
		initTextStyleToWholeStyle(textStyle);
		Integer lineRef = 1;
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
			
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		leftLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.LeftBorder, leftLine); 
		// This is the line passed with RightBorder, so it is where lineRef 2 goes; the earlier
		// line given with LeftBorder keeps lineRef 1.
		leftLine.lineRef = 2;
		leftLine.setLineColor(getMainColor());
		
		TableLineContext rightLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.RightBorder, leftLine);
		rightLine.lineRef = lineRef;
		rightLine.setLineColor(getMainColor());
		
		TableLineContext topLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, rightLine);
		topLine.lineRef = lineRef;
		topLine.setLineColor(getMainColor());
		
		TableLineContext bottomLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.BottomBorder, topLine);
		bottomLine.lineRef = lineRef;
		bottomLine.setLineColor(getMainColor());
			
		style.setLineContext(TableStyleBorderType.InsideHorizontalBorder, bottomLine);
		// Null is set explicitly for the inside vertical border rather than leaving that slot
		// untouched.
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
		styles.put(TableStyleElement.First_Colume, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initLastColumeStyle(ColorValues colorValues){
		// Last column mirrors the first column, except that the line passed with LeftBorder is the
		// one given lineRef 2, and that value is set before the first cloner call.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		Integer lineRef = 1;
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
			
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = 2;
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
		
		TableLineContext bottomLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.BottomBorder, topLine);
		bottomLine.lineRef = lineRef;
		bottomLine.setLineColor(getMainColor());
		
		style.setLineContext(TableStyleBorderType.InsideHorizontalBorder, bottomLine);
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
		styles.put(TableStyleElement.Last_Colume, style);
	}
	
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initFirstRowStyle(ColorValues colorValues){
		// First row: bold text in the lt1 color over a main-color background, main-color left,
		// right and top lines, a bottom line of lineRef 2 in lt1, and both inside borders cleared.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		Integer lineRef = 1;
		initTextBoldStyle(textStyle, true);
		MSOColor fontColor = new MSOColor(0);
		fontColor.type = 8;
		fontColor.value = ColorSchemeKey.fromName("lt1").ordinal();
		initTextColor(textStyle, fontColor);
		style.style = textStyle;
			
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
		// After the TopBorder call this line is reused as the bottom border, switched to lineRef 2
		// and to lt1 instead of the main color.
		topLine.lineRef = 2;
		topLine.setLineColor(ColorSchemeKey.fromName("lt1"));
		
		style.setLineContext(TableStyleBorderType.BottomBorder, topLine);
		style.setLineContext(TableStyleBorderType.InsideHorizontalBorder, null);
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
		style.setBackgroundColor(getMainColor());
		styles.put(TableStyleElement.First_Row, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public void initLastRowStyle(ColorValues colorValues){
		// Last row: bold text with no fill and main-color lines; the lines passed with TopBorder
		// and stored as BottomBorder carry lineRef 2, while the left and right lines carry lineRef
		// 1.
		TableStyleContext style = new TableStyleContext();
		MasterStyleContext textStyle = initTextStyle(colorValues);
		initTextStyleToWholeStyle(textStyle);
		Integer lineRef = 1;
		initTextBoldStyle(textStyle, true);
		style.style = textStyle;
			
		TableLineContext leftLine = new TableLineContext();
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		leftLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.LeftBorder, leftLine); 
		leftLine.lineRef = lineRef;
		leftLine.setLineColor(getMainColor());
		
		TableLineContext rightLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.RightBorder, leftLine);
		rightLine.lineRef = 2;
		rightLine.setLineColor(getMainColor());
		
		TableLineContext topLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, rightLine);
		topLine.lineRef = 2;
		topLine.setLineColor(getMainColor());
			
		style.setLineContext(TableStyleBorderType.BottomBorder, topLine);
		style.setLineContext(TableStyleBorderType.InsideHorizontalBorder, null);
		style.setLineContext(TableStyleBorderType.InsideVerticalBorder, null);
		styles.put(TableStyleElement.Last_Row, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initBand1VerticalStyle(ColorValues colorValues){
		// Vertical band: no text style, only top and bottom lines at lineRef 1 in the main color,
		// plus a main-color background at alpha 102.
		TableStyleContext style = new TableStyleContext();
		
		Integer lineRef = 1;
		TableLineContext topLine = new TableLineContext();
		topLine.lineRef = lineRef;
		topLine.setLineColor(getMainColor());
		
		// Only the TopBorder call goes through the cloner here; its result becomes the bottom
		// border.
		TableLineContext bottomLine = TableLineCloner.cloneTableLineContext(style, TableStyleBorderType.TopBorder, topLine);
		bottomLine.lineRef = lineRef;
		bottomLine.setLineColor(getMainColor());
		
		style.setLineContext(TableStyleBorderType.BottomBorder, bottomLine);
				
		style.setBackgroundColor(getMainColor());
		style.alpha = 102;
		styles.put(TableStyleElement.Band_1_Vertical, style);
	}
	
	/**
	 * {@inheritDoc}}
	 */	
	@Override
	public void initBand1HorizontalStyle(ColorValues colorValues){
		// The horizontal band gets the same main-color background and alpha as the vertical band,
		// but no border lines.
		TableStyleContext style = new TableStyleContext();
		style.setBackgroundColor(getMainColor());
		style.alpha = 102;
		styles.put(TableStyleElement.Band_1_Horizontal, style);
	}
	
	/**
	 * No style for the second vertical band.
	 */	
	@Override
	public void initBand2VerticalStyle(ColorValues colorValues){
	}
	
	/**
	 * No style for the second horizontal band.
	 */	
	@Override
	public void initBand2HorizontalStyle(ColorValues colorValues){
	}
	
	/**
	 * Accent1 is the key used by every main-color line and background above, and by the fill and
	 * effect colors below.
	 */
	@Override
	public ColorSchemeKey getMainColor(){
		return ColorSchemeKey.fromName("accent1");
	}
	
	@Override
	public MSOColor getBackgroundFillColor(){
		// Builds a new MSOColor on each call from the main color's ordinal under type 8, matching
		// how the init methods build font colors.
		MSOColor fillColor = new MSOColor(0);
		fillColor.type = 8;
		fillColor.value = getMainColor().ordinal();
		return fillColor;
	}
	
	@Override
	public Integer getBackgroundFillRef(){
		// The fill reference 2 and effect reference 1 are fixed for this style and do not depend
		// on the ColorValues given to the constructor.
		return 2;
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
		return 1;
	}	
}
