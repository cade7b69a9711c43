package com.tf.drawing;

import java.io.Serializable;
import java.util.EnumMap;

/**
 * A slide's colour map: which theme colour each scheme key names (bg1 to lt1, tx1 to dk1 ...).
 */
public class ColorMap implements Serializable {

    private final EnumMap<ColorSchemeKey, ColorSchemeKey> map = new EnumMap<>(ColorSchemeKey.class);

    /** The usual map: backgrounds to the light colours, texts to the dark ones. */
    public static ColorMap createDefault() {
        ColorMap m = new ColorMap();
        m.put(ColorSchemeKey.bg1, ColorSchemeKey.lt1);
        m.put(ColorSchemeKey.tx1, ColorSchemeKey.dk1);
        m.put(ColorSchemeKey.bg2, ColorSchemeKey.lt2);
        m.put(ColorSchemeKey.tx2, ColorSchemeKey.dk2);
        return m;
    }

    public void put(ColorSchemeKey key, ColorSchemeKey target) {
        map.put(key, target);
    }

    /** The key that the given key stands for; a key with no entry stands for itself. */
    public ColorSchemeKey resolve(ColorSchemeKey key) {
        ColorSchemeKey target = map.get(key);
        return target != null ? target : key;
    }

    public ColorMap copy() {
        ColorMap m = new ColorMap();
        m.map.putAll(map);
        return m;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColorMap && ((ColorMap) obj).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
