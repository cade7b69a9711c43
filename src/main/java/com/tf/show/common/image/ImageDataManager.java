/*
 * Stores pictures in a BlipStoreFile named BlipStore.st under the given path and reads each
 * picture's bytes back from that store whenever it is requested. Reference counts per id are kept
 * in memory, and addPicture and releasePicture count references the same way as the in-memory
 * manager. The imageCache map is filled only while isCaching is set.
 */
package com.tf.show.common.image;

import app.shared.core.ByteSource;

import com.tf.base.TFLog;
import com.tf.common.imageutil.TFPicture;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

public class ImageDataManager implements ImageDataStore, Serializable {
    
    private transient BlipStoreFile blipStore; 
    /** cached pictures **/
    private Hashtable<Integer, TFPicture> imageCache;
    
    /** The reference counter of the image data **/
    private Hashtable<Integer, Integer> referenceCountTable = null;
    /** caching flag **/
    private boolean isCaching = false;
    
    
    private static final long serialVersionUID = -139390789309466545L;
    
    public ImageDataManager(String path) {
        blipStore = new BlipStoreFile(path, "BlipStore.st");
        imageCache = new Hashtable<Integer, TFPicture>();
        referenceCountTable = new Hashtable<Integer, Integer>();
    }
    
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
        boolean isSame = false;
        // Checks ids 0 through entries.size() inclusive by reading each back with getPicture;
        // binaries over 256 bytes are compared with contentEquals, shorter ones with equals.
        for (int i=0; i<=blipStore.entries.size(); i++) {
            TFPicture pic = getPicture(i);
            if (pic != null) {
                ByteSource first = pic.binary;
                if (first.length() > 256) {
                    isSame = first.contentEquals(picture.binary);
                } else {
                    isSame = first.equals(picture.binary);
                }
                if (isSame) {
                    id = i;
                    break;
                }
            }
        }
        
        // no identical data found: store it under the next free id
        if (isSame == false) {
            // The pre-increment makes size()+1 the first candidate: with entries {1, 2} the new id
            // is 3, or higher if that is taken.
            id = blipStore.entries.size();
            while (getPicture(++id) != null);
            blipStore.put(id, picture.binary, picture.type);            
        }
        // increase the reference counter
        incrementReferenceCount(id);
        return id;
    }

    @Override
    public final TFPicture getPicture(int id) {
        Integer key = id;
        if (imageCache.containsKey(key)) {
            return imageCache.get(key);
        }
        byte[] imageBinary = blipStore.read(id);
        if (imageBinary != null) {
            TFPicture picture;
            try {
                ByteSource binary = ByteSource.fromBytes(imageBinary);
                // Ids that have bytes but no entry record get type -1.
                int type = blipStore.entries.containsKey(key)
                        ? blipStore.entries.get(key).type : -1;
                picture = new TFPicture(binary, type);
                if (isCaching && !imageCache.containsKey(key)) {
                    imageCache.put(key, picture);
                }
                return picture;
            } catch (Throwable exc) {
                // A picture that cannot be built is logged and reported as absent, the same as an
                // unknown id.
                TFLog.d(TFLog.Category.SHOW, exc.getMessage(), exc);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void clear() {
        // clear BlipStore file
        blipStore.clear();
        imageCache.clear();
        referenceCountTable.clear();
    }
    
    @Override
    public final void putPicture(int id, int type, ByteSource source, int cnt) {
        // Unlike the in-memory manager, a known id is written again and its count reset to cnt
        // rather than incremented.
        blipStore.put(id, source, type);
        if(referenceCountTable.containsKey(id)) {
            referenceCountTable.remove(id);
        }
        referenceCountTable.put(id, cnt);
    }
    
    @Override
    public final Iterator<Integer> pictureIds() {
        return blipStore.entries.keySet().iterator();
    }

    @Override
    public final boolean releasePicture(int pictureId) {
        Integer key = pictureId;
        Integer cnt = referenceCountTable.remove(key);
        // A count above 1 is decremented and the entry kept. Otherwise the id is dropped from
        // blipStore.entries and true returned; without an entry the result tells only whether a
        // count existed, so count 1 gives true and no count gives false.
        if (cnt != null && cnt.intValue() > 1) {
            int value = cnt.intValue() - 1;
            referenceCountTable.put(key, value);
            // still referenced, nothing released
            return false;
        } else {
            if (blipStore.entries.containsKey(key)) {
                blipStore.entries.remove(key);
                return true;
            }
            return cnt != null;
        }
    }
}
