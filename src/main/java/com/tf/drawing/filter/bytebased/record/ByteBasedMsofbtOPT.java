/*
 * Decodes an option table held in a raw byte array into fixed entries and their complex payloads.
 * readOptions reads a run of 6-byte entries, each with a property id, two flags and a 32-bit
 * value. It then hands the offset just past them to parseComplexProperties. That method walks the
 * complex entries in order, and each one takes its bytes from the next part of the array. By
 * property id, each payload becomes an MsoArray, a nested record, a UTF-16LE string or a raw byte
 * copy, stored in complexTable under its id.
 */
package com.tf.drawing.filter.bytebased.record;

import app.shared.core.ByteSource;
import app.shared.core.IoUtils;

import lib.common.core.Session;

import com.rensanor.io.ByteArrayRoBinary;

import com.tf.base.TFLog;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.MsoArray;
import com.tf.drawing.filter.RecordReader;
import com.tf.drawing.filter.record.MsofbtOPT;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * readOptions works on the public byteBasedData array, so callers assign it before calling;
 * results go into the inherited opt array and complexTable.
 */
public class ByteBasedMsofbtOPT extends MsofbtOPT {

    /** The option data */
    public byte [] byteBasedData;

    /**
     * Constructor.
     *
     * @param header The header
     * @param pcontext The parse context
     */
    public ByteBasedMsofbtOPT (MHeader header, Session pcontext) {
        super(header, pcontext);
    }
    
    /**
     * Little-endian, with b2 as the high byte: bytes 0x04, 0xC1 give 0xC104, which is negative as
     * a short.
     */
    private static short readLittleEndianShort (byte b1, byte b2) {
        int s1 = b1 & 0xFF;
        int s2 = b2 & 0xFF;
        return (short) ((s2 << 8) + (s1 << 0));
    }

    /**
     * Written as size <= length - offset so that a large offset plus size cannot overflow; with 10
     * bytes, offset 4 and size 6 fit, size 7 does not.
     */
    private boolean hasBytes (int offset, int size) {
        return byteBasedData != null && offset >= 0 && size >= 0
            && size <= byteBasedData.length - offset;
    }
    
    /**
     * Decodes options.
     */
    @Override
    public final void readOptions () {
        // With no data, opt and complexTable are left as they were.
        if (byteBasedData == null) {
            return;
        }
        // The entry count is the record instance capped by the number of whole 6-byte entries
        // available: instance 5 with 20 bytes gives min(5, 3) = 3.
        int nopts = Math.max(0, Math.min(getRecInstance(), byteBasedData.length / 6));
        opt = new Fopte[nopts];

        int offset = 0;
        for (int i = 0; i < nopts; i++) {
            opt[i] = new Fopte();

            // A negative short sign-extends here, but the masks below still work: 0xC104 gives
            // fComplex and fBid true and PID 0x104 = 260.
            int pid = readLittleEndianShort (byteBasedData [offset +  0], byteBasedData [offset +  1]);
            opt [i].fComplex = (pid & 0x8000) != 0;
            opt [i].fBid = (pid & 0x4000) != 0;
            opt [i].PID = pid & 0x3FFF;
            // Bytes 2 to 5 form an unsigned little-endian 32-bit value in a long, so op is never
            // negative.
            opt [i].op = ((long) (byteBasedData [offset + 5] & 0xFF) << 24) +
                ((long) (byteBasedData [offset + 4] & 0xFF) << 16) +
                ((long) (byteBasedData [offset + 3] & 0xFF) << 8) +
                ((long) (byteBasedData [offset + 2] & 0xFF) << 0);
            // After the loop, offset equals 6 times the entry count, where the complex data
            // begins.
            offset += 2 + 4;
        }
        // parse the complex properties
        parseComplexProperties(offset);
    }
    
