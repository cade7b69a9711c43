/*
 * Wraps an image's raw bytes together with a numeric format code and reports the pixel size by
 * parsing the header lazily. The constructors set the code, either as given or from
 * ImageTypeDetector, and re-detect it when the caller says WMF or EMF. The first getWidth or
 * getHeight call runs decodeSize, which caches the result in the two short fields so later calls
 * reuse it. Equality and hashing follow the bytes alone, and recycle releases them only when they
 * are a ByteArrayRoBinary.
 */
package com.tf.common.imageutil;

import app.shared.core.ByteSource;

import com.rensanor.io.ByteArrayRoBinary;

import common.image.size.ImageSize;


import com.tf.base.TFLog;
import com.tf.common.awt.ScreenMetrics;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.tf.base.DebugLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;

/**
 * 이미지 바이너리와 포맷을 가진다.
 * 
 * 다 쓰고나서는 recycle() 을 호출해 바이너리를 해제한다.
 */
public final class TFPicture implements Serializable {
    private static final long serialVersionUID = 7564054948688202002L;

    /**
     * -1 marks a size not yet decoded; decodeSize tests only width, so both fields are always
     * written together. A decode that ends in IOException leaves -1, so each later getter call
     * parses the header again and returns -1.
     */
    private short width = -1;
    private short height = -1;
    public int chartSlideID;
    public boolean newImage;
    public boolean decodeFailed = false;
    public ByteSource binary;
    /**
     * Format code using the values toString names; decodeSize reads it only to pick the BMP_CORE
     * and headerless PICT paths, and detects every other format from the bytes themselves.
     */
    public int type;
    public boolean chartImage;

