package com.fenvidor.android.common.widget;

import android.content.Context;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.DensityUtil;

/** How a viewer's context menu looks: with icons on a tablet, a text row on a phone, and its height. */
public final class ContextMenuMetrics {
    private ContextMenuMetrics() {
    }

    public static boolean isIconMenu(Context context) {
        return AppInfoUtils.isTablet(context);
    }

    /** The height of the menu with its arrow, in pixels. */
    public static int getContextMenuHeight(Context context) {
        int row = isIconMenu(context)
                ? DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_icon_size)
                        + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_icon_vertical_margin)
                        + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_text_height)
                        + DensityUtil.getDimension(context, R.dimen.tficoncontextmenu_text_bottom_margin)
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        return row + 2 * (int) DensityUtil.getMenuVerticalPadding(context) + (int) DensityUtil.getArrowSize(context);
    }
}
