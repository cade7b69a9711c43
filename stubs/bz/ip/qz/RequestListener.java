package bz.ip.qz;

/** Stand-in of an unidentified ad SDK's start-up callbacks (not served by any registry). */
public interface RequestListener {
    void onScreenCreated(Object activity);
    void onScreenStart(Object activity);
    void onUpdate(boolean isUpdated);
    void onFinish(int status, String message);
}
