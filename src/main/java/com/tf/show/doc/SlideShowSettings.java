/*
 * Holds the options of a slide show as a sparse map from Key to value, where an option appears
 * only while it differs from the default its Key carries. Each typed setter forwards to setOption,
 * which either stores the value or removes the entry. As a result, the map and toString show only
 * the options that were changed.
 */
package com.tf.show.doc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SlideShowSettings implements Serializable {
    private static final long serialVersionUID = 490862959128809701L;

    public static enum ShowType {
        PRESENTER, BROWSE, KIOSK;

        private static final ShowType[] allTypes = new ShowType[] {PRESENTER, BROWSE, KIOSK};
    }

    public static enum SlideListChoice {
        ALL_SLIDES, SLIDE_RANGE, CUSTOM_SHOW;

        private static final SlideListChoice[] allChoices = new SlideListChoice[]
                {ALL_SLIDES, SLIDE_RANGE, CUSTOM_SHOW};
    }

    /** The options of a slide show, each with the value it has unless set. */
    public static enum Key {
        SHOW_TYPE(ShowType.PRESENTER),
        SHOW_TYPE_BROWSE_SHOW_SCROLLBAR(Boolean.TRUE),
        SLIDE_LIST_CHOICE(SlideListChoice.ALL_SLIDES),
        SLIDE_LIST_CHOICE_RANGE_START(Integer.valueOf(1)),
        SLIDE_LIST_CHOICE_RANGE_END(Integer.valueOf(-1)),
        SLIDE_LIST_CHOICE_CUSTOMSHOW_ID(Integer.valueOf(-1)),
        SHOW_ANIMATION(Boolean.TRUE),
        SHOW_NARRATION(Boolean.TRUE),
        USE_TIMING(Boolean.TRUE),
        LOOP(Boolean.FALSE);

        /**
         * Value an option takes while it has no entry in the map; its type matches the type the
         * option's setter takes.
         */
        public final Object defaultValue;

        Key(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Only non-default options live here, and a missing key means its Key.defaultValue applies.
     * The initial capacity is the number of Key constants, the most entries the map can hold.
     */
    private Map<Key, Object> map = new HashMap<Key, Object>(Key.values().length);

    /**
     * Stores the value for the key, or drops the key when the value equals its default.
     */
    public void setOption(Key key, Object value) {
        // The default's equals decides, so a null value is stored rather than dropped. Example:
        // setLoop(Boolean.FALSE) removes LOOP, while setLoop(Boolean.TRUE) stores TRUE because
        // LOOP defaults to FALSE.
        if (key.defaultValue.equals(value)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public final void setShowType(ShowType value) {
        setOption(Key.SHOW_TYPE, value);
    }

    public final void setSlideListChoice(SlideListChoice value) {
        setOption(Key.SLIDE_LIST_CHOICE, value);
    }

    public final void setShowAnimation(Boolean value) {
        setOption(Key.SHOW_ANIMATION, value);
    }

    public final void setCustomShowId(Integer value) {
        setOption(Key.SLIDE_LIST_CHOICE_CUSTOMSHOW_ID, value);
    }

    public final void setSlideRangeEnd(Integer value) {
        setOption(Key.SLIDE_LIST_CHOICE_RANGE_END, value);
    }

    public final void setUseTiming(Boolean value) {
        setOption(Key.USE_TIMING, value);
    }

    public final void setLoop(Boolean value) {
        setOption(Key.LOOP, value);
    }

    public final void setSlideRangeStart(Integer value) {
        setOption(Key.SLIDE_LIST_CHOICE_RANGE_START, value);
    }

    public final void setShowNarration(Boolean value) {
        setOption(Key.SHOW_NARRATION, value);
    }

    public final void setBrowseShowScrollbar(Boolean value) {
        setOption(Key.SHOW_TYPE_BROWSE_SHOW_SCROLLBAR, value);
    }

    @Override
    public String toString() {
        // Prints only the stored, non-default entries, so settings that were never changed print
        // {}.
        return map.toString();
    }
}
