/*
 * Reads the styles part of a spreadsheet package with a hand-written character state machine and
 * loads fonts, fills, borders, cell formats, differential formats, number formats and a custom
 * palette into the WorkbookPart. doImport hands the stream to parse, which buffers the decoded
 * characters, tokenizes tags and attributes, and maps each tag's local name to a TAG_ code through
 * getTag. It then calls processStartTag and processEndTag. A stack of tag codes tells each handler
 * its enclosing element, so one child tag such as color, alignment or sz is routed to a font,
 * border, xf or dxf by its parent. Objects under construction live in fields: a start tag creates
 * them, child tags fill them, and the matching end tag hands them to a manager or list, so fills
 * and borders must be read before the cellXfs that index them.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;
import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.format.BorderFormat;
import com.tf.spreadsheet.doc.format.FlagFormat;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.format.CellFontManager;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.format.CellFormatManager;
import com.tf.spreadsheet.doc.format.ColorFormat;
import com.tf.spreadsheet.doc.format.FontStyleFormat;
import com.tf.spreadsheet.doc.format.DifferentialCellFormat;
import com.tf.spreadsheet.doc.format.FormatConstants;
import com.tf.spreadsheet.doc.format.FormatException;
import com.tf.spreadsheet.doc.format.FormatStringManager;
import com.tf.spreadsheet.doc.format.GradientFill;
import com.tf.spreadsheet.doc.format.GradientFillFormat;
import com.tf.spreadsheet.doc.format.GradientStop;
import com.tf.spreadsheet.doc.format.GradientStopsFormat;
import com.tf.spreadsheet.doc.format.FontSizeFormat;
import com.tf.spreadsheet.doc.format.NumberFormat2;
import com.tf.spreadsheet.doc.format.Palette;
import com.tf.spreadsheet.doc.format.StringProperty;
import com.tf.spreadsheet.doc.util.ColorValue;
import com.tf.spreadsheet.filter.FormatManager;
import com.tf.spreadsheet.filter.IMsoArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.xml.sax.SAXException;

/**
 * This is styles.xml importer.
 */
public class StyleImporter2 extends XMLPartImporter implements FormatConstants {

	/**
	 * Target workbook: its font and format managers are truncated and refilled, and its dxfs list
	 * and palette receive the results.
	 */
	private WorkbookPart book;

	/**
	 * Picked up from book when the fonts, cellXfs and numFmts sections open, and null until then.
	 * cellFontMgr is written back to book at the end of fonts, and cellFormatMgr at the end of
	 * cellXfs.
	 */
	private CellFontManager cellFontMgr;
	private CellFormatManager cellFormatMgr;
	private FormatStringManager formatStrMgr;
	private FormatManager formatMgr;

	public static final int READ_BUFFER_SIZE = 8388608, BUFFER_INCREASE_SIZE = 10240;

	/**
	 * States of the tokenizer in parse; the current state decides how the next character is read,
	 * and each name follows the part of the markup being read: text, tag name, attribute name or
	 * value, closing tag, entity, declaration or comment.
	 */
	public static final byte STATE_CONTENTS = 0, STATE_TAG = 1, STATE_TAG_NAME = 2, STATE_ATTR = 3, STATE_ATTR_NAME = 4,
			STATE_ATTR_SPACE = 5, STATE_ATTR_EQUAL = 6, STATE_ATTR_VALUE = 7, STATE_ATTR_VALUE_ENDING = 8,
			STATE_TAG_EMPTY_ELEMENT_ENDING = 9, STATE_TAG_ENDING = 10, STATE_TAG_ENDING_NAME = 11,
			STATE_TAG_ENDING_SPACE = 12, STATE_ESCAPING = 13, STATE_DECLARATION = 14, STATE_COMMENT = 15,
			STATE_ATTR_VALUE_ENDING_SPACE = 16;

	/**
	 * buffer collects the token being read (tag name, attribute name, attribute value or text),
	 * with index as its write position. readBuffer holds the whole decoded input and bufferIndex
	 * the next character to read; the cellStyles skip in processStartTag also advances it.
	 */
	public char[] buffer, characterBuffer, readBuffer;
	public int index, bufferIndex, characterBufferIndex;
	/**
	 * Position in buffer just after the last ':' of the current tag name, so getTag and match look
	 * only at the local name; for "x:font" it is 2 and the compared span is "font".
	 */
	public int localNameOffset;
	/**
	 * Attributes of the start tag being read. It is cleared at each '<', so a handler sees only
	 * its own tag's values, stored raw without entity decoding.
	 */
	public CVWorksheetImporter2$SimpleArrayMap attrs;

	/**
	 * Code of the tag last named, or -1 when getTag matched nothing; processStartTag and
	 * processEndTag switch on it.
	 */
	public int currentTag;
	/**
	 * Codes of open elements, pushed in processStartTag and popped in processEndTag; unknown tags
	 * are pushed as -1 so parent lookups stay aligned.
	 */
	public Stack<Integer> tagStack;

	public int[][] indexTable;

	/**
	 * Only sets up the buffers and the tag stack; parsing starts in doImport, and the
	 * 10240-character token buffer grows through checkBufferSize.
	 */
	public StyleImporter2(WorkbookPart workbookPart, XMLPartImporter parent, PartInput input, String targetCell, Session session) throws PartNotFoundException {
		super(parent, input, targetCell, session);
		book = workbookPart;
		buffer = new char[BUFFER_INCREASE_SIZE];
		characterBuffer = new char[BUFFER_INCREASE_SIZE];
		attrs = new CVWorksheetImporter2$SimpleArrayMap();
		currentTag = -1;
		tagStack = new Stack<Integer>();
		formatMgr = new FormatManager(true);
	}

	/**
	 * Returns the code of the element enclosing the current tag. It is meant for start handlers,
	 * which run after processStartTag has pushed the current code, so the entry second from the
	 * top is the parent; with fewer than two entries it returns -1.
	 */
	private int getParentInStartTag() {
		if (tagStack.size() >= 2) {
			return (Integer) StackUtils.peekFromTop(tagStack, 2);
		}
		return -1;
	}

	/**
	 * Grows buffer by 10240 characters before a write. Testing index + 1 keeps room for two
	 * characters, because the entity fallbacks in parse write '&' and a second character after a
	 * single check.
	 */
	private void checkBufferSize() {
		if (index + 1 >= buffer.length) {
			int newLength = buffer.length + BUFFER_INCREASE_SIZE;
			char newBuffer[] = new char[newLength];
			System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
			buffer = newBuffer;
		}
	}

	/**
	 * Lookahead that returns 0 outside readBuffer, so tests for "--", "?>" or entity names near
	 * the end fail instead of throwing.
	 */
	private char charAt(int pos) {
		return (pos >= 0 && pos < readBuffer.length) ? readBuffer[pos] : 0;
	}

	private boolean isLetter(int ch) {
		return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
	}

	private boolean isDigit(int ch) {
		return (ch >= '0' && ch <= '9');
	}

