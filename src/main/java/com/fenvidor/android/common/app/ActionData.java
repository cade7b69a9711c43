package com.fenvidor.android.common.app;

import java.util.HashMap;

/**
 * The named values that an action runs with, such as "thinkdroid.action.data" (the document's
 * uri) and "thinkdroid.action.filename".
 */
public class ActionData extends HashMap<String, Object> {

    public ActionData(int capacity) {
        super(capacity);
    }
}
