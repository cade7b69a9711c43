package com.tf.drawing.filter.record;

import app.shared.core.ByteSource;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Record describing a stored blip; _blip holds the loaded blip, if one was attached.
 */
public class MsofbtBSE extends MAtom {
    public int btWin32 = 0;
    public int btMacOS = 0;
    public byte [] rgbUid = new byte [16];
    public short tag = 0xff;
    public long size;
    public long cRef;
    public long foDelay;
    public int usage = 0;
    public int cbName = 0;
    public int unused2 = 254;
    public int unused3 = 0;

    public MsofbtBlip _blip = null;

    /**
     * Constructor.
     * @param header a header to be set its own header
     */
    public MsofbtBSE (MHeader header) {
        super (header);
    }

    /**
     * Returns the clone of this object.
     */
    @Override
    public Object clone () {
        MsofbtBSE bse = new MsofbtBSE ((MHeader) getHeader ().clone ());
        bse.btWin32 = btWin32;
        bse.btMacOS = btMacOS;
        // The clone gets its own uid array, so changing one uid does not affect the other.
        for (int i = 0; i < 16; i++) {
            bse.rgbUid [i] = rgbUid [i];
        }
        bse.tag = tag;
        bse.size = size;
        bse.cRef = cRef;
        bse.foDelay = foDelay;
        bse.usage = usage;
        bse.cbName = cbName;
        bse.unused2 = unused2;
        bse.unused3 = unused3;
        bse._blip = _blip;
        return bse;
    }

    /**
     * Get the image data.
     *
     * @return the image data of the blip, or null when there is no blip
     */
    public final ByteSource getImageData () {
        // Null when no blip has been attached.
        if (_blip == null) {
            return null;
        }
        return _blip.getImageData ();
    }
}
