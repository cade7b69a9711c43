/*
 * Converts between screen pixels and twips at the device DPI, hashes int pairs, reserves top space
 * for a showing action bar, and computes a zoomed clip rectangle around a slide view.
 */
package com.fenvidor.android.show;

import android.graphics.Rect;
import android.graphics.RectF;

import office.common.types.RectBounds;

import com.tf.common.awt.ScreenMetrics;
import com.fenvidor.android.show.widget.SlideView;

public final class ShowUtils {

    /**
     * Pixels per twip, fixed at class load: with 1440 twips per inch, a 160 dpi screen gives about
     * 0.111.
     */
    private static final float twipScale = ScreenMetrics.getDpi() / 1440f;
    private static final float inverseTwipScale = 1f / twipScale;
    
    public static final Object lock = new Object();
    
    public enum TYPE_CLIPBOARD {
        EXTERNAL
    }
    public static TYPE_CLIPBOARD clipboardType = TYPE_CLIPBOARD.EXTERNAL;

    public static final float pixelsToTwips(float pixels) {
        return pixels * inverseTwipScale;
    }
    
    public static final float twipsToPixels(float twips) {
        return twips * twipScale;
    }
    
    /**
     * Gives an int hash code for a pair of ints.
     */
    public static int hashPair(int x, int y) {
        // Hashes the text "x:y", so the colon keeps (1,23) and (12,3) apart.
        return String.valueOf(x+":"+y).hashCode();
    }
    
    public static void applyActionBarInset(ShowActivity showActivity,Rect inset){
        // The inset's top is left unchanged in full screen or when the action bar is hidden.
        if(!showActivity.fullScreener.isFullScreen&&showActivity.getActionBar().isShowing()){
            inset.top=showActivity.getActionBar().getHeight();
        }
    }
    
    // Place the rectangle at the slide's origin, shifted by a negative bounding offset,
    // and make it reach at least the slide's right and bottom edges.
    public static void clipSlideRect(SlideView slideView, RectF slideViewRect, RectF boundingRect, RectBounds clipRect) {
        
        float factor = slideView.zoom;
        
        // With zoom 2, a bounding left of -10 and a slide left of 100, x is 80.
        float x = (boundingRect.left < 0) ? (boundingRect.left * factor) + slideViewRect.left : slideViewRect.left;
        float y = (boundingRect.top < 0) ? (boundingRect.top * factor) + slideViewRect.top : slideViewRect.top;
        float right = (boundingRect.width() * factor) + x;
        float bottom = (boundingRect.height() * factor) + y;
        // The width reaches whichever right edge lies further out.
        float width = (right > slideViewRect.right ? right : slideViewRect.right) - x;
        float height = (bottom > slideViewRect.bottom ? bottom : slideViewRect.bottom) - y;
        
        clipRect.setRect(x, y, width, height);
    }
    
}
