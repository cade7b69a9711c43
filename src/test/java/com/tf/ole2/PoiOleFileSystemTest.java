/*
 * Exercises the OLE compound-file wrapper. Files written with POI's own file system are opened
 * through the shared factory, and property sets are read from the root storage. Property sets
 * written by PoiOleFileSystem must read back the same way. It also checks that an unsupported
 * property value type, and bytes that are no compound file, are refused with exceptions.
 */
package com.tf.ole2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rensanor.io.RoBinary;
import com.rensanor.ole.IOleFileSystem;
import com.rensanor.ole.OleFileSystemFactory;
import com.rensanor.ole.PropertySet;
import com.rensanor.ole.StorageEntry;
import com.tf.org.apache.poi.hpsf.HPSFRuntimeException;

import java.io.ByteArrayOutputStream;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

public class PoiOleFileSystemTest {

    /**
     * Writes a compound file whose only content is a summary-information stream carrying the given
     * title, and returns its bytes.
     */
    private static byte[] oleFileWithTitle(String title) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        SummaryInformation si = PropertySetFactory.newSummaryInformation();
        si.setTitle(title);
        si.write(fs.getRoot(), SummaryInformation.DEFAULT_STREAM_NAME);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fs.writeFilesystem(out);
        return out.toByteArray();
    }

    @Test
    public void readsSummaryPropertiesThroughTheSharedFactory() throws Exception {
        RoBinary bytes = RoBinary.fromBytes(oleFileWithTitle("Quarterly report"));
        IOleFileSystem fs = OleFileSystemFactory.getShared().openFileSystem(bytes, null);
        StorageEntry root = fs.getRoot();

        PropertySet si = root.getPropertySet(fs, PropertySet.STREAM_NAME_SUMMARY_INFORMATION);
        assertTrue(si.isSummaryInformation());
        // The title set through setTitle comes back under property id 2.
        assertEquals("Quarterly report", si.getPropertyString(2));
        // Only the summary-information stream was written, so the document-summary lookup and the
        // presentation-stream lookup both give null.
        assertNull(root.getPropertySet(fs, PropertySet.STREAM_NAME_DOCUMENT_SUMMARY));
        assertNull(root.getEntry("PowerPoint Document"));
    }

    @Test
    public void writtenPropertySetsReadBack() throws Exception {
        // A new, empty file system, built without source bytes.
        PoiOleFileSystem fs = new PoiOleFileSystem();
        PoiPropertySet si = PoiPropertySet.createSummaryInformation();
        // Id 4 is read back by the same id after a full write and read.
        si.setProperty(4, "Author name");
        fs.addPropertySet(PropertySet.STREAM_NAME_SUMMARY_INFORMATION, si);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        fs.writeTo(out);

        // Reading back goes through the constructor that takes bytes, not through the shared
        // factory.
        PoiOleFileSystem read = new PoiOleFileSystem(RoBinary.fromBytes(out.toByteArray()));
        PropertySet back = read.getRoot().getPropertySet(read, PropertySet.STREAM_NAME_SUMMARY_INFORMATION);
        assertEquals("Author name", back.getPropertyString(4));
    }

    @Test
    public void unsupportedPropertyTypeIsRefused() {
        PoiPropertySet si = PoiPropertySet.createSummaryInformation();
        try {
            si.setProperty(2, new StringBuilder("x"));
            fail();
        } catch (HPSFRuntimeException expected) {
            // The message names the rejected class, so a failure can be traced to the value given.
            assertTrue(expected.getMessage().contains("StringBuilder"));
        }
    }

    @Test(expected = java.io.IOException.class)
    public void bytesThatAreNoOleFileFail() {
        // 600 zero bytes carry no compound-file header, so opening them fails with an IOException.
        new PoiOleFileSystem(RoBinary.fromBytes(new byte[600]));
    }
}
