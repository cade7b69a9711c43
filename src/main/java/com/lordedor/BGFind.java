/*
 * Maps a resource name to its integer id, with one static method per resource type. Each method
 * gets the Resources of HWPApp.getAppContext() and passes them, the name and a fixed type string
 * to ResourceLookup.getIdentifier, returning that result unchanged. The methods share no state and
 * can be called in any order. Each one needs the application context to exist when it is called.
 */
package com.lordedor;

import app.lib.common.ResourceLookup;

import com.fenvidor.android.common.app.HWPApp;

/**
 * Resolves resource ids by name for each resource type.
 */
public class BGFind {

    /**
     * The type string selects the resource folder. For example, getIdanim("fade") looks only under
     * anim, so a layout with the same name is not matched here.
     */
    public static int getIdanim(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "anim");
    }
    public static int getIdanimator(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "animator");
    }
    public static int getIdarray(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "array");
    }
    public static int getIdattr(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "attr");
    }
    public static int getIdbool(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "bool");
    }
    public static int getIdcolor(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "color");
    }
    public static int getIddimen(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "dimen");
    }
    public static int getIddrawable(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "drawable");
    }
    /**
     * Looks under the "id" type, which holds view ids declared in layouts, not ids of other
     * resource kinds.
     */
    public static int getIdid(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "id");
    }
    public static int getIdinteger(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "integer");
    }
    public static int getIdinterpolator(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "interpolator");
    }
    public static int getIdlayout(String name){
        // Callers pass the bare name without the folder prefix or extension, e.g. "main" rather
        // than "layout/main.xml".
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "layout");
    }
    public static int getIdmenu(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "menu");
    }
    public static int getIdraw(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "raw");
    }
    public static int getIdstring(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "string");
    }
    public static int getIdstyle(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "style");
    }
    /**
     * Adding a type means copying this shape with the new type string. A typo in that string
     * silently changes what is looked up.
     */
    public static int getIdstyleable(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "styleable");
    }
    public static int getIdxml(String name){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), name, "xml");
    }

}
