/*
 * Builds drawing records byte by byte and reads them back with RecordReader. The cases are a shape
 * container holding an option table and an unknown atom, the same container read with byte-based
 * options, a record whose length runs past the data, a blip store entry wrapping a JPEG blip, and
 * a deflated metafile blip. The header and int32 helpers write little-endian fields. Nesting is
 * done by counting each child's bytes into its parent's length.
 */
package com.tf.drawing.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.util.ScreenPoint;
import com.rensanor.io.RoBinary;
import com.tf.drawing.filter.bytebased.record.ByteBasedMsofbtOPT;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtOPT;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;

public class RecordReaderTest {

    /**
     * Writes the 8-byte record header little-endian: 2 bytes of version and instance, 2 of type
     * and 4 of length. out.write keeps only the low 8 bits of each value.
     */
    private static void header(ByteArrayOutputStream out, int verInstance, int type, int len) {
        int[] v = {verInstance, verInstance >> 8, type, type >> 8, len, len >> 8, len >> 16, len >> 24};
        for (int b : v) {
            out.write(b);
        }
    }

    private static void bytes(ByteArrayOutputStream out, int... values) {
        for (int b : values) {
            out.write(b);
        }
    }

    /** A shape container holding an option table (one plain, one text and one point-array option) and an unknown atom. */
    private static byte[] shapeContainer() {
        ByteArrayOutputStream opt = new ByteArrayOutputStream();
        // Each fixed entry is 6 bytes: a 16-bit id word and a 32-bit value. For the two complex
        // entries, the value is the length of their data, which follows all entries in the same
        // order.
        bytes(opt, 0x7F, 0x00, 0x01, 0x00, 0x01, 0x00);          // PID 127, op 0x10001
        bytes(opt, 0x80, 0xC3, 8, 0, 0, 0);                      // complex PID 0x380 (name), 8 bytes
        bytes(opt, 0x45, 0xC1, 14, 0, 0, 0);                     // complex PID 325 (vertices), 14 bytes
        bytes(opt, 'B', 0, 'o', 0, 'x', 0, 0, 0);                // "Box" and its terminator
        // The array data has three 16-bit words (2, 2, 4) before its points, which are 16-bit
        // pairs, so 6 + 8 = 14 bytes in all. 0xFF, 0xFF is read back as -1.
        bytes(opt, 2, 0, 2, 0, 4, 0, 1, 0, 2, 0, 3, 0, 0xFF, 0xFF); // (1,2) and (3,-1)
        ByteArrayOutputStream atom = new ByteArrayOutputStream();
        header(atom, 0x0000, 0xF00A, 2);
        bytes(atom, 7, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Worked: the options take 6 + 6 + 6 + 8 + 14 = 40 bytes and the atom 8 + 2 = 10. The
        // container's length is therefore 8 + 40 + 10 = 58, and the whole record is 66 bytes.
        header(out, 0x000F, 0xF004, 8 + opt.size() + atom.size());
        header(out, 0x0033, 0xF00B, opt.size());                 // version 3, 3 options
        out.write(opt.toByteArray(), 0, opt.size());
        out.write(atom.toByteArray(), 0, atom.size());
        return out.toByteArray();
    }

    @Test
    public void readsAContainerWithItsOptionTable() throws Exception {
        RoBinary data = RoBinary.fromBytes(shapeContainer());
        // This constructor takes a length and a stream and yields MsofbtOPT for the option table.
        // The next test passes the RoBinary source instead and gets ByteBasedMsofbtOPT.
        MContainer container = (MContainer) new RecordReader(data.length(), data.openStream(), null).readRecord();

        assertEquals(2, container.getChildCount());
        MsofbtOPT opt = (MsofbtOPT) container.findChild(0xF00B);
        assertEquals(0x10001, opt.findOpValue(127));
        // An id that is not in the table gives -1.
        assertEquals(-1, opt.findOpValue(128));
        assertEquals("Box", opt.getComplexValue(0x380));
        IMsoArray vertices = (IMsoArray) opt.getComplexValue(325);
        assertEquals(2, vertices.getCount());
        assertEquals(new ScreenPoint(3, -1), vertices.getPoint(1));
        MAtom atom = (MAtom) container.findChild(0xF00A);
        // The unknown type 0xF00A still loads as an atom whose 2 data bytes can be read.
        assertEquals(7, atom.readShort());
    }

    @Test
    public void readsOptionsAsBytesWhenGivenTheSource() throws Exception {
        RoBinary data = RoBinary.fromBytes(shapeContainer());
        MContainer container = (MContainer) new RecordReader(data.openStream(), data, null).readRecord();
        ByteBasedMsofbtOPT opt = (ByteBasedMsofbtOPT) container.findChild(0xF00B);
        assertEquals("Box", opt.getComplexValue(0x380));
    }

    @Test
    public void recordRunningPastTheDataFails() throws Exception {
        byte[] bytes = shapeContainer();
        // Dropping 4 bytes leaves 62 of the 66, so the container's declared 58-byte body cannot be
        // met, and the error names its type, f004.
        byte[] cut = java.util.Arrays.copyOf(bytes, bytes.length - 4);
        RoBinary data = RoBinary.fromBytes(cut);
        try {
            new RecordReader(data.length(), data.openStream(), null).readRecord();
            throw new AssertionError("no error");
        } catch (EOFException expected) {
            assertTrue(expected.getMessage().contains("f004"));
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        bytes(out, v, v >> 8, v >> 16, v >> 24);
    }

    /**
     * Reads two hex digits per byte, so a trailing odd digit is ignored.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void readsABlipStoreEntryWithItsPicture() throws Exception {
        byte[] picture = "message digest".getBytes("US-ASCII");
        ByteArrayOutputStream blip = new ByteArrayOutputStream();
        header(blip, 0x46A0, 0xF01D, 17 + picture.length);   // JPEG blip, one uid
        blip.write(new byte[16], 0, 16);                     // no uid stored: the digest is computed
        bytes(blip, 0xFF);
        blip.write(picture, 0, picture.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The entry's body before the blip is 2 + 16 + 2 + 4 + 4 + 4 + 4 = 36 bytes: the bytes 5,
        // 5, the 16 zero bytes, 0xFF and 0, the blip size, a reference count of 1, an offset of 0
        // and four zero bytes.
        header(out, 0x0052, 0xF007, 36 + blip.size());
        bytes(out, 5, 5);
        out.write(new byte[16], 0, 16);
        bytes(out, 0xFF, 0);
        int32(out, blip.size());
        int32(out, 1);                                       // references
        int32(out, 0);                                       // offset in a delay stream
        bytes(out, 0, 0, 0, 0);
        out.write(blip.toByteArray(), 0, blip.size());
        RoBinary data = RoBinary.fromBytes(out.toByteArray());

        MsofbtBSE bse = (MsofbtBSE) new RecordReader(data.length(), data.openStream(), null).readRecord();
        assertEquals(1, bse.cRef);
        assertEquals(1, bse._blip.getImageType());
        // The entry's image data is the blip's bytes after its 16-byte uid and its 0xFF byte,
        // which is the picture.
        assertArrayEquals(picture, bse.getImageData().getBytes());
        // MD4 of "message digest" (RFC 1320)
        assertArrayEquals(hex("d9130a8164549fe818874806e1c7014b"), bse.getImageData().md4);
    }

    @Test
    public void metafileBlipIsInflated() throws Exception {
        byte[] emf = new byte[300];
        for (int i = 0; i < emf.length; i++) {
            emf[i] = (byte) (i % 7);
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(emf);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 34 bytes after the uid are eight int32 values, from the 300-byte uncompressed size
        // to the deflated size, followed by two flag bytes. The record length is therefore 16 + 34
        // plus the deflated data.
        header(out, 0x3D40, 0xF01A, 16 + 34 + packed.size());  // EMF blip, one uid
        bytes(out, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        int32(out, emf.length);
        int32(out, 0);
        int32(out, 0);
        int32(out, 100);
        int32(out, 50);
        int32(out, 12700);
        int32(out, 6350);
        int32(out, packed.size());
        bytes(out, 0, 0xFE);                                   // deflated, no filter
        out.write(packed.toByteArray(), 0, packed.size());
        RoBinary data = RoBinary.fromBytes(out.toByteArray());

        MsofbtBlip blip = (MsofbtBlip) new RecordReader(data.length(), data.openStream(), null).readRecord();
        assertEquals(7, blip.getImageType());
        // The first byte of md4 is the stored uid's first byte, 1, so this uid is kept rather than
        // computed.
        assertEquals(1, blip.getRawImageData().md4[0]);
        assertArrayEquals(emf, blip.getImageData().getBytes());
        // getImageData inflates the data back to the 300 original bytes, while the raw data keeps
        // only the deflated length.
        assertEquals(packed.size(), blip.getRawImageData().length());
    }
}
