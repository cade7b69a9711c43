package com.tf.drawing;

import ax.bx.cx.Color2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Color scheme is a set of the 'theme color' of the presentation.</p>
 */
public class ColorScheme implements Serializable, Cloneable {
    
    private static final long serialVersionUID = -7712694541520318517L;
    
    /**
     * The color of each color scheme key.
     */
    private final HashMap<ColorSchemeKey, MSOColor> colorScheme = createDefaultScheme();
    
    /**
     * Creates a color scheme.
     */
    public ColorScheme() {
        
        // create default.
        createDefaultScheme();
    }
    
    /**
     * Every ColorSchemeKey starts mapped to MSOColor.DEFAULT, so a lookup by any key finds an
     * entry until a caller stores something else under it.
     */
    private static HashMap<ColorSchemeKey, MSOColor> createDefaultScheme() {
        final HashMap<ColorSchemeKey, MSOColor> ret = new HashMap<ColorSchemeKey, MSOColor>();
        
        // create the default color scheme.
        for (ColorSchemeKey type : ColorSchemeKey.values()) {
            ret.put(type, MSOColor.defaultColor);
        }
        
        return ret;
    }
    
    /**
     * Clones this object.
     * @return the cloned instance.
     */
    public final ColorScheme copy() {
        
        final ColorScheme copy = new ColorScheme();
        
        // copy each color
        for (ColorSchemeKey key : ColorSchemeKey.values()) {
            // The copy gets its own map, but setColor stores the given MSOColor reference, so both
            // schemes hold the same MSOColor objects.
            copy.setColor(key, colorScheme.get(key));
        }
        
        return copy;
    }
    
    /**
     * Gets the color of the key with the specified index.
     * @param type the index of the color type.
     * @return the msoColor.
     */
    public final MSOColor getColor(int type) {
        return colorScheme.get(ColorSchemeKey.fromIndex(type));
    }

    /**
     * Gets the color of the specified type.
     * @param type the color type.
     * @return the msoColor.
     */
    public final MSOColor getColor(ColorSchemeKey type) {
        
        return colorScheme.get(type);
    }

    /**
     * Sets the color of the specified type.
     * @param type the color type.
     * @param color the color.
     */
    public final void setColor(ColorSchemeKey type, Color2 color) {
        setColor(type, new MSOColor(color));
    }

    /**
     * Sets the color of the specified type.
     * @param type the color type.
     * @param msoColor the msoColor.
     */
    public final void setColor(ColorSchemeKey type, MSOColor msoColor) {
        colorScheme.remove(type);
        colorScheme.put(type, msoColor);
    }

    /**
     * Gets the resolved color of the key with the specified index.
     * @param type the index of the color type.
     * @return the resolved color.
     */
    public final Color2 getColorValue(int type) {
        // The index is turned into a key by ColorSchemeKey.fromIndex, and the stored colour is
        // resolved with a null argument.
        return colorScheme.get(ColorSchemeKey.fromIndex(type)).resolve(null);
    }

    /**
     * Gets the color of the specified type.
     * @param type the color type.
     * @return the resolved color.
     */
    public final Color2 getColorValue(ColorSchemeKey type) {
        return colorScheme.get(type).resolve(null);
    }
    
    /**
     * Clones this object.
     * @return the cloned instance.
     */
    @Override
    public Object clone() {
        // Goes through copy() rather than super.clone(), so the clone never shares this scheme's
        // map.
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ColorScheme)) {
            return false;
        }
        ColorScheme cs = (ColorScheme) obj;
        for (ColorSchemeKey type : ColorSchemeKey.values()) {
            // Compares resolved Color2 values, not MSOColor objects. Two schemes whose entries
            // resolve to the same colours are equal even if their MSOColor instances differ.
            if (!colorScheme.get(type).resolve(null).equals(cs.getColorValue(type))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        
        final int prime = 31;
        
        int result = prime;
        for (ColorSchemeKey type : ColorSchemeKey.values()) {
            result = prime * result + getColorValue(type).hashCode();
        }
        return result;
    }
}
