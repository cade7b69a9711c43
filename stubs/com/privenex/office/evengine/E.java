/*
 * Stand-in for the native document engine's constant groups (the engine is a renderer and is not
 * rebuilt). The app's classes implement them, but hold the values inline, so they name none.
 */
package com.privenex.office.evengine;

public interface E {

    interface EV_AUTOFILTER_START_STATE {
    }

    interface EV_BORDER_TYPE {
    }

    interface EV_DOCEXTENSION_TYPE {
    }

    interface EV_EDITOR_TYPE {
    }

    interface EV_ERROR_CODE {
    }

    interface EV_KEY_TYPE {
    }

    interface EV_LINE_THICK {
    }

    interface EV_PEN_MODE {
    }

    interface EV_SCROLL_COMMAND_TYPE {
    }

    interface EV_SCROLL_FACTOR_TYPE {
    }

    interface EV_SHAPE_LINE_ARROW_TYPE {
    }

    interface EV_SHAPE_REFLECTION_PRESET {
    }

    interface EV_SHEET_CONDITIONALFORMAT_TYPE {
    }

    interface EV_SHEET_EDITOR_STATUS {
    }

    interface EV_SHEET_FORMAT {
    }

    interface EV_SHEET_FORMULA_ERR_TYPE {
    }

    interface EV_SHEET_FUNCTION {
    }

    interface EV_SHEET_INPUT_CONFIRM {
    }

    interface EV_SLIDESHOW_ANIMATION_TYPE {
    }

    interface EV_SLIDESHOW_EFFECT_OPTION_TYPE {
    }

    interface EV_UNREDO_ACTION {
    }

    interface EV_VIEW_MODE {
    }
}
