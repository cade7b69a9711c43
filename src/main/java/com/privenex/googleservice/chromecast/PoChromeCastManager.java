/*
 * Holds one cast manager for the whole process. The library session is created on the first
 * getDataCastManager call, and until then send drops every request. Each request builds a JSON
 * object whose "command" names the action, adds that action's arguments, and sends the object as
 * text. Only a delivered open moves the status to STATUS_CASTING; disconnect sets it back to
 * STATUS_IDLE and calls onDisconnected on each registered consumer. Screens raise and lower a
 * counter of cast screens shown, and every change tells the notification service whether it may be
 * visible.
 */
package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.sample.castcompanionlibrary.cast.DataCastManager;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's cast session: it sends the receiver on the TV which document to show and how to move
 * in it, as JSON messages on the app's namespace, and hands the session's events to the
 * consumers. The session is the cast library's (DataCastManager); without one each request is
 * dropped. While a session is up, the cast notification shows only when no cast screen does.
 */
public class PoChromeCastManager {
    public static final String NAMESPACE = "urn:x-cast:polarisoffice.com.pochromecast";
    /** Document cast status: a document is shown on the receiver, or none is. */
    public static final int STATUS_CASTING = 1000;
    public static final int STATUS_IDLE = 100;

    private static final String TAG = "PoChromeCastManager";
    private static final String ACTION_VISIBILITY = "com.zaldavan.googleservice.chromecast.action.ACTION_VISIBILITY";
    private static PoChromeCastManager sInstance;

    /**
     * Copy-on-write lets a consumer remove itself inside onDisconnected without disturbing the
     * loop over the list.
     */
    private final List<PoDataCastConsumer> mConsumers = new CopyOnWriteArrayList<>();
    private DataCastManager mDataCastManager;
    private Context mContext;
    /**
     * Counts the cast screens now shown and never drops below zero.
     */
    private int mUiCounter;
    private int mDocCastStatus = STATUS_IDLE;

    public static synchronized PoChromeCastManager getInstance() {
        if (sInstance == null) sInstance = new PoChromeCastManager();
        return sInstance;
    }

    public DataCastManager getDataCastManager(Context context) {
        // The first caller's context fixes the session, and later contexts are ignored. The
        // application context keeps the singleton from holding an activity.
        if (mDataCastManager == null) {
            mContext = context.getApplicationContext();
            mDataCastManager = DataCastManager.initialize(mContext, NAMESPACE);
        }
        return mDataCastManager;
    }

    public boolean isConnected() {
        return mDataCastManager != null && mDataCastManager.isConnected();
    }

    public String getDeviceName() {
        return mDataCastManager != null ? mDataCastManager.getDeviceName() : null;
    }

    public int getDocCastStatus() {
        return mDocCastStatus;
    }

    public void addDataCastConsumer(PoDataCastConsumer consumer) {
        // A null consumer or one already registered is ignored, so onDisconnected reaches each
        // consumer once.
        if (consumer != null && !mConsumers.contains(consumer)) mConsumers.add(consumer);
    }

    public void removeDataCastConsumer(PoDataCastConsumer consumer) {
        mConsumers.remove(consumer);
    }

    public void incrementUiCounter() {
        mUiCounter++;
        updateNotificationVisibility();
    }

    public void decrementUiCounter() {
        // Guards against a decrement with no matching increment.
        if (mUiCounter > 0) mUiCounter--;
        updateNotificationVisibility();
    }

    private void updateNotificationVisibility() {
        // This also protects mContext, which stays null until getDataCastManager has run.
        if (!isConnected()) return;
        Intent intent = new Intent(ACTION_VISIBILITY);
        intent.setPackage(mContext.getPackageName());
        // Visible only at zero. Two cast screens shown and then one closed leaves the counter at
        // 1, so the notification stays hidden.
        intent.putExtra("visible", mUiCounter == 0);
        // setPackage limits the intent to a service in this app.
        mContext.startService(intent);
    }

    public void disconnect() {
        // Taken before disconnecting, because isConnected would report false afterwards and the
        // consumers would never hear of it.
        boolean wasConnected = isConnected();
        if (mDataCastManager != null) mDataCastManager.disconnect();
        // Reset even when there was no session, so the status never stays at casting after a
        // disconnect.
        mDocCastStatus = STATUS_IDLE;
        if (wasConnected) {
            for (PoDataCastConsumer consumer : mConsumers) consumer.onDisconnected();
        }
    }

    public void requestCurrentDocInfo() {
        send(command("currentdoc"));
    }

    public void requestDocOpen(String fileId, String fileName) {
        open("doc", fileId, fileName);
    }

    public void requestSheetOpen(String fileId, String fileName) {
        open("sheet", fileId, fileName);
    }

    public void requestSlideOpen(String fileId, String fileName) {
        open("slide", fileId, fileName);
    }

    private void open(String viewer, String fileId, String fileName) {
        JSONObject message = command("open");
        put(message, "viewer", viewer);
        put(message, "fileid", fileId);
        put(message, "filename", fileName);
        // For example, requestDocOpen("id1", "a.docx") sends
        // {"command":"open","viewer":"doc","fileid":"id1","filename":"a.docx"}. A failed send
        // leaves the earlier status unchanged.
        if (send(message)) mDocCastStatus = STATUS_CASTING;
    }

    public void requestDynamicScroll(int x, int y) {
        JSONObject message = command("scroll");
        // Scrolling to (10, 20) sends {"command":"scroll","x":10,"y":20}.
        put(message, "x", x);
        put(message, "y", y);
        send(message);
    }

    public void requestPrevPage() {
        send(command("prevpage"));
    }

    public void requestNextPage() {
        send(command("nextpage"));
    }

    public void requestZoomRate(int rate) {
        JSONObject message = command("zoom");
        put(message, "rate", rate);
        send(message);
    }

    private static JSONObject command(String name) {
        JSONObject message = new JSONObject();
        put(message, "command", name);
        return message;
    }

    private static void put(JSONObject message, String key, Object value) {
        try {
            message.put(key, value);
        } catch (JSONException e) {
            // The checked JSONException becomes an unchecked exception named by the key, so the
            // request methods need no throws clause.
            throw new IllegalArgumentException(key, e);
        }
    }

    /** Sends the message to the receiver; false when no session takes it. */
    private boolean send(JSONObject message) {
        // Before the first getDataCastManager call there is no session, and the message is dropped
        // without a log entry.
        if (mDataCastManager == null) return false;
        try {
            mDataCastManager.sendDataMessage(message.toString(), NAMESPACE);
            return true;
        } catch (NoConnectionException e) {
            // The library throws this when its session is not connected; the message is logged and
            // dropped.
            Log.w(TAG, "no cast session: " + message);
            return false;
        }
    }
}
