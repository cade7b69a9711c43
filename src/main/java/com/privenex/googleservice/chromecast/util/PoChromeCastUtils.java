package com.privenex.googleservice.chromecast.util;

import com.privenex.googleservice.chromecast.PoChromeCastData;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the receiver's messages. */
public class PoChromeCastUtils {

    /**
     * The document that the receiver says it shows: a JSON message with "casting_fileid" and
     * "casting_filename", or null when the message is not one.
     */
    public static PoChromeCastData parseCurrentReceiverInfo(String message) {
        try {
            JSONObject info = new JSONObject(message);
            PoChromeCastData data = new PoChromeCastData();
            data.fileId = info.getString("casting_fileid");
            data.fileName = info.optString("casting_filename");
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
