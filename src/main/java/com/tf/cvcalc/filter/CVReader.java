/*
 * Reads little-endian numbers, RK values, colours and strings from the byte buffer m_bBuf,
 * starting at the cursor m_nOffset. Callers assign the buffer and cursor directly through the
 * public fields. Each sequential read then starts at m_nOffset and moves it past the bytes it
 * consumed. The readShort(int) and readInt(int) forms peek at a given offset and leave the cursor
 * alone. readUnicode hands the cursor to the shared CVStringReader and takes back the position
 * where that parser stopped. Reading past the end of the buffer throws
 * ArrayIndexOutOfBoundsException.
 */
package com.tf.cvcalc.filter;

import ax.bx.cx.Color2;

import com.tf.base.TFLog;
import com.tf.spreadsheet.doc.FormattedString;
import com.tf.spreadsheet.doc.util.DoubleUtil;

import java.io.UnsupportedEncodingException;

/**
 * Microsoft Excel ファイルを読みこむためのクラスです。<br>
 */
public class CVReader {

    public byte[] m_bBuf;
    public int m_nOffset;
    public int m_nRecordType;
    public int m_nRecordLength;
    /**
     * Reused by every readUnicode call, so its parse state is replaced each time and must not be
     * relied on between calls.
     */
    public CVStringReader stringReader = new CVStringReader();

    /**
     * BYTE列を読み出します<br>
     * @return BYTE
     */
    public int readByte() {
        return m_bBuf[m_nOffset++] & 0xff;
    }

    /**
     * SHORT型列を読み出します<br>
     * @return SHORT
     */
    public int readShort() {
        // Low byte comes first and both bytes are masked, so the result is unsigned 0..65535; for
        // example, bytes 0x34 0x12 give 0x1234.
        int value = (m_bBuf[m_nOffset] & 0xFF) | (m_bBuf[m_nOffset + 1] & 0xFF) << 8;
        m_nOffset += 2;
        return value;
    }

    /**
     * SHORT型列を読み出します<br>
     * @return int
     */
    public int readShort(int offset) {
        // Same little-endian decoding as readShort(), but read at an explicit offset without
        // touching m_nOffset.
        return ((m_bBuf[offset] & 0xFF) | (m_bBuf[offset + 1] & 0xFF) << 8);
    }

    /**
     * INT型列を読み出します<br>
     * @return int
     */
    public int readInt() {
        // The result is a signed 32-bit value: bytes FF FF FF FF give -1, and bytes 01 00 00 00
        // give 1.
        int value = (m_bBuf[m_nOffset] & 0xFF) | (m_bBuf[m_nOffset + 1] & 0xFF) << 8
                | (m_bBuf[m_nOffset + 2] & 0xFF) << 16 | (m_bBuf[m_nOffset + 3]) << 24;
        m_nOffset += 4;
        return value;
    }

    /**
     * INT型列を読み出します<br>
     * @return int
     */
    public int readInt(int offset) {
        return (m_bBuf[offset] & 0xFF) | (m_bBuf[offset + 1] & 0xFF) << 8 | (m_bBuf[offset + 2] & 0xFF) << 16 | (m_bBuf[offset + 3] & 0xFF) << 24;
    }

    /**
     * Double型列を読み出します<br>
     * @return double
     */
    public double readDouble() {
        long lLow = (long) (m_bBuf[m_nOffset] & 0xFF) | (long) (m_bBuf[m_nOffset + 1] & 0xFF) << 8
                | (long) (m_bBuf[m_nOffset + 2] & 0xFF) << 16 | (long) (m_bBuf[m_nOffset + 3] & 0xFF) << 24;
        // Keeps the low word within 32 bits so that OR-ing it with the shifted high word cannot
        // disturb bits 32 to 63.
        lLow &= 0xFFFFFFFFl;
        long lHigh = (long) (m_bBuf[m_nOffset + 4] & 0xFF) | (long) (m_bBuf[m_nOffset + 5] & 0xFF) << 8
                | (long) (m_bBuf[m_nOffset + 6] & 0xFF) << 16 | (long) (m_bBuf[m_nOffset + 7]) << 24;
        // Bytes 4 to 7 become the upper 32 bits of the IEEE 754 bit pattern.
        double value = Double.longBitsToDouble(lLow | (lHigh << 32));
        m_nOffset += 8;
        // NaN 以外の値を補正する
        if (!Double.isNaN(value)) {
            value = DoubleUtil.normalize(value);
        }
        return value;
    }

