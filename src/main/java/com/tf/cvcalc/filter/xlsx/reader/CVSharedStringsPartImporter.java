/*
 * Imports the shared-strings part of a workbook package. The whole part is decoded into one char
 * array and run through a hand-written, character-level XML state machine that throws SAXException
 * on malformed markup. parseSAXWay walks a range of that array and calls getTag, processStartTag,
 * processEndTag and processCharacter, which share scratch fields for the current tag, attributes,
 * text, runs and font. doImport first parses only up to the sst start tag. If that tag carries
 * uniqueCount, each si range is recorded so later parsePartly calls can fill fixed slots of the
 * workbook's string list; otherwise every si is parsed at once and appended. Rich-text runs become
 * TextRun offsets paired with indices into the workbook's font manager.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SharedString;
import com.tf.spreadsheet.doc.TagImportable;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.text.TextRun;
import com.tf.spreadsheet.doc.format.CellFontManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.xml.sax.SAXException;

public class CVSharedStringsPartImporter extends XMLPartImporter implements TagImportable {
    /**
     * Keeps parseSAXWay running; it is set true at the start of each call and cleared by the sst
     * start tag, so the first pass stops right after the header.
     */
    public boolean loop = false;
    /**
     * Write position in buffer; it is reset to 0 after every start or end tag, so buffer then
     * holds only the text since the last tag.
     */
    public int index;
    /**
     * Scratch buffer shared by tag names, attribute names, attribute values and element text, each
     * overwriting the previous one from position 0.
     */
    public char[] buffer;
    /**
     * Number of chars of the current t element collected in characterBuffer; it is cleared when a
     * t starts and after its text is handed to handleString.
     */
    public int characterBufferIndex;
    public char[] characterBuffer;
    /**
     * Read position in readBuffer, shared by parseSAXWay and the si scanning loops in parseSST,
     * which continue from wherever parsing stopped.
     */
    public int bufferIndex;
    /**
     * Whole part decoded as UTF-8; it is kept after doImport only when uniqueCount was present, so
     * parsePartly can reparse single si ranges.
     */
    public char[] readBuffer;
    /**
     * Attributes of the tag being read, keyed by the name as written; cleared at every '<', so
     * processStartTag sees only its own tag's attributes.
     */
    public HashMap<String, String> attrs;
    /**
     * Id of the last start or end tag from getTag, or -1 for a name it does not know;
     * processCharacter keeps text only while this is TAG_T.
     */
    public int currentTag;
    /**
     * Runs of the current si, filled up to strunCount; allocated with 10 slots at each si start
     * and grown by 10 in handleString.
     */
    public TextRun[] m_ayRuns;
    /**
     * Concatenated text of all t elements in the current si; m_strTextIndex is its used length and
     * the offset where the next run starts.
     */
    public char[] m_strText;
    public int m_strTextIndex;
    /**
     * Font of the current r run, started as a clone of font 0 and changed by the rPr children;
     * null outside a run, so plain t text gets font index 0.
     */
    public CellFont m_CellFont;
    /**
     * Slot in the workbook's string list that the next closed si fills when uniqueCount is
     * present; set by parsePartly.
     */
    public int strIndex;
    public WorkbookPart book;
    /**
     * One row per si in uniqueCount mode: [i][0] is the offset of its '<' in readBuffer and [i][1]
     * the offset just past the '>' of its end tag; rows never filled stay {0, 0}.
     */
    public int[][] indexTable;
    /**
     * Number of used entries in m_ayRuns for the current si.
     */
    public int strunCount;
    /**
     * Start of the local name in buffer, just past the last ':' of a prefixed name; 0 when there
     * is no prefix, so getTag ignores namespace prefixes.
     */
    public int localNameOffset;
    /** sst 요소에 uniqueCount 속성이 있었는지 여부 */
    public boolean isUniqueCountExsit;

    /**
     * True between rPh start and end, so handleString drops the phonetic text instead of adding it
     * to the string.
     */
    public boolean isFontFormat;

    /**
     * Initial size of the scratch buffers and the step by which buffer grows; the text buffers are
     * grown to multiples of 512.
     */
    public static final int BUFFER_INCREASE_SIZE = 512;
    /**
     * Parser states, each naming what the next character is expected to continue: plain contents,
     * tag names, attributes, entities, declarations or comments.
     */
    public static final byte STATE_CONTENTS = 0;
    public static final byte STATE_TAG = 1;
    public static final byte STATE_TAG_NAME = 2;
    public static final byte STATE_ATTR = 3;
    public static final byte STATE_ATTR_NAME = 4;
    public static final byte STATE_ATTR_SPACE = 5;
    public static final byte STATE_ATTR_EQUAL = 6;
    public static final byte STATE_ATTR_VALUE = 7;
    public static final byte STATE_ATTR_VALUE_ENDING = 8;
    public static final byte STATE_TAG_EMPTY_ELEMENT_ENDING = 9;
    public static final byte STATE_TAG_ENDING = 10;
    public static final byte STATE_TAG_ENDING_NAME = 11;
    public static final byte STATE_TAG_ENDING_SPACE = 12;
    public static final byte STATE_ESCAPING = 13;
    public static final byte STATE_DECLARATION = 14;
    public static final byte STATE_COMMENT = 15;
    public static final byte STATE_ATTR_VALUE_ENDING_SPACE = 16;

    /**
     * Tag ids returned by getTag; -1 stands for any other name.
     */
    public static final int TAG_SST = 0x00;
    public static final int TAG_SI = 0x01;
    public static final int TAG_T = 0x02;
    public static final int TAG_PHONETICPR = 0x03;
    public static final int TAG_R = 0x04;
    public static final int TAG_SZ = 0x05;
    public static final int TAG_COLOR = 0x06;
    public static final int TAG_RFONT = 0x07;
    public static final int TAG_RPR = 0x08;
    public static final int TAG_RPH = 0x09;
    public static final int TAG_B = 0x0A;
    public static final int TAG_FAMILY = 0x0B;
    public static final int TAG_CHARSET = 0x0C;
    public static final int TAG_SCHEME = 0x0D;
    public static final int TAG_STRIKE = 0x0E;
    public static final int TAG_VERTALIGN = 0x0F;
    public static final int TAG_U = 0x10;
    public static final int TAG_I = 0x11;

    /**
     * Local names compared by getTag, which groups them by length.
     */
    public static final char[] CHAR_ARRAY_TAG_SST = "sst".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_SI = "si".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_T = "t".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_PHONETICPR = "phoneticPr".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_R = "r".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_SZ = "sz".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_COLOR = "color".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_RFONT = "rFont".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_RPR = "rPr".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_RPH = "rPh".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_B = "b".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_FAMILY = "family".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_CHARSET = "charset".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_SCHEME = "scheme".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_STRIKE = "strike".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_VERTALIGN = "vertAlign".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_U = "u".toCharArray();
    public static final char[] CHAR_ARRAY_TAG_I = "i".toCharArray();

    public static final char[] CHAR_ARRAY_ATTR_UNIQUECOUNT = "uniqueCount".toCharArray();

    /**
     * 공유 문자열 Importer 생성자
     * 
     * @param book 문자열과 폰트를 담을 workbook
     * @param importer 상위 importer
     * @param in 패키지 input
     * @param partName part path 문자열
     * @param session
     * @throws PartNotFoundException
     */
    public CVSharedStringsPartImporter(WorkbookPart book, XMLPartImporter importer, PartInput in,
            String partName, Session session) throws PartNotFoundException {
        // Only the scratch buffers are allocated here; m_ayRuns is created per si, and readBuffer
        // and indexTable exist only after doImport has run.
        super(importer, in, partName, session);
        this.book = book;
        buffer = new char[BUFFER_INCREASE_SIZE];
        characterBuffer = new char[BUFFER_INCREASE_SIZE];
        attrs = new HashMap<String, String>(5);
        currentTag = -1;
        m_strText = new char[BUFFER_INCREASE_SIZE];
    }

    /**
     * <p> m_ayRuns 배열의 크기를 재할당한다.</p>
     *
     * @param nSize 새 배열 크기
     **/
    private void changeayRunsSpace(int nSize) {
        // Resizes m_ayRuns by copying its first nSize entries; nSize must not exceed the current
        // length, which holds for its one caller passing strunCount.
        TextRun[] reftextrun = new TextRun[nSize];
        System.arraycopy(m_ayRuns, 0, reftextrun, 0, nSize);
        m_ayRuns = reftextrun;
    }

    /** 로컬버퍼 크기 체크 및 증대 */
    private void checkBufferSize() {
        // Grows buffer by 512 chars when index reaches its end, e.g. index 512 on a 512-char
        // buffer gives 1024; called before writes of contents, attribute values and entities.
        if (index >= buffer.length) {
            int len = buffer.length;
            char[] temp = new char[len + BUFFER_INCREASE_SIZE];
            System.arraycopy(buffer, 0, temp, 0, len);
            buffer = temp;
        }
    }

    /**
     * Judges whether the specified value is digit or not.
     * 
     * @param c the specified value.
     * @return the result.
     */
    private boolean isDigit(int c) {
        return (c >= '0' && c <= '9');
    }

    /**
     * Judges whether the specified value is letter or not.
     * 
     * @param c the specified value.
     * @return the result.
     */
    private boolean isLetter(int c) {
        // Only ASCII letters count, so tag and attribute names must start with A-Z or a-z.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Tells whether buf at index begins a name whose local part is exactly si. It skips chars up
     * to the first ':', 's' or '>', steps over a ':', then needs 's' and 'i' followed by '>' or
     * white space. For "x:si>" it skips 'x', passes ':' and returns true; for "sst>" it stops at
     * the first 's' and fails on the second; for "si/>" it returns false.
     */
    private boolean isSiTag(char[] buf, int index) {
        while (buf[index] != ':' && buf[index] != 's' && buf[index] != '>' /* empty si처리~ */) {
            index++;
        }

        if (buf[index] == ':') {
            index++;
        }

        if (buf[index] == 's' && buf[index + 1] == 'i') {
            index += 2;
            if (buf[index] == '>' || isWhiteSpace(buf[index])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Judges whether the specified value is white space or not.
     * 
     * @param c the specified value.
     * @return the result.
     */
    private boolean isWhiteSpace(int c) {
        return (c == 0x20 || c == 0x09 || c == 0x0A || c == 0x0D);
    }

    /**
     * Runs the state machine over readBuffer[from, to) and dispatches tags to processStartTag,
     * processEndTag and processCharacter. The state starts at STATE_CONTENTS on every call, so a
     * range must begin outside any tag, as an si range or the whole part does. It returns when the
     * range is used up or when the sst start tag clears loop, leaving bufferIndex just past the
     * last char read.
     */
    private void parseSAXWay(int from, int to) throws SAXException {
        this.loop = true;
        this.bufferIndex = from;
        int state = STATE_CONTENTS;
        String attrName = null;
        // continue main_loop is used after each tag closes, so this check sees loop cleared by the
        // sst start tag before another char is read.
        main_loop: while (true) {
            if (!loop || bufferIndex >= to)
                break;

            for (char c = readBuffer[bufferIndex++];;) {
                switch (state) {
                    case STATE_CONTENTS://스트링화 위해 하위모드 처리
                        // Text between tags accumulates in buffer from the index left by the
                        // previous tag; it is kept only if processCharacter runs at the next end
                        // tag.
                        if (c == '<') {
                            state = STATE_TAG;
                        } else if (c == '&') {
                            state = STATE_ESCAPING;
                        } else {
                            checkBufferSize();
                            buffer[index++] = c;
                        }
                        break;

                    case STATE_TAG:
                        // Cleared for every tag, end tags included, so attributes never carry over
                        // from one start tag to the next.
                        attrs.clear();

                        if (isLetter(c)) {
                            // Starting a tag name at buffer[0] discards any text collected since
                            // the last tag, so text counts only when an end tag follows it.
                            buffer[0] = c;
                            index = 1;
                            localNameOffset = 0;
                            state = STATE_TAG_NAME;
                        } else if (c == '/') {
                            // Text before an end tag is flushed while currentTag still holds the
                            // last tag seen; for <t>abc</t> that is TAG_T, so "abc" reaches
                            // characterBuffer.
                            processCharacter();
                            state = STATE_TAG_ENDING;
                        } else if (c == '?') {
                            state = STATE_DECLARATION;
                        } else if (c == '!') {
                            // Only "<!--" opens a comment; for other "<!" forms the state stays
                            // STATE_TAG, so the next char is read as the start of a tag name.
                            if (readBuffer[bufferIndex] == '-'
                                    && readBuffer[bufferIndex + 1] == '-') {
                                state = STATE_COMMENT;
                                bufferIndex += 2;
                            }
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_TAG_NAME:
                        if (isLetter(c) || isDigit(c) || c == ':') {
                            buffer[index++] = c;
                            // The local name starts after the last ':', e.g. "x:si" leaves
                            // localNameOffset 2 and index 4.
                            if (c == ':') {
                                localNameOffset = index;
                            }
                        } else if (c == '/') {
                            currentTag = getTag();
                            state = STATE_TAG_EMPTY_ELEMENT_ENDING;
                        } else if (isWhiteSpace(c)) {
                            // The tag id is taken now, before attribute names and values overwrite
                            // buffer.
                            currentTag = getTag();
                            state = STATE_ATTR;
                        } else if (c == '>') {
                            currentTag = getTag();
                            processStartTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_ATTR:
                        if (isLetter(c)) {
                            buffer[0] = c;
                            index = 1;
                            state = STATE_ATTR_NAME;
                        } else if (c == '/') {
                            state = STATE_TAG_EMPTY_ELEMENT_ENDING;
                        } else if (c == '>') {
                            processStartTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        } else if (!isWhiteSpace(c)) {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_ATTR_NAME:
                        if (isLetter(c) || isDigit(c) || c == ':') {
                            buffer[index++] = c;
                        } else if (isWhiteSpace(c)) {
                            // The name ends at white space or '=', so spaces may stand between a
                            // name and its '='.
                            attrName = new String(buffer, 0, index);
                            state = STATE_ATTR_SPACE;
                        } else if (c == '=') {
                            attrName = new String(buffer, 0, index);
                            state = STATE_ATTR_EQUAL;
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_ATTR_SPACE:
                        if (isWhiteSpace(c)) {
                            // 공백은 건너뛴다.
                        } else if (c == '=') {
                            state = STATE_ATTR_EQUAL;
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    // Values are read only between double quotes; any other chars between '=' and
                    // the first '"' are skipped.
                    case STATE_ATTR_EQUAL:
                        if (c == '"') {
                            index = 0;
                            state = STATE_ATTR_VALUE;
                        }
                        break;

                    // The value is collected from buffer[0] and stored under the last attribute
                    // name read.
                    case STATE_ATTR_VALUE:
                        if (c == '"') {
                            if (attrName != null) {
                                attrs.put(attrName, new String(buffer, 0, index));
                            }
                            state = STATE_ATTR_VALUE_ENDING;
                        } else {
                            checkBufferSize();
                            buffer[index++] = c;
                        }
                        break;

                    // After a closing quote, white space leads to another attribute and '/' or '>'
                    // ends the start tag; any other char is ignored.
                    case STATE_ATTR_VALUE_ENDING:
                        if (isWhiteSpace(c)) {
                            state = STATE_ATTR_VALUE_ENDING_SPACE;
                        } else if (c == '/') {
                            state = STATE_TAG_EMPTY_ELEMENT_ENDING;
                        } else if (c == '>') {
                            processStartTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        }
                        break;

                    case STATE_TAG_EMPTY_ELEMENT_ENDING:
                        if (c == '>') {
                            // An empty element such as <b/> runs both the start and the end
                            // handler, so its attributes apply and its end action still happens.
                            processStartTag();
                            processEndTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        } else if (!isWhiteSpace(c)) {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_TAG_ENDING:
                        if (isLetter(c)) {
                            buffer[0] = c;
                            index = 1;
                            localNameOffset = 0;
                            state = STATE_TAG_ENDING_NAME;
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_TAG_ENDING_NAME:
                        if (isLetter(c) || isDigit(c) || c == ':') {
                            buffer[index++] = c;
                            if (c == ':') {
                                localNameOffset = index;
                            }
                        } else if (c == '>') {
                            currentTag = getTag();
                            processEndTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        } else if (isWhiteSpace(c)) {
                            currentTag = getTag();
                            state = STATE_TAG_ENDING_SPACE;
                        } else {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    case STATE_TAG_ENDING_SPACE:
                        if (c == '>') {
                            // getTag runs again here, but white space writes nothing to buffer, so
                            // it returns the same id as at the first space.
                            currentTag = getTag();
                            processEndTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        } else if (!isWhiteSpace(c)) {
                            throw new SAXException("Illegal tag name.");
                        }
                        break;

                    // Reads an entity after '&' and appends its char to buffer, checking known
                    // named entities by looking ahead in readBuffer. A named entity that does not
                    // match appends '&' and its first char literally, e.g. "&lx" yields "&l" and
                    // then 'x' as plain text.
                    case STATE_ESCAPING:
                        checkBufferSize();
                        escape: {
                            switch (c) {
                                case 'l':
                                    if (readBuffer[bufferIndex] == 't'
                                            && readBuffer[bufferIndex + 1] == ';') {
                                        buffer[index++] = '<';
                                        bufferIndex += 2;
                                        state = STATE_CONTENTS;
                                        continue main_loop;
                                    }
                                    break;
                                case 'g':
                                    if (readBuffer[bufferIndex] == 't'
                                            && readBuffer[bufferIndex + 1] == ';') {
                                        buffer[index++] = '>';
                                        bufferIndex += 2;
                                        state = STATE_CONTENTS;
                                        continue main_loop;
                                    }
                                    break;
                                case 'q':
                                    if (readBuffer[bufferIndex] == 'u'
                                            && readBuffer[bufferIndex + 1] == 'o'
                                            && readBuffer[bufferIndex + 2] == 't'
                                            && readBuffer[bufferIndex + 3] == ';') {
                                        buffer[index++] = '\"';
                                        bufferIndex += 4;
                                        state = STATE_CONTENTS;
                                        continue main_loop;
                                    }
                                    break;
                                case 'a':
                                    if (readBuffer[bufferIndex] == 'm') {
                                        if (readBuffer[bufferIndex + 1] == 'p'
                                                && readBuffer[bufferIndex + 2] == ';') {
                                            buffer[index++] = '&';
                                            bufferIndex += 3;
                                            state = STATE_CONTENTS;
                                            continue main_loop;
                                        }
                                    } else if (readBuffer[bufferIndex] == 'p') {
                                        if (readBuffer[bufferIndex + 1] == 'o'
                                                && readBuffer[bufferIndex + 2] == 's'
                                                && readBuffer[bufferIndex + 3] == ';') {
                                            buffer[index++] = '\'';
                                            bufferIndex += 4;
                                            state = STATE_CONTENTS;
                                            continue main_loop;
                                        }
                                    } else {
                                        // 알 수 없는 엔티티: 문자를 버리고 escaping 상태를 유지한다.
                                        break escape;
                                    }
                                    break;
                                case '#':
                                    // Numeric reference: decimal by default, hex after 'x'; the
                                    // start is kept so a rejected reference can be rewound.
                                    int originalBufferIndex = bufferIndex;
                                    int radix = 10;
                                    if (readBuffer[bufferIndex] == 'x') {
                                        bufferIndex++;
                                        radix = 16;
                                    }
                                    int count = 0;
                                    int value = 0;
                                    // Reads up to seven chars until ';' and builds the value, e.g.
                                    // "65;" gives 6*10+5 = 65 and "x41;" gives 4*16+1 = 65, both
                                    // 'A'.
                                    while (readBuffer[bufferIndex] != ';'
                                            && bufferIndex < to
                                            && count <= 6) {
                                        if (isDigit(readBuffer[bufferIndex])) {
                                            value = value * radix + (readBuffer[bufferIndex] - '0');
                                        } else if (isLetter(readBuffer[bufferIndex])) {
                                            if (readBuffer[bufferIndex] >= 'A'
                                                    && readBuffer[bufferIndex] <= 'F') {
                                                value =
                                                        value * radix
                                                                + (readBuffer[bufferIndex] - 'A' + 10);
                                            } else {
                                                value =
                                                        value * radix
                                                                + (readBuffer[bufferIndex] - 'a' + 10);
                                            }
                                        }
                                        bufferIndex++;
                                        count++;
                                    }
                                    // Accepted only if ';' was met within six chars and inside the
                                    // range; bufferIndex then steps past the ';'.
                                    if (count <= 6 && bufferIndex < to) {
                                        // Code points above U+FFFF become a surrogate pair, so two
                                        // chars are written, with checkBufferSize running again
                                        // before the second.
                                        if (Character.isSupplementaryCodePoint(value)) {
                                            char[] pair = Character.toChars(value);
                                            buffer[index++] = pair[0];
                                            checkBufferSize();
                                            buffer[index++] = pair[1];
                                        } else {
                                            buffer[index++] = (char) value;
                                        }
                                        bufferIndex++;
                                        state = STATE_CONTENTS;
                                        continue main_loop;
                                    }
                                    // A rejected reference rewinds to just after '#', appends "&#"
                                    // literally and reads the rest as text.
                                    bufferIndex = originalBufferIndex;
                                    break;
                                default:
                                    // 알 수 없는 엔티티: 문자를 버리고 escaping 상태를 유지한다.
                                    break escape;
                            }
                            buffer[index++] = '&';
                            buffer[index++] = c;
                            state = STATE_CONTENTS;
                        }
                        break;

                    // Skips everything up to "?>", such as the XML declaration.
                    case STATE_DECLARATION:
                        if (c == '?' && readBuffer[bufferIndex] == '>') {
                            state = STATE_CONTENTS;
                            bufferIndex += 1;
                            continue main_loop;
                        }
                        break;

                    // Skips comment text up to "-->"; a "--" not followed by '>' throws.
                    case STATE_COMMENT:
                        if (c == '-') {
                            if (readBuffer[bufferIndex] == '-'
                                    && readBuffer[bufferIndex + 1] == '>') {
                                state = STATE_CONTENTS;
                                index = 0;
                                bufferIndex += 2;
                                continue main_loop;
                            } else if (readBuffer[bufferIndex] == '-') {
                                throw new SAXException("Illegal comment.");
                            }
                        }
                        break;

                    case STATE_ATTR_VALUE_ENDING_SPACE:
                        if (isLetter(c)) {
                            buffer[0] = c;
                            index = 1;
                            state = STATE_ATTR_NAME;
                        } else if (c == '/') {
                            state = STATE_TAG_EMPTY_ELEMENT_ENDING;
                        } else if (c == '>') {
                            processStartTag();
                            index = 0;
                            state = STATE_CONTENTS;
                            continue main_loop;
                        }
                        break;

                    default:
                        throw new SAXException("Illegal state.");
                }

                // Fetches the next char while inside the range; at its end, control returns to the
                // outer check, which ends the call and keeps the state.
                if (bufferIndex < to) {
                    c = readBuffer[bufferIndex++];
                } else {
                    continue main_loop;
                }
            }
        }
    }


    /**
     * Decodes the part and parses it in two steps. The first parseSAXWay call stops after the sst
     * start tag, which may set isUniqueCountExsit and indexTable. Scanning then continues from
     * bufferIndex: with uniqueCount, each si range is recorded and its parsing left to
     * parsePartly; without it, each si is parsed at once and its string appended.
     */
    private void parseSST(InputStream in) throws IOException, SAXException {
        //initialize
        index = 0;
        strIndex = 0;

        // The char buffer is sized from the bytes the stream reports as available, and nothing is
        // parsed when it reports none; UTF-8 never yields more chars than bytes, so the decoded
        // text fits.
        int availableSize = in.available();
        if (availableSize <= 0) {
            return;
        }
        InputStreamReader r = new InputStreamReader(in, "utf8");
        readBuffer = new char[availableSize];
        // to is the number of chars read and is the end of every range used below.
        int to = r.read(readBuffer);
        r.close();

        parseSAXWay(0, to);

        if (isUniqueCountExsit) {//offset 배열 다서 저장

            // i counts recorded si elements and stops at the table size, which may be smaller than
            // the number of si in the part.
            int i = 0;
            while (bufferIndex < to && i < indexTable.length) {
                if (readBuffer[bufferIndex] == '<'
                        && isSiTag(readBuffer, bufferIndex + 1)) {
                    indexTable[i][0] = bufferIndex;//시작 offset

                    // Steps over "<si" and then to the '>' that closes the start tag.
                    bufferIndex += 3;//1바이트 태그 끝>까지 간다.
                    while (bufferIndex < to && readBuffer[bufferIndex] != '>') {
                        bufferIndex++;
                    }

                    // Searches forward for the next end tag whose local name is si.
                    while (bufferIndex < to) {
                        if (readBuffer[bufferIndex] == '<'
                                && readBuffer[bufferIndex + 1] == '/'
                                && isSiTag(readBuffer, bufferIndex + 2)) {
                            bufferIndex += 2;//</  가림

                            while (bufferIndex < to && readBuffer[bufferIndex] != '>') {
                                bufferIndex++;
                            }

                            // The end offset is one past the '>' of the end tag, e.g. an si whose
                            // '<' is at 100 and whose end tag closes at 140 gets {100, 141}.
                            indexTable[i][1] = bufferIndex + 1;
                            i++;
                            break;
                        }

                        bufferIndex++;
                    }
                }
                // After a recorded si this moves past its final '>'; otherwise it advances one
                // char toward the next '<'.
                bufferIndex++;
            }
            // 부분 파싱을 위해 readBuffer와 indexTable을 남겨둔다.
            return;
        } else {
            while (bufferIndex < to) {

                if (readBuffer[bufferIndex] == '<'
                        && isSiTag(readBuffer, bufferIndex + 1)) {
                    int start = bufferIndex;

                    bufferIndex += 3;//1바이트 태그 끝>까지 간다.
                    while (bufferIndex < to && readBuffer[bufferIndex] != '>') {
                        bufferIndex++;
                    }

                    while (bufferIndex < to) {
                        if (readBuffer[bufferIndex] == '<'
                                && readBuffer[bufferIndex + 1] == '/'
                                && isSiTag(readBuffer, bufferIndex + 2)) {
                            bufferIndex += 4;//</si 가리고 태그 끝 >로 이동

                            while (bufferIndex < to && readBuffer[bufferIndex] != '>') {
                                bufferIndex++;
                            }

                            // end is the offset of the end tag's '>', so the range passed below
                            // includes it.
                            int end = bufferIndex;

                            parseSAXWay(start, end + 1);// si 단위로 파싱한다.

                            // The scan resumes at that '>', and the increment below moves past it.
                            bufferIndex = end;
                            break;
                        }
                        bufferIndex++;
                    }
                }
                bufferIndex++;
            }
        }

        // Reached only without uniqueCount: the decoded text and the table are released, so
        // hasData returns false.
        readBuffer = null;
        indexTable = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TagAction createTagAction(String tagName) {
        // No tag actions are created; this class dispatches tags itself through getTag,
        // processStartTag and processEndTag.
        return null;
    }

    /**
     * Does import with given data.
     */
    @Override
    public boolean doImport() {
        // Returns false after logging any SAXException or IOException from reading or parsing.
        // Other exceptions, such as a NumberFormatException from a size or family value in
        // processStartTag, pass to the caller. A failure while closing the stream is ignored.
        InputStream is = null;
        try {
            is = getInputStream();
            parseSST(is);
        } catch (SAXException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return true;
    }

    /**
     * Returns tag id.
     * 
     * @return tag id.
     */
    public int getTag() {
        // Maps the local name in buffer[localNameOffset, index) to a tag id by checking its length
        // first and then comparing it with the names of that length. For example "x:rPr" has
        // localNameOffset 2 and index 5, so its length is 3 and it matches TAG_RPR. Unknown names
        // give -1.
        switch (index - localNameOffset) {
            case 1:
                if (match(buffer, CHAR_ARRAY_TAG_T, index, localNameOffset)) {
                    return TAG_T;
                } else if (match(buffer, CHAR_ARRAY_TAG_R, index, localNameOffset)) {
                    return TAG_R;
                } else if (match(buffer, CHAR_ARRAY_TAG_B, index, localNameOffset)) {
                    return TAG_B;
                } else if (match(buffer, CHAR_ARRAY_TAG_I, index, localNameOffset)) {
                    return TAG_I;
                } else if (match(buffer, CHAR_ARRAY_TAG_U, index, localNameOffset)) {
                    return TAG_U;
                }
                break;
            case 2:
                if (match(buffer, CHAR_ARRAY_TAG_SI, index, localNameOffset)) {
                    return TAG_SI;
                } else if (match(buffer, CHAR_ARRAY_TAG_SZ, index, localNameOffset)) {
                    return TAG_SZ;
                }
                break;
            case 3:
                if (match(buffer, CHAR_ARRAY_TAG_SST, index, localNameOffset)) {
                    return TAG_SST;
                } else if (match(buffer, CHAR_ARRAY_TAG_RPR, index, localNameOffset)) {
                    return TAG_RPR;
                } else if (match(buffer, CHAR_ARRAY_TAG_RPH, index, localNameOffset)) {
                    return TAG_RPH;
                }
                break;
            case 5:
                if (match(buffer, CHAR_ARRAY_TAG_COLOR, index, localNameOffset)) {
                    return TAG_COLOR;
                } else if (match(buffer, CHAR_ARRAY_TAG_RFONT, index, localNameOffset)) {
                    return TAG_RFONT;
                }
                break;
            case 6:
                if (match(buffer, CHAR_ARRAY_TAG_SCHEME, index, localNameOffset)) {
                    return TAG_SCHEME;
                } else if (match(buffer, CHAR_ARRAY_TAG_FAMILY, index, localNameOffset)) {
                    return TAG_FAMILY;
                } else if (match(buffer, CHAR_ARRAY_TAG_STRIKE, index, localNameOffset)) {
                    return TAG_STRIKE;
                }
                break;
            case 7:
                if (match(buffer, CHAR_ARRAY_TAG_CHARSET, index, localNameOffset)) {
                    return TAG_CHARSET;
                }
                break;
            case 9:
                if (match(buffer, CHAR_ARRAY_TAG_VERTALIGN, index, localNameOffset)) {
                    return TAG_VERTALIGN;
                }
                break;
            case 10:
                if (match(buffer, CHAR_ARRAY_TAG_PHONETICPR, index, localNameOffset)) {
                    return TAG_PHONETICPR;
                }
                break;
        }

        return -1;
    }
    
    /**
     * Called at the end of each t: appends its text from characterBuffer to m_strText and records
     * a TextRun holding the start offset of that text and a font index. Text outside an r uses
     * font index 0; text inside an r uses the index of an equal font in the manager, adding a
     * clone when none is found.
     */
    public void handleString() {
        
        // Text inside rPh is phonetic and is left out of the string.
        if (isFontFormat) {
            return;
        }
        
        CellFontManager fm = book.cellFontManager;
        // Runs grow 10 slots at a time when strunCount reaches the array length.
        if (m_ayRuns.length <= strunCount) {
            TextRun[] newTextRun = new TextRun[m_ayRuns.length + 10];
            System.arraycopy(m_ayRuns, 0, newTextRun, 0, m_ayRuns.length);
            m_ayRuns = newTextRun;
        }
        if (m_CellFont == null) {

            // runs 에 m_strText내 오프셋과 font 인덱스 저장.
            // 폰트 인덱스 0 저장
            if (m_strText.length <= m_strTextIndex + characterBufferIndex) {
                // m_strText grows to the next multiple of 512 that holds the total, e.g. 500 used
                // plus 30 new gives ceil(530/512)*512 = 1024; the existing text is copied first.
                char[] temp = new char[(int)(Math.ceil((m_strTextIndex + characterBufferIndex) / 512.0) * 512)];
                if (m_strTextIndex > 0) {
                    System.arraycopy(m_strText, 0, temp, 0, m_strTextIndex);
                }
                m_strText = temp;
            }

            System.arraycopy(characterBuffer, 0, m_strText, m_strTextIndex, characterBufferIndex);
            m_strTextIndex += characterBufferIndex;
            // The run starts where this text begins, computed back from the advanced index;
            // offsets are stored as short.
            m_ayRuns[strunCount] = new TextRun((short) (m_strTextIndex - characterBufferIndex), (short) 0);
        } else {
            // runs 에 m_strText내 오프셋과 font 인덱스 저장.
            int fontindex = fm.indexOf(m_CellFont);
            // 폰트 풀에 없으면 복사본을 추가한다.
            if (fontindex == -1) {
                fontindex = fm.addFont((CellFont) m_CellFont.clone());
            }
            if (m_strText.length <= m_strTextIndex + characterBufferIndex) {
                char[] temp = new char[(int)(Math.ceil((m_strTextIndex + characterBufferIndex) / 512.0) * 512)];
                if (m_strTextIndex > 0) {
                    System.arraycopy(m_strText, 0, temp, 0, m_strTextIndex);
                }
                m_strText = temp;
            }
            int curs = m_strTextIndex;
            System.arraycopy(characterBuffer, 0, m_strText, m_strTextIndex, characterBufferIndex);
            m_strTextIndex += characterBufferIndex;
            m_ayRuns[strunCount] = new TextRun((short) (curs), (short) fontindex);
        }
        // strunCount counts the runs, so the si end can trim m_ayRuns to it.
        strunCount += 1;
    }
    
    @Override
    public boolean hasData() {
        // True only in uniqueCount mode after doImport, when the decoded part and the si offsets
        // are kept for parsePartly.
        return readBuffer != null && indexTable != null;
    }

    /**
     * Initializes tag-action.
     */
    @Override
    public void initTagActions() {
    }

    /**
     * @return sst 요소에 uniqueCount 속성이 있었는지 여부
     */
    public boolean isUniqueCount() {
        return isUniqueCountExsit;
    }

    /**
     * Compares buf[startIndex, endIndex) with p from its first char; the range must not be longer
     * than p, which getTag ensures by switching on the length first. An empty range returns true.
     */
    public boolean match(char[] buf, char[] p, int endIndex, int startIndex) {
        int i = 0;
        while (startIndex < endIndex) {
            if (buf[startIndex] != p[i]) {
                return false;
            }

            startIndex++;
            i++;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void parsePartly(int index) {
        // strIndex is set before the bounds check, so the slot to fill always comes from the
        // argument. An index outside the table does nothing, and a row never filled holds {0, 0},
        // an empty range that parses nothing.
        strIndex = index;
        if (indexTable == null || index < 0 || index >= indexTable.length) {
            return;
        }
        int from = indexTable[index][0];
        int to = indexTable[index][1];

        try {
            parseSAXWay(from, to);
        } catch (SAXException e) {
            // Parse errors are logged and not rethrown.
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }
    }

    /**
     * Copies the text collected in buffer since the last tag to the end of characterBuffer, but
     * only while the last tag seen is t, so text inside other elements is dropped. Growth is to
     * the next multiple of 512 that holds both, e.g. 510 kept plus 10 new on a 512-char buffer
     * gives 1024.
     */
    public void processCharacter() {
        if (currentTag != TAG_T) {
            return;
        }

        if (characterBuffer.length <= characterBufferIndex + index) {
            char[] temp = new char[(int)(Math.ceil((characterBufferIndex + index) / 512.0) * 512)];
            if (characterBufferIndex > 0) {
                System.arraycopy(characterBuffer, 0, temp, 0, characterBufferIndex);
            }
            characterBuffer = temp;
        }
        System.arraycopy(buffer, 0, characterBuffer, characterBufferIndex, index);
        characterBufferIndex += index;
    }

    /**
     * Processes end tag.
     */
    public void processEndTag() {

        // Finishes the element whose id is in currentTag.
        switch (currentTag) {
            case TAG_SST:
                break;
            case TAG_SI:
                // An si with no text is stored as an empty string with no runs.
                if (m_strTextIndex == 0) {
                    m_ayRuns = null;
                    SharedString item = new SharedString("", null);

                    if (isUniqueCountExsit) {
                        book.sharedStrings.set(strIndex, item);
                    } else {
                        book.sharedStrings.add(item);
                    }
                } else {
                    // Trims the run array to the runs used; a string with fewer than two runs is
                    // stored without runs, so it keeps only its text.
                    changeayRunsSpace(strunCount);
                    if (strunCount < 2) {
                        m_ayRuns = null;
                    }
                    SharedString item = new SharedString(
                            new String(m_strText, 0, m_strTextIndex), m_ayRuns);
                    // In uniqueCount mode the string goes to the slot chosen by parsePartly;
                    // otherwise it is appended in document order.
                    if (isUniqueCountExsit) {
                        book.sharedStrings.set(strIndex, item);
                    } else {
                        book.sharedStrings.add(item);
                    }

                    m_strTextIndex = 0;
                    m_ayRuns = null;
                }
                break;
            case TAG_R:
                // Ending a run drops its font, so text in a later t outside any r uses font 0.
                m_CellFont = null;
                break;
            case TAG_T:
                // Hands the collected text to handleString, then clears characterBuffer for the
                // next t.
                handleString();
                characterBufferIndex = 0;
                break;
            case TAG_RPH:
                isFontFormat = false;
                break;
        }
    }

    /**
     * Processes start tag.
     */
    public void processStartTag() {
        // Applies a start tag using the attributes just read. sst sets up uniqueCount mode, si
        // resets the per-string state, r starts a run font from font 0, and the rPr children
        // change m_CellFont, which r sets.
        switch (currentTag) {
            case TAG_SST:
                String value = attrs.get("uniqueCount");
                if (value != null) {
                    // A negative count leaves uniqueCount mode off, and a value that is not a
                    // number throws NumberFormatException.
                    int count = Integer.parseInt(value);
                    if (count >= 0) {
                        isUniqueCountExsit = true;
                        // 문자열 항목 수는 part 의 문자 수를 넘을 수 없다.
                        if (readBuffer != null && count > readBuffer.length) {
                            count = readBuffer.length;
                        }
                        book.sharedStrings.setUniqueCount(count);
                        // One row per expected si, e.g. uniqueCount="3" in a 1000-char part gives
                        // a 3 by 2 table that parseSST fills.
                        indexTable = new int[count][2];
                    }
                }

                loop = false; // sst 시작 태그 이후로는 파싱을 멈춘다.
                break;
            case TAG_SI:
                m_strTextIndex = 0;
                m_ayRuns = new TextRun[10];
                strunCount = 0;
                break;
            case TAG_RPH:
                isFontFormat = true;
                // Phonetic runs are reported as an unsupported feature, and their text is skipped
                // until rPh ends.
                fillUnsupportedList(UnsupportedFeature.PHONETIC_RUN);
                break;
            case TAG_R:
                // Each run starts from a clone of font 0 from the manager, which its rPr children
                // then change.
                m_CellFont = (CellFont) book.cellFontManager.getFont(0).clone();
                break;
            case TAG_T:
                characterBufferIndex = 0;
                break;
            case TAG_RPR:
                break;
            case TAG_RFONT:
                m_CellFont.setName(attrs.get("val"));
                break;
            case TAG_COLOR:
                // getColorIndex returns -1 when no color index is derived, and the font then keeps
                // its color.
                byte colorIndex =
                        XlsxReadUtil.getColorIndex(attrs.get("theme"), attrs.get("tint"),
                                attrs.get("rgb"), attrs.get("auto"), attrs.get("index"), book);
                if (colorIndex != -1) {
                    m_CellFont.color = colorIndex;
                }
                break;
            case TAG_SZ:
                // val is parsed as a float, e.g. "11" gives 11.0.
                float fontsize = Float.parseFloat(attrs.get("val"));
                m_CellFont.setSize(fontsize);
                break;
            case TAG_B:
                value = attrs.get("val");
                // A b, i or strike element without val turns its style on; with val,
                // XlsxReadUtil.isTrue decides.
                m_CellFont.setBold(value == null || XlsxReadUtil.isTrue(value));
                break;
            case TAG_FAMILY:
                value = attrs.get("val");
                if (value != null) {
                    m_CellFont.family = Byte.parseByte(value);
                }
                break;
            case TAG_SCHEME:
                break;
            case TAG_U:
                // Any u element sets underline style 1, whatever its val.
                m_CellFont.setUnderline((byte) 1);
                break;
            case TAG_I:
                value = attrs.get("val");
                m_CellFont.setItalic(value == null || XlsxReadUtil.isTrue(value));
                break;
            case TAG_STRIKE:
                value = attrs.get("val");
                m_CellFont.setStrikeout(value == null || XlsxReadUtil.isTrue(value));
                break;
            case TAG_PHONETICPR:
                break;
            case TAG_CHARSET://ignore
                break;
            case TAG_VERTALIGN:
                value = attrs.get("val");
                if (value != null) {
                    // Only the values subscript and superscript change the font; other values are
                    // ignored.
                    if (value.equals("subscript")) {
                        m_CellFont.setSubscript(true);
                    } else if (value.equals("superscript")) {
                        m_CellFont.setSuperscript(true);
                    }
                }
                break;
        }//end swicth
    }
}
