/*
 * Parses a string record whose option byte sits at the given offset into a FormattedString of text
 * plus format runs. Bit 0x1 of the option byte selects 2-byte characters, bit 0x8 adds a 2-byte
 * run count and 4-byte runs after the text, and bit 0x4 adds a 4-byte extended size whose bytes
 * are skipped at the end. parse stores the buffer and offset in fields so that the private readers
 * can advance a shared cursor. getNextPos then reports where that cursor stopped. Any exception
 * while parsing yields null.
 */
package com.tf.cvcalc.filter;

import com.tf.spreadsheet.doc.FormattedString;
import com.tf.spreadsheet.doc.text.FormatRun;

/**
 * 文字列を読み込んで内部形式である<br>
 * FormattedString に変換するためのクラスです。<br>
 *
 */
public class CVStringReader {

    // 生の通常文字列
    private String m_unicode;

    // 書式ラン
    private FormatRun[] m_runs;

    // 解析対象ファイル
    private byte[] m_buf; // 解析対象のファイル

    // 解析位置
    private int m_offset; // 現在の解析位置

    /**
     * コンストラクタ<br>
     */
    public CVStringReader() {
    }

    /**
     * １バイトの値を読みこみます<br>
     * @return int BYTEの値
     */
    private int readByte() {
        return m_buf[m_offset++] & 0xFF;
    }

    /**
     * SHORT型列を読み出します<br>
     * @return int
     */
    private int readShort() {
        // Unlike CVReader.readShort, the value is cast to short, so 0x8000 and above come back
        // negative; a char cast still recovers the same 16-bit character.
        short value = (short) ((m_buf[m_offset] & 0xFF) | (m_buf[m_offset + 1] & 0xFF) << 8);
        m_offset += 2;
        return value;
    }

    /**
     * INT型列を読み出します<br>
     * @return int
     */
    private int readInt() {
        int value = (m_buf[m_offset] & 0xFF) | (m_buf[m_offset + 1] & 0xFF) << 8
                | (m_buf[m_offset + 2] & 0xFF) << 16 | (m_buf[m_offset + 3]) << 24;
        m_offset += 4;
        return value;
    }

    /**
     * Excel 97形式の文字列を生成します。<br>
     * @param buf 解析対象バイト列
     * @param nLength 文字数
     * @param offset 位置
     * @return 書式付き文字列
     */
    public FormattedString parse(byte[] buf, int nLength, int offset) {
        // メンバ変数セットアップ
        m_buf = buf;
        m_offset = offset;

        // 格納変数の初期化
        m_unicode = "";
        m_runs = null;
        int nCharSet, nRuns, n16bit, nExtended;

        // 文字コードセットフラグ
        ++m_offset; // skip for option flag
        // The option byte is read from the original offset, and the cursor has already been moved
        // past it.
        int option = m_buf[offset] & 0xFF;
        nCharSet = option & 0x0001;
        nRuns = (option & 0x0008) >> 3; // 書式あり==1
        // The same bit selects both flags: when it is set, every character takes two bytes.
        n16bit = nCharSet; // 16ビット文字
        nExtended = (option & 0x0004) >> 2; // 拡張文字列

        try {
            // 拡張文字列あり
            if (nExtended == 1) {
                /*
                 拡張文字列あり<br>
                 書式の有無と文字列の読みこみの場合分け(16bit or 8bit)
                 */
                if (nRuns == 1) {
                    /*
                     書式あり<br>
                     それぞれの文字列の読みこみの場合分け(16bit or 8bit)
                     */
                    int runs = readShort();
                    // With both runs and extended data, the layout is run count, then extended
                    // size, then characters, then runs, then the extended block.
                    int extendedLength = readInt();
                    if (n16bit == 1) {
                        // The index steps by 2 up to nLength * 2, so the loop runs nLength times;
                        // for example, nLength 3 reads 6 bytes.
                        for (int i = 0; i < nLength * 2; i += 2) {
                            m_unicode += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < nLength; i++) {
                            m_unicode += (char) readByte();
                        }
                    }
                    // A run count of 0x8000 or more reads as negative, so the array allocation
                    // throws and the catch below returns null.
                    m_runs = new FormatRun[runs];

                    for (int i = 0; i < runs; i++) {
                        int m = readShort(); // 文字位置のオフセット
                        int n = readShort(); // フォントのインデックス
                        // Stored indexes 0 to 4 are kept as they are, while larger ones drop by
                        // one; for example, 5 becomes 4 and 6 becomes 5.
                        if (n > 4) { // 文字書式のインデックスが4より大の時
                            --n; // 1バイト読み出し分(0x00)を取り除く
                        }
                        m_runs[i] = new FormatRun((short) m, (short) n);
                    }
                    // The extended block is skipped only after the runs, so that getNextPos points
                    // past the whole record.
                    m_offset += extendedLength;

                } else {
                    /*
                     書式なし<br>
                     それぞれの文字列の読みこみの場合分け(16bit or 8bit)
                     */
                    int extendedLength = readInt();
                    if (n16bit == 1) {
                        for (int i = 0; i < nLength * 2; i += 2) {
                            m_unicode += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < nLength; i++) {
                            m_unicode += (char) readByte();
                        }
                    }
                    // Without runs, the extended block directly follows the characters.
                    m_offset += extendedLength;
                }
            } else {
                /*
                 拡張文字列なし<br>
                 書式の有無と文字列の読みこみの場合分け(16bit or 8bit)
                 */
                if (nRuns == 1) {
                    /*
                     書式あり<br>
                     それぞれの文字列の読みこみの場合分け(16bit or 8bit)
                     */
                    int runs = readShort();
                    if (n16bit == 1) {
                        for (int i = 0; i < nLength * 2; i += 2) {
                            m_unicode += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < nLength; i++) {
                            m_unicode += (char) readByte();
                        }
                    }
                    m_runs = new FormatRun[runs];

                    for (int i = 0; i < runs; i++) {
                        int m = readShort(); // 文字位置のオフセット
                        int n = readShort(); // フォントのインデックス
                        if (n > 4) {
                            --n; // 1バイト読み出し分(0x00)を取り除く
                        }
                        m_runs[i] = new FormatRun((short) m, (short) n);
                    }
                } else {

                    /*
                     書式なし<br>
                     それぞれの文字列の読みこみの場合分け(16bit or 8bit)
                     */
                    if (n16bit == 1) {
                        for (int i = 0; i < nLength * 2; i += 2) {
                            char l = (char) readShort();
                            m_unicode += l;
                        }
                    } else {
                        for (int i = 0; i < nLength; i++) {
                            char l = (char) readByte();
                            m_unicode += l;
                        }
                    }
                }
            }
            // m_runs stays null when the option byte has no run flag.
            return new FormattedString(m_unicode, m_runs);
        }
        catch (Exception ex) {
            // On failure, m_offset is left wherever reading stopped, and getNextPos reports that
            // position.
            return null;
        }
    }

    /**
     * Returns the cursor after the most recent parse; it is only meaningful after parse has been
     * called.
     */
    public int getNextPos() {
        return m_offset;
    }
}
