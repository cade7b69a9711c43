package com.privenex.office.ribbon.unit;

/** Makes the ribbon's unit views; a command table names the kind of unit each command gets. */
public class UiMakeUnitFactory {

    public enum UnitType {
        NORMAL, NORMAL_DOCUMENT_BACKGROUND, CHECKABLE, COLOR, DUMMY, FONT_FACE, FONT_SIZE, FONT_SIZE_PANEL, REVIEW_TRACE_CHANGE_OPTION
    }
}
