/*
 * Stand-in for the native document engine's selected-shape record (the engine is a renderer and is
 * not rebuilt): the arrow heads at the start and end of a line, as the line page last set them.
 */
package com.privenex.office.evengine;

public class CoCoreShape {

    public enum ArrowStyle {
        NORMAL,
        ARROW,
        TRIANGLE,
        DIAMOND,
        CIRCLE
    }

    private ArrowStyle startStyle = ArrowStyle.NORMAL;
    private ArrowStyle endStyle = ArrowStyle.NORMAL;

    public void setArrowStyle(ArrowStyle start, ArrowStyle end) {
        startStyle = start;
        endStyle = end;
    }

    public ArrowStyle getArrowStartStyle() {
        return startStyle;
    }

    public ArrowStyle getArrowEndStyle() {
        return endStyle;
    }
}
