/*
 * Holds an ordered list of child view items stacked along one axis and answers layout queries by
 * finding the relevant child and delegating to it. Bounds lookup and drawing add this item's
 * left/top, scaled by the root's zoom and turned into pixels, to the offsets passed down, while
 * hit testing adds each child's zoomed position instead. Extent sums the children on a vertical
 * axis and takes the largest on a horizontal one; cross extent does the reverse. Adding or
 * removing a child asks the root view for a new layout.
 */
package com.fenvidor.android.show.text;

import common.graphics.geom.FloatRect;
import common.graphics.geom.Transform;

import com.tf.show.doc.text.AttributeKey;
import com.tf.show.doc.text.PositionBias;
import com.fenvidor.android.show.ShowUtils;

import java.util.ArrayList;

public abstract class AbstractCompositeView extends ViewItem {

    /**
     * Order is stacking order; the start, end, findFromStart and findFromEnd lookups read the
     * first or last entry, so on an empty list they throw IndexOutOfBoundsException.
     */
    public ArrayList<ViewItem> children = new ArrayList<ViewItem>();

    public AbstractCompositeView$Axis axis = AbstractCompositeView$Axis.topToBottom;

    @Override
    public final FloatRect getBoundsAt(final float x, final float y, final int start, final PositionBias end, final int end_offset) {

        final float zoom = getRoot().getZoom();
        // Offset of this item in pixels, added to x and y for the child below: left 1440 at zoom 2
        // becomes twipsToPixels(2880).
        float offX = ShowUtils.twipsToPixels(left * zoom);
        float offY = ShowUtils.twipsToPixels(top * zoom);

        for (int i = 0, size = children.size(); i < size; i++) {
            ViewItem child = getChild(i);
            // The first child whose range holds the offset answers; later children are not
            // checked, and null comes back when none holds it.
            if (child.contains(start, end_offset)) {
                return child.getBoundsAt(x + offX, y + offY, start, end, end_offset);
            }
        }
        return null;
    }

    @Override
    public final TextRange findPosition(float x, float y, float offset_x, float offset_y, boolean fromEnd) {

        // Guards the first-child and last-child lookups further down.
        if (children.size() == 0) {
            return null;
        }

        ViewItem result = null;
        float zoom = getRoot().getZoom();
        float childX = x;
        float childY = y;

        for (int i = 0, size = children.size(); i < size; i++) {
            ViewItem child = getChild(i);
            // The child origin stays in zoomed layout units with no pixel conversion, so it is
            // compared directly with offset_x and offset_y.
            final float cx = child.left * zoom + x;
            final float cy = child.top * zoom + y;
            float w = child.getWidth();
            float h = child.getHeight();

            // A child is hit when the point falls in its half-open span along the axis; only y is
            // tested on a vertical axis and only x on a horizontal one. Example: cy 100 and h 50
            // take offset_y from 100 up to but not including 150.
            if (this.axis.vertical && cy <= offset_y && h + cy > offset_y
                    || this.axis.horizontal && cx <= offset_x && w + cx > offset_x) {
                result = child;
                childX = cx;
                childY = cy;
                break;
            }
        }

        if (result == null) {
            // With fromEnd set, a miss is reported as null rather than snapped to a child.
            if (fromEnd) {
                return null;
            }

            // The point lies before the first or after the last child along the axis.
            if (this.axis.vertical && y > offset_y || this.axis.horizontal && x > offset_x) {
                // y greater than offset_y means the point is above this item, so the first child
                // answers; past the full height or width the last child does, and otherwise null
                // is returned.
                result = getChild(0);
            } else if (this.axis.vertical && getHeight() + y < offset_y
                    || this.axis.horizontal && getWidth() + x < offset_x) {
                result = getChild(children.size() - 1);
            } else {
                return null;
            }
            // When snapping, the child is searched from this item's origin rather than from its
            // own position.
            childX = x;
            childY = y;
        }

        return result.findPosition(childX, childY, offset_x, offset_y, fromEnd);
    }

