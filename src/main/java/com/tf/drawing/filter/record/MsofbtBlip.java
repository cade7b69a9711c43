package com.tf.drawing.filter.record;

import app.shared.core.ByteSource;
import com.rensanor.io.HintableBinary;
import com.rensanor.io.MSByteArrayRoBinary;
import com.rensanor.io.MSPartialRoBinary;
import com.rensanor.io.RoBinary;
import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.filter.crypto.CryptoManager;
import com.tf.common.filter.crypto.CryptoSession;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.io.PositionableInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Blip record.
 * This class gives a utility to load a image to ByteSource.
 */
public class MsofbtBlip extends MAtom {

    // MD4 Digest of the associated picture
    public byte [] _rgbUid = new byte [16];

    // The image data
    public ByteSource _imageData = null;
    
    // flag byte read after the uid
    private int _flag = 0xFF;
    
    /** The session */
    public Session session = null;
    /**
     * Constructor
     *
     * @param header The header
     * @param session The session
     */
    public MsofbtBlip (MHeader header, Session session) {
        super (header);
        this.session = session;
    }

    /**
     * Checks whether the uid consists of zero bytes only.
     *
     * @return  true if every byte of the uid is zero
     */
    public static boolean isEmptyUid (byte[] uid) {
        for (byte tmp : uid) {
            if (tmp != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the blip data.
     *
     * @param imageData the blip data
     */
    public void loadImageData(ByteSource imageData) {
        int inst = getRecInstance();
        InputStream is = null;
        try {
            is = imageData.getInputStream();
            // Layout: 16-byte uid, a second 16-byte uid when the instance's low bit is set, one
            // flag byte, then the image bytes.
            is.read(_rgbUid);
            
            // if using CRYPTO Mode
            CryptoSession cs = CryptoManager.getSession();
            // In crypto mode 2 the uid is decrypted before it is used as the digest below.
            if ((cs != null) && (cs.isMode(2))) {    
                // decrypt Mode
                _rgbUid = cs.decrypt(_rgbUid);
            }

            // The second uid is skipped, not stored.
            if ((inst & 0x1) == 0x1) { // if 1 UID
                is.skip(16);
            }

            _flag = is.read();

            // Requires getInputStream to return a PositionableInputStream; otherwise the
            // ClassCastException is caught below and _imageData is not set. pos is 17, or 33 with
            // the second uid.
            int pos = (int) ((PositionableInputStream) is).getPosition();
            
            if ((cs != null) 
                    && (cs.isMode(2))) {
                
                // The decrypted path copies the rest into memory; the plain path wraps that range
                // of the source.
                byte[] ba = imageData.getBytes(pos, imageData.getLength() - pos);
                                
                // decrypt Mode
                ba = cs.decrypt(ba);
                
                _imageData = new MSByteArrayRoBinary(ba);
                
            } else {
                _imageData = new MSPartialRoBinary((RoBinary) imageData, pos, imageData.getLength() - pos);                
            }

            ((HintableBinary) _imageData).setHint(_flag);
            // An all-zero uid is replaced by a digest computed from the image data.
            if (isEmptyUid(_rgbUid)) {
                _imageData.md4 =  _imageData.computeMd4(true);
            } else {
                _imageData.md4 = _rgbUid;
            }
            
        } catch (Exception e) {
            // Any failure is logged and swallowed; fields set before it keep their values.
            TFLog.debug(TFLog.Category.DRAWING, e.getMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
        }
    }

    /**
     * Get Image Type
     *
     * @return an image type
     */
    public final int getImageType () {

        // Clears the low bit so instances with and without the second uid match the same case,
        // e.g. 0x46B becomes 0x46A.
        int inst = getRecInstance();
        if ((inst & 0x1) == 0x1) {
            inst -= 1;
        }

        // Instances not listed below return -1.
        int imageType = -1; // not supporting type default
        switch (inst) {
        case 0x216: {
            imageType = 2;
            break;
        }
        case 0x3D4: {
            imageType = 7;
            break;
        }
        case 0x46A: {
            imageType = 1;
            break;
        }
        case 0x542: {
            imageType = 10;
            break;
        }
        // Keeps the detected type unless detection returns 4 or there is no data; both end as 4.
        case 0x6E0: {
            ByteSource imgData = getRawImageData();
            if (imgData != null) {
                imageType = ImageTypeDetector.detect(imgData);
                if (4 != imageType) {
                    // keep the detected type
                    break;
                }
            }
            imageType = 4;
            break;
        }
        case 0x7A8: {
            imageType = 6;
            break;
        }
        default: {
        }
        }

        return imageType;
    }

    /**
     * Get the image data
     *
     * @return the image data
     */
    public ByteSource getImageData() {
        if (this._imageData != null) {
            return _imageData;
        } else {
            return null;
        }
    }
    
    /**
     * Fetches the raw image data.
     *
     * @return  the raw image data
     */
    public final ByteSource getRawImageData() {
        return this._imageData;
    }
}
