/*
 * Loads a metafile blip: reads one or two uids and a 34-byte header, then keeps the bytes that
 * follow as the image data. The header gives a size, bounds, a point size, a second size and
 * compression and filter bytes. When the crypto session is in mode 2, the uid, the header and the
 * image data are decrypted. getImageData runs image types 2, 7 and 10 through InflateUtils, using
 * a cache key built from the uid and header values. It returns other types as loaded.
 */
package com.tf.drawing.filter.record;

import app.common.util.ScreenPoint;
import app.shared.core.ByteSource;
import com.rensanor.io.ByteArrayRoBinary;
import com.rensanor.io.PartialRoBinary;
import com.rensanor.io.RoBinary;
import lib.common.core.Session;
import office.common.types.IntRect;

import com.tf.base.TFLog;
import com.tf.common.filter.crypto.CryptoManager;
import com.tf.common.filter.crypto.CryptoSession;
import com.tf.common.util.InflateUtils;
import com.tf.common.imageutil.ImageHeaderParser;
import com.tf.drawing.filter.MHeader;
import com.tf.io.PositionableInputStream;

import java.io.IOException;
import java.io.InputStream;

public class MsofbtBlipMeta extends MsofbtBlip {
    // bounds
    private IntRect _rcBounds = new IntRect();

    // size
    private ScreenPoint _ptSize = new ScreenPoint(0, 0);

    /**
     * Header bytes 0 to 3; used only in the cache key.
     */
    private int _cb;

    // compression flag
    private int _fCompression;

    /**
     * Header bytes 28 to 31; used only in the cache key.
     */
    private int _cbSize;

    /**
     * Replaced by header byte 33 on load; being a signed byte, a value such as 0xFE becomes -2 and
     * shows as fffffffe in the key.
     */
    private int _fFilter = 0xFE;

    /**
     * Constructor
     *
     * @param header
     *            a header
     * @param ctx
     *            the session
     */
    public MsofbtBlipMeta (MHeader header, Session ctx) {
        super(header, ctx);
    }

    /**
     * Build cached key.
     * 
     * @return the cache key.
     */
    private String buildCacheKey() {
        // Key is the two-digit hex of each uid byte, then _cb, _cbSize and _fFilter, each
        // preceded by a separator.
        StringBuffer sb = new StringBuffer();
        if (_rgbUid != null) {
            for (byte tmp : _rgbUid) {
                // Each uid byte gives two lowercase hex digits, so 16 bytes give 32 characters
                // before the first separator.
                sb.append(String.format("%02x", tmp & 0xff));
            }
        }
        // For example, _cb of 0x1A2B appends "_1a2b".
        sb.append('_').append(Integer.toHexString(_cb));
        sb.append('_').append(Integer.toHexString(_cbSize));
        sb.append('_').append(Integer.toHexString(_fFilter));

        return sb.toString();
    }

    /**
     * Loads the blip data.
     *
     * @param imageData blip data 
     */
    @Override
    public final void loadImageData(ByteSource imageData) {
        int inst = getRecInstance();
        InputStream is = null;
        try {
            is = imageData.getInputStream();
            // Reads up to 16 bytes; a short read leaves the rest of the uid as it was.
            is.read(_rgbUid);
            
            // if using CRYPTO Mode
            CryptoSession cs = CryptoManager.getSession();
            if ((cs != null) && (cs.isMode(2))) {    
                // decrypt Mode
                _rgbUid = cs.decrypt(_rgbUid);
            }

            // An odd instance means a second 16-byte uid, which is skipped.
            if ((inst & 0x1) == 0x1) { // if 1 UID
                is.skip(16);
            }

            // The 34-byte header follows the uids; in crypto mode it is decrypted on its own
            // below.
            byte[] ba = new byte[34];
            is.read(ba);

            if ((cs != null) 
                    && (cs.isMode(2))) {
                ba = cs.decrypt(ba);
            }
            
            _cb = ImageHeaderParser.readInt(ba[0], ba[1], ba[2], ba[3]);

            _rcBounds.x = ImageHeaderParser.readInt(ba[4], ba[5], ba[6], ba[7]);
            _rcBounds.y = ImageHeaderParser.readInt(ba[8], ba[9], ba[10], ba[11]);
            // Width is right minus left: a left of 100 and a right of 400 give 300.
            _rcBounds.width = ImageHeaderParser.readInt(ba[12], ba[13],
                    ba[14], ba[15]) - _rcBounds.x;
            _rcBounds.height = ImageHeaderParser.readInt(ba[16], ba[17],
                    ba[18], ba[19]) - _rcBounds.y;

            _ptSize.x = ImageHeaderParser.readInt(ba[20], ba[21], ba[22], ba[23]);
            _ptSize.y = ImageHeaderParser.readInt(ba[24], ba[25], ba[26], ba[27]);

            _cbSize = ImageHeaderParser.readInt(ba[28], ba[29], ba[30], ba[31]);

            // Stored as a signed byte.
            _fCompression = ba[32];

            _fFilter = ba[33];

            ByteSource oldImageData = null;
            int pos;
            // The encrypted path starts at the stream position; the plain path skips the uid
            // bytes (16, or 32 with a second uid) plus the 34-byte header.
            if (cs != null && cs.isMode(2)) {
                // Encryption
                pos = (int) ((PositionableInputStream) is).getPosition();
                // In crypto mode the data runs from the stream position to the end and is
                // decrypted as one block.
                ba = imageData.getBytes(pos, imageData.getLength() - pos);
                oldImageData = new ByteArrayRoBinary(cs.decrypt(ba));
            } else {
                // Ordinary
                int off = ((inst & 0x1) == 0x1) ? 66 : 50;
                // The plain path slices the source from the fixed offset to its end.
                oldImageData = new PartialRoBinary((RoBinary) imageData, off, imageData.getLength() - off);
            }
            this._imageData = oldImageData;

            // An all-zero uid means a digest is computed over the data; otherwise the uid itself
            // is used as the digest.
            if (isEmptyUid(_rgbUid)) {
                _imageData.md4 = this._imageData.computeMd4(true);
            } else {
                _imageData.md4 = this._rgbUid;
            }
            
        } catch (Exception e) {
            // Any failure is only logged; if it comes before the assignment above, the previous
            // image data stays.
            TFLog.debug(TFLog.Category.DRAWING, e.getMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Returns the image data to draw.
     *
     * @return  the image data to draw, or null when there is none.
     */
    @Override
    public final ByteSource getImageData() {
        // Null means nothing was loaded.
        ByteSource bds = super.getImageData();
        if (bds == null) {
            return null;
        }
        try {
            // The type comes from the record instance with its low bit cleared; types 2, 7 and 10
            // come from instances 0x216, 0x3D4 and 0x542.
            int imageType = getImageType();
            switch (imageType) {
            case 2:
            case 7:
            case 10:
                // The inflate result is cached under "inflatedBlip/" plus the key, so blips with
                // the same uid and header values share an entry.
                return InflateUtils.inflate(bds, "inflatedBlip/"+buildCacheKey(), session);
            }
        } catch (Throwable th) {
            // On any error the data is returned as loaded.
            TFLog.debug(TFLog.Category.DRAWING, th.getMessage(), th);
        }
        return bds;
    }
}