    @Override
    public final TextRange navigate(int theType, final TextRange theOrgRange, final TextRange theTargetRange) {

        TextRange result = null;

        for (int i = 0, size = children.size(); i < size; i++) {
            ViewItem child = getChild(i);
            // Picks the child holding the original range's second offset; only the first such
            // child is used, because the loop returns after it either way.
            if (!child.contains(theOrgRange.secondOffset, theOrgRange.firstType)) {
                continue;
            }

            result = child.navigate(theType, theOrgRange, theTargetRange);
            if (result != null) {
                return result;
            }

            // Nothing found inside the child: continue in the neighbouring child.
            switch(theType) {
                case 1:
                    if (i+1 < children.size()) {
                        result = getChild(i+1).getStartPosition();
                    }
                    break;
                case 0:
                    if (i > 0) {
                        result = getChild(i-1).getEndPosition();
                    }
                    break;
                case 2:
                    if (i > 0) {
                        result = getChild(i-1).findFromEnd(theTargetRange);
                    }
                    break;
                case 3:
                    if (i+1 < children.size()) {
                        result = getChild(i+1).findFromStart(theTargetRange);
                    }
                    break;
                default:
                    break;
            }
            return result;
        }

        return null;
    }

    @Override
    public final TextRange findFromStart(final TextRange theTargetRange) {
        return getChild(0).findFromStart(theTargetRange);
    }

    @Override
    public final void removeChild(int index) {
        children.remove(index);
        // Going through the root means a call from another thread is posted rather than run
        // directly.
        getRoot().requestLayoutSafely();
    }

    @Override
    public final void addChild(ViewItem child) {
        children.add(child);
        getRoot().requestLayoutSafely();
    }

    public final void init(ViewItem parent, AttributeKey key, AbstractCompositeView$Axis axis) {
        this.parent = parent;
        this.key = key;
        this.axis = axis;
    }

    @Override
    public final void draw(final DrawContext dc, final Transform clip, final float offX, final float offY) {

        final float zoom = getRoot().getZoom();
        float removeWidth = ShowUtils.twipsToPixels(left * zoom);
        float removeHeight = ShowUtils.twipsToPixels(top * zoom);

        for (int i = 0, size = children.size(); i < size; i++) {
            final ViewItem child = getChild(i);
            // Children with no cross extent are skipped and never drawn.
            if (child.getCrossExtent() > 0) {
                child.draw(dc, clip, offX + removeWidth, offY + removeHeight);
            }

        }

    }

    @Override
    public final float getExtent() {
        // Example: child extents 10, 20 and 5 give 35 on a vertical axis and 20 on a horizontal
        // one; null entries are skipped.
        float extent = 0;
        for (int i = 0; i < children.size(); i++) {
            if (getChild(i) == null) {
                continue;
            }
            if (axis.vertical) {
                extent += getChild(i).getExtent();
            } else {
                extent = Math.max(extent, getChild(i).getExtent());
            }
        }
        return extent;
    }

    @Override
    public final float getCrossExtent() {
        float crossExtent = 0;
        for (int i = 0; i < children.size(); i++) {
            if (axis.vertical) {
                crossExtent = Math.max(getChild(i).getCrossExtent(), crossExtent);
            } else {
                crossExtent += getChild(i).getCrossExtent();
            }
        }
        return crossExtent;
    }

    @Override
    public final ViewItem getChild(int index) {
        return children.get(index);
    }

    @Override
    public final TextRange findFromEnd(final TextRange theTargetRange) {
        return getChild(children.size() - 1).findFromEnd(theTargetRange);
    }

    @Override
    public final int getChildCount() {
        return children.size();
    }

    @Override
    public final TextRange getStartPosition() {
        return getChild(0).getStartPosition();
    }

    @Override
    public final TextRange getEndPosition() {
        return getChild(children.size() - 1).getEndPosition();
    }

    @Override
    public void clear() {
        super.clear();
        // Empties the list without clearing each child and, unlike removeChild, without requesting
        // a layout.
        children.clear();
    }
}
