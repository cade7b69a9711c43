/*
 * Decides through static flags whether pictures go to a file-backed ImageDataManager or an
 * in-memory DefaultImageDataManager. The flags are read only at creation time, so setters affect
 * managers created after them, and because the state is static it is shared by every caller.
 */
package com.tf.show.common;

import app.shared.core.ByteSource;

import com.tf.show.common.image.DefaultImageDataManager;
import com.tf.show.common.image.ImageDataManager;
import com.tf.show.common.image.ImageDataStore;

public final class StorageHandlerFactory {
    
    private static boolean enabled;

    /** BlipStore/SlideImage */
    private static boolean blipStoreFlag;
    private static boolean slideImageFlag;
    
    public static ImageDataStore createImageDataManager(String path) {
        boolean sw = false;
        // With t fixed to BlipStore, the switch reads blipStoreFlag; ShowConfig.forceFileStorage
        // overrides both flags.
        WorkType t = WorkType.BlipStore;

        boolean forcedAll = false;
        if (com.tf.show.ShowConfig.forceFileStorage) {
            forcedAll = true;
        }
        
        if (forcedAll) {
            sw = true;
        } else {
            switch(t) {
                case BlipStore:
                    sw = blipStoreFlag;
                    break;
                case SlideImage:
                    sw = slideImageFlag;
                    break;
                default:
                    sw = false;
                    break;
            }
        }

        // File storage also needs a path: a null path falls back to the in-memory manager even
        // when sw is true.
        if (sw) {
            if (path != null) {
                return new ImageDataManager(path);
            }
        }
        return new DefaultImageDataManager();
    }
    
    public static void setSlideImageFlag(int slideNumber) {
        slideImageFlag = true;
        // Slide counts of 100 or more turn the flag on; 99 leaves it false.
        if (slideNumber < 100L) {
            slideImageFlag = false;
        }
    }
    
    /**
     * Uses a 31457280-byte threshold compared strictly, so exactly that size leaves the flag
     * false; updateBlipStoreFlag below uses 20971520 bytes and also accepts null.
     */
    public static void setLargeBlipStoreFlag(ByteSource fcb) {
        // 30MB
        if (fcb.length() > 31457280L) {
            blipStoreFlag = true;
        } else {
            blipStoreFlag = false;
        }
    }
    
    /**
     * Sets enabling to the given flag.
     */
    public static void setEnabled(boolean flag){
        enabled = flag;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    public static void updateBlipStoreFlag(ByteSource fcb) {
        if (fcb == null) {
            blipStoreFlag = false;
        } else if (fcb.length() > LARGE_BLIPSTORE_THRESHOLD) {
            blipStoreFlag = true;
        } else {
            blipStoreFlag = false;
        }
    }

    /** 20MB */
    private static final long LARGE_BLIPSTORE_THRESHOLD = 20971520L; // 20 * 1024 * 1024;
}
