/*
 * setSelection replaces the primary range and notifies every registered SelectionHost, and
 * notification clears the anchor. updateSelection derives a new primary range from an anchor and
 * focus pair and leaves it unchanged when they overlap across paragraphs. setRanges needs a
 * primary selection already set, because its paragraph order picks whether extra ranges are stored
 * by ascending or descending offset.
 */
package com.fenvidor.android.show.text;

import com.tf.show.doc.text.AttributeSetCache;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.doc.text.TextLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;

/**
 * Holds the primary selection, extra ranges, anchor, focus and listeners. Most accessors lock on
 * this, and toString reads the ranges under the lock.
 */
public final class Selection {

    /**
     * Holds extra ranges in sorted insertion order; getRanges and toString read them back in that
     * order.
     */
    private Stack<TextRange> ranges = new Stack<TextRange>();

    private TextRange primarySelection = null;
    private TextRange anchor = null;
    private TextRange focus = null;

    private int startPosition = 0;
    private int endPosition = 0;
    private boolean active = true;

    private ArrayList<SelectionHost> listeners = null;
    private SimpleAttributeSet attributes = null;

    // compare function using ascending order
    private Comparator<TextRange> ascendingComparator = new Comparator<TextRange>() {
        // Orders by getOffset only; equal offsets compare as 0, and Arrays.sort on objects is
        // stable, so ties keep their incoming order.
        public final int compare(TextRange first, TextRange second) {
            if (first.getOffset() > second.getOffset()) {
                return 1;
            }
            if (first.getOffset() < second.getOffset()) {
                return -1;
            }
            return 0;
        }
    };

    // compare function using descending order
    private Comparator<TextRange> descendingComparator = new Comparator<TextRange>() {
        public final int compare(TextRange first, TextRange second) {
            if (first.getOffset() < second.getOffset()) {
                return 1;
            }
            if (first.getOffset() > second.getOffset()) {
                return -1;
            }
            return 0;
        }
    };

    private boolean changed = false;

    public Selection() {
    }

    /**
     * Sorts the caller's array in place, then appends the ranges after any already held.
     */
    private void addSorted(TextRange[] ranges, boolean isAscending) {
        synchronized (this) {
            Arrays.sort(ranges, isAscending ? ascendingComparator : descendingComparator);
            for (int index = 0; index < ranges.length; index++) {
                this.ranges.add(ranges[index]);
            }
        }
    }

    public final void setStartPosition(int pos) {
        synchronized (this) {
            this.startPosition = pos;
        }
    }

    public final void setAttributes(SimpleAttributeSet attributes) {
        synchronized (this) {
            // Clearing to null hands the previous attribute set back to AttributeSetCache before
            // the reference is dropped.
            if (attributes == null) {
                AttributeSetCache.recycle(this.attributes);
            }
            this.attributes = attributes;
        }
    }

    public final void setSelection(TextRange range) {
        synchronized (this) {
            // A null range is rejected with SelectionException wrapping a NullPointerException.
            // Listeners run while this object's lock is held.
            if (range == null) {
                throw new SelectionException("null is not addable to the selected ranges.", new NullPointerException());
            } else {
                this.primarySelection = range;
                this.notifyListeners();
            }
        }
    }

