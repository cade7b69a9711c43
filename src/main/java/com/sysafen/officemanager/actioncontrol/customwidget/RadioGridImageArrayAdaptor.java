package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The images of a grid of choices (one of them checked, as radio buttons are), read from an array
 * resource of drawables, with the number of items a row.
 */
public class RadioGridImageArrayAdaptor extends BaseAdapter {

    protected Context mContext;
    protected int mItemCountInRow;
    private final ArrayList<Drawable> mImages = new ArrayList<>();
    /** The array resource itself, for subclasses that draw each item from its resource id. */
    protected TypedArray m_ResIDArray;

    public RadioGridImageArrayAdaptor(Context context, int arrayResId, int itemCountInRow) {
        mContext = context;
        mItemCountInRow = itemCountInRow;
        TypedArray images = context.getResources().obtainTypedArray(arrayResId);
        m_ResIDArray = context.getResources().obtainTypedArray(arrayResId);
        for (int i = 0; i < images.length(); i++)
            mImages.add(images.getDrawable(i));
        images.recycle();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        image.setImageDrawable(mImages.get(position));
        return image;
    }
}
