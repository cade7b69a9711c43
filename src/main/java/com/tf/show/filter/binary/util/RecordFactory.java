package com.tf.show.filter.binary.util;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.doc.binaryrecord.BinaryTagData;
import com.tf.show.doc.binaryrecord.ProgBinaryTag;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.MainMaster;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.binary.record.PContainer;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.binary.record.StyleTextPropAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;

/**
 * Makes the record class of a PowerPoint document stream record from its header: the records
 * that the reader digests get their own classes, other containers are PContainers and other atoms
 * plain MAtoms.
 */
public final class RecordFactory {

    private RecordFactory() {
    }

    /** An empty record of the type, with a container header for the container types. */
    public static MRecord createRecord(int recType) {
        boolean container = recType == 1000 || recType == 1016 || recType == 4080;
        return createRecord(new MHeader(container ? 15 : 0, 0, recType, 0L));
    }

    public static MRecord createRecord(MHeader header) {
        switch (header.getRecType()) {
            case 1000:
                return new Document(header);
            case 1011:
                return new SlidePersistAtom(header);
            case 1016:
                return new MainMaster(header);
            case 2032:
                return new ColorSchemeAtom(header);
            case 3011:
                return new OEPlaceholderAtom(header);
            case 3999:
                return new TextHeaderAtom(header);
            case 4001:
                return new StyleTextPropAtom(header);
            case 4080:
                return new SlideListWithText(header);
            case 5002:
                return new ProgBinaryTag(header);
            case 5003:
                return new BinaryTagData(header);
            default:
                return header.isContainer() ? new PContainer(header) : new MAtom(header);
        }
    }
}
