/*
 * Builds one usage log record as a map of named text fields, filled by setters and by the update
 * and make helpers. It turns the map into a JSON string, which recordPromotionEvent hands to
 * PoKinesisManager. Fields are not cleared between records; only docCodeId can be removed, through
 * resetdocCodeID. An instance reused for several events therefore sends each later one with the
 * fields left by earlier calls, overwritten only where they are set again.
 */
package com.privenex.common.kinesis.data;

import com.privenex.common.kinesis.PoKinesisManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One usage log record: what happened where, written as JSON for the log stream.
 */
public class PoKinesisLogData {
    /**
     * Insertion-ordered: a key that is set again keeps its first position and takes the new value.
     */
    private final Map<String, String> mFields = new LinkedHashMap<>();

    private void put(String key, String value) {
        // A null value is skipped rather than stored, so it leaves any earlier value of that key
        // in place.
        if (value != null) mFields.put(key, value);
    }

    private void remove(String key) {
        mFields.remove(key);
    }

    private String get(String key) {
        return mFields.get(key);
    }

    public void setTrackingType(String value) { put("trackingType", value); }
    public void setAppCategory(String value) { put("appCategory", value); }
    public void setAppAction(String value) { put("appAction", value); }
    public void setAppProperty(String value) { put("appProperty", value); }
    public void setDocPage(String value) { put("docPage", value); }
    public void setEventCategory(String value) { put("eventCategory", value); }
    public void setEventAction(String value) { put("eventAction", value); }
    public void setEventLabel(String value) { put("eventLabel", value); }
    public void setDocTitle(String value) { put("docTitle", value); }
    public void setDocID(String value) { put("docId", value); }
    public void setDocCodeID(String value) { put("docCodeId", value); }
    public String getDocPage() { return get("docPage"); }
    public String getDocTitle() { return get("docTitle"); }
    public String getDocID() { return get("docId"); }
    public String getDocCodeID() { return get("docCodeId"); }

    /** Records a promotion (pop-up) event in the log stream. */
    public void recordPromotionEvent(String category, String action, String label) {
        setTrackingType("e");
        setEventCategory(category);
        setEventAction(action);
        setEventLabel(label);
        // The whole map is sent, including any page and document fields set before this call.
        PoKinesisManager.getInstance().recordKinesisLog(makeKinesisLogJson());
    }

    /** Records a payment event in the log stream. */
    public void recordPaymentEvent(String category, String action, String label) {
        // Follows the promotion path: the record is marked as an event and sent with the given
        // category, action and label.
        recordPromotionEvent(category, action, label);
    }

    public String makeKinesisLogJson() {
        JSONObject json = new JSONObject();
        try {
            // A JSONException ends the loop, and the fields written before it stay in the result.
            for (Map.Entry<String, String> e : mFields.entrySet()) json.put(e.getKey(), e.getValue());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** A page view: the page and the document's title. */
    public void updatePageCreateLog(String docPage, String docTitle) {
        setTrackingType("p");
        setDocPage(docPage);
        setDocTitle(docTitle);
    }

    public void resetdocCodeID() {
        // Drops the document code, so a later record goes out without it.
        remove("docCodeId");
    }

    public void updateClickEvent(String label) {
        setTrackingType("e");
        setEventCategory("ux");
        setEventAction("cl");
        setEventLabel(label);
    }

    public void updatePageEvent(String label) {
        setTrackingType("e");
        setEventCategory("ux");
        setEventAction("pg");
        setEventLabel(label);
    }

    /** A pop-up shown over the page: its title stands for the page's. */
    public void makePopUpShowLog(String docPage, String popUpTitle) {
        updatePageCreateLog(docPage, popUpTitle);
    }

    public void makePopupEvent(String docPage, String popUpTitle, String action) {
        // The click setters run second, so the tracking type ends as "e", with the pop-up title as
        // docTitle and the action as the label.
        updatePageCreateLog(docPage, popUpTitle);
        updateClickEvent(action);
    }

    public void makePaymentEvent(String docPage, String docTitle, String label) {
        updatePageCreateLog(docPage, docTitle);
        // Overwrites the "p" set just above, so the record is an event that still carries its page
        // and title.
        setTrackingType("e");
        setEventCategory("Payment");
        setEventAction("cl");
        setEventLabel(label);
    }

    /** A field of the record's own, beside the common ones. */
    public void makeCustomLog(String key, String value) {
        // Custom keys share the map with the common ones, so a key such as "docPage" replaces that
        // field.
        put(key, value);
    }

    public void makeCustomLog(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void recordCutomObj(JSONObject obj) {
        if (obj == null)
            return;
        for (java.util.Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each value is stored as text; optString also gives the text form of numbers and
            // booleans.
            put(key, obj.optString(key));
        }
    }
}
