/*
 * Reads a tree of records from a stream, counting in position the bytes taken so it can stop at
 * size and check each length against what is left. readRecord reads the header, then either loops
 * over a container's children by calling itself, or reads the whole body and lets createAtom
 * choose the record class by type. Any atom without a typed record keeps its body as one int per
 * byte. A blip store entry that carries its picture has that picture read by a second reader over
 * the tail of its body.
 */
package com.tf.drawing.filter;

import app.shared.core.ByteSource;

import lib.common.core.Session;

import com.tf.drawing.filter.bytebased.record.ByteBasedMsofbtExOPT;
import com.tf.drawing.filter.bytebased.record.ByteBasedMsofbtOPT;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtBlipMeta;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads drawing (Escher) records: an 8-byte header of version and instance, type and length, then
 * the children of a container or the data of an atom. Given the ByteSource that the stream reads,
 * option tables are kept as bytes (ByteBasedMsofbtOPT); given only a size, as one int a byte.
 */
public class RecordReader {

    public static final int OPT = 0xF00B;
    public static final int SECONDARY_OPT = 0xF121;
    public static final int TERTIARY_OPT = 0xF122;
    public static final int CONNECTOR_RULE = 0xF012;
    public static final int BSE = 0xF007;
    public static final int BLIP_FIRST = 0xF018;
    public static final int BLIP_LAST = 0xF117;

    private final InputStream in;
    private final Session session;
    private final boolean byteBased;
    /**
     * The byte count the reader may consume; position starts at 0, so the stream must be at the
     * start of that data.
     */
    private final int size;
    private int position;

    public RecordReader(int size, InputStream in, Session session) {
        this.in = in;
        this.session = session;
        this.size = size;
        this.byteBased = false;
    }

    public RecordReader(InputStream in, ByteSource source, Session session) {
        this.in = in;
        this.session = session;
        this.size = source.length();
        this.byteBased = true;
    }

    /**
     * Reads the next record with its children, or returns null at the end of the data.
     */
    public MRecord readRecord() throws IOException {
        // Fewer than 8 bytes left ends the data without error; inside a container this cannot
        // happen, since its loop asks for 8 bytes before an end already checked to lie within
        // size.
        if (position + 8 > size) {
            return null;
        }
        int verInstance = readUShort();
        int recType = readUShort();
        // The length comes in two halves, low first, built as a long so the top bit does not make
        // it negative; bytes 10 00 01 00 give 0x10010, that is 65552.
        long recLen = readUShort() | ((long) readUShort() << 16);
        MHeader header = new MHeader(verInstance, recType, recLen);
        // Checked before any body is read, so an oversized length fails here instead of at the
        // stream's end; it also keeps recLen within an int for the byte array below.
        if (position + recLen > size) {
            throw new EOFException("record 0x" + Integer.toHexString(recType) + " of " + recLen
                    + " bytes runs past the data");
        }
        if (header.isContainer()) {
            MContainer container = new MContainer(header);
            long end = position + recLen;
            while (position + 8 <= end) {
                container.addChild(readRecord());
            }
            // Up to 7 trailing bytes, too short for a header, are skipped so position lands on the
            // container's end.
            skip(end - position);
            return container;
        }
        byte[] body = new byte[(int) recLen];
        readFully(body);
        return createAtom(header, body);
    }

