/*
 * Lists the four directions in which a composite view stacks its children; each constant is built
 * with exactly one of its two flags set, horizontal for the left/right pair and vertical for the
 * top/bottom pair.
 */
package com.fenvidor.android.show.text;

public enum AbstractCompositeView$Axis {
        leftToRight(true, false),
        rightToLeft(true, false),
        topToBottom(false, true),
        bottomToTop(false, true);

        private static final AbstractCompositeView$Axis[] ALL_AXES = new AbstractCompositeView$Axis[] { leftToRight, rightToLeft, topToBottom,
                bottomToTop };

        public boolean horizontal;

        public boolean vertical;

        AbstractCompositeView$Axis(boolean horizontal, boolean vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
    }
