/*
 * Holds the data for one downgrade-screen entry in public mutable fields, and each constructor
 * fills only some of them. Fields a constructor leaves unset keep Java defaults of 0 or null, so
 * which fields matter depends on viewType.
 */
package com.sysafen.document.setting.newpayment.data;

import android.graphics.Rect;

import java.util.ArrayList;

public class DowngradeProductItem {
    public int resId;
    public int userLevel;
    public int viewType;
    public String title;
    public String desc;
    public int leftMargin;
    public int backgroundColor;
    public String cta;
    public int ctaType;
    public ProductSubItem productSubItem;
    public ArrayList<Integer> arrayList;

    /**
     * Used for heading and feature rows: an image id, a text, a left margin in pixels, and the
     * view type.
     */
    public DowngradeProductItem (
            int resId,
            String title,
            int leftMargin,
            int viewType) {
        this.resId = resId;
        this.title = title;
        this.leftMargin = leftMargin;
        this.viewType = viewType;
    }

    /**
     * Used for the animated item: a list of image ids plus a background image id, with desc and
     * userLevel holding the text and the extra int the caller supplies.
     */
    public DowngradeProductItem (
            ArrayList<Integer> arrayList,
            int resId,
            String desc,
            int userLevel,
            int viewType) {
        this.resId = resId;
        this.arrayList = arrayList;
        this.userLevel = userLevel;
        this.desc = desc;
        this.viewType = viewType;
    }

    /**
     * Used for image-with-text cards; the other two constructors leave cta null and ctaType 0.
     */
    public DowngradeProductItem (
            int resId,
            ProductSubItem productSubItem,
            String title,
            String desc,
            String cta,
            int ctaType,
            int backgroundColor,
            int viewType) {
        this.resId = resId;
        this.productSubItem = productSubItem;
        this.title = title;
        this.desc = desc;
        this.cta = cta;
        this.ctaType = ctaType;
        this.backgroundColor = backgroundColor;
        this.viewType = viewType;
    }
    /**
     * Overlay for an image card. rect holds left, top, right and bottom bounds, and padding holds
     * per-side insets. The constructor takes padding before gravity, unlike the field order.
     */
    public static class ProductSubItem {
        public String text;
        public int textColor;
        public Rect rect;
        public int gravity;
        public int backgroundColor;
        public Rect padding;

        public ProductSubItem (
                String text,
                int textColor,
                Rect rect,
                Rect padding,
                int gravity,
                int backgroundColor
                ) {
            this.text = text;
            this.textColor = textColor;
            this.rect = rect;
            this.gravity = gravity;
            this.backgroundColor = backgroundColor;
            this.padding = padding;
        }
    }
}
