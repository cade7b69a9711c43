/*
 * Builds a minimal binary presentation in memory and checks that the reader loads it into the
 * slide model. The test reads back the paper size, one master, one slide linked to that master,
 * the slide's two texts and the summary title. The record stream is written with rec and ints and
 * placed in a POI-built compound file, next to an optional current-user stream. A second test
 * expects loading to fail with error code 1002 when that stream is left out.
 */
package com.tf.show.filter.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.filter.ShowFilterException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

public class PptReaderTest {

    /** A record: its version and instance, type and body. */
    private static byte[] rec(int ver, int inst, int type, byte[]... body) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Body parts are joined in order, so nested records are passed in as ready-made byte
        // arrays.
        for (byte[] part : body) {
            b.write(part, 0, part.length);
        }
        // Each record starts with an 8-byte little-endian header: a short holding ver | inst << 4,
        // a short with the type, and an int with the body length; for example, rec(15, 1, 4080, x)
        // begins with 0x001F, then 4080, then x.length.
        return ByteBuffer.allocate(8 + b.size()).order(ByteOrder.LITTLE_ENDIAN).putShort((short) (ver | inst << 4))
                .putShort((short) type).putInt(b.size()).put(b.toByteArray()).array();
    }

    /**
     * Packs each value as a 4-byte little-endian int.
     */
    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** One main master (persist id 2) and one slide (persist id 3) with a title and a body text. */
    public static byte[] ppt(boolean withCurrentUser) throws Exception {
        byte[] slideAtomOfMaster = rec(2, 0, 1007, new byte[24]);
        // Its fourth int, 0x80000000, equals the id given to the master in the master list below,
        // and the test expects that master as the slide's parent.
        byte[] slideAtom = rec(2, 0, 1007, ints(0, 0, 0, 0x80000000, 0, 7));
        // The first child's 3240 is read back as the paper height. Instance 1 lists persist id 2
        // with slide id 0x80000000, and instance 0 lists persist id 3 with slide id 256 followed
        // by its texts. "Title" is written as UTF-16LE and "Body" as one byte per character, and
        // both are expected as shape texts 0 and 1.
        byte[] document = rec(15, 0, 1000, rec(1, 0, 1001, ints(5760, 3240, 0, 0, 0, 0, 0, 0, 0, 0)),
                rec(15, 1, 4080, rec(0, 0, 1011, ints(2, 0, 0, 0x80000000, 0))),
                rec(15, 0, 4080, rec(0, 0, 1011, ints(3, 0, 2, 256, 0)), rec(0, 0, 3999, ints(0)),
                        rec(0, 0, 4000, "Title".getBytes(StandardCharsets.UTF_16LE)), rec(0, 0, 3999, ints(1)),
                        rec(0, 0, 4008, "Body".getBytes(StandardCharsets.ISO_8859_1))));
        byte[] master = rec(15, 0, 1016, slideAtomOfMaster);
        byte[] slide = rec(15, 0, 1006, slideAtom);
        // 1 | 3 << 20 holds 1 in the low 20 bits and 3 above them. The three offsets that follow
        // (0, document.length and document.length + master.length) locate the document, master and
        // slide records in the order they are written below.
        byte[] persist = rec(0, 0, 6002, ints(1 | 3 << 20, 0, document.length, document.length + master.length));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The write order must match the offsets in the persist record.
        for (byte[] part : new byte[][] {document, master, slide, persist}) {
            stream.write(part, 0, part.length);
        }
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new java.io.ByteArrayInputStream(stream.toByteArray()), "PowerPoint Document");
        // When this stream is left out, the reader refuses the file, as the second test checks.
        if (withCurrentUser) {
            byte[] user = rec(0, 0, 4086, ints(20, 0xE391C05F, 0), new byte[] {0, 0, (byte) 0xF4, 3, 3, 0, 0, 0});
            fs.createDocument(new java.io.ByteArrayInputStream(user), "Current User");
        }
        // The reader reports this title as its document property title.
        SummaryInformation si = PropertySetFactory.newSummaryInformation();
        si.setTitle("Quarterly");
        si.write(fs.getRoot(), SummaryInformation.DEFAULT_STREAM_NAME);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fs.writeFilesystem(out);
        return out.toByteArray();
    }

    public static String text(Slide slide, int shape) {
        // Reads the plain text of the client textbox attached to the shape at the given index.
        return ((ShowClientTextbox) slide.getShapes().getShape(shape).getClientTextbox()).textDoc.getText();
    }

    @Test
    public void readsMastersSlidesTextAndSummaryIntoTheSlideModel() throws Exception {
        // The session is rooted in the system temporary directory.
        PptReader reader = new PptReader(new DocumentSession(new File(System.getProperty("java.io.tmpdir"))));
        ShowDoc doc = new ShowDoc();
        reader.loadDocument(RoBinary.fromBytes(ppt(true)), doc);

        assertEquals(3240, doc.getDocumentInfo()._paperSize.height);
        assertEquals(1, doc.getMasters().size());
        // The master's id comes from the master list, not from its persist id 2.
        assertEquals(0x80000000, doc.getMasters().get(0).slideId);
        assertEquals(1, doc.getSlides().size());
        Slide slide = doc.getSlides().get(0);
        // Likewise, 256 comes from the slide list, not from persist id 3.
        assertEquals(256, slide.slideId);
        assertEquals(doc.getMasters().get(0), doc.getParentSlide(slide));
        assertEquals("Title", text(slide, 0));
        assertEquals("Body", text(slide, 1));
        assertEquals("Quarterly", reader.getDocumentProperties().title);
    }

    @Test
    public void aFileWithoutItsCurrentUserStreamIsRefused() throws Exception {
        try {
            new PptReader(new DocumentSession(new File(System.getProperty("java.io.tmpdir"))))
                    .loadDocument(RoBinary.fromBytes(ppt(false)), new ShowDoc());
            fail();
        } catch (ShowFilterException e) {
            assertEquals(1002, e.errorCode);
        }
    }
}
