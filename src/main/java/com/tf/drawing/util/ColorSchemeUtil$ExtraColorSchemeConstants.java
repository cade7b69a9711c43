/*
 * Defines twenty-one fixed theme palettes as enum constants, each carrying twelve RGB ints in the
 * slot order dk1, lt1, dk2, lt2, accent1 to accent6, hlink, folHlink. The ints sit in private
 * fields that only the constructor sets. toColorScheme turns a constant into a ColorScheme on
 * demand by wrapping every int in a Color2 and then a DrawingMLMSOColor, stored under the
 * ColorSchemeKey of the same name. A static array also lists the constants in declaration order.
 */
package com.tf.drawing.util;

import ax.bx.cx.Color2;

import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

/**
 * Predefined color schemes, each holding the twelve theme colors as RGB values.
 */
public enum ColorSchemeUtil$ExtraColorSchemeConstants
{
	//     dk1,lt1,dk2,lt2,A1,A2,A3,A4,A5,A6,hlink,folHlink
	DEFAULT1 (0x264c72,0xffffff,0x347775,0xd7d7d7,0x63a6a4,0x323232,0x9d9c9c,0xc1c0c0,0xe5e4e4,0x716340,0xf9f1d3,0xe2cdb0),
	/**
	 * Every row needs exactly twelve values in the column order given above; the constructor
	 * assigns purely by position, so a swapped pair moves a color into another slot without any
	 * error.
	 */
	DEFAULT2 (0x000000,0xffffff,0x538e2f,0xd5e8b5,0x7fa854,0x1c4001,0x838b33,0xb3be4e,0xfd8a03,0x000099,0x663300,0xcc9900),
	DEFAULT3 (0x1b3f63,0xffffff,0x849fb5,0xeaf1f7,0x356b9d,0x003366,0x6f8fa9,0x585e68,0x000066,0x666699,0x4e6b83,0xd3d1c5),
	DEFAULT4 (0x000000,0xffffff,0x1e1400,0xb2a390,0x996633,0xaba97d,0x5f5241,0x333300,0x663300,0xaba97d,0x00b0f0,0x6600ff),
	DEFAULT5 (0x796a5b,0xffffff,0x3c351c,0xe0d4c6,0x381d1c,0x9f9081,0x2952a5,0xa73422,0x848c31,0xeaad36,0xbbab6f,0x584e29),
	DEFAULT6 (0x0671c3,0xffffff,0x0d4390,0xc9c9c9,0x436f9f,0x128298,0x53548a,0x963a98,0x33cccc,0x627aae,0x0000ff,0x00ffff),
	DEFAULT7 (0xcec4bc,0xffffff,0x847062,0x57402f,0x57402f,0xd83d5c,0x94c7cc,0xe39b53,0xc45865,0xb2b2b2,0xe27b25,0xd28089),
	DEFAULT8 (0xb4b4b4,0xf2f2f2,0xffe68b,0xfffaeb,0xffae00,0xffcf1b,0xfd8a03,0xff5509,0xff9566,0x521b00,0xff3300,0xff0066),
	DEFAULT9 (0xfe6100,0xffffff,0x363636,0xf79015,0xff4546,0xd8d8d8,0xffcc00,0x823200,0x858585,0x993366,0xccff33,0x800080),
	DEFAULT10(0x000000,0xffffff,0x3337d5,0x2b9dd7,0x337cd6,0x3333ff,0x99ccff,0xc8e3ff,0x66c408,0xff6f00,0xb0d6f6,0x7fa9fd),
	DEFAULT11(0x323232,0xffffff,0x998eb0,0xc0cec8,0xc2c4d0,0x78629c,0xcabeae,0xffc39b,0xf0f5f3,0x4b7939,0xf9f1d3,0xe2cdb0),
	DEFAULT12(0x000000,0xffffff,0x031f57,0xd7f5ff,0x063879,0x5b9ef7,0x008dbb,0x37cfff,0xcbd2d7,0x5c6e7a,0x28d3ea,0x0033cc),
	DEFAULT13(0x3f3f3f,0xffffff,0x037cd7,0xccecff,0x062466,0x2d88d3,0x54e2d4,0x92d050,0x3366cc,0xffcc00,0x0000ff,0x800080),
	DEFAULT14(0x000000,0xffffff,0xd4c7cb,0xf3df88,0x464d46,0xe5705d,0x2d9b9b,0x5a4e56,0xdbf3f4,0x9a8b95,0xeac731,0xac3904),
	DEFAULT15(0x333333,0xffffff,0x24aa7e,0xb9d6db,0x2e6774,0x00825a,0x31255d,0x49711e,0x92d050,0xf79646,0x0000ff,0x800080),
	DEFAULT16(0x000000,0xffffff,0x323010,0x2f9ca7,0x52431a,0x6b6823,0x63c8d3,0x278089,0x8495a0,0x777777,0x28d3ea,0x0033cc),
	DEFAULT17(0x333333,0xa5a5a5,0x5f5f5f,0x36424a,0x4185ba,0x4c5fcf,0x47526c,0x483b81,0x7b417b,0xb20d1e,0x0000ff,0x800080),
	DEFAULT18(0x7b4d7c,0xf3f0f4,0x888888,0x5a3452,0xcd1973,0x3a3a3a,0x5e2856,0x525252,0x841490,0x4686ba,0xfe19ff,0xffccff),
	DEFAULT19(0x3f3f3f,0xf2f2f2,0x4a452a,0xaab16e,0xb19d7b,0x92715c,0xe5e4e4,0x576b49,0x9cb2bc,0x800000,0xf9f1d3,0xe2cdb0),
	DEFAULT20(0x505343,0xffffff,0xd2c449,0xd9d9b9,0x6b6f5a,0xaa9d2a,0x8d977e,0x434343,0xabb76b,0xefc511,0x2b5463,0x3f8993),
	DEFAULT21(0x242424,0xffffff,0x352b33,0xd6ccd4,0x846d7f,0xdc947e,0xd47a5e,0xe6cba0,0xcf9c49,0xded97c,0xffffff,0x783f50);

	
	/**
	 * Holds the same twenty-one constants in the same order as values(), so index i here is the
	 * constant with ordinal i; a new constant has to be appended both to the declaration list and
	 * to this array to keep that match.
	 */
	private static final ColorSchemeUtil$ExtraColorSchemeConstants[] allConstants = 
	{
		DEFAULT1,DEFAULT2,DEFAULT3,DEFAULT4,DEFAULT5,DEFAULT6,DEFAULT7,DEFAULT8,DEFAULT9,DEFAULT10,DEFAULT11,DEFAULT12,DEFAULT13,DEFAULT14,DEFAULT15,DEFAULT16,DEFAULT17,DEFAULT18,DEFAULT19,DEFAULT20,DEFAULT21
	};
	
