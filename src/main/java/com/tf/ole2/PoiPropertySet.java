package com.tf.ole2;

import app.shared.core.ByteSource;
import app.shared.core.OlePropertySet;
import app.shared.core.StreamUtils;

import com.tf.org.apache.poi.hpsf.HPSFRuntimeException;
import com.tf.org.apache.poi.hpsf.MarkUnsupportedException;
import com.tf.org.apache.poi.hpsf.NoPropertySetStreamException;
import com.tf.org.apache.poi.hpsf.WritingNotSupportedException;
import com.tf.org.apache.poi.hpsf.d;
import com.tf.org.apache.poi.hpsf.e;
import com.tf.org.apache.poi.hpsf.g;
import com.tf.org.apache.poi.hpsf.h;
import com.tf.org.apache.poi.hpsf.i;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Objects;

public class PoiPropertySet extends OlePropertySet {

    private g propertySet;

    public PoiPropertySet() {
        this(new d());
    }

    public PoiPropertySet(g propertySet) {
        // Null is rejected here, so no other method checks the field.
        Objects.requireNonNull(propertySet);
        this.propertySet = propertySet;
    }

    public PoiPropertySet(InputStream is) throws MarkUnsupportedException, NoPropertySetStreamException, IOException {
        this(h.a(is));
    }

    /**
     * The held set is replaced by a d built from it, once. Later calls keep that object, and
     * read-only methods never convert it.
     */
    private void ensureWritable() {
        if (!(propertySet instanceof d)) {
            propertySet = new d(propertySet);
        }
    }

    public static PoiPropertySet createDocumentSummaryInformation() {
        return new PoiPropertySet(h.b());
    }

    public static PoiPropertySet createSummaryInformation() {
        return new PoiPropertySet(h.a());
    }

    @Override
    public ByteSource createRoBinary() {
        try {
            // Even serializing converts the set, so this call can replace the held object.
            ensureWritable();
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                ((d)propertySet).a(os);
                return ByteSource.fromBytes(os.toByteArray());
            } catch (WritingNotSupportedException e) {
                // The cause is kept on the IOException, and both exception types are rethrown
                // unchecked through rethrow.
                IOException ee = new IOException("not supported to write");
                ee.initCause(e);
                throw ee;
            } catch (IOException e) {
                throw e;
            } finally {
                if (os != null) {
                    StreamUtils.close(os);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getOSVersion() {
        return propertySet.d();
    }

    @Override
    public Object getProperty(int id) {
        i tps = propertySet.j();
        // Returns null when j() gives null, instead of failing.
        if (tps == null) {
            return null;
        } else {
            return tps.b(id);
        }
    }

    @Override
    public boolean isDocumentSummaryInformation() {
        return propertySet.i();
    }

    @Override
    public boolean isSummaryInformation() {
        return propertySet.h();
    }


    @Override
    public void removeProperty(int id) {
        ensureWritable();
        ((e)propertySet.j()).a(id);
    }

    @Override
    public void setOSVersion(int osVersion) {
        ensureWritable();
        ((d)propertySet).a(osVersion);
    }

    @Override
    public void setProperty(int id, Object value) {
        ensureWritable();
        e ps = (e)propertySet.j();
        // the long argument is the variant type of the property
        if (value instanceof String) {
            // String, Long and Boolean also set ps.a. Integer, Short and Date leave it unchanged.
            // Short is widened to int and follows the Integer path. A null value throws
            // NullPointerException at getClass.
            ps.a(id, 31L, (String)value);
            ps.a = true;
        } else if (value instanceof Long) {
            ps.a(id, 20L, new Long(((Long)value).longValue()));
            ps.a = true;
        } else if (value instanceof Integer) {
            ps.a(id, ((Integer)value).intValue());
        } else if (value instanceof Short) {
            ps.a(id, ((Short)value).intValue());
        } else if (value instanceof Boolean) {
            ps.a(id, 11L, Boolean.valueOf(((Boolean)value).booleanValue()));
            ps.a = true;
        } else if (value instanceof Date) {
            ps.a(id, 64L, value);
        } else {
            String cn = value.getClass().getName();
            throw new HPSFRuntimeException("HPSF does not support properties of type " + cn + ".");
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
