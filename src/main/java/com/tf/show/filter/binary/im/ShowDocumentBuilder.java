/*
 * Builds a slide model from a .ppt's persist directory, and the calls must come in order.
 * importDocument runs first, because it sets the document field that importMasters, importSlides
 * and readSlide read, and complete clears that field last. Each record is found by scanning the
 * directory for a matching type and persist id, then parsed from the document stream, with
 * containers read recursively. A slide-list atom gives its entry's persist id at byte 0 and its
 * slide id at byte 12. A slide record's SlideAtom gives its master id and three link flags, and
 * each text group becomes one plain text shape.
 */
package com.tf.show.filter.binary.im;

import com.tf.drawing.IShape;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.io.PositionableInputStream;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentInfo;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.binary.util.RecordFactory;
import common.image.size.ImageSize;
import lib.common.core.Session;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Builds the slide model of a .ppt from its persist directory: the Document record gives the
 * slide size and the lists of masters and slides; each master and slide record gives its id,
 * its master and its link flags, and the slide list's text records become one text shape each.
 */
public class ShowDocumentBuilder {

    private final PersistDirectory directory;
    private final ShowDoc doc;
    private final Session context;
    private List listeners;
    protected Document document;

    public ShowDocumentBuilder(PersistDirectory directory, ShowDoc doc, Session context) {
        this.directory = directory;
        this.doc = doc;
        this.context = context;
    }

    public void setListeners(List listeners) {
        this.listeners = listeners;
    }

    public void importDocument() throws ShowFilterException, IOException {
        // This takes the first directory entry of type 1000, whatever its persist id. A missing or
        // non-Document record is refused with code 1003.
        MRecord record = readPersistObject(1000, -1);
        if (!(record instanceof Document)) {
            throw new ShowFilterException(1003);
        }
        document = (Document) record;
        MAtom atom = (MAtom) document.findChild(1001);
        if (atom != null) {
            // readInt reads from offset onward, so offset is reset before the two reads, which
            // give the width and then the height.
            atom.offset = 0;
            int width = atom.readInt();
            doc.documentInfo = new ShowDocumentInfo(new ImageSize(width, atom.readInt()));
        }
    }

    /** Main masters become Masters; title masters, which name a main master, become Layouts. */
    public void importMasters() throws IOException {
        SlideListWithText list = document.m_masterList;
        // The loop stops at the first index with no persist atom, and does nothing when there is
        // no master list.
        for (int i = 0; list != null && list.getSlidePersistAtom(i) != null; i++) {
            SlidePersistAtom atom = list.getSlidePersistAtom(i);
            MRecord record = readPersistObject(-1, persistIdRef(atom));
            Slide master;
            // A type-1006 record is read for its master id and flags and kept as a Layout. Any
            // other type, or an id absent from the directory (null), makes a Master whose
            // SlideAtom is not read.
            if (record != null && record.getType() == 1006) {
                master = new Layout(doc);
                readSlideAtom(master, (MContainer) record);
                doc.getLayouts().add((Layout) master);
            } else {
                master = new Master(doc);
                doc.getMasters().add((Master) master);
            }
            master.slideId = slideId(atom);
        }
    }

    public void importSlides() throws IOException {
        SlideListWithText list = document.m_slideList;
        for (int i = 0; list != null && list.getSlidePersistAtom(i) != null; i++) {
            SlidePersistAtom atom = list.getSlidePersistAtom(i);
            Slide slide = new Slide(doc);
            slide.slideId = slideId(atom);
            // This keeps the slide-list position, which readSlide uses to find this slide's
            // persist atom and text groups again.
            slide.sourceIndex = i;
            readSlide(slide);
            doc.getSlides().add(slide);
        }
    }

    /** Reads the slide of the slide list's entry slide.sourceIndex: its SlideAtom and its texts. */
    public void readSlide(Slide slide) throws IOException {
        SlideListWithText list = document.m_slideList;
        // Only a type-1006 entry with the slide's persist id is accepted. With none, the master id
        // and link flags stay unset, but the texts are still added.
        MRecord record = readPersistObject(1006, persistIdRef(list.getSlidePersistAtom(slide.sourceIndex)));
        if (record != null) {
            readSlideAtom(slide, (MContainer) record);
        }
        for (Object group : list.getSlide(slide.sourceIndex)) {
            addText(slide, (MContainer) group);
        }
    }

    /** Lets go of the records once the model holds what they said. */
    public void complete() {
        document = null;
    }

    private static int persistIdRef(SlidePersistAtom atom) {
        // The atoms are shared records read by offset, so each read sets its offset first rather
        // than relying on an earlier position.
        atom.offset = 0;
        return atom.readInt();
    }

    protected static int slideId(SlidePersistAtom atom) {
        atom.offset = 12;
        return atom.readInt();
    }