    /** 헤더에서 이미지 크기를 읽어 width, height 를 채운다. 이미 읽었으면 아무것도 하지 않는다. */
    private void decodeSize() {
        if (this.width >= 0) {
            return; 
        }

        try {
            ImageSize imageSize;
            // Codes 6 and 10 are parsed by layout alone; every other code falls through to the
            // signature checks below, so the stored code does not decide how a PNG or GIF is read.
            if (this.type == 6) {
                // BMP_CORE(6): 헤더 크기 뒤에 가로, 세로가 little-endian 으로 온다.
                ByteSource source = this.binary;
                int size0 = source.byteAt(0) & 0xff;
                int size1 = source.byteAt(1) & 0xff;
                int size2 = source.byteAt(2) & 0xff;
                int size3 = source.byteAt(3) & 0xff;
                if ((size0 | size1 | size2 | size3) < 0) {
                    imageSize = new ImageSize(8, 8);
                } else {
                    int sizeX;
                    int sizeY;
                    // The first four bytes are the little-endian header length; 12 (bytes 0C 00 00
                    // 00) selects 16-bit width and height at bytes 4 to 7, and any other value
                    // selects 32-bit ones at bytes 4 to 11.
                    if ((size3 << 24) + (size2 << 16) + (size1 << 8) + size0 == 12) {
                        byte x0 = source.byteAt(4);
                        byte x1 = source.byteAt(5);
                        byte y0 = source.byteAt(6);
                        byte y1 = source.byteAt(7);
                        // Example: bytes 4 and 5 holding 20 03 give 0x0320 = 800; the final mask
                        // keeps the result unsigned, so values up to 65535 pass through until the
                        // short cast at the end.
                        sizeX = ((x1 & 0xff) << 8) + (x0 & 0xff) & 0xffff;
                        sizeY = ((y1 & 0xff) << 8) + (y0 & 0xff) & 0xffff;
                    } else {
                        byte x0 = source.byteAt(4);
                        byte x1 = source.byteAt(5);
                        byte x2 = source.byteAt(6);
                        sizeX = ((source.byteAt(7) & 0xff) << 24) + ((x2 & 0xff) << 16) + ((x1 & 0xff) << 8)
                                + (x0 & 0xff);
                        byte y0 = source.byteAt(8);
                        byte y1 = source.byteAt(9);
                        byte y2 = source.byteAt(10);
                        sizeY = ((source.byteAt(11) & 0xff) << 24) + ((y2 & 0xff) << 16) + ((y1 & 0xff) << 8)
                                + (y0 & 0xff);
                    }
                    imageSize = new ImageSize(sizeX, sizeY);
                }
            } else if (this.type == 10) {
                // PICT W/O Header(10): 512 바이트 헤더 자리를 앞에 붙여서 읽는다.
                ByteSource stream = this.binary;
                // The 512-byte prefix stays zero and the original bytes are copied after it, so
                // readPictSize reads the same offsets it uses for a PICT file that has its header.
                // This copies the whole image once per decode.
                int clipped = stream.length() + 512;
                byte[] clippedBuf = new byte[clipped];
                if (DebugLog.enabled) {
                    DebugLog.log("new byte[] " + clipped);
                }
                System.arraycopy(stream.getBytes(), 0, clippedBuf, 512, stream.length());
                stream = ByteSource.fromBytes(clippedBuf);
                imageSize = ImageHeaderParser.readPictSize(stream);
            } else {
                ByteSource source = this.binary;
                // From here the format comes from the bytes' signature, whatever this.type says,
                // tested in the order PNG, GIF, BMP, JPEG, TIFF, WMF, EMF, then PICT.
                if (ImageHeaderParser.isPng(source)) {
                    int len0 = source.byteAt(8) & 0xff;
                    int len1 = source.byteAt(9) & 0xff;
                    int len2 = source.byteAt(10) & 0xff;
                    int len3 = source.byteAt(11) & 0xff;
                    if ((len0 | len1 | len2 | len3) < 0) {
                        throw new EOFException();
                    }
                    // PNG stores big-endian values; bytes 8 to 11 are the length of the first
                    // chunk, which must be 13 for IHDR.
                    if ((len0 << 24) + (len1 << 16) + (len2 << 8) + len3 != 13) {
                        throw new IOException("Bad length for IHDR chunk!");
                    }
                    int chunk0 = source.byteAt(12) & 0xff;
                    int chunk1 = source.byteAt(13) & 0xff;
                    int chunk2 = source.byteAt(14) & 0xff;
                    int chunk3 = source.byteAt(15) & 0xff;
                    if ((chunk0 | chunk1 | chunk2 | chunk3) < 0) {
                        throw new EOFException();
                    }
                    // "IHDR"
                    if ((chunk0 << 24) + (chunk1 << 16) + (chunk2 << 8) + chunk3 != 1229472850) {
                        throw new IOException("Bad type for IHDR chunk!");
                    }
                    // IHDR data begins with the width at bytes 16 to 19 and the height at bytes 20
                    // to 23, both big-endian, so 00 00 01 E0 gives 480.
                    int x0 = source.byteAt(16) & 0xff;
                    int x1 = source.byteAt(17) & 0xff;
                    int x2 = source.byteAt(18) & 0xff;
                    int x3 = source.byteAt(19) & 0xff;
                    if ((x0 | x1 | x2 | x3) < 0) {
                        throw new EOFException();
                    }
                    int y0 = source.byteAt(20) & 0xff;
                    int y1 = source.byteAt(21) & 0xff;
                    int y2 = source.byteAt(22) & 0xff;
                    int y3 = source.byteAt(23) & 0xff;
                    if ((y0 | y1 | y2 | y3) < 0) {
                        throw new EOFException();
                    }
                    imageSize = new ImageSize((x0 << 24) + (x1 << 16) + (x2 << 8) + x3,
                            (y0 << 24) + (y1 << 16) + (y2 << 8) + y3);
                } else if (ImageHeaderParser.isGif(source)) {
                    // GIF logical screen width and height are 16-bit little-endian at bytes 6 to
                    // 9; 40 01 gives 0x0140 = 320.
                    int x0 = source.byteAt(6) & 0xff;
                    int x1 = source.byteAt(7) & 0xff;
                    if ((x0 | x1) < 0) {
                        throw new EOFException();
                    }
                    int y0 = source.byteAt(8) & 0xff;
                    int y1 = source.byteAt(9) & 0xff;
                    if ((y0 | y1) < 0) {
                        throw new EOFException();
                    }
                    imageSize = new ImageSize((x1 << 8) + x0 & 0xffff, (y1 << 8) + y0 & 0xffff);
                } else if (ImageHeaderParser.isBmp(source)) {
                    if ((source.byteAt(2) & 0xff | source.byteAt(3) & 0xff | source.byteAt(4) & 0xff
                            | source.byteAt(5) & 0xff) < 0) {
                        throw new EOFException();
                    }
                    if ((source.byteAt(10) & 0xff | source.byteAt(11) & 0xff | source.byteAt(12) & 0xff
                            | source.byteAt(13) & 0xff) < 0) {
                        throw new EOFException();
                    }
                    // After the 14-byte file header, bytes 14 to 17 give the little-endian info
                    // header length, which picks the field width the same way as the BMP_CORE
                    // path, at offsets shifted by 14.
                    int size0 = source.byteAt(14) & 0xff;
                    int size1 = source.byteAt(15) & 0xff;
                    int size2 = source.byteAt(16) & 0xff;
                    int size3 = source.byteAt(17) & 0xff;
                    if ((size0 | size1 | size2 | size3) < 0) {
                        throw new EOFException();
                    }
                    int sizeX;
                    int sizeY;
                    if ((size3 << 24) + (size2 << 16) + (size1 << 8) + size0 == 12) {
                        int x0 = source.byteAt(18) & 0xff;
                        int x1 = source.byteAt(19) & 0xff;
                        if ((x0 | x1) < 0) {
                            throw new EOFException();
                        }
                        // The short cast makes the core header's 16-bit values signed here, so FF
                        // FF gives -1.
                        sizeX = (short) ((x1 << 8) + x0);
                        int y0 = source.byteAt(20) & 0xff;
                        int y1 = source.byteAt(21) & 0xff;
                        if ((y0 | y1) < 0) {
                            throw new EOFException();
                        }
                        sizeY = (short) ((y1 << 8) + y0);
                    } else {
                        int x0 = source.byteAt(18) & 0xff;
                        int x1 = source.byteAt(19) & 0xff;
                        int x2 = source.byteAt(20) & 0xff;
                        int x3 = source.byteAt(21) & 0xff;
                        if ((x0 | x1 | x2 | x3) < 0) {
                            throw new EOFException();
                        }
                        sizeX = x0 + ((x3 << 24) + (x2 << 16) + (x1 << 8));
                        int y0 = source.byteAt(22) & 0xff;
                        int y1 = source.byteAt(23) & 0xff;
                        int y2 = source.byteAt(24) & 0xff;
                        int y3 = source.byteAt(25) & 0xff;
                        if ((y0 | y1 | y2 | y3) < 0) {
                            throw new EOFException();
                        }
                        // The 32-bit height is kept as a signed int, so a negative value stored in
                        // the header passes through unchanged.
                        sizeY = (y3 << 24) + (y2 << 16) + (y1 << 8) + y0;
                    }
                    imageSize = new ImageSize(sizeX, sizeY);
                } else if (ImageHeaderParser.isJpeg(source)) {
                    imageSize = ImageHeaderParser.readJpegSize(source);
                } else if (ImageHeaderParser.isTiff(source)) {
                    imageSize = ImageHeaderParser.readTiffSize(source);
                } else if (ImageHeaderParser.isWmf(source)) {
                    // Bytes 6 to 13 are read as left, top, right and bottom; each extent is right
                    // minus left or bottom minus top, negated when negative so that a box given in
                    // reverse order still yields a positive size.
                    short left = ImageHeaderParser.readShort(source.byteAt(6), source.byteAt(7));
                    short top = ImageHeaderParser.readShort(source.byteAt(8), source.byteAt(9));
                    int sizeX = ImageHeaderParser.readShort(source.byteAt(10), source.byteAt(11)) - left;
                    if (sizeX <= 0) {
                        sizeX *= -1;
                    }
                    int sizeY = ImageHeaderParser.readShort(source.byteAt(12), source.byteAt(13)) - top;
                    if (sizeY <= 0) {
                        sizeY *= -1;
                    }
                    // When units per inch is set, the extents are converted to screen pixels: 2880
                    // units at 1440 per inch on a 96 dpi screen gives 2880 / 1440 * 96 = 192. A
                    // zero value keeps the raw units.
                    short unitsPerInch = ImageHeaderParser.readShort(source.byteAt(14), source.byteAt(15));
                    if (unitsPerInch == 0) {
                        imageSize = new ImageSize(sizeX, sizeY);
                    } else {
                        int dpi = ScreenMetrics.getDpi();
                        imageSize = new ImageSize((int) (sizeX / (double) unitsPerInch * dpi),
                                (int) (sizeY / (double) unitsPerInch * dpi));
                    }
                } else if (ImageHeaderParser.isEmf(source)) {
                    // Bounds are four ints at bytes 8 to 23, read as left, top, right and bottom;
                    // the size is right minus left and bottom minus top, with no sign correction
                    // as in the WMF path.
                    int left = ImageHeaderParser.readInt(source.byteAt(8), source.byteAt(9), source.byteAt(10),
                            source.byteAt(11));
                    int top = ImageHeaderParser.readInt(source.byteAt(12), source.byteAt(13), source.byteAt(14),
                            source.byteAt(15));
                    imageSize = new ImageSize(ImageHeaderParser.readInt(source.byteAt(16), source.byteAt(17),
                            source.byteAt(18), source.byteAt(19)) - left,
                            ImageHeaderParser.readInt(source.byteAt(20), source.byteAt(21), source.byteAt(22),
                                    source.byteAt(23)) - top);
                } else {
                    // Anything that is not PICT ends in an IOException, which the catch below
                    // logs, leaving the size undecoded.
                    if (!ImageHeaderParser.isPict(source)) {
                        throw new IOException("Not supported image header!");
                    }
                    imageSize = ImageHeaderParser.readPictSize(source);
                }
            }

            // The short casts keep only the low 16 bits of each dimension. A null size from a
            // helper parser becomes 100 by 100 and is cached like a real one.
            if (imageSize != null) {
                this.width = (short)imageSize.width;
                this.height = (short)imageSize.height;
            } else {
                this.width = 100;
                this.height = 100;
            }

        } catch (IOException e) {
            // Only IOException, including EOFException, is caught; runtime exceptions from byteAt
            // or the helpers reach the caller of getWidth or getHeight.
            TFLog.log(TFLog.Category.COMMON, "init size failed.", e);
        }
    }

