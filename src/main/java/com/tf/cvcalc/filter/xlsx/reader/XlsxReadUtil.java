/*
 * Converts values read from spreadsheet XML and DrawingML parts into the document model: color
 * attributes and DrawingML color or fill elements become Color2 values or workbook palette
 * indexes, keywords become alignment, border, pattern, underline and filter codes, and external
 * references are registered as XTI entries. The shape path starts at
 * convertShapesSchemeColorToRGB, walks each shape and group child, and rewrites colors of type 8
 * into RGB through getMSORGBColor, which resolves them against the shape's container. Palette
 * lookups go through getColorIndex or getColorIndexByFillProperty and end in the workbook
 * palette's findIndex. The only shared state is one static FormatManager used for indexed colors;
 * the other methods keep no state of their own.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import ax.bx.cx.Color2;
import office.common.types.IntRect;
import app.common.util.NameJoiner;
import app.common.util.StringUtil;
import app.common.util.SystemColors;

import com.tf.base.TFLog;
import com.tf.common.awt.HslConverter;
import com.tf.common.imageutil.TFPicture;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.OuterShadowFormat;
import com.tf.drawing.Shape3DFormat;
import com.tf.drawing.ShapeList;
import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.ScRgbConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorValues;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.IMsoArray;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FontContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.Supbook;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.XtiRef;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.format.FormatConstants;
import com.tf.spreadsheet.doc.util.SupbookTable;
import com.tf.spreadsheet.filter.FormatManager;
import com.tf.xcom.filleffect.FillEffectUtil;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * Holds only static helpers and no instance state; implementing FormatConstants is what lets
 * getColorIndex use THEME_INDEX_MAP unqualified, since the class declares no such field itself.
 */
public class XlsxReadUtil implements FormatConstants {

    public static final float ADD_COLWIDTH = 0.625f;
    /**
     * One FormatManager built with false is shared by every caller of this class and is consulted
     * only when a color element carries an indexed attribute, to turn that index into a format
     * index.
     */
    private static FormatManager formatManager = new FormatManager(false);

    /** DrawingMLの色要素をColor2に変換する。 */
    public static Color2 makeColorFromCTColor(Object CTColor) {
        // Each branch tests the runtime class of the DrawingML color element; HSL and scRGB
        // results are created with alpha 1.0, while preset, sRGB and system colors are built from
        // a packed or looked-up value. Any object that matches no branch, including null, falls
        // through to return null.
        if (CTColor instanceof DrawingMLCTHslColor) {
            DrawingMLCTHslColor hslCTColor = (DrawingMLCTHslColor) CTColor;
            float[] rgba = HslConverter.hslToRgb(
                    hslCTColor.hue.value.value.intValue(), hslCTColor.sat.value.intValue(), hslCTColor.lum.value.intValue());
            return new Color2(rgba[0], rgba[1], rgba[2], 1.0F);
        } else if (CTColor instanceof DrawingMLCTSchemeColor) {
            // No color scheme is passed in, so a scheme color cannot be resolved here and the
            // caller receives null, the same as for an unknown type.
            return null;
        } else if (CTColor instanceof DrawingMLCTPresetColor) {
            DrawingMLCTPresetColor prsColor = (DrawingMLCTPresetColor) CTColor;
            return new Color2(IMsoArray.getPresetColor(prsColor.val));
        } else if (CTColor instanceof DrawingMLCTScRgbColor) {
            DrawingMLCTScRgbColor scrgbColor = (DrawingMLCTScRgbColor) CTColor;
            // Each scRGB channel is converted separately by ScRgbConverter.toComponent before
            // being used as a float component.
            return new Color2(ScRgbConverter.toComponent(scrgbColor.r.value.intValue()),
                    ScRgbConverter.toComponent(scrgbColor.g.value.intValue()),
                    ScRgbConverter.toComponent(scrgbColor.b.value.intValue()), 1.0F);
        } else if (CTColor instanceof DrawingMLCTSRgbColor) {
            DrawingMLCTSRgbColor srgbColor = (DrawingMLCTSRgbColor) CTColor;
            return new Color2(srgbColor.val.value.toPackedInt());
        } else if (CTColor instanceof DrawingMLCTSystemColor) {
            DrawingMLCTSystemColor sysColor = (DrawingMLCTSystemColor) CTColor;
            return new Color2(SystemColorConverter.toColor(sysColor.val));
        }

        return null;
    }

    /**
     * Returns a rectangle at the origin sized to the shape in pixels at the sheet's current zoom,
     * or null when the bounds are neither a sheet anchor nor child bounds. For child bounds it
     * recurses up through the containing groups until it reaches a shape anchored on the sheet,
     * then applies each level's ratio bounds on the way back down.
     */
    public static IntRect convertChildBoundsToRect(IShape parent, SheetRef sheetRef) {
        Object cAncher = parent.getBounds();

        if (cAncher instanceof SheetModel) {
            //re-calc
            float scale = sheetRef.getZoom();

            CellAnchor anchor = ((SheetModel) parent.getBounds()).anchor;

            // Both terms measure from the anchor's first column, so the difference is the span
            // from the first column plus its offset to the last column plus its offset; the height
            // is computed the same way from rows.
            int w = SheetModel.xToPixel(anchor.firstCol, anchor.lastCol, anchor.lastColOffset, sheetRef, scale) -
                    SheetModel.xToPixel(anchor.firstCol, anchor.firstCol, anchor.firstColOffset, sheetRef, scale);
            int h = SheetModel.yToPixel(anchor.firstRow, anchor.lastRow, anchor.lastRowOffset, sheetRef, scale) -
                    SheetModel.yToPixel(anchor.firstRow, anchor.firstRow, anchor.firstRowOffset, sheetRef, scale);
            return new IntRect(0, 0, w, h);
        } else if (cAncher instanceof ChildBounds) {
            ChildBounds cBound = (ChildBounds) parent.getBounds();

            // A shape with child bounds is expected to sit inside a GroupShape; any other
            // container makes this cast throw ClassCastException.
            GroupShape gs = (GroupShape) parent.getContainer();
            // The group's own pixel rectangle is the frame that the child's ratio bounds are
            // scaled against.
            IntRect ratio = convertChildBoundsToRect(gs, sheetRef);
            return cBound.ratioBounds.applyTo(ratio);
        } else {
            TFLog.debug(TFLog.Category.CALC, "shape bounds type : " + parent.getBounds());
        }

        return null;
    }