    @Override
    public final void parseComplexProperties (int offset) {
        for (int i = 0; i < opt.length; i++) {
            if (opt [i].fComplex) {
                // An op of 2^31 or more turns negative here and fails the size test, so that entry
                // is skipped without moving the offset.
                int size = (int) opt [i].op;
                if (size > 0) {
                    switch (opt [i].PID) {
                        case 325:
                        case 326:
                        case 337:
                        case 338:
                        case 341:
                        case 342:
                        case 343:
                        case 407:
                        case 463:
                        case 899:
                        case 928: {
                            // the array size is taken from the array's own header
                            if (offset >= 0 && byteBasedData != null && byteBasedData.length >= offset + 6) {
                                // The array header gives the element count in bytes 0 to 1 and the
                                // element size in bytes 4 to 5.
                                short nElems = readLittleEndianShort (byteBasedData [offset + 0], byteBasedData [offset + 1]);
                                short cbElem = readLittleEndianShort (byteBasedData [offset + 4], byteBasedData [offset + 5]);
                                // A negative count is taken as 0 and a negative element size as 4.
                                int count = Math.max(nElems, 0);
                                if (cbElem < 0) {
                                    cbElem = 4;
                                }
                                // The size from the op value is replaced: 3 elements of 8 bytes
                                // give 3 * 8 + 6 = 30, and the offset later advances by this
                                // amount.
                                size = count * cbElem + 6;
                            } else {
                                // With fewer than 6 bytes left, size becomes 0, nothing is stored
                                // and the offset does not move.
                                size = 0;
                            }
                            if (size > 0 && hasBytes(offset, size)) {
                                // The int array holds each byte as 0 to 255, array header
                                // included.
                                int [] data = new int[size];
                                for (int j = 0; j < size; j++) {
                                    data [j] =  byteBasedData [offset + j] & 0xFF;
                                }
                                IMsoArray table = MsoArray.create(opt [i].PID, data);
                                complexTable.put (opt [i].PID, table);
                            }
                            break;
                        }
                        case 260:
                        case 271:
                        case 390:
                        case 453: {
                            // A payload that runs past the data is not stored, but the offset
                            // still advances by its size.
                            if (!hasBytes(offset, size)) {
                                break;
                            }
                            byte[] readBytes = new byte[size];
                            for (int j = 0; j < size; j++) {
                                readBytes[j] = byteBasedData[offset + j];
                            }

                            ByteArrayRoBinary byteSource = ByteSource.fromBytes(readBytes);

                            InputStream stream = byteSource.getInputStream();
                            // The payload is parsed as exactly one nested record.
                            RecordReader officeReader = new RecordReader(stream, byteSource, getParseContext());
                            MRecord rec = null;
                            try {
                                rec = officeReader.readRecord();
                            } catch (IOException e) {
                                // On a read error nothing is stored for this id.
                                TFLog.debug(TFLog.Category.DRAWING, e.getMessage(), e);
                            }
                            // The stream is closed and the byte source released whether or not the
                            // read worked.
                            IoUtils.closeQuietly(stream);
                            byteSource.source = null;

                            if (rec != null) {
                                complexTable.put (opt [i].PID, rec);
                            }
                            break;
                        }
                        case 192:
                        case 197:
                        case 261:
                        case 272:
                        case 391:
                        case 454:
                        case 896:
                        case 897: {
                            if (!hasBytes(offset, size)) {
                                break;
                            }
                            // The final two bytes are left out: a 10-byte payload gives 8 bytes,
                            // which is 4 UTF-16 code units.
                            int len = Math.max(size - 2, 0);
                            byte[] bytes = new byte[len];
                            for (int j = 0; j < len; j++) {
                                bytes[j] = byteBasedData[offset + j];
                            }
                            String str = null;
                            try {
                                str = new String(bytes, "UTF-16LE");
                            } catch (UnsupportedEncodingException e) {
                                TFLog.warn(TFLog.Category.DRAWING, e.getMessage(), e);
                                str = new String(bytes); // platform default charset
                            }
                            complexTable.put (opt [i].PID, str);
                            break;
                        }
                        default: {
                            if (!hasBytes(offset, size)) {
                                break;
                            }
                            // Any other complex id keeps its payload as a plain byte copy.
                            byte[] byteData = new byte[size];
                            for (int j = 0; j < size; j++) {
                                byteData[j] = byteBasedData[offset + j];
                            }
                            complexTable.put (opt [i].PID, byteData);
                            break;
                        }
                    }
                    // Offsets stay in step with the data only because each complex entry with
                    // positive size advances here, stored or not.
                    offset += size;
                }
            }
        }
    }

}