    /**
     * 바이너리와 포맷을 명시하여 TFPicture 를 생성한다.
     * 
     * @param binary 이미지 바이너리
     * @param type 이미지 포맷
     */
    public TFPicture(ByteSource binary, int type) {
        this.binary = binary;
        this.type = type;
        // WMF(2), EMF(7) 는 바이너리로 다시 판별한다.
        if (type == 2 || type == 7) {
            int correctFormat = ImageTypeDetector.detect(binary);
            if (correctFormat != -1) {
                this.type = correctFormat;
            }
        }
    }

    /** 바이너리만으로 TFPicture 를 생성한다. */
    public TFPicture(ByteSource binary) {
        this.binary = binary;
        // The code is whatever the detector returns; toString shows it as Unknown(-1) when it is
        // -1.
        this.type = ImageTypeDetector.detect(binary);
    }

    public final int getWidth() {
        // Returns -1 when decoding failed.
        decodeSize();
        return this.width;
    }

    public final int getHeight() {
        decodeSize();
        return this.height;
    }
    
    public final void recycle() {
        // Only ByteArrayRoBinary sources are released; any other ByteSource is left alone, and the
        // field keeps its reference either way.
        if (this.binary instanceof ByteArrayRoBinary) {
            this.binary.release();
        }
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TFPicture tfp = (TFPicture)o;

        // Only the bytes are compared, so two pictures with equal binaries but different type
        // codes are equal, which matches hashCode.
        if (!this.binary.equals(tfp.binary)) {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        return binary.hashCode();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("TFPicture[");
        String typeString = null;
        switch (type) {
            case 3 :
                typeString = "BMP(3)";
                break;
            case 6 :
                typeString = "BMP_CORE(6)";
                break;
            case 0 :
                typeString = "GIF(0)";
                break;
            case 1 :
                typeString = "JPEG(1)";
                break;
            case 4 :
                typeString = "PNG(4)";
                break;
            case 8 :
                typeString = "PICT(8)";
                break;
            case 10 :
                typeString = "PICT W/O Header(10)";
                break;
            case 2 :
                typeString = "WMF(2)";
                break;
            case 11 :
                typeString = "WMZ(11)";
                break;
            case 5 :
                typeString = "WMF_CLIPBOARD(5)";
                break;
            case 7 :
                typeString = "EMF(7)";
                break;
            case 12 :
                typeString = "EMZ(12)";
                break;
            case 9 :
                typeString = "TIFF(9)";
                break;
            case -1 :
                typeString = "Unknown(-1)";
                break;
            default :
                typeString = "Undefined : " + type;
        }
        s.append(typeString);
        // getWidth and getHeight trigger header decoding, so printing a picture can parse its
        // bytes and log a failure.
        s.append(":(").append(getWidth()).append("X").append(getHeight());
        return s.append(")]").toString();
    }
}
