package com.lordedor;

import app.lib.common.ResourceLookup;

import com.fenvidor.android.common.app.HWPApp;

/**
 * Resolves resource ids by name for each resource type.
 */
public class BGFind {

    /**
     * Every lookup resolves against the application context from HWPApp, so it needs no Activity,
     * but that context must exist before any call. The name is passed through unchanged; only the
     * type string differs between these methods.
     */
    public static int getIdanim(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "anim");
    }
    public static int getIdanimator(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "animator");
    }
    public static int getIdarray(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "array");
    }
    public static int getIdattr(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "attr");
    }
    public static int getIdbool(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "bool");
    }
    public static int getIdcolor(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "color");
    }
    public static int getIddimen(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "dimen");
    }
    public static int getIddrawable(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "drawable");
    }
    /**
     * The type string is the resource type name, so this finds ids by name, not layouts or
     * drawables with the same name.
     */
    public static int getIdid(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "id");
    }
    public static int getIdinteger(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "integer");
    }
    public static int getIdinterpolator(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "interpolator");
    }
    public static int getIdlayout(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "layout");
    }
    public static int getIdmenu(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "menu");
    }
    public static int getIdraw(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "raw");
    }
    public static int getIdstring(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "string");
    }
    public static int getIdstyle(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "style");
    }
    /**
     * Each method differs only in its type string, so a new type means another method with the
     * matching type name.
     */
    public static int getIdstyleable(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "styleable");
    }
    public static int getIdxml(String str){
        return ResourceLookup.getIdentifier(HWPApp.getAppContext().getResources(), str, "xml");
    }

}
