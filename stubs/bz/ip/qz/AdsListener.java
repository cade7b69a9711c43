package bz.ip.qz;

/** Stand-in of an unidentified ad SDK's ad callbacks (not served by any registry). */
public interface AdsListener {
    void onStartLoad(String param);
    void onLoaded(String param);
    void onAdOpened(String param);
    void onDismissed(String param);
    void onError(String param, String error);
}
