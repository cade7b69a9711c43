/*
 * Names the remote control's functions, each with the string resource of its button label, and
 * builds the button list for a document type. RemoteControllerPanel lays these out as buttons, and
 * the touch pad reports its swipes as the same functions.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import com.officedocument.word.docx.document.viewer.R;

/** The remote control's buttons, and which of them each document type shows. */
public class RemoteControllerFunction {

    public enum RemoteFunctionType {
        SCROLL_UP(R.string.string_cast_remote_scroll_up),
        SCROLL_DOWN(R.string.string_cast_remote_scroll_down),
        SCROLL_LEFT(R.string.string_cast_remote_scroll_left),
        SCROLL_RIGHT(R.string.string_cast_remote_scroll_right),
        PREV_SHEET(R.string.string_cast_remote_prev_sheet),
        NEXT_SHEET(R.string.string_cast_remote_next_sheet),
        PREV_SLIDE(R.string.string_cast_remote_prev_slide),
        NEXT_SLIDE(R.string.string_cast_remote_next_slide),
        PREV_PAGE(R.string.string_cast_remote_prev_page),
        NEXT_PAGE(R.string.string_cast_remote_next_page),
        ZOOM_IN(R.string.string_cast_remote_zoom_in),
        ZOOM_OUT(R.string.string_cast_remote_zoom_out);

        /**
         * String resource id that RemoteControllerPanel sets as the button text.
         */
        public final int textId;

        RemoteFunctionType(int textId) {
            this.textId = textId;
        }
    }

    /** One button of the remote control. */
    public static class RemoteFunctionObject {
        public final RemoteFunctionType type;

        public RemoteFunctionObject(RemoteFunctionType type) {
            this.type = type;
        }
    }

    /**
     * The buttons of a document type (the editors' numbering): a sheet moves between sheets, a
     * slide show between slides, any other document between pages; all but the slide show scroll
     * and zoom.
     */
    public static RemoteFunctionObject[] findRemoteFunctionMap(int docType) {
        RemoteFunctionType[] types;
        switch (docType) {
            // The order here is the button order: the panel puts these eight into four rows of
            // two.
            case 2:
                types = new RemoteFunctionType[]{RemoteFunctionType.PREV_SHEET, RemoteFunctionType.NEXT_SHEET,
                        RemoteFunctionType.SCROLL_UP, RemoteFunctionType.SCROLL_DOWN, RemoteFunctionType.SCROLL_LEFT,
                        RemoteFunctionType.SCROLL_RIGHT, RemoteFunctionType.ZOOM_IN, RemoteFunctionType.ZOOM_OUT};
                break;
            case 3:
                // Type 3 gets only two buttons, so the panel builds a single row.
                types = new RemoteFunctionType[]{RemoteFunctionType.PREV_SLIDE, RemoteFunctionType.NEXT_SLIDE};
                break;
            // Any other value, an unknown type included, falls back to the page set of eight.
            default:
                types = new RemoteFunctionType[]{RemoteFunctionType.PREV_PAGE, RemoteFunctionType.NEXT_PAGE,
                        RemoteFunctionType.SCROLL_UP, RemoteFunctionType.SCROLL_DOWN, RemoteFunctionType.SCROLL_LEFT,
                        RemoteFunctionType.SCROLL_RIGHT, RemoteFunctionType.ZOOM_IN, RemoteFunctionType.ZOOM_OUT};
        }
        // A new array and new objects are built on each call, so one caller's result is not shared
        // with another's.
        RemoteFunctionObject[] map = new RemoteFunctionObject[types.length];
        for (int i = 0; i < types.length; i++) map[i] = new RemoteFunctionObject(types[i]);
        return map;
    }
}