    /**
     * Rewrites colors of type 8, the type that getMSORGBColor resolves through a scheme, into RGB
     * colors using the shape's container as the scheme. Fill, line and shadow are changed on
     * copies that are then set back on the shape; duotone colors are written back through the same
     * array. Host control shapes skip all of that but still get their 3D colors converted, and a
     * group is handled before its children, each of which is processed recursively.
     */
    public static void convertSchemeColorToRGB(IShape shape) {
        if (shape instanceof CVHostControlShape == false) {
            if (hasFillSchemeColor(shape.getFillFormat())) {
                FillFormat fill = new FillFormat(false);
                // The copy is taken only after hasFillSchemeColor found a type 8 color, so shapes
                // without one keep their original FillFormat object.
                fill = (FillFormat) shape.getFillFormat().copyFormat();
                if (fill.getFillColor().type == 8) {
                    fill.setColor(getMSORGBColor(fill.getFillColor(), shape));
                }
                if (fill.getSecondaryColor().type == 8) {
                    fill.setSecondaryColor(getMSORGBColor(fill.getSecondaryColor(), shape));
                }
                if (fill.getGradient() != null) {
                    if (fill.getGradient().colorList != null) {
                        List<GradientColorElement> colorList = fill.getGradient().colorList;
                        // Only stops whose color is type 8 are replaced, each by a new element
                        // that keeps the original position.
                        for (int i = 0; i < colorList.size(); i++) {
                            GradientColorElement gradient = colorList.get(i);
                            MSOColor gradientMSOColor = gradient.color;
                            if (gradientMSOColor.type == 8) {
                                GradientColorElement ele = new GradientColorElement(getMSORGBColor(gradientMSOColor, shape), gradient.pos);
                                colorList.set(i, ele);
                            }
                        }
                    }
                }

                /* keep the background fill type */
                if (shape.getFillFormat().getIntProperty(FillFormat.FILL_TYPE_KEY) == 12) {
                    fill.setFillType(12);
                }
                shape.setFillFormat(fill);
            }

            if (hasLineSchemeColor(shape.getLineFormat())) {
                LineFormat line = new LineFormat(false);
                line = (LineFormat) shape.getLineFormat().copyFormat();
                if (line.getLineColor().type == 8) {
                    line.setLineColor(getMSORGBColor(line.getLineColor(), shape));
                }
                if (line.getShadowColor().type == 8) {
                    line.setShadowColor(getMSORGBColor(line.getShadowColor(), shape));
                }
                shape.setLineFormat(line);
            }

            OuterShadowFormat outerShadow = shape.getOuterShadowFormat();
            // A missing or constant shadow format is swapped for a freshly built one, so the type
            // checks below always have an instance to inspect.
            if (outerShadow == null || outerShadow.isConstant()) {
                outerShadow = new OuterShadowFormat();
            }

            if (hasShadowSchemeColor(outerShadow)) {
                OuterShadowFormat shadow = new OuterShadowFormat(false);
                shadow = (OuterShadowFormat) outerShadow.copyFormat();
                if (shadow.getColor().type == 8) {
                    shadow.setColor(getMSORGBColor(shadow.getColor(), shape));
                }
                if (shadow.getSecondaryColor().type == 8) {
                    shadow.setSecondaryColor(getMSORGBColor(shadow.getSecondaryColor(), shape));
                }
                shape.setOuterShadowFormat(shadow);
            }

            /* picture의 2 color 속성을 rgb로 변경한다. */
            BlipFormat blip = shape.getBlipFormat();
            // Duotone colors are converted only when that property is defined on the blip; both
            // entries go through getMSORGBColor, which returns colors that are not type 8
            // unchanged.
            if (blip != null && blip.isDefined_ObjectProperty(BlipFormat.DUOTONE_COLORS_KEY)) {
                MSOColor[] colors = blip.getDuotoneColors();
                if (colors != null) {
                    colors[0] = getMSORGBColor(colors[0], shape);
                    colors[1] = getMSORGBColor(colors[1], shape);
                    blip.setDuotoneColors(colors);
                }
            }
        }
        
        /* ThreeDProperties 속성의 Color를 rgb로 변경한다. */
        if (shape.isDefined(IShape.THREE_D_KEY)) {
            Shape3DFormat three3DFormat = shape.getShape3DFormat();
            
            if(three3DFormat.isDefined(Shape3DFormat.PRIMARY_COLOR_KEY)) {
            	// getMSORGBColor is called whatever the color type, and its result is wrapped in a
            	// DrawingMLMSOColor before being stored.
            	three3DFormat.setPrimaryColor(new DrawingMLMSOColor(getMSORGBColor(three3DFormat.getPrimaryColor(), shape)));
            }
            
            IShape.Key secondaryColorKey = Shape3DFormat.SECONDARY_COLOR_KEY;
            if(three3DFormat.isDefined(secondaryColorKey)) {
            	// The secondary color is fetched through the generic object property for its key
            	// and cast to MSOColor.
            	three3DFormat.setSecondaryColor(new DrawingMLMSOColor(getMSORGBColor((MSOColor) three3DFormat.getObjectProperty(secondaryColorKey), shape)));
            }
        }

        if (shape instanceof GroupShape) {
            GroupShape groupShape = (GroupShape) shape;
            // Children are visited after the group's own formats, and each child resolves its
            // colors against its own container.
            for (int i = 0; i < groupShape.getChildCount(); i++) {
                convertSchemeColorToRGB(groupShape.getChild(i));
            }
        }
    }