    public final void updateSelection(TextRange anchor, TextRange focus, boolean multipleSelection) {
        // Nothing changes when focus is null or the anchor equals the focus.
        if (focus == null) {
            return;
        }

        if (anchor != null && anchor.equals(focus)) {
            return;
        }

        // True when there is no anchor, the focus sits in one paragraph, or the anchor's
        // paragraphs lie wholly before or after the focus. An anchor overlapping a multi-paragraph
        // focus leaves the selection untouched.
        boolean condition = false;

        if (anchor == null) {
            condition = true;
        } else if (focus.endParagraph == focus.startParagraph || anchor.startParagraph > focus.endParagraph
                || anchor.endParagraph < focus.startParagraph) {
            condition = true;
        }

        if (condition) {
            if (multipleSelection) {
                if (anchor == null) {
                    // With no anchor, multiple selection starts from paragraph 0 at
                    // TextLocation.ORIGIN.
                    TextLocation crossLocation = TextLocation.ORIGIN;
                    anchor = new TextRange(0, crossLocation, 0, crossLocation, 0, 0);
                }

                int startPara = anchor.startParagraph;
                TextLocation startLocation = anchor.startLocation;
                int endPara = focus.endParagraph;
                TextLocation endLocation = focus.endLocation;
                int startElem = anchor.startElement;
                int endElem = focus.endElement;

                // Example: an anchor at paragraph 2 and a focus ending at paragraph 5 give a range
                // 2..5 starting at the anchor's location; if both are in paragraph 3, both ends
                // use the focus's end location.
                TextLocation pointLocation = startLocation;
                if (startPara == endPara) {
                    pointLocation = endLocation;
                }
                TextRange selection = new TextRange(startPara, pointLocation, endPara, endLocation, startElem, endElem);
                setSelection(selection);
            } else {
                setSelection(focus);
            }
        }
    }

    public final void addListener(SelectionHost listener) {
        synchronized (this) {
            if (this.listeners == null) {
                this.listeners = new ArrayList<SelectionHost>();
            }

            this.listeners.add(listener);
        }
    }

    public final void setRanges(Stack<TextRange> ranges) {
        synchronized (this) {
            if (!this.ranges.isEmpty()) {
                this.ranges.clear();
            }

            TextRange primarySelectedRange = this.primarySelection;
            // Ascending only when the primary range runs forward across paragraphs; a range within
            // one paragraph or running backward sorts descending. A null primarySelection makes
            // this line throw.
            boolean isAscending = (primarySelectedRange.startParagraph < primarySelectedRange.endParagraph);

            // The incoming stack is copied to an array and is not changed.
            TextRange[] tmp = new TextRange[ranges.size()];
            tmp = ranges.toArray(tmp);

            this.addSorted(tmp, isAscending);
        }
    }

    public final void setActive(boolean active) {
        synchronized (this) {
            this.active = active;
        }
    }

    public final TextRange[] getRanges() {
        synchronized (this) {
            // Returns a new array each call, or null, not an empty array, when no ranges are held.
            if (!ranges.isEmpty()) {
                TextRange[] tmp = new TextRange[ranges.size()];
                tmp = ranges.toArray(tmp);
                return tmp;
            }
            return null;
        }
    }

    public final void setEndPosition(int pos) {
        synchronized (this) {
            this.endPosition = pos;
        }
    }

    public final void setAnchor(TextRange range) {
        synchronized (this) {
            this.anchor = range;
        }
    }

    public final boolean hasRanges() {
        synchronized (this) {
            return !ranges.isEmpty();
        }
    }

    public final void notifyListeners() {
        // The anchor is cleared before each notification, so callers reading getAnchor after a
        // selection change get null.
        this.setAnchor(null);
        if (this.listeners != null) {
            // notify
            for (SelectionHost pane : this.listeners) {
                pane.onSelectionChanged(this);
            }
        }
    }

    public final void setFocus(TextRange range) {
        synchronized (this) {
            this.focus = range;
        }
    }

    public final TextRange getSelection() {
        synchronized (this) {
            // It might be null at times.
            return this.primarySelection;
        }
    }

    public final TextRange getAnchor() {
        synchronized (this) {
            return this.anchor;
        }
    }

    public final boolean isActive() {
        synchronized (this) {
            return this.active;
        }
    }

    public final SimpleAttributeSet getAttributes() {
        synchronized (this) {
            return this.attributes;
        }
    }

    /**
     * One range per line, each with a trailing newline; an empty string when no ranges are held.
     */
    public final String toString() {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.ranges.size(); i++) {
                sb.append(this.ranges.get(i).toString() + "\n");
            }
            return sb.toString();
        }
    }

}