    /** The SlideAtom: the master that the slide follows and whether it takes its objects, scheme and background. */
    private static void readSlideAtom(Slide slide, MContainer container) {
        MAtom atom = (MAtom) container.findChild(1007);
        // Without a SlideAtom, the slide keeps its default master and link flags.
        if (atom == null) {
            return;
        }
        atom.offset = 12;
        slide.setMasterId(atom.readInt());
        atom.offset = 20;
        // The master id is an int at byte 12 and the flags are a short at byte 20. Bits 1, 2 and 4
        // link objects, scheme and background, so flags 5 link objects and background but not the
        // scheme.
        int flags = atom.readShort();
        slide.setObjectLinked((flags & 1) != 0);
        slide.setSchemeLinked((flags & 2) != 0);
        slide.setBackgroundLinked((flags & 4) != 0);
    }

    /** A text group (TextHeaderAtom, then TextCharsAtom or TextBytesAtom) as a text shape. */
    private static void addText(Slide slide, MContainer group) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            MRecord child = group.getChildren()[i];
            int[] data = child instanceof MAtom ? ((MAtom) child).data : null;
            // Type 4000 holds two bytes per character, low byte first, so 0x41,0x00 give 'A'. The
            // j + 1 bound drops an odd trailing byte.
            if (child.getType() == 4000 && data != null) {
                for (int j = 0; j + 1 < data.length; j += 2) {
                    text.append((char) (data[j] | (data[j + 1] << 8)));
                }
            } else if (child.getType() == 4008 && data != null) {
                for (int b : data) {
                    text.append((char) b);
                }
            }
        }
        // A group with no characters adds no shape.
        if (text.length() == 0) {
            return;
        }
        ShowAutoShape shape = (ShowAutoShape) slide.createShape(202, true, false);
        DefaultStyledDocument textDoc = new DefaultStyledDocument();
        // The whole text goes in as one run with no attributes.
        textDoc.append(text.toString(), null);
        shape.setOwnObjectProperty(IShape.CLIENT_TEXTBOX, new ShowClientTextbox(textDoc));
        slide.addShape(shape);
    }

    /** The record of the persist object of the given id (any id when -1) and type (any type when -1). */
    private MRecord readPersistObject(int recordType, int persistId) throws IOException {
        for (PersistDirectoryEntry entry : directory.entries) {
            // A -1 is a wildcard for either key, and the first matching entry wins. A fresh stream
            // is opened for each lookup and closed in finally, even when parsing throws.
            if ((recordType < 0 || entry.recordType == recordType) && (persistId < 0 || entry.persistId == persistId)) {
                InputStream in = directory.documentBinary.openStream();
                try {
                    ((PositionableInputStream) in).seek(entry.offset);
                    return readRecord(in);
                } finally {
                    in.close();
                }
            }
        }
        return null;
    }

    private static MRecord readRecord(InputStream in) throws IOException {
        byte[] head = readFully(in, 8);
        int verInstance = (head[0] & 255) | ((head[1] & 255) << 8);
        int recType = (head[2] & 255) | ((head[3] & 255) << 8);
        // The header is little-endian: a 2-byte version/instance, a 2-byte type and a 4-byte
        // length, so bytes EE 03 00 00 give type 1006. The top byte is widened to long before
        // shifting, so lengths of 2^31 and above stay positive.
        long recLen = (head[4] & 255) | ((head[5] & 255) << 8) | ((head[6] & 255) << 16) | ((long) (head[7] & 255) << 24);
        MRecord record = RecordFactory.createRecord(new MHeader(verInstance, recType, recLen));
        if (record instanceof MContainer) {
            MContainer container = (MContainer) record;
            // Each child advances the count by its 8-byte header plus its length, and reading
            // stops once fewer than 8 bytes remain. For example, with recLen 40 and children of
            // length 4 and 20, the count goes 12, then 40, then stops.
            for (long read = 0; read + 8 <= recLen; ) {
                MRecord child = readRecord(in);
                container.addChild(child);
                read += 8 + child.getRecLen();
            }
            // processChildren runs only after every child has been added.
            container.processChildren();
        } else {
            byte[] body = readFully(in, (int) recLen);
            // Atom bytes are kept as unsigned values 0 to 255, which the text decoding above
            // relies on.
            int[] data = new int[body.length];
            for (int i = 0; i < body.length; i++) {
                data[i] = body[i] & 255;
            }
            ((MAtom) record).data = data;
        }
        return record;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buf = new byte[length];
        for (int done = 0; done < length; ) {
            // read may return fewer bytes than asked for, so the loop repeats. A stream ending
            // early throws EOFException rather than returning a short buffer.
            int n = in.read(buf, done, length - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        return buf;
    }
}
