/*
 * Supplies a colour grid's cells from a ColorStrategy: the count, the colour at a position and the
 * colour lookup all go to the strategy, and subclasses build the views. notifyDataSetChanged first
 * makes the strategy re-read its colours, so the grid redraws from fresh data.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * A grid of colour cells; which colours, and how many, its strategy says. Subclasses draw the cells.
 */
public abstract class UiColorAdapter extends BaseAdapter {

    /** Where a colour grid's colours come from. */
    public interface ColorStrategy {
        int getCount();

        int getColor(int position);

        boolean hasColor(int color);

        /** Reads the colours again. */
        void refresh();
    }

    /** The preset colours: an integer array resource. */
    public static class PresetColorStrategy implements ColorStrategy {
        private final int[] mColors;

        public PresetColorStrategy(Context context, int arrayResId) {
            // The colours are read once here, and refresh does nothing, so they stay those of the
            // resource for this object's life.
            mColors = context.getResources().getIntArray(arrayResId);
        }

        @Override
        public int getCount() {
            return mColors.length;
        }

        @Override
        public int getColor(int position) {
            return mColors[position];
        }

        @Override
        public boolean hasColor(int color) {
            // The match is on the exact int, so a colour that differs only in alpha is not found,
            // e.g. 0x80FF0000 against 0xFFFF0000.
            for (int c : mColors) {
                if (c == color)
                    return true;
            }
            return false;
        }

        @Override
        public void refresh() {
        }
    }

    protected final Context mContext;
    protected final ColorStrategy mStrategy;

    public UiColorAdapter(Context context, ColorStrategy strategy) {
        mContext = context;
        mStrategy = strategy;
    }

    public boolean hasColor(int color) {
        return mStrategy.hasColor(color);
    }

    @Override
    public int getCount() {
        return mStrategy.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mStrategy.getColor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // The refresh comes before the base call so that the observers it notifies read the
        // refreshed count and colours.
        mStrategy.refresh();
        super.notifyDataSetChanged();
    }
}
