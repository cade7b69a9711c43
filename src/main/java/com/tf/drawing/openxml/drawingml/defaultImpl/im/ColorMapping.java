package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import java.util.HashMap;
import java.util.Map;

/**
 * A colour map (clrMap): which theme colour each of bg1, tx1, bg2 and tx2 stands for. The default
 * maps bg1 to lt1, tx1 to dk1, bg2 to lt2 and tx2 to dk2.
 */
public class ColorMapping {

    private final Map<String, String> map = new HashMap<String, String>();

    public ColorMapping() {
        map.put("bg1", "lt1");
        map.put("tx1", "dk1");
        map.put("bg2", "lt2");
        map.put("tx2", "dk2");
    }

    public void put(String name, String themeColor) {
        map.put(name, themeColor);
    }

    /** The theme colour that the name stands for; a name that is not mapped stands for itself. */
    public String map(String name) {
        String mapped = map.get(name);
        return mapped != null ? mapped : name;
    }
}
