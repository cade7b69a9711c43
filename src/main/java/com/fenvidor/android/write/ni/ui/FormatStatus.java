/*
 * Carries formatting attributes grouped as font, character box, paragraph, section, drawing shape,
 * and shape effects such as shadow, soft edge, reflection and glow. Every field is public and
 * mutable and nothing checks it, so whoever fills an instance decides how each value is encoded.
 * Most flags are ints rather than booleans, including the b-prefixed effect switches. toString
 * renders only part of the fields, one "label : value" line each, for logging.
 */
package com.fenvidor.android.write.ni.ui;

public class FormatStatus {

	// ============== Font ====================================================
	public int bold;
	public int italic;
	public int strike;
	public int doubleStrike;
	public int outline;
	public int shadow;
	public int emboss;
	public int emphasis;
	public int imprint;
	public int vertAlign;
	public int allCaps;
	public int smallCaps;

	public int fontSizeDecidable;

	public float fontSize;
	public int underline;
	public int underlineType;
	/**
	 * This flag and value pair describe the underline color. toString prints the value in hex, so
	 * a negative int shows as eight hex digits; for example, -1 prints as ffffffff.
	 */
	public int underlineColorFlag;
	public int underlineColorValue;
	public int highlightIndex;

	// ============== Box ====================================================
	public int width;
	public int spacing;
	public int kern;
	public int position;
	public int bidi;

	// ============== Paragraph ====================================================
	/** Paragraph alignment */
	public int align;
	public int left;
	public int right;
	public int firstLine;
	public int spacingBefore;
	public int spacingAfter;
	public int spacingLine;
	public int spacingRule;
	public int tplc;
	public int styleIndex;
	public int dropCap;
	public int textAlign;

	// ============== Section ====================================================
	public int cols;
	public int sep;

	public String fontName;
	
	// ============== drawingML ====================================================
	public int shapeFillColor;
	public int shapeLineColor;
	public int shapeLineStyle;
	public int shapeLineCompoundStyle;
	public float shapeLineWidth;
	public int shapeLineHeadEnd;
	public int shapeLineTailEnd;
	public int shapeLineJoin;
	public int shapeLineCap;	

	public int shapeType;
	
	public boolean hasImageData;
	public int isShapeLineFill;
	public int isShapeFill;
	public int shapeLineStartArrowWidth;
	public int shapeLineStartArrowLength;
	public int shapeLineEndArrowLength;
	public int shapeLineEndArrowWidth;
	
	public int shapeFillType;
	public int shapeGradientType;
	public int shapeGradientAngle;

	// ================ shadow ===================================================
	public int bShadow;
	public int shadowColor;
	/**
	 * Several fields share this declaration. None of the shadow, soft edge, reflection or glow
	 * fields appear in toString.
	 */
	public int shadowAlignment,shadowXSkew,shadowYScale,shadowRotateWithShape;
	public float shadowBlurRadius,shadowDirection,shadowDistance;
	
	// ================ soft edge ================================================
	public int bSoftEdge;
	public float softEdgeRadius;

	// ================ reflection ===============================================
	public int bReflection;
	public float reflectionDistance;
	/**
	 * anchorType is declared among the reflection fields and is not printed by toString either.
	 */
	public int anchorType, reflectionEndAlpha, reflectionEndPosition;

	// ================ glow =====================================================
	public int bGlow;
	public int glowColor;
	public float glowRadius;
	
	public String toString() {
		String tmp = "[[[FormatStatus]]]\n";
		// fontName is printed first. It shows as the text null when never set, because string
		// concatenation turns a null reference into that text.
		tmp += "font name : " + fontName + "\n";
		
		// ============== Font ====================================================
		tmp += "bold : " + bold + "\n";
		tmp += "italic : " + italic + "\n";
		tmp += "strike : " + strike + "\n";
		tmp += "double strike : " + doubleStrike + "\n";
		tmp += "outline : " + outline + "\n";
		tmp += "shadow : " + shadow + "\n";
		tmp += "emboss : " + emboss + "\n";
		tmp += "emphasis : " + emphasis + "\n";
		tmp += "imprint : " + imprint + "\n";
		tmp += "vertAlign : " + vertAlign + "\n";
		tmp += "allCaps : " + allCaps + "\n";
		tmp += "smallCaps : " + smallCaps + "\n";
		tmp += "fontSizeDecidable : " + fontSizeDecidable + "\n";
		tmp += "fontSize : " + fontSize + "\n";
		// colorFlag and colorValue are declared after this method, which Java allows for fields
		// used inside a method. colorValue prints in decimal, unlike the underline color.
		tmp += "colorFlag : " + colorFlag + "\n";
		tmp += "colorValue : " + colorValue + "\n";
		tmp += "underline : " + underline + "\n";
		tmp += "underlineType : " + underlineType + "\n";
		tmp += "underlineColorFlag : " + underlineColorFlag + "\n";
		tmp += "underlineColorValue : " + Integer.toHexString(underlineColorValue) + "\n"; 
		
		// ============== Box ====================================================
		tmp += "width : " + width + "\n";
		tmp += "spacing : " + spacing + "\n";
		tmp += "kern : " + kern + "\n";
		tmp += "position : " + position + "\n";
		tmp += "bidi : " + bidi + "\n";
		
		// ============== Paragraph ====================================================
		tmp += "align : " + align + "\n";
		tmp += "left : " + left + "\n";
		tmp += "right : " + right + "\n";
		tmp += "firstLine : " + firstLine + "\n";
		tmp += "spacingBefore : " + spacingBefore + "\n";
		tmp += "spacingAfter : " + spacingAfter + "\n";
		tmp += "spacingLine : " + spacingLine + "\n";
		tmp += "spacingRule : " + spacingRule + "\n";
		tmp += "tplc : " + tplc + "\n";
		tmp += "styleIndex : " + styleIndex + "\n";
		// textAlign and highlightIndex are left out of their groups in this dump.
		tmp += "dropCap : " + dropCap + "\n";
		
		// ============== Section ====================================================
		tmp += "cols : " + cols + "\n";
		tmp += "sep : " + sep + "\n";
		
		// The drawingML part stops at hasImageData, so shapeLineJoin, shapeLineCap, the arrow
		// sizes, and the fill type and gradient fields are not printed.
		tmp += "shape fill color : " + Integer.toHexString(shapeFillColor) + "\n";
		tmp += "shape line color : " + Integer.toHexString(shapeLineColor) + "\n";
		tmp += "shape line style : " + shapeLineStyle + "\n";
		tmp += "shape line shapeCompoundStyle style : " + shapeLineCompoundStyle + "\n";
		tmp += "shape line width : " + shapeLineWidth + "\n";
		tmp += "shape line head end : " + shapeLineHeadEnd + "\n";
		tmp += "shape line tail end : " + shapeLineTailEnd + "\n";
		tmp += "shape type : " + shapeType + "\n";
		tmp += "hasImageData : " + hasImageData + "\n";
		
		return tmp;
	}

	public int colorFlag;
	public int colorValue;
}