	private boolean isWhiteSpace(int ch) {
		return (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r');
	}

	/**
	 * Reads the whole stream into memory, then walks it once with the state machine. A start tag
	 * fires processStartTag at its '>', an empty element fires processStartTag and then
	 * processEndTag, and a closing tag fires processEndTag. A character that cannot start or
	 * continue a name throws SAXException; an empty stream (available() of 0) or an IOException
	 * while reading returns without parsing anything.
	 */
	private void parse(InputStream inputStream) throws SAXException {
		int state = STATE_CONTENTS, length, b;
		String attrName = null;

		index = 0;
		tagStack.clear();

		InputStreamReader in = null;
		try {
			// available() only sizes the first array; the loop grows it by 10240 characters each
			// time it fills, so input longer than this estimate is still read whole.
			int totalAvailable = inputStream.available();
			if (totalAvailable > 0) {
				in = new InputStreamReader(inputStream, "utf8");
				readBuffer = new char[totalAvailable];
				length = 0;
				int read;
				while ((read = in.read(readBuffer, length, readBuffer.length - length)) != -1) {
					length += read;
					// Growing as soon as the array is full means read is never called with zero
					// free space, where it would return 0 rather than -1 and the loop would not
					// end.
					if (length == readBuffer.length) {
						char[] grown = new char[readBuffer.length + BUFFER_INCREASE_SIZE];
						System.arraycopy(readBuffer, 0, grown, 0, length);
						readBuffer = grown;
					}
				}
				in.close();
				in = null;
			} else {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return;
		}

		bufferIndex = 0;
		while (bufferIndex < length) {
			b = readBuffer[bufferIndex++];
			switch (state) {
				case STATE_CONTENTS:
					if (b == '<') {
						state = STATE_TAG;
					} else if (b == '&') {
						state = STATE_ESCAPING;
					} else {
						checkBufferSize();
						buffer[index++] = (char) b;
					}
					break;
				case STATE_TAG:
					// Cleared at every '<', including closing tags and comments, so a start
					// handler never sees values from an earlier tag.
					attrs.clear();
					if (isLetter(b)) {
						index = 0;
						buffer[index++] = (char) b;
						// A new name starts at buffer[0], and resetting localNameOffset makes a
						// name without a prefix be compared in full.
						localNameOffset = 0;
						state = STATE_TAG_NAME;
					} else if (b == '/') {
						state = STATE_TAG_ENDING;
					} else if (b == '?') {
						state = STATE_DECLARATION;
					} else if (b == '!') {
						if (charAt(bufferIndex) == '-' && charAt(bufferIndex + 1) == '-') {
							bufferIndex += 2;
							state = STATE_COMMENT;
						}
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_TAG_NAME:
					if (isLetter(b) || isDigit(b) || b == ':') {
						checkBufferSize();
						buffer[index++] = (char) b;
						// only the local name after a namespace prefix is matched
						if (b == ':') {
							localNameOffset = index;
						}
					} else if (b == '>') {
						// A name closed by '>' has no attributes, so the start handler runs at
						// once. After whitespace the code is fixed now, and the handler waits for
						// the end of the attribute list.
						currentTag = getTag();
						processStartTag();
						index = 0;
						state = STATE_CONTENTS;
					} else if (b == '/') {
						currentTag = getTag();
						state = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if (isWhiteSpace(b)) {
						currentTag = getTag();
						state = STATE_ATTR;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_ATTR:
					if (isLetter(b)) {
						index = 0;
						buffer[index++] = (char) b;
						state = STATE_ATTR_NAME;
					} else if (b == '>') {
						processStartTag();
						index = 0;
						state = STATE_CONTENTS;
					} else if (b == '/') {
						state = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if (isWhiteSpace(b)) {
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_ATTR_NAME:
					if (isLetter(b) || isDigit(b) || b == ':') {
						checkBufferSize();
						buffer[index++] = (char) b;
					} else if (isWhiteSpace(b)) {
						// The name is copied out because buffer is reused for the value that
						// follows.
						attrName = new String(buffer, 0, index);
						state = STATE_ATTR_SPACE;
					} else if (b == '=') {
						attrName = new String(buffer, 0, index);
						state = STATE_ATTR_EQUAL;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_ATTR_SPACE:
					if (isWhiteSpace(b)) {
					} else if (b == '=') {
						state = STATE_ATTR_EQUAL;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				// Only a double quote opens a value; any other character before it, such as a
				// space after '=', is skipped.
				case STATE_ATTR_EQUAL:
					if (b == '"') {
						index = 0;
						state = STATE_ATTR_VALUE;
					}
					break;
				// Values are stored as raw text: '&' has no special meaning in this state, so
				// entities such as &quot; stay undecoded, which is why setNumFmts replaces that
				// one itself.
				case STATE_ATTR_VALUE:
					if (b == '"') {
						if (attrName != null) {
							attrs.put(attrName, new String(buffer, 0, index));
						}
						state = STATE_ATTR_VALUE_ENDING;
					} else {
						checkBufferSize();
						buffer[index++] = (char) b;
					}
					break;
				case STATE_ATTR_VALUE_ENDING:
					if (isWhiteSpace(b)) {
						state = STATE_ATTR_VALUE_ENDING_SPACE;
					} else if (b == '/') {
						state = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if (b == '>') {
						processStartTag();
						index = 0;
						state = STATE_CONTENTS;
					}
					break;
				case STATE_ATTR_VALUE_ENDING_SPACE:
					if (isLetter(b)) {
						index = 0;
						buffer[index++] = (char) b;
						state = STATE_ATTR_NAME;
					} else if (b == '/') {
						state = STATE_TAG_EMPTY_ELEMENT_ENDING;
					} else if (b == '>') {
						processStartTag();
						index = 0;
						state = STATE_CONTENTS;
					}
					break;
				// An empty element such as <b/> runs both handlers back to back, so it pushes and
				// pops the stack once, and an object it opens, such as a fill, is completed at
				// once.
				case STATE_TAG_EMPTY_ELEMENT_ENDING:
					if (b == '>') {
						processStartTag();
						processEndTag();
						index = 0;
						state = STATE_CONTENTS;
					} else if (!isWhiteSpace(b)) {
						throw new SAXException("Illegal tag name.");
					}
					break;
				// A closing name is collected from buffer[0] with the same prefix handling as a
				// start tag, so getTag yields the same code for both.
				case STATE_TAG_ENDING:
					if (isLetter(b)) {
						index = 0;
						buffer[index++] = (char) b;
						localNameOffset = 0;
						state = STATE_TAG_ENDING_NAME;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_TAG_ENDING_NAME:
					if (isLetter(b) || isDigit(b) || b == ':') {
						checkBufferSize();
						buffer[index++] = (char) b;
						if (b == ':') {
							localNameOffset = index;
						}
					} else if (b == '>') {
						currentTag = getTag();
						processEndTag();
						index = 0;
						state = STATE_CONTENTS;
					} else if (isWhiteSpace(b)) {
						currentTag = getTag();
						state = STATE_TAG_ENDING_SPACE;
					} else {
						throw new SAXException("Illegal tag name.");
					}
					break;
				case STATE_TAG_ENDING_SPACE:
					if (b == '>') {
						currentTag = getTag();
						processEndTag();
						index = 0;
						state = STATE_CONTENTS;
					} else if (!isWhiteSpace(b)) {
						throw new SAXException("Illegal tag name.");
					}
					break;
				// Decodes the five named entities and numeric references into buffer. An
				// unrecognised sequence after 'l', 'g' or 'q' writes '&' and that letter and
				// returns to text, so the remaining characters are read as plain text.
				case STATE_ESCAPING:
					checkBufferSize();
					if (b == 'l') {
						if (charAt(bufferIndex) == 't' && charAt(bufferIndex + 1) == ';') {
							buffer[index++] = '<';
							bufferIndex += 2;
						} else {
							buffer[index++] = '&';
							buffer[index++] = (char) b;
						}
						state = STATE_CONTENTS;
					} else if (b == 'g') {
						if (charAt(bufferIndex) == 't' && charAt(bufferIndex + 1) == ';') {
							buffer[index++] = '>';
							bufferIndex += 2;
						} else {
							buffer[index++] = '&';
							buffer[index++] = (char) b;
						}
						state = STATE_CONTENTS;
					} else if (b == 'q') {
						if (charAt(bufferIndex) == 'u' && charAt(bufferIndex + 1) == 'o'
								&& charAt(bufferIndex + 2) == 't' && charAt(bufferIndex + 3) == ';') {
							buffer[index++] = '"';
							bufferIndex += 4;
						} else {
							buffer[index++] = '&';
							buffer[index++] = (char) b;
						}
						state = STATE_CONTENTS;
					} else if (b == 'a') {
						if (charAt(bufferIndex) == 'm') {
							if (charAt(bufferIndex + 1) == 'p' && charAt(bufferIndex + 2) == ';') {
								buffer[index++] = '&';
								bufferIndex += 3;
							} else {
								buffer[index++] = '&';
								buffer[index++] = (char) b;
							}
							state = STATE_CONTENTS;
						} else if (charAt(bufferIndex) == 'p') {
							if (charAt(bufferIndex + 1) == 'o' && charAt(bufferIndex + 2) == 's'
									&& charAt(bufferIndex + 3) == ';') {
								buffer[index++] = '\'';
								bufferIndex += 4;
							} else {
								buffer[index++] = '&';
								buffer[index++] = (char) b;
							}
							state = STATE_CONTENTS;
						}
					} else if (b == '#') {
						// Reads digits in base 10, or in base 16 after 'x', up to ';'. "&#65;"
						// gives 65 ('A'), and "&#x41;" gives 0x41, the same character; hex letters
						// are accepted in either case.
						int referenceStart = bufferIndex;
						int charCode = 0;
						int radix;
						if (charAt(bufferIndex) == 'x') {
							radix = 16;
							bufferIndex++;
						} else
							radix = 10;

						int count = 0;
						while (bufferIndex < length && readBuffer[bufferIndex] != ';' && count <= 6) {
							if (isDigit(readBuffer[bufferIndex])) {
								charCode = charCode * radix + (readBuffer[bufferIndex] - '0');
							} else if (isLetter(readBuffer[bufferIndex])) {
								if (readBuffer[bufferIndex] >= 'A' && readBuffer[bufferIndex] <= 'F') {
									charCode = charCode * radix + (readBuffer[bufferIndex] - 'A' + 10);
								} else {
									charCode = charCode * radix + (readBuffer[bufferIndex] - 'a' + 10);
								}
							}
							bufferIndex++;
							count++;
						}
						// Success needs ';' within six characters and before the end of input.
						// Otherwise '&#' is written and bufferIndex rewinds to just after '#', so
						// the characters are read again as text.
						if (count <= 6 && bufferIndex < length) {
							buffer[index++] = (char) charCode;
							bufferIndex++;
						} else {
							buffer[index++] = '&';
							buffer[index++] = (char) b;
							bufferIndex = referenceStart;
						}
						state = STATE_CONTENTS;
					}
					break;
				// Everything up to "?>" is skipped, including the XML declaration's attributes.
				case STATE_DECLARATION:
					if (b == '?' && charAt(bufferIndex) == '>') {
						bufferIndex++;
						state = STATE_CONTENTS;
					}
					break;
				// Comment text is skipped until "-->"; a "--" not followed by '>' throws, in line
				// with XML's ban on "--" inside comments.
				case STATE_COMMENT:
					if (b == '-') {
						if (charAt(bufferIndex) == '-' && charAt(bufferIndex + 1) == '>') {
							index = 0;
							bufferIndex = bufferIndex + 2;
							state = STATE_CONTENTS;
						} else if (charAt(bufferIndex) == '-') {
							throw new SAXException("Illegal comment.");
						}
					}
					break;
				default:
					throw new SAXException("Illegal state.");
			}
		}
		// Releases the decoded input once every character has been handled.
		readBuffer = null;
	}

	/**
	 * Applies the type, degree and edge attributes of gradientFill to the default gradient set in
	 * processStartTag, parsing each number with Double.parseDouble. It then replaces gradient with
	 * a new GradientFill built from the gathered values, and processEndTag later adds the stops to
	 * this new object.
	 */
	private void parseGradient(CVWorksheetImporter2$SimpleArrayMap attrs) {
		String gradientType = attrs.get("type");
		if (gradientType != null) {
			if (gradient != null) {
				gradient.linear = XlsxReadUtil.isLinearGradient(gradientType);
			}
		}

		String gradientDegree = attrs.get("degree");
		if (gradientDegree != null) {
			gradient.degree = Double.parseDouble(gradientDegree);
		}

		String gradientRight = attrs.get("right");
		if (gradientRight != null) {
			gradient.right = Double.parseDouble(gradientRight);
		}

		String gradientLeft = attrs.get("left");
		if (gradientLeft != null) {
			gradient.left = Double.parseDouble(gradientLeft);
		}

		String gradientBottom = attrs.get("bottom");
		if (gradientBottom != null) {
			gradient.bottom = Double.parseDouble(gradientBottom);
		}

		String gradientTop = attrs.get("top");
		if (gradientTop != null) {
			gradient.top = Double.parseDouble(gradientTop);
		}
		
		gradient = new GradientFill(gradient.linear, gradient.degree, gradient.left, gradient.right, gradient.top, gradient.bottom);
	}

	/**
	 * Maps the local name in buffer from localNameOffset to index to a TAG_ code, first by length
	 * and then by exact, case-sensitive comparison; "x:font" with offset 2 has length 4 and gives
	 * TAG_FONT. Unlisted names return -1, and both handlers then ignore them apart from the stack
	 * push and pop.
	 */
	public int getTag() {
		switch (index - localNameOffset) {
			case 1: {
				if (match(buffer, CHAR_ARRAY_TAG_B, index, localNameOffset)) {
					return TAG_B;
				} else if (match(buffer, CHAR_ARRAY_TAG_I, index, localNameOffset)) {
					return TAG_I;
				} else if (match(buffer, CHAR_ARRAY_TAG_U, index, localNameOffset)) {
					return TAG_U;
				}
				break;
			}
			case 2: {
				if (match(buffer, CHAR_ARRAY_TAG_SZ, index, localNameOffset)) {
					return TAG_SZ;
				} else if (match(buffer, CHAR_ARRAY_TAG_XF, index, localNameOffset)) {
					return TAG_XF;
				}
				break;
			}
			case 3: {
				if (match(buffer, CHAR_ARRAY_TAG_TOP, index, localNameOffset)) {
					return TAG_TOP;
				} else if (match(buffer, CHAR_ARRAY_TAG_DXF, index, localNameOffset)) {
					return TAG_DXF;
				}
				break;
			}
			case 4: {
				if (match(buffer, CHAR_ARRAY_TAG_FONT, index, localNameOffset)) {
					return TAG_FONT;
				} else if (match(buffer, CHAR_ARRAY_TAG_NAME, index, localNameOffset)) {
					return TAG_NAME;
				} else if (match(buffer, CHAR_ARRAY_TAG_FILL, index, localNameOffset)) {
					return TAG_FILL;
				} else if (match(buffer, CHAR_ARRAY_TAG_LEFT, index, localNameOffset)) {
					return TAG_LEFT;
				} else if (match(buffer, CHAR_ARRAY_TAG_STOP, index, localNameOffset)) {
					return TAG_STOP;
				}
				break;
			}
			case 5: {
				if (match(buffer, CHAR_ARRAY_TAG_RIGHT, index, localNameOffset)) {
					return TAG_RIGHT;
				} else if (match(buffer, CHAR_ARRAY_TAG_FONTS, index, localNameOffset)) {
					return TAG_FONTS;
				} else if (match(buffer, CHAR_ARRAY_TAG_COLOR, index, localNameOffset)) {
					return TAG_COLOR;
				} else if (match(buffer, CHAR_ARRAY_TAG_FILLS, index, localNameOffset)) {
					return TAG_FILLS;
				}
				break;
			}
			case 6: {
				if (match(buffer, CHAR_ARRAY_TAG_SCHEME, index, localNameOffset)) {
					return TAG_SCHEME;
				} else if (match(buffer, CHAR_ARRAY_TAG_NUMFMT, index, localNameOffset)) {
					return TAG_NUMFMT;
				} else if (match(buffer, CHAR_ARRAY_TAG_STRIKE, index, localNameOffset)) {
					return TAG_STRIKE;
				} else if (match(buffer, CHAR_ARRAY_TAG_BORDER, index, localNameOffset)) {
					return TAG_BORDER;
				} else if (match(buffer, CHAR_ARRAY_TAG_BOTTOM, index, localNameOffset)) {
					return TAG_BOTTOM;
				} else if (match(buffer, CHAR_ARRAY_TAG_FAMILY, index, localNameOffset)) {
					return TAG_FAMILY;
				}
				break;
			}
			case 7: {
				if (match(buffer, CHAR_ARRAY_TAG_BORDERS, index, localNameOffset)) {
					return TAG_BORDERS;
				} else if (match(buffer, CHAR_ARRAY_TAG_NUMFMTS, index, localNameOffset)) {
					return TAG_NUMFMTS;
				} else if (match(buffer, CHAR_ARRAY_TAG_CELLXFS, index, localNameOffset)) {
					return TAG_CELLXFS;
				} else if (match(buffer, CHAR_ARRAY_TAG_FGCOLOR, index, localNameOffset)) {
					return TAG_FGCOLOR;
				} else if (match(buffer, CHAR_ARRAY_TAG_BGCOLOR, index, localNameOffset)) {
					return TAG_BGCOLOR;
				}
				break;
			}
			case 8: {
				if (match(buffer, CHAR_ARRAY_TAG_DIAGONAL, index, localNameOffset)) {
					return TAG_DIAGONAL;
				} else if (match(buffer, CHAR_ARRAY_TAG_RGBCOLOR, index, localNameOffset)) {
					return TAG_RGBCOLOR;
				} else if (match(buffer, CHAR_ARRAY_TAG_FALLBACK, index, localNameOffset)) {
					return TAG_FALLBACK;
				}
				break;
			}
			case 9: {
				if (match(buffer, CHAR_ARRAY_TAG_ALIGNMENT, index, localNameOffset)) {
					return TAG_ALIGNMENT;
				} else if (match(buffer, CHAR_ARRAY_TAG_VERTALIGN, index, localNameOffset)) {
					return TAG_VERTALIGN;
				}
				break;
			}
			case 10: {
				if (match(buffer, CHAR_ARRAY_TAG_STYLESHEET, index, localNameOffset)) {
					return TAG_STYLESHEET;
				} else if (match(buffer, CHAR_ARRAY_TAG_PROTECTION, index, localNameOffset)) {
					return TAG_PROTECTION;
				} else if (match(buffer, CHAR_ARRAY_TAG_CELLSTYLES, index, localNameOffset)) {
					return TAG_CELLSTYLES;
				}
				break;
			}
			case 11: {
				if (match(buffer, CHAR_ARRAY_TAG_PATTERNFILL, index, localNameOffset)) {
					return TAG_PATTERNFILL;
				}
			}
			case 12: {
				if (match(buffer, CHAR_ARRAY_TAG_GRADIENTFILL, index, localNameOffset)) {
					return TAG_GRADIENTFILL;
				} else if (match(buffer, CHAR_ARRAY_TAG_CELLSTYLEXFS, index, localNameOffset)) {
					return TAG_CELLSTYLEXFS;
				}
			}
			case 13: {
				if (match(buffer, CHAR_ARRAY_TAG_INDEXEDCOLORS, index, localNameOffset)) {
					return TAG_INDEXEDCOLORS;
				}
				break;
			}
		}
		return -1;
	}

	/**
	 * Compares buffer from localNameOffset up to index with the start of compare. The span must
	 * not be longer than compare, and getTag ensures this by picking compare from the span length;
	 * an empty span returns true.
	 */
	public boolean match(char[] buffer, char[] compare, int index, int localNameOffset) {
		int i = 0;
		while (localNameOffset < index) {
			if (buffer[localNameOffset] != compare[i])
				return false;
			localNameOffset++;
			i++;
		}
		return true;
	}

	/**
	 * Codes returned by getTag and kept on tagStack; -1 stands for any other tag.
	 */
	public static final int TAG_STYLESHEET = 0, TAG_FONTS = 1, TAG_FONT = 2, TAG_SZ = 3, TAG_COLOR = 4, TAG_NAME = 5,
			TAG_FAMILY = 6, TAG_SCHEME = 7, TAG_FILLS = 8, TAG_FILL = 9, TAG_PATTERNFILL = 10, TAG_BORDERS = 11,
			TAG_BORDER = 12, TAG_LEFT = 13, TAG_RIGHT = 14, TAG_TOP = 15, TAG_BOTTOM = 16, TAG_DIAGONAL = 17, TAG_XF = 18,
			TAG_ALIGNMENT = 19, TAG_CELLXFS = 20, TAG_PROTECTION = 21, TAG_DXF = 22, TAG_NUMFMTS = 23, TAG_NUMFMT = 24,
			TAG_B = 25, TAG_I = 26, TAG_U = 27, TAG_STRIKE = 28, TAG_FGCOLOR = 29, TAG_BGCOLOR = 30, TAG_VERTALIGN = 31,
			TAG_INDEXEDCOLORS = 32, TAG_RGBCOLOR = 33, TAG_GRADIENTFILL = 34, TAG_STOP = 35, TAG_FALLBACK = 36,
			TAG_CELLSTYLES = 37, TAG_CELLSTYLEXFS = 38;

	/**
	 * Local names matched by getTag, case-sensitive, so "Fallback" matches only with that exact
	 * capitalisation.
	 */
	public static final char[] CHAR_ARRAY_TAG_STYLESHEET = "styleSheet".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FONTS = "fonts".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FONT = "font".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SZ = "sz".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_COLOR = "color".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_NAME = "name".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FAMILY = "family".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_SCHEME = "scheme".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILLS = "fills".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FILL = "fill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PATTERNFILL = "patternFill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BORDERS = "borders".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BORDER = "border".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_LEFT = "left".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_RIGHT = "right".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_TOP = "top".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BOTTOM = "bottom".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DIAGONAL = "diagonal".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_XF = "xf".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_ALIGNMENT = "alignment".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CELLXFS = "cellXfs".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_PROTECTION = "protection".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_DXF = "dxf".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_NUMFMTS = "numFmts".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_NUMFMT = "numFmt".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_B = "b".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_I = "i".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_U = "u".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_VERTALIGN = "vertAlign".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_STRIKE = "strike".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FGCOLOR = "fgColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_BGCOLOR = "bgColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_INDEXEDCOLORS = "indexedColors".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_RGBCOLOR = "rgbColor".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_GRADIENTFILL = "gradientFill".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_STOP = "stop".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_FALLBACK = "Fallback".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CELLSTYLES = "cellStyles".toCharArray();
	public static final char[] CHAR_ARRAY_TAG_CELLSTYLEXFS = "cellStyleXfs".toCharArray();

	/**
	 * Gradient built between gradientFill's start and end tags: the stops are gathered here, while
	 * gradientColor and position hold the latest stop's values until its end tag. position is not
	 * reset, so a stop without a position attribute reuses the previous one.
	 */
	private ArrayList<GradientStop> gradientStops;
	private GradientFill gradient;
	private ColorValue gradientColor;
	private double position;

	/**
	 * Objects under construction, each created by its start tag and handed on by its end tag.
	 * While differentialCellFormat is non-null, font, fill, alignment and number-format tags
	 * record changes into it instead of into cellFont or cellFormat.
	 */
	private CellFont cellFont;
	private DifferentialCellFormat differentialCellFormat;
	/**
	 * Fills and borders in document order; setCellFormat looks them up by the fillId and borderId
	 * of each xf.
	 */
	private List<StyleImporter2$Fill> fills;
	private List<StyleImporter2$Border> borders;
	private CellFormat cellFormat;
	private StyleImporter2$Border border;
	private StyleImporter2$Fill fill;
	/**
	 * Colours of indexedColors keyed by position as a decimal string ("0", "1", ...).
	 * indexedColorCount advances at every rgbColor end tag, even when rgb is missing, so later
	 * entries keep their positions.
	 */
	public HashMap<String, String> indexedColorMap = null;
	private int indexedColorCount = 0;

	/**
	 * Pushes the current code before acting, so the handlers and getParentInStartTag see the new
	 * element on top. It returns false for tags with no start action, but the push has already
	 * happened, which keeps the stack balanced with the pop in processEndTag.
	 */
	public boolean processStartTag() {
		tagStack.push(currentTag);

		switch (currentTag) {
			case TAG_STYLESHEET: {
				// Empties the cell format manager, so the xf entries of cellXfs are added to it
				// from the start.
				book.cellFormatManager.truncate(0);
				break;
			}
			case TAG_FONTS: {
				cellFontMgr = book.cellFontManager;
				cellFontMgr.truncate(0);
				break;
			}
			case TAG_FONT: {
				// Each font starts from the manager's default name, size 11 and fixed default
				// attributes. Child tags overwrite single fields, and the font is added only at
				// its end tag.
				cellFont =
						new CellFont(cellFontMgr.defaultFontName, 11.0F, (byte) 56, false, false, (byte) 0, false, (byte) 0,
								(byte) 2);
				break;
			}
			case TAG_SZ: {
				String sz = attrs.get("val");
				if (sz != null) {
					// Inside a dxf the size is cast to int, so "10.5" is recorded as 10, while a
					// normal font keeps 10.5.
					double fontSize = Double.parseDouble(sz);
					if (differentialCellFormat == null) {
						cellFont.setSize((float) fontSize);
					} else {
						differentialCellFormat.addFormat(new FontSizeFormat((byte) 36, (int) fontSize));
					}
				}
				break;
			}
			case TAG_COLOR: {
				processColorStart();
				break;
			}
			case TAG_NAME: {
				String name = attrs.get("val");
				if (name != null) {
					if (differentialCellFormat == null) {
						cellFont.setName(name);
					} else {
						differentialCellFormat.addFormat(new StringProperty((byte) 24, name));
					}
				}
				break;
			}
			case TAG_FAMILY: {
				// family is read only inside a font; Byte.parseByte throws NumberFormatException
				// for a non-numeric or out-of-range val.
				int parent = getParentInStartTag();
				if (parent == TAG_FONT) {
					String name = attrs.get("val");
					if (name != null) {
						byte family = Byte.parseByte(name);
						cellFont.family = family;
					}
				}
				break;
			}
			case TAG_SCHEME: {
				int parent = getParentInStartTag();
				// scheme matters only inside a dxf, where none, major and minor map to 0, 1 and 2;
				// any other value leaves the switch through the inner break and adds nothing.
				if (parent == TAG_DXF) {
					String name = attrs.get("val");
					byte scheme = 0;
					if (name != null) {
						if (name.equals("none")) {
							scheme = 0;
						} else if (name.equals("major")) {
							scheme = 1;
						} else if (name.equals("minor")) {
							scheme = 2;
						} else {
							break;
						}
						differentialCellFormat.addExtraFormat(new FlagFormat((byte) 37, scheme));
					}
				}
				break;
			}

			case TAG_FILLS: {
				fills = new LinkedList<StyleImporter2$Fill>();
				break;
			}
			case TAG_FILL: {
				// A fill starts with colours 57 and 56 and pattern 0, and patternTypeSpecified
				// stays false until a patternFill gives a patternType.
				fill = new StyleImporter2$Fill(this, (byte) 57, (byte) 0, (byte) 56);
				break;
			}
			case TAG_GRADIENTFILL: {
				// Each gradientFill starts linear with degree and edges at 0, parseGradient
				// overrides them from the attributes, and a fresh list collects this gradient's
				// stops.
				gradient = new GradientFill(true, 0.0, 0.0, 0.0, 0.0, 0.0);
				parseGradient(attrs);
				gradientStops = new ArrayList<GradientStop>();
				break;
			}
			case TAG_STOP: {
				String positionString = attrs.get("position");
				if (positionString != null) {
					position = Double.parseDouble(positionString);
				}
				break;
			}
			case TAG_PATTERNFILL: {
				String patternType = attrs.get("patternType");
				if (patternType != null) {
					if (fill != null) {
						// A patternFill outside a fill, or one without patternType, changes
						// nothing; inside a dxf the mapped type is also recorded as FlagFormat 0.
						fill.patternTypeSpecified = true;
						fill.patternType = XlsxReadUtil.getPatternFillType(patternType);
						if (differentialCellFormat != null) {
							differentialCellFormat.addFormat(new FlagFormat((byte) 0, fill.patternType));
						}
					}
				}
				break;
			}
			case TAG_BORDERS: {
				borders = new LinkedList<StyleImporter2$Border>();
				break;
			}
			case TAG_BORDER: {
				// diagonalUp="1" sets bit 2 and diagonalDown="1" sets bit 1, so both together give
				// 3; only the exact text "1" counts. Styles and colours start at 0 and are set by
				// the side tags and their color children.
				String diagonalUp = attrs.get("diagonalUp");
				byte diagGrbit;
				if (diagonalUp != null && diagonalUp.equals("1")) {
					diagGrbit = 2;
				} else {
					diagGrbit = 0;
				}
				String diagonalDown = attrs.get("diagonalDown");
				if (diagonalDown != null && diagonalDown.equals("1")) {
					diagGrbit = (byte) (diagGrbit | 1);
				}
				border =
						new StyleImporter2$Border(this, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
								(byte) 0, (byte) 0, (byte) 0, (byte) 0, diagGrbit);
				break;
			}
			// Side tags set only the style. The colour comes from a nested color tag through
			// processColorStart, which runs after this start tag, so in a dxf the BorderFormat
			// built there already carries this style.
			case TAG_LEFT: {
				String leftStyle = attrs.get("style");
				if (leftStyle != null) {
					border.leftStyle = XlsxReadUtil.getBorderIndex(leftStyle);
				}
				break;
			}
			case TAG_RIGHT: {
				String rightStyle = attrs.get("style");
				if (rightStyle != null) {
					border.rightStyle = XlsxReadUtil.getBorderIndex(rightStyle);
				}
				break;
			}
			case TAG_TOP: {
				String topStyle = attrs.get("style");
				if (topStyle != null) {
					border.topStyle = XlsxReadUtil.getBorderIndex(topStyle);
				}
				break;
			}
			case TAG_BOTTOM: {
				String bottomStyle = attrs.get("style");
				if (bottomStyle != null) {
					border.bottomStyle = XlsxReadUtil.getBorderIndex(bottomStyle);
				}
				break;
			}
			case TAG_DIAGONAL: {
				String diagonalStyle = attrs.get("style");
				if (diagonalStyle != null) {
					border.diagStyle = XlsxReadUtil.getBorderIndex(diagonalStyle);
				}
				break;
			}
			case TAG_XF: {
				processXfStart();
				break;
			}
			case TAG_ALIGNMENT: {
				processAlignmentStart();
				break;
			}
			case TAG_CELLXFS: {
				// xf entries are added to this manager, which was emptied at styleSheet start, and
				// it is written back to book at the end of cellXfs.
				cellFormatMgr = book.cellFormatManager;
				break;
			}
			case TAG_PROTECTION: {
				processProtectionStart();
				break;
			}
			case TAG_DXF: {
				differentialCellFormat = new DifferentialCellFormat();
				// Fresh lists give fills and borders inside the dxf somewhere to be appended at
				// their end tags.
				fills = new LinkedList<StyleImporter2$Fill>();
				borders = new LinkedList<StyleImporter2$Border>();
				break;
			}
			case TAG_NUMFMTS: {
				// Until numFmts opens, formatStrMgr is null and setNumFmts drops entries outside a
				// dxf.
				formatStrMgr = book.formatStringManager;
				break;
			}
			case TAG_NUMFMT: {
				setNumFmts(attrs);
				break;
			}
			// As with i and strike, a b tag without val means on. In a dxf, bold is recorded as
			// weight 700, and not bold as 400.
			case TAG_B: {
				String val = attrs.get("val");
				boolean bold = true;
				if (val != null) {
					bold = XlsxReadUtil.isTrue(val);
				}
				if (differentialCellFormat == null) {
					cellFont.setBold(bold);
				} else {
					int weight = bold ? 700 : 400;
					differentialCellFormat.addFormat(new FontStyleFormat((byte) 25, ((short) weight)));
				}
				break;
			}
			case TAG_I: {
				String val = attrs.get("val");
				boolean italic = true;
				if (val != null) {
					italic = XlsxReadUtil.isTrue(val);
				}
				if (differentialCellFormat == null) {
					cellFont.setItalic(italic);
				} else {
					differentialCellFormat.addFormat(new FlagFormat((byte) 28, (byte) (italic ? 1 : 0)));
				}
				break;
			}
			case TAG_U: {
				byte underline = 0;
				underline = ConditionalFormattingImporterUtil.parseUnderline(attrs.get("val"));
				if (differentialCellFormat == null) {
					cellFont.setUnderline(underline);
				} else {
					differentialCellFormat.addFormat(new FontStyleFormat((byte) 26, ((short) underline)));
				}
				break;
			}
			// In a dxf the strike flag is recorded as 1 or 0, the same way italic is.
			case TAG_STRIKE: {
				String strike = attrs.get("val");
				boolean strikeBoolean = true;
				if (strike != null) {
					strikeBoolean = XlsxReadUtil.isTrue(strike);
				}
				if (differentialCellFormat == null) {
					cellFont.setStrikeout(strikeBoolean);
				} else {
					differentialCellFormat
							.addFormat(strikeBoolean ? new FlagFormat((byte) 29, (byte) 1)
									: new FlagFormat((byte) 29, (byte) 0));
				}
				break;
			}
			case TAG_FGCOLOR: {
				if (fill != null) {
					// Colour index 56 is replaced by 57 for the fill's pattern colour, while a dxf
					// records the index as read; so for 56 the fill holds 57 and the dxf holds 56.
					byte pattern = XlsxReadUtil.getColorIndex(attrs, book);
					if (pattern != 56) {
						fill.patternColor = pattern;
					} else {
						fill.patternColor = 57;
					}
					if (differentialCellFormat != null) {
						differentialCellFormat.addFormat(new ColorFormat((byte) 1, new ColorValue(1, pattern)));
					}
				}
				break;
			}
			case TAG_BGCOLOR: {
				if (fill != null) {
					// The background colour is ignored when patternFill explicitly gave a type
					// that maps to 0. With no patternType, or any other type, it replaces
					// fillColor.
					if (fill.patternTypeSpecified == false || fill.patternType != 0) {
						byte bgColor = XlsxReadUtil.getColorIndex(attrs, book);
						fill.fillColor = bgColor;
						if (differentialCellFormat != null) {
							differentialCellFormat.addFormat(new ColorFormat((byte) 2, new ColorValue(1, bgColor)));
						}
					}
				}
				break;
			}
			case TAG_VERTALIGN: {
				byte script = 0;
				String escapementStr = attrs.get("val");
				if (escapementStr != null) {
					// For a normal font the sub- or superscript flag is set on cellFont and script
					// goes back to 0. In a dxf, subscript records 2, superscript 1 and any other
					// val 0.
					if (escapementStr.equals("subscript")) {
						script = 2;
						if (differentialCellFormat == null) {
							cellFont.setSubscript(true);
							script = 0;
						}
					} else if (escapementStr.equals("superscript")) {
						script = 1;
						if (differentialCellFormat == null) {
							cellFont.setSuperscript(true);
							script = 0;
						}
					}
					if (differentialCellFormat != null) {
						differentialCellFormat.addFormat(new FontStyleFormat((byte) 27, ((short) script)));
					}
				}
				break;
			}
			case TAG_INDEXEDCOLORS: {
				indexedColorMap = new HashMap<String, String>();
				break;
			}
			case TAG_RGBCOLOR: {
				String rgbColor = attrs.get("rgb");
				if (rgbColor != null) {
					indexedColorMap.put(indexedColorCount + "", rgbColor);
				}
				break;
			}
			case TAG_CELLSTYLEXFS: {
				// skip the whole cellStyleXfs element
				String count = attrs.get("count");
				// When count is positive, the element's content is skipped by advancing
				// bufferIndex to the '<' of its closing tag, which parse then reads normally, so
				// processEndTag pops this entry. The test reuses localNameOffset from the start
				// tag, so the closing tag must carry a prefix of the same length; unprefixed, the
				// '>' of "</cellStyleXfs>" is checked at bufferIndex + 14. With count absent or 0
				// the children are parsed, but their xf tags are not under cellXfs and create no
				// format.
				if (count != null && Integer.parseInt(count) > 0) {
					while (bufferIndex < readBuffer.length
							&& !(readBuffer[bufferIndex] == '<' && charAt(bufferIndex + 1) == '/'
							&& charAt(bufferIndex + 12 + localNameOffset + 2) == '>' && match(readBuffer,
										CHAR_ARRAY_TAG_CELLSTYLEXFS, bufferIndex + 12 + localNameOffset, bufferIndex
												+ localNameOffset + 2))) {
						char ch = readBuffer[bufferIndex];
						bufferIndex++;
						if (ch == '"') {
							while (bufferIndex < readBuffer.length && readBuffer[bufferIndex++] == '"') {
							}
						}
					}
				}
				break;
			}
			case TAG_CELLSTYLES: {
				// skip the whole cellStyles element
				String count = attrs.get("count");
				// Same skip for cellStyles; with its ten-character name, the '>' of an unprefixed
				// "</cellStyles>" is checked at bufferIndex + 12.
				if (count != null && Integer.parseInt(count) > 0) {
					while (bufferIndex < readBuffer.length
							&& !(readBuffer[bufferIndex] == '<' && charAt(bufferIndex + 1) == '/'
							&& charAt(bufferIndex + 10 + localNameOffset + 2) == '>' && match(readBuffer,
										CHAR_ARRAY_TAG_CELLSTYLES, bufferIndex + 10 + localNameOffset, bufferIndex
												+ localNameOffset + 2))) {
						char ch = readBuffer[bufferIndex];
						bufferIndex++;
						if (ch == '"') {
							while (bufferIndex < readBuffer.length && readBuffer[bufferIndex++] == '"') {
							}
						}
					}
				}
				break;
			}
			default:
				return false;
		}
		return true;
	}

	/**
	 * Handles one numFmt. A formatCode that isSupportedNumberFormat rejects is reported to the
	 * parent importer but still imported. Inside a dxf the code and id become properties of the
	 * differential format; otherwise the pattern is parsed into a NumberFormat2 and stored under
	 * its id.
	 */
	private void setNumFmts(CVWorksheetImporter2$SimpleArrayMap attrs) {
		String id = attrs.get("numFmtId");
		int formatIndex = XlsxReadUtil.parseInt(id);
		String pattern = attrs.get("formatCode");

		if (!isSupportedNumberFormat(pattern, LocaleProvider.getLocale())) {
			fillUnsupportedList(UnsupportedFeature.NUMBER_FORMAT);
		}

		if (differentialCellFormat != null) {
			if (pattern != null) {
				// parse stores attribute values undecoded, so &quot; is turned into '"' here;
				// other entities are left as they are.
				pattern = pattern.replace("&quot;", "\"");
				differentialCellFormat.addFormat(new StringProperty((byte) 38, pattern));
			}
			if (id != null) {
				differentialCellFormat.addFormat(new FontStyleFormat((byte) 41, ((short) formatIndex)));
			}
		} else {
			if (formatStrMgr == null)
				return;
			short numFmtId = formatStrMgr.getNextIndex();
			pattern = pattern.replace("&quot;", "\"");
			
			// Keeps the manager's next free id above every id read. With next 164 and an incoming
			// id 170, next becomes 171; an id below next leaves it unchanged.
			if (formatIndex >= numFmtId) {
				formatStrMgr.setNextIndex(formatIndex + 1);
			}
			final NumberFormat2 nfs = new NumberFormat2();
			// A pattern the workbook's format handler rejects is logged, and the NumberFormat2 is
			// stored without it, so the id still gets registered.
			try {
				nfs.set(pattern, book.formatHandler.parse(pattern));
			} catch (FormatException e) {
				TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
			}
			formatStrMgr.put(formatIndex, nfs);
		}
	}

	/**
	 * 지원하는 Number Format일 경우 true, 아닐 경우 false
	 */
	private boolean isSupportedNumberFormat(String pattern, Locale currentLocale) {
		// A missing pattern counts as supported, and every pattern passes outside a "ko" locale.
		if (pattern == null) {
			return true;
		}

		// "[$-500000]" formats are not supported for the "ko" language
		String language = currentLocale.getLanguage();
		if (language.equals("ko")) {
			if (pattern.startsWith("[$-500000]")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Protection changes only the xf being built, so inside a dxf or with no current cellFormat
	 * nothing changes. locked sets or clears bit 0x8000 and hidden does the same for bit 0x4000;
	 * an absent attribute leaves its bit as it is.
	 */
	private void processProtectionStart() {
		if (cellFormat == null)
			return;

		String locked = attrs.get("locked");
		if (locked != null && differentialCellFormat == null) {
			cellFormat.flags =
					XlsxReadUtil.isTrue(locked) ? (cellFormat.flags | 0x8000)
							: (cellFormat.flags & ~0x8000);
		}
		String hidden = attrs.get("hidden");
		if (hidden != null && differentialCellFormat == null) {
			cellFormat.flags =
					XlsxReadUtil.isTrue(hidden) ? (cellFormat.flags | 0x4000)
							: (cellFormat.flags & ~0x4000);
		}
	}

	/**
	 * Writes alignment attributes into the current cellFormat's flags under an xf, or as
	 * FlagFormat entries under a dxf. Under any other parent nothing is applied, since the first
	 * attribute present returns. The method does nothing while cellFormat is null.
	 */
	private void processAlignmentStart() {
		if (cellFormat == null) {
			return;
		}
		int tagOfParent = getParentInStartTag();
		String horizontal = attrs.get("horizontal");
		if (horizontal != null) {
			int horizontalFlag = XlsxReadUtil.getAlignmentValue(horizontal, true);
			if (tagOfParent == TAG_XF) {
				// The mask keeps bits 30-31 and 0-22 and clears bits 23-29 before the horizontal
				// value is ORed in.
				cellFormat.flags = (cellFormat.flags & 0xc07fffff) | horizontalFlag;
			} else if (tagOfParent == TAG_DXF) {
				differentialCellFormat
						.addFormat(new FlagFormat((byte) 15,
								(byte) FormatManager.toHorizontalAlignment(horizontalFlag)));
			} else {
				return;
			}
		}
		String indent = attrs.get("indent");
		if (indent != null) {
			int ind = Integer.parseInt(indent);

			if (tagOfParent == TAG_XF) {
				// Under an xf only indents 0 to 15 are stored. The low five bits and bits 23-29
				// are cleared, the indent goes into the low bits, and 0x2000000 is kept if it was
				// set, otherwise 0x800000 is set. For example, indent 3 on flags without 0x2000000
				// leaves 3 | 0x800000, replacing the horizontal value written above.
				if (ind >= 0 && ind <= 15) {
					cellFormat.flags =
							((cellFormat.flags & ~0x1f) & 0xc07fffff)
									| ind
									| ((cellFormat.flags & 0x2000000) == 0x2000000 ? 0x2000000
											: 0x800000);
				}
			} else if (tagOfParent == TAG_DXF) {
				differentialCellFormat.addFormat(new FlagFormat((byte) 18, (byte) ind));
			} else {
				return;
			}
		}
		String textRotation = attrs.get("textRotation");
		if (textRotation != null) {
			int rot = Integer.parseInt(textRotation);
			if (tagOfParent == TAG_XF) {
				// The rotation goes into bits 5-12, so 90 becomes 90 << 5 = 0xB40; values up to
				// 255 fit the cleared field.
				cellFormat.flags = (cellFormat.flags & ~0x1fe0) | (rot << 5);
			} else if (tagOfParent == TAG_DXF) {
				differentialCellFormat.addFormat(new FlagFormat((byte) 17, (byte) rot));
			} else {
				return;
			}
		}
		String vertical = attrs.get("vertical");
		if (vertical != null) {
			int verticalFlag = XlsxReadUtil.getAlignmentValue(vertical, false);
			if (tagOfParent == TAG_XF) {
				cellFormat.setVerticalAlignment(verticalFlag);
			} else if (tagOfParent == TAG_DXF) {
				differentialCellFormat.addFormat(new FlagFormat(
						(byte) 16,
						(byte) FormatManager.toVerticalAlignment(verticalFlag)));
			} else {
				return;
			}
		}
		String wrapText = attrs.get("wrapText");
		if (wrapText != null && XlsxReadUtil.isTrue(wrapText)) {
			if (tagOfParent == TAG_XF) {
				// Only a true wrapText sets 0x40000; a false value leaves the flags unchanged.
				cellFormat.flags |= 0x40000;
			} else if (tagOfParent == TAG_DXF) {
				differentialCellFormat.addFormat(new FlagFormat((byte) 20, (byte) 20));
			} else {
				return;
			}
		}
		// justifyLastLine and shrinkToFit act on presence alone, whatever their value; shrinkToFit
		// also sets 0x20000 on cellFormat.
		if (tagOfParent == TAG_DXF) {
			String justifyLastLine = attrs.get("justifyLastLine");
			if (justifyLastLine != null) {
				differentialCellFormat.addFormat(new FlagFormat((byte) 21, (byte) 20));
			}
			String shrink = attrs.get("shrinkToFit");
			if (shrink != null) {
				cellFormat.flags |= 0x20000;
				differentialCellFormat.addFormat(new FlagFormat((byte) 22, (byte) 20));
			}
		}
	}

	/**
	 * Starts a cell format only for an xf directly inside cellXfs, or for one inside Fallback with
	 * cellXfs fourth from the top of the stack (cellXfs, an intermediate element, Fallback, xf).
	 * Other xf elements leave cellFormat unchanged.
	 */
	private void processXfStart() {
		int tagOfParent = getParentInStartTag();
		if (tagOfParent == TAG_CELLXFS
				|| (tagStack.size() >= 4 && ((Integer) StackUtils.peekFromTop(tagStack, 4) == TAG_CELLXFS)
						&& (tagOfParent == TAG_FALLBACK))) {
			// Defaults are installed before the attributes are applied. The bottom alignment set
			// after them comes before any alignment child is read, so a vertical attribute there
			// still replaces it.
			cellFormat = CellFormat.createDefault();
			setCellFormat(attrs);
			// 명시적으로 alignment 을 설정하지 않는다면 bottom 정렬
			cellFormat.setVerticalAlignment(XlsxReadUtil.getAlignmentValue("bottom", false));
		}
	}

	/**
	 * Copies the referenced fill and border values into cellFormat by position. An id outside the
	 * lists, or lists not yet read, is ignored and the defaults stay. A missing numFmtId gives
	 * format 0, and a true quotePrefix sets bit 0x40000000.
	 */
	private void setCellFormat(CVWorksheetImporter2$SimpleArrayMap attrs) {
		String fmtId = attrs.get("numFmtId");
		if (fmtId != null) {
			cellFormat.formatIndex = XlsxReadUtil.parseShort(fmtId);
		} else {
			cellFormat.formatIndex = 0;
		}

		String fontId = attrs.get("fontId");
		if (fontId != null) {
			short fontIndex = XlsxReadUtil.parseShort(fontId);
			cellFormat.fontIndex = fontIndex;
		}

		String fillId = attrs.get("fillId");
		if (fillId != null) {
			short fillIndex = XlsxReadUtil.parseShort(fillId);
			if (fills != null && fillIndex >= 0 && fillIndex < fills.size()) {
				StyleImporter2$Fill fill = fills.get(fillIndex);
				cellFormat.fillColor = fill.fillColor;
				cellFormat.patternColor = fill.patternColor;
				cellFormat.patternType = fill.patternType;
				cellFormat.gradientFill = fill.gradientFill;
			}
		}

		String borderId = attrs.get("borderId");
		if (borderId != null) {
			short borderIndex = XlsxReadUtil.parseShort(borderId);
			if (borders != null && borderIndex >= 0 && borderIndex < borders.size()) {
				StyleImporter2$Border border = borders.get(borderIndex);
				this.border = border;
				cellFormat.topStyle = border.topStyle;
				cellFormat.topColor = border.topColor;
				cellFormat.bottomStyle = border.bottomStyle;
				cellFormat.bottomColor = border.bottomColor;
				cellFormat.leftStyle = border.leftStyle;
				cellFormat.leftColor = border.leftColor;
				cellFormat.rightStyle = border.rightStyle;
				cellFormat.rightColor = border.rightColor;
				cellFormat.diagStyle = border.diagStyle;
				cellFormat.diagColor = border.diagColor;
				cellFormat.diagGrbit = border.diagGrbit;
			}
		}

		String quotePrefix = attrs.get("quotePrefix");
		if (quotePrefix != null
				&& XlsxReadUtil.isTrue(quotePrefix)) {
			cellFormat.flags |= 0x40000000;
		}
	}

	/**
	 * Routes a color tag by its parent. Under a font it sets the font colour, or ColorFormat 5 in
	 * a dxf. Under a stop it parses the colour that the stop's end tag uses. Under left, right,
	 * top or bottom it sets that side's colour and, in a dxf, also adds a BorderFormat with the
	 * side's style. While a border is current, any other parent, such as diagonal, sets the
	 * diagonal colour; with no parent nothing happens.
	 */
	private void processColorStart() {
		int tagOfParent = getParentInStartTag();
		if (tagOfParent == -1) {

		} else if (tagOfParent == TAG_FONT) {
			byte color = XlsxReadUtil.getColorIndex(attrs, book);
			if (differentialCellFormat != null) {
				differentialCellFormat.addFormat(new ColorFormat((byte) 5,
						new ColorValue(1, color)));
			} else {
				cellFont.color = color;
			}
		} else if (tagOfParent == TAG_STOP) {
			if (gradientStops != null) {
				gradientColor = ConditionalFormattingImporterUtil.parseCVColor(book, attrs);
			}
		} else if (border != null) {
			if (tagOfParent == TAG_LEFT) {
				border.leftColor = XlsxReadUtil.getColorIndex(attrs, book);
				if (differentialCellFormat != null) {
					differentialCellFormat.addFormat(new BorderFormat((byte) 8,
							new ColorValue(1, border.leftColor), border.leftStyle));
				}
			} else if (tagOfParent == TAG_RIGHT) {
				border.rightColor = XlsxReadUtil.getColorIndex(attrs, book);
				if (differentialCellFormat != null) {
					differentialCellFormat.addFormat(new BorderFormat((byte) 9,
							new ColorValue(1, border.rightColor),
							border.rightStyle));
				}
			} else if (tagOfParent == TAG_TOP) {
				border.topColor = XlsxReadUtil.getColorIndex(attrs, book);
				if (differentialCellFormat != null) {
					differentialCellFormat.addFormat(new BorderFormat((byte) 6,
							new ColorValue(1, border.topColor), border.topStyle));
				}
			} else if (tagOfParent == TAG_BOTTOM) {
				border.bottomColor = XlsxReadUtil.getColorIndex(attrs, book);
				if (differentialCellFormat != null) {
					differentialCellFormat.addFormat(new BorderFormat((byte) 7,
							new ColorValue(1, border.bottomColor),
							border.bottomStyle));
				}
			} else {
				border.diagColor = XlsxReadUtil.getColorIndex(attrs, book);
			}
		}
	}

	/**
	 * Pops first, so tagStack.peek() below gives the parent of the closing element. Returns false
	 * for tags with no end action. Fonts, fills, borders, xfs and dxfs are handed to their manager
	 * or list here, and their field is set to null so the next start tag begins fresh.
	 */
	public boolean processEndTag() {
		if (!tagStack.isEmpty()) {
			tagStack.pop();
		}
		int subTag;
		switch (currentTag) {
			case TAG_STYLESHEET: {
				cellFontMgr = null;
				break;
			}
			case TAG_FONT: {
				// Fonts inside a dxf are not added, since their settings already went into the
				// differential format.
				subTag = tagStack.peek();
				if (subTag == TAG_FONTS || subTag == TAG_FALLBACK) {
					cellFontMgr.add(cellFont);
				}
				cellFont = null;
				break;
			}
			case TAG_FONTS: {
				book.cellFontManager = cellFontMgr;
				break;
			}
			case TAG_FILL:
				fills.add(fill);
				fill = null;
				break;
			case TAG_BORDER:
				borders.add(border);
				border = null;
				break;
			case TAG_XF: {
				subTag = tagStack.peek();
				// The same test as processXfStart with the stack one entry shorter, so cellXfs is
				// now third from the top; only a format begun there is added.
				if (subTag == TAG_CELLXFS
						|| (tagStack.size() >= 4 && (Integer) StackUtils.peekFromTop(tagStack, 3) == TAG_CELLXFS
								&& subTag == TAG_FALLBACK)) {
					cellFormatMgr.add(cellFormat);
					cellFormat = null;
				}
				break;
			}
			case TAG_DXF:
				book.dxfs.add(differentialCellFormat);
				differentialCellFormat = null;
				break;
			case TAG_CELLXFS: {
				// Writes the manager back and drops formatStrMgr and the fills list, so numFmt
				// entries outside a dxf read after this are not stored and later fillIds are not
				// resolved.
				book.cellFormatManager = cellFormatMgr;
				cellFormatMgr = null;
				formatStrMgr = null;
				fills = null;
				break;
			}
			case TAG_STOP: {
				// Builds the stop from the latest colour and position, and adds it both to the
				// gradient and to the list kept for a dxf.
				GradientStop stop = new GradientStop(gradientColor, position);
				gradient.addStop(stop);
				gradientStops.add(stop);

				break;
			}
			case TAG_GRADIENTFILL: {
				// In a dxf the gradient is recorded as a format and as extra formats along with
				// its stop list; otherwise it is attached to the fill being read, which
				// setCellFormat later copies.
				if (differentialCellFormat != null) {
					differentialCellFormat.addFormat(new GradientFillFormat((byte) 3, gradient));
					differentialCellFormat.addExtraFormat(new GradientFillFormat((byte) 3, gradient));
					differentialCellFormat.addExtraFormat(new GradientStopsFormat((byte) 4,
							gradientStops));
				} else if (fill != null) {
					fill.gradientFill = gradient;
				}
				break;
			}
			case TAG_RGBCOLOR: {
				indexedColorCount++;
				break;
			}
			case TAG_INDEXEDCOLORS: {
				if (indexedColorMap != null) {
					Palette spreadSheetPalette = book.getPalette();
					// Only palette entries 8 to 63 are set: map key i goes to
					// IMsoArray.PALETTE_INDEXES[i - 8], so the ninth rgbColor (key "8") uses the
					// first of those indexes. A value Integer.parseInt cannot read in base 16 is
					// logged, and that entry keeps its default.
					for (byte i = 8; i <= 63; i++) {
						try {
							String colorValue = indexedColorMap.get(i + "");
							if (colorValue != null) {
								spreadSheetPalette.setColor((byte) IMsoArray.PALETTE_INDEXES[i - 8], (int) Integer
										.parseInt(colorValue, 16));
							}
						} catch (Exception e) {
							TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
							// can not handle this value. so we use default value...
						}
					}
					// The palette is marked customised even if no entry was set, and the counter
					// is reset for any later indexedColors.
					spreadSheetPalette.customized = true;
					indexedColorCount = 0;
				}
				break;
			}
			default:
				return false;
		}
		return true;
	}

	@Override
	public TagAction createTagAction(String localName) {
		// Tags are handled by processStartTag and processEndTag, so no TagAction is created.
		return null;
	}

	@Override
	public void initTagActions() {
	}

	@Override
	public void fillUnsupportedList(UnsupportedFeature unsupL) {
		// Unsupported features are recorded on the parent importer, as setNumFmts does for
		// rejected number formats.
		parent.fillUnsupportedList(unsupL);
	}

	@Override
	public void fillCriticalUnsupportedList(UnsupportedFeature unsupL) {
		parent.fillCriticalUnsupportedList(unsupL);
	}

	/**
	 * Returns false only when parse throws SAXException or an IOException reaches here, and both
	 * are logged. The stream is closed in the finally block whenever it was opened.
	 */
	@Override
	public boolean doImport() {
		InputStream is = null;

		try {
			is = getInputStream();
			parse(is);
		} catch (SAXException e) {
			TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
			return false;
		} catch (IOException e) {
			TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
			return false;
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}

		return true;
	}
}