    /**
     * Returns true when the primary or secondary fill color is type 8; only when neither is does
     * it scan the gradient stops, returning true on the first type 8 stop. A missing gradient or
     * stop list counts as no scheme color.
     */
    private static boolean hasFillSchemeColor(FillFormat fill) {
        if (fill.getFillColor().type != 8 && fill.getSecondaryColor().type != 8) {
            if (fill.getGradient() != null && fill.getGradient().colorList != null) {
                for (GradientColorElement gradient : fill.getGradient().colorList) {
                    if (gradient.color.type == 8) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True when either the line color or the line's shadow color is type 8.
     */
    private static boolean hasLineSchemeColor(LineFormat line) {
        return line.getLineColor().type == 8 || line.getShadowColor().type == 8;
    }

    private static boolean hasShadowSchemeColor(OuterShadowFormat shadow) {
        return shadow.getColor().type == 8
                || shadow.getSecondaryColor().type == 8;
    }

    /**
     * Remaps the four lowest indexes in two swapped pairs, 0 to 13, 1 to 12, 2 to 15 and 3 to 14;
     * every other value, negatives included, is returned unchanged. getMSORGBColor applies it only
     * to values below 4.
     */
    public static int convertSchemeIndex(int index) {
        switch (index) {
        case 0:
            return 13;
        case 1:
            return 12;
        case 2:
            return 15;
        case 3:
            return 14;
        default:
            return index;
        }
    }

    /**
     * Only top-level shapes are iterated here; group children are reached by the recursion inside
     * convertSchemeColorToRGB.
     */
    public static void convertShapesSchemeColorToRGB(ShapeList shapes) {
        for (int i = 0; i < shapes.getShapeCount(); ++i) {
            convertSchemeColorToRGB(shapes.getShape(i));
        }
    }

    /**
     * Decodes "_xHHHH_" escapes into the character with that hexadecimal code; null becomes the
     * empty string, and text without "_x" is returned as the same object. For "A_x0041_B" the '_'
     * at position 1 has position 7 in range and 'x' after it, "0041" parses to 65, so 'A' is
     * appended, i jumps to 7, and the loop increment moves past the closing '_' to 'B', giving
     * "AAB".
     */
    public static String convertUnvisibleChar(String src) {
        if (src != null) {
            if (src.indexOf("_x") >= 0) // "_xXXXX_" 모양의 스트링이 없다면 그냥 리턴
            {
                StringBuilder bf = new StringBuilder();
                for (int i = 0; i < src.length(); i++) {
                    char ch = src.charAt(i);

                    if (ch != '_') {
                        bf.append(ch);
                    } else if ((i + 6 < src.length()) && src.charAt(i + 1) == 'x') {
                        // Non-hexadecimal characters in the four digit positions make
                        // Integer.parseInt throw NumberFormatException, which is not caught here.
                        ch = (char) Integer.parseInt(src.substring(i + 2, i + 6), 16);
                        bf.append(ch);
                        i += 6;
                    } // 위의 조건에 속하지 않는 '_' 는 버린다.
                }
                return bf.toString();
            }

            return src;
        } else {
            return "";
        }
    }

    /**
     * 외부 레퍼런스 formula를 XTI table에 적용하기 위한 인덱스를 반환한다.
     */
    public static int createXTI(String ref, WorkbookPart workbook) {
        SupbookTable supbooks = workbook.supbooks;
        char[] refChars = ref.toCharArray();

        StringBuffer newRefBuf = new StringBuffer();
        StringBuffer sheetIndexBuf = new StringBuffer(); // 북 인덱스 버퍼.
        StringBuffer firstSheetBuf = new StringBuffer();
        StringBuffer secondSheetBuf = new StringBuffer();

        /** 작업에서 현재 읽고 있는 위치를 가리킨다. */
        boolean readIndex = false;
        boolean readBook = false;
        boolean readFirstSheet = false;
        int firstSheetIndex = 0;

        int currentIndex = 0;
        Supbook currentSupbook = null;
        // For "[2]Data!A1": '[' sets readIndex, '2' is buffered, ']' parses 2 and decrements it to
        // supbook 1, "Data" fills firstSheetBuf, '!' resolves its tab index, and "A1" goes to the
        // final branch; the result is XtiRef(1, i, i), with i the position of "Data" among that
        // supbook's tab names.
        for (int i = 0; i < refChars.length; i++) {
            char currentChar = refChars[i];
            if (currentChar == '[' && !readIndex) {
                newRefBuf.append(currentChar);
                readIndex = true;
            } else if (readIndex && !readBook && currentChar != ']') { // 북인덱스 파싱.
                sheetIndexBuf.append(currentChar);
            } else if (readIndex && !readBook && currentChar == ']') { // 북네임 파싱.
                currentIndex = Integer.parseInt(sheetIndexBuf.toString());
                // The book number is 1-based in the text while the table is 0-based, so the
                // predecrement turns "[1]" into entry 0; the decremented value is also what the
                // XtiRef receives.
                currentSupbook = (Supbook) supbooks.get(--currentIndex);
                if (currentSupbook.selfReference) { // 자기 북 참조
                    // For a self reference everything buffered except its last character is
                    // removed, and no book name is appended.
                    newRefBuf.delete(0, newRefBuf.length() - 1);
                    readBook = true;
                } else {
                    newRefBuf.append(currentSupbook.getName());
                    newRefBuf.append(currentChar);

                    sheetIndexBuf = null;
                    readBook = true;
                }
            } else if (readIndex && readBook && !readFirstSheet && currentChar != '!') {
                if (currentChar != ':') {
                    if (currentChar != '\'') {
                        // sheet1!A1
                        firstSheetBuf.append(currentChar);
                    }
                } else {
                    newRefBuf.append(currentChar);
                    // A ':' in the sheet part stops the scan at once, so the sheet index comes
                    // from the name buffered so far, resolved by the block after the loop.
                    break; // 건너 뜀.
                }
            } else if (currentChar == '!') {
                if (firstSheetBuf.toString().length() != 0) {
                    firstSheetIndex = getSupbookTabIndex(currentSupbook, firstSheetBuf.toString());
                    newRefBuf.append(firstSheetBuf.toString());
                }
                if (secondSheetBuf.toString().length() != 0) {
                    getSupbookTabIndex(currentSupbook, secondSheetBuf.toString());
                    newRefBuf.append(firstSheetBuf.toString());
                }
                newRefBuf.append(currentChar);
                readFirstSheet = true;
            } else {
                newRefBuf.append(currentChar);
            }
        }

        // formula에 쓰인 첫번째 sheetIndex 추출
        if (firstSheetBuf.toString().length() != 0) {
            firstSheetIndex = getSupbookTabIndex(currentSupbook, firstSheetBuf.toString());
            newRefBuf.append(firstSheetBuf.toString());
        }
        int secondSheetIndex;
        if (secondSheetBuf.toString().length() != 0) {
            secondSheetIndex = getSupbookTabIndex(currentSupbook, secondSheetBuf.toString());
            newRefBuf.append(firstSheetBuf.toString());
        } else {
            // With no second sheet name the range covers the first sheet only, so both ends of the
            // XtiRef are the same tab.
            secondSheetIndex = firstSheetIndex;
        }
        newRefBuf.append('\'');

        XtiRef xti = new XtiRef(currentIndex, firstSheetIndex, secondSheetIndex);
        return workbook.xtiTable.addXti(xti);
    }

    /**
     * Returns null for a null context or for any color type other than 8, 0 or 4. A type 8 color
     * is first replaced on the context by its RGB form resolved against the given scheme; the
     * color is then read back through the context and resolved with a null argument.
     */
    public static Color2 generateColorObject(ColorContext colorContext, ColorScheme2 colorScheme) {
        if (colorContext == null) {
            return null;
        }

        MSOColor schemeClr = colorContext.getColor();
        int type = schemeClr.type;

        if (type == 8) {
            colorContext.color = getMSORGBColor(schemeClr, colorScheme);
        } else if (type != 0 && type != 4) {
            return null;
        }
        return colorContext.getColor().resolve(null);
    }

    /**
     * Parses "AARRGGBB" with alpha first, so "80FF0000" gives alpha 128, red 255, green 0 and blue
     * 0. A 3-character string instead takes each single hex digit as a channel value from 0 to 15
     * and leaves alpha at 0, the array default. Any other length below 8 makes substring throw
     * StringIndexOutOfBoundsException, and characters after the eighth are ignored.
     */
    public static Color2 getARGBColor(String rgbStr) {
        int colorValue[] = new int[4];
        int l = rgbStr.length();
        if (l == 3) {
            colorValue[0] = Integer.parseInt(rgbStr.substring(0, 1), 16);
            colorValue[1] = Integer.parseInt(rgbStr.substring(1, 2), 16);
            colorValue[2] = Integer.parseInt(rgbStr.substring(2, 3), 16);
        } else {
            colorValue[3] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(0, 2), 16));
            colorValue[0] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(2, 4), 16));
            colorValue[1] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(4, 6), 16));
            colorValue[2] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(6, 8), 16));
        }
        return new Color2(colorValue[0], colorValue[1], colorValue[2], colorValue[3]);
    }

    /**
     * Maps an alignment keyword to a single bit: horizontal values run from 0x800000 to 0x20000000
     * and vertical values from 0x80000 to 0x400000, each doubling the one before, so the two sets
     * never overlap. "general" gives 0 on either axis and "top" gives 0 vertically; null or an
     * unknown keyword gives -1, and "center", "justify" and "distributed" map differently
     * depending on isHorizontal.
     */
    public static int getAlignmentValue(String str, boolean isHorizontal) {
        if (str != null) {
            if (str.equals("general")) {
                return 0;
            } else if (isHorizontal) {
                if (str.equals("left")) {
                    return 0x800000;
                } else if (str.equals("center")) {
                    return 0x1000000;
                } else if (str.equals("right")) {
                    return 0x2000000;
                } else if (str.equals("fill")) {
                    return 0x4000000;
                } else if (str.equals("justify")) {
                    return 0x8000000;
                } else if (str.equals("centerContinuous")) {
                    return 0x10000000;
                } else if (str.equals("distributed")) {
                    return 0x20000000;
                }
            } else {
                if (str.equals("top")) {
                    return 0;
                } else if (str.equals("center")) {
                    return 0x80000;
                } else if (str.equals("bottom")) {
                    return 0x100000;
                } else if (str.equals("justify")) {
                    return 0x200000;
                } else if (str.equals("distributed")) {
                    return 0x400000;
                }
            }
        }

        return -1;
    }

    /**
     * A missing operator attribute maps to 2, each listed operator name maps to its own code, and
     * any other text maps to -1.
     */
    public static byte getAutoFilterCondition(String value) {
        if (value == null) {
            return 2;
        } else if (value.equals("notEqual")) {
            return 5;
        } else if (value.equals("greaterThan")) {
            return 4;
        } else if (value.equals("greaterThanOrEqual")) {
            return 6;
        } else if (value.equals("lessThan")) {
            return 1;
        } else if (value.equals("lessThanOrEqual")) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Boolean 값을 서식에 저장 할 때 쓰는 값으로 변환한다.
     * 
     * @param value 서식 값
     * @param defValue 서식 값이 정의되지 않았을 경우 적용될 기본값
     * @return 서식에 적용할 값
     */
    public static boolean getBoolean(String value, boolean defValue) {
        if (value == null) { // 기본 값 적용.
            return defValue;
        } else {
            // Any non-null text is judged by isTrue, so "0", "false" and unrecognized text all
            // give false rather than the default.
            return isTrue(value);
        }
    }

    /**
     * Maps a border style keyword to its byte code; null, "none" and any unknown keyword give 0.
     */
    public static byte getBorderIndex(String value) {

        if (value != null) {
            if (value.equals("hair")) {
                return 17;
            } else if (value.equals("dotted")) {
                return 25;
            } else if (value.equals("dashDotDot")) {
                return 57;
            } else if (value.equals("dashDot")) {
                return 49;

            } else if (value.equals("dashed")) {
                return 33;
            } else if (value.equals("thin")) {
                return 1;
            } else if (value.equals("mediumDashDotDot")) {
                return 58;
            } else if (value.equals("slantDashDot")) {
                return 66;
            } else if (value.equals("mediumDashDot")) {
                return 50;

            } else if (value.equals("mediumDashed")) {
                return 42;
            } else if (value.equals("medium")) {
                return 2;
            } else if (value.equals("thick")) {
                return 3;
            } else if (value.equals("double")) {
                return 10;
            }
        }

        return 0;
    }

    /**
     * Parses like getARGBColor without the alpha: "4F81BD" gives red 0x4F, green 0x81 and blue
     * 0xBD, a 3-character string keeps single digits as values 0 to 15, and characters past the
     * sixth are ignored. getColorIndex strips the alpha pair before calling it.
     */
    public static Color2 getColor(String rgbStr) {        
        int colorValue[] = new int[3];
        if (rgbStr.length() == 3) {
            colorValue[0] = Integer.parseInt(rgbStr.substring(0, 1), 16);
            colorValue[1] = Integer.parseInt(rgbStr.substring(1, 2), 16);
            colorValue[2] = Integer.parseInt(rgbStr.substring(2, 3), 16);
        } else {
            colorValue[0] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(0, 2), 16));
            colorValue[1] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(2, 4), 16));
            colorValue[2] = Math.min(0xFF, Integer.parseInt(rgbStr.substring(4, 6), 16));
        }
        return new Color2(colorValue[0], colorValue[1], colorValue[2]);
    }

    /**
     * Looks up a fixed color for a small set of scheme indexes; any index not listed returns
     * Color2.DEFAULT_COLOR.
     */
    public static Color2 getColorFromSchemeIndex(int schemeIdx) {
        Color2 shadColor = Color2.DEFAULT_COLOR;

        if (schemeIdx == 8) {
            shadColor = SystemColors.BLACK;
        } else if (schemeIdx == 9) {
            shadColor = SystemColors.WHITE;
        } else if (schemeIdx == 56) {
            shadColor = new Color2(0x1F, 0x49, 0x7D);
        } else if (schemeIdx == 26) {
            shadColor = new Color2(0xEE, 0xEC, 0xE1);
        }
        else if (schemeIdx == 48) {
            shadColor = new Color2(0x4F, 0x81, 0xBD); /* #4f81bd */
        } else if (schemeIdx == 60) {
            shadColor = new Color2(0xC0, 0x50, 0x4D); /* #c0504d */
        } else if (schemeIdx == 50) {
            shadColor = new Color2(0x9B, 0xBB, 0x59); /* #9bbb59 */
        } else if (schemeIdx == 61) {
            shadColor = new Color2(0x80, 0x64, 0xA2); /* #8064a2 */
        } else if (schemeIdx == 49) {
            shadColor = new Color2(0x4B, 0xAC, 0xC6); /* #4bacc6 */
        } else if (schemeIdx == 52) {
            shadColor = new Color2(0xF7, 0x96, 0x46); /* #f79646 */
        } else if (schemeIdx == 12) {
            shadColor = new Color2(0x00, 0x00, 0xFF); /* blue */
        } else if (schemeIdx == 20) {
            shadColor = new Color2(0x80, 0x80, 0x80); /* gray #808080 */
        }

        return shadColor;
    }

    /** <color>요소에 대한 Excel Palette 인덱스를 가져온다. theme, indexed, rgb, auto */
    public static byte getColorIndex(CVWorksheetImporter2$SimpleArrayMap attribute, WorkbookPart wb) {
        String theme = attribute.get("theme");
        String tint = attribute.get("tint");
        String rgb = attribute.get("rgb");
        String auto = attribute.get("auto");
        String indexed = attribute.get("indexed");

        // Passes the five attribute values to the String overload, where theme takes precedence
        // over rgb, then auto, then indexed.
        return getColorIndex(theme, tint, rgb, auto, indexed, wb);
    }

    /**
     * Returns a palette index for the first attribute present, in the order theme, rgb, auto,
     * indexed, or -1 when none is set. Theme values go through parseInt, so a sign or any
     * non-digit character throws NumberFormatException to the caller.
     */
    public static byte getColorIndex(String theme, String tint, String rgb, String auto, String indexed, WorkbookPart wb) {
        byte index = -1;

        if (theme != null) {
            int themeIdx = parseInt(theme);
            DrawingMLTheme themeColor = wb.themeColors;
            if (themeColor != null && themeColor.getColorScheme() != null) {
                try {
                    // Theme indexes 0 to 11 are translated through THEME_INDEX_MAP before the
                    // lookup; larger indexes go to getColorValue unchanged.
                    if (themeIdx <= 11) {
                        themeIdx = THEME_INDEX_MAP[themeIdx];
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
                if (tint == null) {
                    // Without a tint the theme color is looked up directly in the workbook
                    // palette, and the result is narrowed to byte.
                    index = (byte) wb.getPalette().findIndex(themeColor.getColorScheme().getColorValue(themeIdx));
                } else {
                    Color2 idxColor = themeColor.getColorScheme().getColorValue(themeIdx);
                    ColorContext context = new ColorContext();
                    MSOColor msoColor = new MSOColor(idxColor);
                    context.color = msoColor;

                    // Float.parseFloat accepts a sign and decimals, unlike the digit-only parseInt
                    // used for the index: a tint of 0.4 becomes tint(0.6), -0.25 becomes
                    // shade(0.75), and exactly 0 adds no operation.
                    float tintValue = Float.parseFloat(tint);
                    GroupColorOperation HSLOp = null;
                    if (tintValue > 0) {
                        // 0.0보다 큰경우 적용할 Operator는 tint
                        HSLOp = ColorOperations.tint(1.0f - tintValue);
                        context.addColorOperation(HSLOp);
                    } else if (tintValue < 0) {
                        // 0.0보다 작은 경우 적용할 Operator는 shade
                        HSLOp = ColorOperations.shade(tintValue + 1.0f);
                        context.addColorOperation(HSLOp);
                    }
                    // 0.0과 같은경우 effect가 없기때문에 Operator를 지정하지 않는다

                    Color2 result = context.getColor().resolve(null);
                    // The palette index is looked up for the color after the tint or shade
                    // operation has been applied through the context.
                    index = (byte) wb.getPalette().findIndex(result);
                }
            } else {
                // use default theme indices
                switch (themeIdx) {
                    // With no loaded theme color scheme, a fixed table maps theme indexes 0 to 11
                    // straight to palette indexes without going through THEME_INDEX_MAP; indexes 4
                    // and 10 both give 13, 7 and 11 both give 24, and anything above 11 gives 23.
                    case 0:
                        index = 39;
                        break;

                    case 1:
                        index = 0;
                        break;

                    case 2:
                        index = 31;
                        break;

                    case 3:
                        index = 5;
                        break;

                    case 4:
                        index = 13;
                        break;

                    case 5:
                        index = 16;
                        break;

                    case 6:
                        index = 27;
                        break;

                    case 7:
                        index = 24;
                        break;

                    case 8:
                        index = 28;
                        break;

                    case 9:
                        index = 26;
                        break;

                    case 10:
                        index = 13;
                        break;

                    case 11:
                        index = 24;
                        break;

                    default:
                        index = 23;
                        break;
                }
            }
        } else if (rgb != null) {
            // An 8-character value is taken as ARGB and its first two characters dropped, so
            // "FF4F81BD" is matched as 4F81BD; any other length is passed whole to getColor.
            int pos = rgb.length() == 8 ? 2 : 0;
            Color2 color = getColor(rgb.substring(pos)); // argb.alpha 무시
            index = (byte) wb.getPalette().findIndex(color);
        } else if (auto != null) {
            index = 56;
        } else if (indexed != null) {
            int idx = parseInt(indexed);
            // The indexed value is translated by the shared formatManager rather than used
            // directly as a palette index.
            index = formatManager.getFormatIndex(idx);
        }

        return index;
    }

    /** <color>요소에 대한 Excel Palette 인덱스를 가져온다. theme, indexed, rgb, auto */
    public static byte getColorIndex(Attributes attributes, WorkbookPart wb) {
        String theme = attributes.getValue("theme");
        String tint = attributes.getValue("tint");
        String rgb = attributes.getValue("rgb");
        String auto = attributes.getValue("auto");
        String indexed = attributes.getValue("indexed");

        // SAX attributes are read by unqualified name; a missing attribute comes back as null,
        // which the String overload treats as absent.
        return getColorIndex(theme, tint, rgb, auto, indexed, wb);
    }

    /**
     * Reduces a DrawingML fill to one palette index: no fill gives 57, a solid fill gives its
     * color, a gradient gives the color of its first stop, and any other fill, or a color that
     * cannot be resolved, gives the palette index of Color2.DEFAULT_COLOR.
     */
    public static byte getColorIndexByFillProperty(Object fillProperty, WorkbookPart wb, ColorScheme2 colorScheme, ColorMapping clrMap) {
        Object colorChoice = null;
        Color2 resultColor = Color2.DEFAULT_COLOR;

        if (fillProperty instanceof DrawingMLCTNoFillProperties) {
            return 57; // nofill color index
        } else if (fillProperty instanceof DrawingMLCTSolidColorFillProperties) {
            DrawingMLCTSolidColorFillProperties solidFill = (DrawingMLCTSolidColorFillProperties) fillProperty;
            DrawingMLEGColorChoice childColor = new DrawingMLEGColorChoice();
            colorChoice = solidFill._EG_ColorChoice.object;

            // The casts leave the object unchanged; the chain only lets the six known color
            // element types through and sends anything else to the default color.
            if (colorChoice instanceof DrawingMLCTScRgbColor) {
                colorChoice = (DrawingMLCTScRgbColor) colorChoice;
            } else if (colorChoice instanceof DrawingMLCTSRgbColor) {
                colorChoice = (DrawingMLCTSRgbColor) colorChoice;
            } else if (colorChoice instanceof DrawingMLCTHslColor) {
                colorChoice = (DrawingMLCTHslColor) colorChoice;
            } else if (colorChoice instanceof DrawingMLCTSystemColor) {
                colorChoice = (DrawingMLCTSystemColor) colorChoice;
            } else if (colorChoice instanceof DrawingMLCTSchemeColor) {
                colorChoice = (DrawingMLCTSchemeColor) colorChoice;
            } else if (colorChoice instanceof DrawingMLCTPresetColor) {
                colorChoice = (DrawingMLCTPresetColor) colorChoice;
            } else {
                return wb.getPalette().findIndex(resultColor); // colorChoice에 아무것도 없을 일은 없겠지만 예외처리..
            }

            // The color is rewrapped in a fresh choice so ColorValues.toColorContext can map it
            // through clrMap before generateColorObject resolves it against the scheme.
            childColor.object = colorChoice;
            ColorContext colorContext = ColorValues.toColorContext(childColor, clrMap);
            resultColor = generateColorObject(colorContext, colorScheme);

            if (resultColor == null) {
                return wb.getPalette().findIndex(Color2.DEFAULT_COLOR);
            } else {
                return wb.getPalette().findIndex(resultColor);
            }
        } else if (fillProperty instanceof DrawingMLCTGradientFillProperties) {
            DrawingMLCTGradientFillProperties gradFill = (DrawingMLCTGradientFillProperties) fillProperty;
            // A missing stop list, or one with no stops, falls through to the default color at the
            // end.
            if (gradFill.gsLst != null) {
                // 첫번째 gradient stop의 색만 사용한다.
                for (DrawingMLCTGradientStop gs : gradFill.gsLst.gss) {
                    colorChoice = gs._EG_ColorChoice;
                    ColorContext colorContext = ColorValues.toColorContext((DrawingMLEGColorChoice) colorChoice, clrMap);
                    resultColor = generateColorObject(colorContext, colorScheme);

                    if (resultColor == null) {
                        return wb.getPalette().findIndex(Color2.DEFAULT_COLOR);
                    } else {
                        return wb.getPalette().findIndex(resultColor);
                    }
                }
            }
        }

        return wb.getPalette().findIndex(Color2.DEFAULT_COLOR);
    }

    /**
     * Builds a DrawingMLCTColor holding an sRGB choice for the given packed RGB value, which is
     * wrapped in a new hex binary through setRgb.
     */
    public static DrawingMLCTColor getDrawingMLCTColor(int rgb) {
        DrawingMLEGColorChoice colorChoice = new DrawingMLEGColorChoice();

        DrawingMLCTSRgbColor sRGBColor = new DrawingMLCTSRgbColor();
        DrawingMLSTHexBinary3 hex = new DrawingMLSTHexBinary3();
        hex.setRgb(rgb);
        sRGBColor.val = hex;

        colorChoice.object = sRGBColor;

        DrawingMLCTColor color = new DrawingMLCTColor();
        color._EG_ColorChoice = colorChoice;

        return color;
    }

    /**
     * Narrows the int pattern index returned by FillEffectUtil to short.
     */
    public static short getFillEffectPatternIndex(TFPicture picture) {
        return (short) FillEffectUtil.getPatternIndex(picture);
    }

    /**
     * Builds a CellFont from DrawingML run properties, taking each attribute from pr when present
     * and otherwise from theme, except that bold and size fall back to fixed defaults that depend
     * on isChart.
     */
    public static CellFont getFontFromTextProperties(WorkbookPart wb, ColorScheme2 clrScheme, DrawingMLCTTextCharacterProperties pr,
            ColorMapping clrMap, CellFont theme, boolean isChart, boolean treatBoldAsDefault) {
        // Color
        byte clrIndex;
        DrawingMLEGFillProperties fillProperty = pr._EG_FillProperties;

        if (fillProperty != null) {
            // A fill on the run is reduced to a palette index the same way as shape fills, so a
            // gradient uses its first stop and no fill gives 57.
            clrIndex = getColorIndexByFillProperty(fillProperty.object, wb, clrScheme, clrMap);
        } else {
            clrIndex = theme.color;
        }

        // FontName
        DrawingMLCTTextFont ctFont = (pr.cs != null) ? pr.cs : (pr.ea != null) ? pr.ea : pr.latin;
        // The font chosen above prefers complex script, then East Asian, then Latin; only that one
        // element's typeface is read, and if it is null the theme name is used without trying the
        // others.
        String faceName = (ctFont != null) ? ctFont.typeface : null;
        if (faceName == null) {
            faceName = theme.getName();
        }

        // Strike
        boolean strike = pr.strike != null && (pr.strike.compareTo("noStrike") != 0);

        // Font family
        byte family = pr.latin == null || (pr.latin.pitchFamily == null) ? theme.family : pr.latin.pitchFamily.byteValue();

        // Bold
        boolean bold = pr.b == null ? (isChart || treatBoldAsDefault) : pr.b.booleanValue();

        // Font height
        float height = pr.sz == null || (pr.sz.value == null) ? (isChart ? 18 : 10)
                : ((float) (pr.sz.value.intValue()) / (float) 100.0);

        // Italic
        boolean italic = pr.i == null ? false : pr.i.booleanValue();

        // Underline
        byte underLine = pr.u == null || (pr.u.compareTo("none") == 0) ? 0
                : ((pr.u.compareTo("dbl") == 0) || (pr.u
                        .compareTo("wavyDbl") == 0)) ? (byte) 2 : (byte) 1;

        // Strike is on for any value other than "noStrike", family comes only from the Latin
        // font's pitchFamily, and a missing b gives bold when isChart or treatBoldAsDefault is
        // set. Size is stored in hundredths, so 1100 gives 11.0, defaulting to 18 for charts and
        // 10 otherwise; underline is 0 for a missing value or "none", 2 for "dbl" or "wavyDbl",
        // and 1 for any other value.
        CellFont fontItem = new CellFont(faceName, height, clrIndex, bold, italic, underLine, strike, (byte) 0, family);

        return fontItem;
    }

    /**
     * The four listed locale tags pick the East Asian font context, any other tag or null picks
     * the default context, and the theme resolves the face from that context and the tag.
     */
    public static String getLangFontFace(String lang, DrawingMLTheme theme) {
        FontContext fontContext = FontContext.DEFAULT_CONTEXT;
        if (lang != null) {
            if (lang.equals("ko-KR") || lang.equals("ja-JP") || lang.equals("zh-CN") || lang.equals("zh-TW")) {
                fontContext = FontContext.EAST_ASIAN_CONTEXT;
            }
        }
        return theme.resolveFontFace(fontContext, lang);
    }

    public static MSOColor getMSORGBColor(MSOColor color, IShape shape) {
        // The shape's container serves as the color scheme that type 8 colors are resolved
        // against.
        ColorScheme2 colScheme = shape.getContainer();
        return getMSORGBColor(color, colScheme);
    }

    /**
     * MSOColorが SCHEMEIDX であれば, RGBに変換する.
     * 
     * @return MSOColor SCHEMEIDXの場合はRGBに変換したMSOcolor, RGBの場合は元のまま.
     */
    public static MSOColor getMSORGBColor(MSOColor color, ColorScheme2 colScheme) {
        if ((color.type) != 8) {
            return color;
        }

        int index = color.value;
        // Values below 4 are remapped through convertSchemeIndex and the new value is stored back
        // on the passed color, so a color with value 1 leaves this method holding 12, while the
        // returned object is a new MSOColor resolved against the scheme with alpha 0xFF.
        if (index < 4) { // index mapping for fillformat, lineformat
            index = convertSchemeIndex(index);
            color.value = index;
        }
        return new MSOColor(color.toColorWithScheme(colScheme, 0xFF));
    }

    /**
     * Maps a pattern fill keyword to its byte code; "none" gives 0, while null or an unknown
     * keyword gives -1.
     */
    public static byte getPatternFillType(String fillType) {

        byte type = -1;

        if (fillType != null) {
            if (fillType.equals("none")) {
                type = 0;
            } else if (fillType.equals("solid")) {
                type = 1;
            } else if (fillType.equals("darkGray")) {
                type = 19;
            } else if (fillType.equals("mediumGray")) {
                type = 3;
            } else if (fillType.equals("lightGray")) {
                type = 26;
            } else if (fillType.equals("gray125")) {
                type = 18;
            } else if (fillType.equals("gray0625")) {
                type = 10;
            } else if (fillType.equals("darkHorizontal")) {
                type = 45;
            } else if (fillType.equals("darkVertical")) {
                type = 37;

            } else if (fillType.equals("darkDown")) {
                type = 20;
            } else if (fillType.equals("darkUp")) {
                type = 28;

            } else if (fillType.equals("darkGrid")) {
                type = 25;
            } else if (fillType.equals("darkTrellis")) {
                type = 40;
            } else if (fillType.equals("lightHorizontal")) {
                type = 13;
            } else if (fillType.equals("lightVertical")) {
                type = 5;
            } else if (fillType.equals("lightDown")) {
                type = 4;
            } else if (fillType.equals("lightUp")) {
                type = 12;
            } else if (fillType.equals("lightGrid")) {
                type = 9;
            } else if (fillType.equals("lightTrellis")) {
                type = 34;
            }
        }

        return type;
    }

    /**
     * supbook의 tab index를 가져온다.
     */
    public static int getSupbookTabIndex(Supbook supbook, String sheetName) {
        String tabNames[] = supbook.tabNames;
        int index = -1;
        for (int i = 0; i < tabNames.length; i++) {
            if (tabNames[i].equals(sheetName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Maps an underline keyword to its code; null, "none" or an unknown keyword gives 0.
     */
    public static byte getUnderlineModel(String underline) {
        byte type = 0;

        if (underline != null) {
            if (underline.equals("single")) {
                type = 1;
            } else if (underline.equals("double")) {
                type = 2;
            } else if (underline.equals("singleAccounting")) {
                type = 33;
            } else if (underline.equals("doubleAccounting")) {
                type = 34;
            }
        }

        return type;
    }

    /**
     * Only "path" gives false; "linear" and any other string give true.
     */
    public static boolean isLinearGradient(String type) {
        if (type.equals("linear")) {
            return true;
        } else if (type.equals("path")) {
            return false;
        }

        // Default 값으로 Linear를 준다.
        return true;
    }

    /**
     * Matching is exact and case-sensitive, so "TRUE" or "yes" gives false, and so does null.
     */
    public static boolean isTrue(String value) {
        return "1".equals(value) || "true".equals(value) || "on".equals(value);
    }

    /**
     * Parses unsigned decimal digits only, with no sign, spaces or radix prefix; null throws, and
     * the empty string returns 0. Values past Integer.MAX_VALUE wrap without error because the
     * accumulation is plain int arithmetic, so "2147483648" gives -2147483648.
     */
    public static final int parseInt(String s) {
        if (s == null) {
            throw new NumberFormatException("null");
        }
        int result = 0;
        int length = s.length();
        for (int offset = 0; offset < length; offset++) {
            int digit = s.charAt(offset) - '0';
            if (digit < 0 || digit > 9) {
                throw new NumberFormatException("For input string: \"" + s + "\"");
            }
            result = result * 10 + digit;
        }
        return result;
    }

    /**
     * Narrowing keeps only the low 16 bits, so "40000" gives -25536.
     */
    public static final short parseShort(String s) {
        return (short) parseInt(s);
    }

    /**
     * Splits a path into the part up to and including the last backslash and the rest, then joins
     * the two with NameJoiner.join: "dir\Book.xlsx" becomes join("dir\", "Book.xlsx"), and a
     * string without a backslash becomes join("", s). The split is made at the first '[' in the
     * rebuilt string, so a '[' already present before the last backslash moves the split there.
     */
    public static String toStringConverter(String s) {
        // xti name으로 컨버팅 할 때 이함수를 쓴다.

        int index = s.lastIndexOf('\\') + 1;
        // '[ 넣기
        String s1 = StringUtil.concat(s.substring(0, index), "[", s.substring(index));
        index = s1.indexOf('[');
        return NameJoiner.join(s1.substring(0, index), s1.substring(index + 1));
    }
}
