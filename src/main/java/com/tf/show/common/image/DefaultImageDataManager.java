/*
 * Keeps pictures in memory under integer ids, with a reference count per id. addPicture reuses the
 * id of a stored picture whose bytes are identical, otherwise stores it under a free id, and in
 * both cases adds one reference. releasePicture removes one reference and recycles the picture
 * when the last one goes. putPicture restores an entry with a given id and count, and clear drops
 * everything.
 */
package com.tf.show.common.image;

import app.shared.core.ByteSource;

import com.rensanor.io.ByteArrayRoBinary;
import com.tf.base.TFLog;
import com.tf.common.collection.Cache;
import com.tf.common.imageutil.TFPicture;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class DefaultImageDataManager implements ImageDataStore, Serializable {

    /**
     * pictures by id
     */
    private Hashtable<Integer, TFPicture> m_bag = null;

    /**
     * The reference counter of the image data
     */
    private Hashtable<Integer, Integer> referenceCountTable = null;
    
    /** cache memory **/
    private transient Cache cache = null;
    
    private static final long serialVersionUID = 1680153718265055137L;
    
    public DefaultImageDataManager() {
        m_bag = new Hashtable<Integer, TFPicture>();
        referenceCountTable = new Hashtable<Integer, Integer>();
        cache = new Cache(5);
    }
    
    /**
     * An id with no count starts from zero, so its first increment stores 1.
     */
    private void incrementReferenceCount(Integer id) {
        int count = 0;
        
        if (referenceCountTable.containsKey(id)) {
            count = referenceCountTable.get(id);
        }
        referenceCountTable.remove(id);
        referenceCountTable.put(id, Integer.valueOf(count).intValue() + 1);
    }

    @Override
    public final int addPicture(TFPicture picture) {
        int id = -1;

        if (picture == null) {
            return id;
        }

        // find the identical media data
        Enumeration<Integer> ids = m_bag.keys();
        boolean isSame = false;
        // Linear scan over every stored picture; bytes are compared only when both binaries exist
        // and have equal length, so the loop bounded by b1.length stays within b2.
        while (ids.hasMoreElements()) {
            Integer key = ids.nextElement();
            TFPicture imageData = m_bag.get(key);
            ByteSource s1 = imageData.binary;
            ByteSource s2 = picture.binary;
            isSame = false;

            if (s1 != null && s2 != null) {
                if (s1.length() == s2.length()) {
                    isSame = true;
                    byte[] b1 = s1.getBytes();
                    byte[] b2 = s2.getBytes();
                    int len = b1.length;
                    for (int i = 0; i < len; i++) {
                        if (b1[i] != b2[i]) {
                            isSame = false;
                            break;
                        }
                    }
                    // When the incoming binary is a ByteArrayRoBinary, it is disposed once it
                    // matches a stored one.
                    if (isSame && s2 instanceof ByteArrayRoBinary) {
                        s2.dispose();
                    }
                }
            }

            // isSame is reset for each entry, so after the loop it is true only if this break was
            // taken.
            if (isSame) {
                id = key;
                break;
            }
        }

        // no identical data found: store it under the first free id
        if (isSame == false) {
            // Probing starts at size()+1 and steps up until getPicture finds nothing: with ids 1
            // and 3 stored, size is 2, id 3 is taken, so the picture gets 4. New ids are therefore
            // at least 1.
            id = m_bag.size() + 1;
            while (true) {
                if (getPicture(id) == null) {
                    break;
                }
                id++;
            }
            m_bag.put(id, picture);
        }

        // increase the reference counter
        incrementReferenceCount(id);
        return id;
    }

    @Override
    public final TFPicture getPicture(int id) {
        return m_bag.get(id);
    }

    @Override
    public final void clear() {
        Collection<TFPicture> c = m_bag.values();
        Iterator<TFPicture> it = c.iterator();
        while (it.hasNext()) {
            TFPicture pic = it.next();
            // Only pictures backed by ByteArrayRoBinary are recycled. Others are just dropped from
            // the map.
            if (pic.binary instanceof ByteArrayRoBinary) {
                pic.recycle();
            }
        }
        m_bag.clear();
        referenceCountTable.clear();
    }
    
    @Override
    public final void putPicture(int id, int type, ByteSource source, int cnt) {
        // A known id only gains one reference; type, source and cnt are ignored and the stored
        // picture is kept.
        if(m_bag.containsKey(id)) {
            incrementReferenceCount(id);
            return;
        }
        try {
            TFPicture pic = new TFPicture(source, type);
            m_bag.put(id, pic);
            if (referenceCountTable.containsKey(id)) {
                referenceCountTable.remove(id);
            }
            // The restored count replaces any earlier one instead of adding to it.
            referenceCountTable.put(id, cnt);
        } catch (Throwable th) {
            // image data that cannot be loaded is logged and ignored
            TFLog.d(TFLog.Category.SHOW, th.getMessage(), th);
        }
    }
    
    @Override
    public final Iterator<Integer> pictureIds() {
        // Live Hashtable key iterator: changing m_bag while iterating makes it throw
        // ConcurrentModificationException.
        return m_bag.keySet().iterator();
    }

    @Override
    public final boolean releasePicture(int pictureId) {
        Integer key = pictureId;
        Integer cnt = referenceCountTable.remove(key);
        // With a count of 2 the count drops to 1 and false is returned; with 1 or no count the
        // picture is removed and recycled, and true is returned only if it was present.
        if (cnt != null && cnt.intValue() > 1) {
            int value = cnt.intValue() - 1;
            referenceCountTable.put(key, value);
        } else {
            TFPicture pic = m_bag.remove(key);
            if(pic != null) {
                pic.recycle();
                return true;
            }
        }
        return false;
    }
}