    /**
     * RK型列を読み出します<br>
     * @return RK型列
     */
    public double readRK() {
        int nRKValue = readInt();
        double dValue;
        // Bit 1 set means the upper 30 bits are a signed integer, and the arithmetic shift keeps
        // the sign; for example, 4939 (1234 << 2 | 3) gives 1234, and bit 0 then divides it to
        // 12.34.
        if ((nRKValue & 0x2) != 0x0) {
            dValue = (double) (nRKValue >> 2);
        } else {
            // Otherwise the upper 30 bits are the top of a double's bit pattern, and the remaining
            // 32 bits are zero.
            long lValue = ((long) nRKValue & 0xFFFFFFFCl) << 32;
            dValue = Double.longBitsToDouble(lValue);
        }

        // Bit 0 applies in both branches and scales the value down by 100.
        if ((nRKValue & 0x1) != 0) {
            dValue = dValue / 100.0;
        }
        return dValue;
    }

    /**
     * Char型列を読み出します<br>
     * @return 原文字列
     */
    public String readString() {
        int nLengthOfChars = readByte();
        return readString(nLengthOfChars);
    }

    /**
     *  String型列を読み出します。<br>
     * @param nLengthOfChars 対象の長さ
     * @return 原文字列
     */
    public String readString(int nLengthOfChars) {
        int start = m_nOffset;
        m_nOffset += nLengthOfChars;
        // Decodes with the platform default charset, one byte per index; the cursor moves exactly
        // nLengthOfChars bytes.
        return new String(m_bBuf, start, nLengthOfChars);
    }

    /**
     * 指定したエンコードで文字列を読み出します<br>
     * @param nLengthOfChars 長さ
     * @param strEncode デコード
     * @return 原文字列
     */
    public String readString(int nLengthOfChars, String strEncode) {
        String value = "";
        int start = m_nOffset;
        // The cursor is advanced before decoding, so the default-charset fallback decodes the same
        // bytes and the final position is the same either way.
        m_nOffset += nLengthOfChars;
        try {
            value = new String(m_bBuf, start, nLengthOfChars, strEncode);
        } catch (UnsupportedEncodingException e) {
            TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
            value = new String(m_bBuf, start, nLengthOfChars);
        }
        return value;
    }

    /**
     * 長さを読み出します<br>
     * @return 原文字列
     */
    public final String readUnicode() {
        int nLength = readByte();
        return readUnicode(nLength);
    }

    public final String readUnicode(int nLength) {
        String unicode = null;
        // The parser starts at the option byte at the cursor, and nLength counts characters, not
        // bytes.
        FormattedString zoneStr = stringReader.parse(m_bBuf, nLength, m_nOffset);
        m_nOffset = stringReader.getNextPos();
        // A failed parse returns null, but the cursor has still moved to wherever the parser
        // stopped.
        if (zoneStr != null) {
            unicode = zoneStr.text;
        }
        return unicode;
    }

    /**
     * 次の場所までとばす<br>
     * @param n とばす量
     */
    public void skip(int n) {
        // Negative amounts are taken as their absolute value, so skip(-3) also moves forward by 3.
        m_nOffset += (n > 0) ? n : -n;
    }

    /**
     * 色を読み出します<br>
     * @return 色
     */
    public int readRGB() {
        // Consumes four bytes: three colour bytes passed to Color2 in order, then a fourth byte
        // that is skipped.
        Color2 color = new Color2(readByte() & 0xFF, readByte() & 0xFF, readByte() & 0xFF);
        skip(1);
        return color.rgb;

    }

    /**
     * コラムを読み出します<br>
     * @return コラム
     */
    public int readCol() {
        return readShort();
    }

    /**
     * ローを読み出します<br>
     * @return ロー
     */
    public int readRow() {
        return readShort();
    }
}