	/**
	 * Parameters arrive in the column order of the comment above the constants, and each is copied
	 * straight into the field of the same name with no range check, so any int is accepted.
	 */
	private ColorSchemeUtil$ExtraColorSchemeConstants(int dk1, int lt1, int dk2, int lt2, 
			int accent1, int accent2, int accent3, int accent4, int accent5, int accent6, 
			int hlink, int folHlink) 
	{
		this.dk1 = dk1;
		this.lt1 = lt1;
		this.dk2 = dk2;
		this.lt2 = lt2;
		this.accent1 = accent1;
		this.accent2 = accent2;
		this.accent3 = accent3;
		this.accent4 = accent4;
		this.accent5 = accent5;
		this.accent6 = accent6;
		this.hlink = hlink;
		this.folHlink = folHlink;		
	}
	
	/**
	 * Only the constructor writes these fields, so a constant's colors stay fixed for the life of
	 * the program.
	 */
	private int dk1;
	private int lt1;
	private int dk2;
	private int lt2;
	private int accent1;
	private int accent2;
	private int accent3;
	private int accent4;
	private int accent5;
	private int accent6;
	private int hlink;
	private int folHlink;
	
	/**
	 * Builds a new ColorScheme on every call, so each caller gets its own instance and changes to
	 * it touch neither other callers nor this constant; for example DEFAULT2.toColorScheme() maps
	 * ColorSchemeKey.dk1 to a color built from 0x000000 and lt1 to one built from 0xffffff.
	 */
	public final ColorScheme toColorScheme() 
	{
		ColorScheme cs = new ColorScheme();
		cs.setColor(ColorSchemeKey.dk1, new DrawingMLMSOColor(new Color2(dk1)));
		cs.setColor(ColorSchemeKey.lt1, new DrawingMLMSOColor(new Color2(lt1)));
		cs.setColor(ColorSchemeKey.dk2, new DrawingMLMSOColor(new Color2(dk2)));
		cs.setColor(ColorSchemeKey.lt2, new DrawingMLMSOColor(new Color2(lt2)));
		cs.setColor(ColorSchemeKey.accent1, new DrawingMLMSOColor(new Color2(accent1)));
		cs.setColor(ColorSchemeKey.accent2, new DrawingMLMSOColor(new Color2(accent2)));
		cs.setColor(ColorSchemeKey.accent3, new DrawingMLMSOColor(new Color2(accent3)));
		cs.setColor(ColorSchemeKey.accent4, new DrawingMLMSOColor(new Color2(accent4)));
		cs.setColor(ColorSchemeKey.accent5, new DrawingMLMSOColor(new Color2(accent5)));
		cs.setColor(ColorSchemeKey.accent6, new DrawingMLMSOColor(new Color2(accent6)));
		cs.setColor(ColorSchemeKey.hlink, new DrawingMLMSOColor(new Color2(hlink)));
		cs.setColor(ColorSchemeKey.folHlink, new DrawingMLMSOColor(new Color2(folHlink)));
		return cs;
	}
}
