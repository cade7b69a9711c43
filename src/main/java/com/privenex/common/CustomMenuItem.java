package com.privenex.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tool bar item that shows a count badge over its icon: its action view is the item's icon
 * with the count in a red circle at its top right (no badge for 0), and a tap on it is handed to
 * the activity as the item's own selection.
 */
public class CustomMenuItem {
    private final MenuItem mItem;
    private final TextView mBadge;

    public CustomMenuItem(final Activity activity, final MenuItem item) {
        mItem = item;
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(activity);
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(item.getIcon());
        icon.setScaleType(ImageView.ScaleType.CENTER);
        int size = (int) (48 * density);
        frame.addView(icon, new FrameLayout.LayoutParams(size, size));
        mBadge = new TextView(activity);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(10);
        mBadge.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        mBadge.setBackground(circle);
        int badge = (int) (16 * density);
        frame.addView(mBadge, new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.END));
        mBadge.setVisibility(TextView.GONE);
        frame.setOnClickListener(v -> activity.onOptionsItemSelected(mItem));
        item.setActionView(frame);
    }

    public void setVisible(boolean visible) {
        mItem.setVisible(visible);
    }

    /** Shows the count on the badge, "99+" above 99; 0 or less hides the badge. */
    public void setBadgeCount(int count) {
        mBadge.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