    private MRecord createAtom(MHeader header, byte[] body) throws IOException {
        int recType = header.getRecType();
        if (recType == OPT || recType == SECONDARY_OPT || recType == TERTIARY_OPT) {
            // The byte-based record must get its bytes before readOptions; for the secondary and
            // tertiary tables the bytes go to the inner byteBasedExOPT while the wrapping ExOPT is
            // returned.
            if (byteBased) {
                ByteBasedMsofbtOPT opt;
                MsofbtOPT record;
                if (recType == OPT) {
                    opt = new ByteBasedMsofbtOPT(header, session);
                    record = opt;
                } else {
                    ByteBasedMsofbtExOPT ex = new ByteBasedMsofbtExOPT(header, session);
                    opt = ex.byteBasedExOPT;
                    record = ex;
                }
                opt.byteBasedData = body;
                record.readOptions();
                return record;
            }
            MsofbtOPT opt = recType == OPT ? new MsofbtOPT(header, session) : new MsofbtExOPT(header, session);
            opt.data = toInts(body);
            opt.readOptions();
            return opt;
        }
        // Six values are read in order, starting with ruid; a body under 24 bytes falls through to
        // a plain atom.
        if (recType == CONNECTOR_RULE && body.length >= 24) {
            MsofbtConnectorRule rule = new MsofbtConnectorRule(header);
            rule.data = toInts(body);
            rule.ruid = rule.readInt();
            rule.spidA = rule.readInt();
            rule.spidB = rule.readInt();
            rule.spidC = rule.readInt();
            rule.cptiA = rule.readInt();
            rule.cptiB = rule.readInt();
            return rule;
        }
        if (recType == BSE && body.length >= 36) {
            return readBlipStoreEntry(header, body);
        }
        if (recType >= BLIP_FIRST && recType <= BLIP_LAST) {
            // EMF, WMF and PICT are stored behind a metafile header, the others as they are
            MsofbtBlip blip = recType <= 0xF01C && recType >= 0xF01A
                    ? new MsofbtBlipMeta(header, session) : new MsofbtBlip(header, session);
            blip.loadImageData(ByteSource.fromBytes(body));
            return blip;
        }
        MAtom atom = new MAtom(header);
        atom.data = toInts(body);
        return atom;
    }

    /** A blip store entry: its picture's types, digest, size and references, then the picture's record when it is held here. */
    private MRecord readBlipStoreEntry(MHeader header, byte[] body) throws IOException {
        MsofbtBSE bse = new MsofbtBSE(header);
        bse.data = toInts(body);
        bse.btWin32 = bse.data[0];
        bse.btMacOS = bse.data[1];
        for (int i = 0; i < 16; i++) {
            // The 16 digest bytes are copied from body, keeping their signed byte values, not the
            // 0 to 255 ints of data.
            bse.rgbUid[i] = body[2 + i];
        }
        bse.offset = 18;
        bse.tag = (short) bse.readShort();
        bse.size = bse.readLong();
        bse.cRef = bse.readLong();
        bse.foDelay = bse.readLong();
        bse.usage = bse.data[32];
        bse.cbName = bse.data[33];
        // The picture's record follows the name, so an empty name puts it at 36. It is read only
        // when room remains for a full header, and anything read that is not a blip is dropped.
        int blipStart = 36 + bse.cbName;
        if (body.length >= blipStart + 8) {
            InputStream rest = new ByteArrayInputStream(body, blipStart, body.length - blipStart);
            MRecord blip = new RecordReader(body.length - blipStart, rest, session).readRecord();
            if (blip instanceof MsofbtBlip) {
                bse._blip = (MsofbtBlip) blip;
            }
        }
        return bse;
    }

    private static int[] toInts(byte[] body) {
        int[] data = new int[body.length];
        for (int i = 0; i < body.length; i++) {
            data[i] = body[i] & 0xFF;
        }
        return data;
    }

    private int readUShort() throws IOException {
        int lo = in.read();
        int hi = in.read();
        // read returns -1 at the end; since the other byte is 0 to 255, the OR is negative exactly
        // when either read ended.
        if ((lo | hi) < 0) {
            throw new EOFException();
        }
        position += 2;
        return lo | (hi << 8);
    }

    private void readFully(byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            // A stream may return fewer bytes than asked, so reading repeats until the buffer is
            // full.
            int n = in.read(b, off, b.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
        position += b.length;
    }

    private void skip(long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            // skip may move fewer bytes than asked, or none; no progress is taken as the end of
            // the data.
            if (s <= 0) {
                throw new EOFException();
            }
            n -= s;
            position += s;
        }
    }
}
