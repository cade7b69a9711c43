/*
 * Adapts an Apache POI HPSF property set to the application's PropertySet type, reading and
 * writing properties in its first section only. An instance wraps an existing POI set, a newly
 * created empty one, or one parsed from a stream. createRoBinary serializes the current state into
 * an in-memory binary, and checked exceptions from POI are rethrown unchecked through rethrow.
 */
package com.tf.ole2;

import com.rensanor.io.RoBinary;
import com.rensanor.ole.PropertySet;

import com.tf.org.apache.poi.hpsf.HPSFRuntimeException;
import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.Section;
import org.apache.poi.hpsf.WritingNotSupportedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Objects;

public class PoiPropertySet extends PropertySet {

    private org.apache.poi.hpsf.PropertySet propertySet;

    public PoiPropertySet() {
        this(new org.apache.poi.hpsf.PropertySet());
    }

    public PoiPropertySet(org.apache.poi.hpsf.PropertySet propertySet) {
        Objects.requireNonNull(propertySet);
        this.propertySet = propertySet;
    }

    public PoiPropertySet(InputStream is) throws NoPropertySetStreamException, IOException {
        this(PropertySetFactory.create(is));
    }

    /**
     * Every POI property set is writable, so the held set is kept as it is.
     */
    private void ensureWritable() {
    }

    /**
     * Factory for a fresh, empty document summary information set from POI;
     * createSummaryInformation below does the same for summary information.
     */
    public static PoiPropertySet createDocumentSummaryInformation() {
        return new PoiPropertySet(PropertySetFactory.newDocumentSummaryInformation());
    }

    public static PoiPropertySet createSummaryInformation() {
        return new PoiPropertySet(PropertySetFactory.newSummaryInformation());
    }

    @Override
    public RoBinary createRoBinary() {
        // Writes the whole set into a byte buffer and copies it into a RoBinary.
        // WritingNotSupportedException becomes an IOException carrying it as cause, and the outer
        // catch rethrows every failure unchecked, so callers see no checked exception.
        try {
            ensureWritable();
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                propertySet.write(os);
                return RoBinary.fromBytes(os.toByteArray());
            } catch (WritingNotSupportedException e) {
                IOException ee = new IOException("not supported to write");
                ee.initCause(e);
                throw ee;
            } catch (IOException e) {
                throw e;
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getOSVersion() {
        return propertySet.getOSVersion();
    }

    @Override
    public Object getProperty(int id) {
        // Reads only the first section; when that section comes back null the result is null
        // rather than an exception.
        Section tps = propertySet.getFirstSection();
        if (tps == null) {
            return null;
        } else {
            return tps.getProperty(id);
        }
    }

    @Override
    public boolean isDocumentSummaryInformation() {
        return propertySet.isDocumentSummaryInformation();
    }

    @Override
    public boolean isSummaryInformation() {
        return propertySet.isSummaryInformation();
    }


    @Override
    public void removeProperty(int id) {
        ensureWritable();
        // Edits the held set in place; nothing is serialized until createRoBinary is called.
        propertySet.getFirstSection().removeProperty(id);
    }

    @Override
    public void setOSVersion(int osVersion) {
        ensureWritable();
        propertySet.setOSVersion(osVersion);
    }

    @Override
    public void setProperty(int id, Object value) {
        ensureWritable();
        // Dispatch is by runtime class in the order below; Integer and Short use the overload
        // without an explicit variant type, while String, Long, Boolean and Date pass the type
        // codes shown.
        Section ps = propertySet.getFirstSection();
        // the long argument is the variant type of the property
        if (value instanceof String) {
            // Short is widened to int and follows the Integer path. A null value throws
            // NullPointerException at getClass.
            ps.setProperty(id, 31L, (String)value);
        } else if (value instanceof Long) {
            ps.setProperty(id, 20L, new Long(((Long)value).longValue()));
        } else if (value instanceof Integer) {
            ps.setProperty(id, ((Integer)value).intValue());
        } else if (value instanceof Short) {
            ps.setProperty(id, ((Short)value).intValue());
        } else if (value instanceof Boolean) {
            ps.setProperty(id, 11L, Boolean.valueOf(((Boolean)value).booleanValue()));
        } else if (value instanceof Date) {
            ps.setProperty(id, 64L, value);
        } else {
            // Any other class, such as Double or byte[], ends here with the class name in the
            // message.
            String cn = value.getClass().getName();
            throw new HPSFRuntimeException("HPSF does not support properties of type " + cn + ".");
        }
    }

    /**
     * Same generic helper as in PoiOleFileSystem: throws the given Throwable unchanged without
     * declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
