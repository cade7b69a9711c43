package bz.ip.qz;

/** Stand-in of an unidentified ad SDK's native and banner ad callbacks (not served by any registry). */
public interface NTBNListener {
}
