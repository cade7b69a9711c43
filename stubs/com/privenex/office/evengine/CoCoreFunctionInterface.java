/*
 * Stand-in for the native document engine's interface (the engine is a renderer and is not
 * rebuilt). It holds what the app writes into the open document's form fields and lists; it reads
 * no document, so a choice list has no entries of its own.
 */
package com.privenex.office.evengine;

import java.util.HashMap;
import java.util.Map;

public class CoCoreFunctionInterface {

    private static CoCoreFunctionInterface instance;

    private final Map<Long, String> annotationText = new HashMap<>();
    private final Map<Long, Integer> listWidgetIndex = new HashMap<>();

    public static synchronized CoCoreFunctionInterface getInstance() {
        if (instance == null)
            instance = new CoCoreFunctionInterface();
        return instance;
    }

    public void updateAnnotation(long annot, String note, int color, int opacity, int fillColor, String text) {
        annotationText.put(annot, text);
    }

    public String getListWidgetString(long annot, int index) {
        return "";
    }

    public void setListWidgetIndex(long annot, int index) {
        listWidgetIndex.put(annot, index);
    }
}
