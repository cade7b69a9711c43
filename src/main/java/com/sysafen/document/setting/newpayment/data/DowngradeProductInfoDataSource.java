/*
 * Assembles eleven items in a fixed order and hands them to the caller's callback in one
 * synchronous call. The first item pairs two images with a background image and a text. A heading
 * follows, then seven feature rows sharing one left margin, and finally two image-with-text cards.
 * Each item carries one of the VIEW_TYPE constants, so a consumer can choose a layout per
 * position.
 */
package com.sysafen.document.setting.newpayment.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DowngradeProductInfoDataSource {
    /**
     * Each item built below gets exactly one of these codes in DowngradeProductItem.viewType.
     */
    public static final int VIEW_TYPE_LIST = 0;
    public static final int VIEW_TYPE_IMAGE_TEXT = 1;
    public static final int VIEW_TYPE_ANIM_TEXT = 2;
    public static final int VIEW_TYPE_TEXT = 3;

    public interface DowngradeProductInfoDataCallback {
        void onItemLoaded(ArrayList<DowngradeProductItem> list);
    }

    /**
     * Runs entirely on the calling thread and calls onItemLoaded once, after every item is added.
     * The order of the add calls is the order of the list.
     */
    public void getLoadItems(Context context, DowngradeProductInfoDataCallback callback) {
        final ArrayList<DowngradeProductItem> data = new ArrayList<DowngradeProductItem>();
        // Reads the level the user had before the change; it only selects an image in the first
        // item.
        int userLevel = PoLinkUserInfo.getInstance().getBeforeLevelToChangeLevel();
        // The fourth argument is stored in the userLevel field but is a drawable id. Level 8
        // selects the smart image, and any other level selects the pro image.
        data.add(new DowngradeProductItem(
                new ArrayList<>(
                        Arrays.asList(R.drawable.img_dngrade01, R.drawable.img_dngrade02)),
                R.drawable.img_dngrade_bg,
                context.getString(R.string.downgrade_change_basic),
                userLevel == 8 ? R.drawable.img_upgrade_smart : R.drawable.img_upgrade_pro,
                VIEW_TYPE_ANIM_TEXT));
        // Heading row with no image and no margin, so both are passed as 0.
        data.add(new DowngradeProductItem(0,
                context.getString(R.string.downgrade_changed_title),
                0,
                VIEW_TYPE_TEXT));
        // 34dp on tablets and 30dp otherwise, converted to pixels once and shared by the seven
        // feature rows below.
        int leftMargin = (int) DeviceUtil.convertDpToPixel(DeviceUtil.isTablet(context) ? 34 : 30);
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_storage_60mb,
                context.getString(R.string.downgrade_changed_item1),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_device,
                context.getString(R.string.downgrade_changed_item2),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_pdf_export,
                context.getString(R.string.downgrade_changed_item3),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_noads,
                context.getString(R.string.downgrade_changed_item4),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_pdf_edit,
                context.getString(R.string.downgrade_changed_item5),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.upgrade_feature_storage,
                context.getString(R.string.downgrade_changed_item6),
                leftMargin,
                VIEW_TYPE_LIST));
        data.add(new DowngradeProductItem(
                R.drawable.dngrade_feature_history,
                context.getString(R.string.downgrade_changed_item7),
                leftMargin,
                VIEW_TYPE_LIST));
        // The first Rect gives the sub-item's left, top, right and bottom bounds, converted from
        // 43, 93, 197 and 114 dp. The all-zero Rect is its padding. ctaType is 1 here and 2 on the
        // next card.
        data.add(new DowngradeProductItem(
                R.drawable.popup_img_push,
                new DowngradeProductItem.ProductSubItem(context.getString(R.string.allow_notification),
                        Color.parseColor("#212121"),
                        new Rect((int) DeviceUtil.convertDpToPixel(43),
                                (int) DeviceUtil.convertDpToPixel(93),
                                (int) DeviceUtil.convertDpToPixel(197),
                                (int) DeviceUtil.convertDpToPixel(114)),
                        new Rect(0,0,0,0),
                        Gravity.LEFT,
                        0
                ),
                context.getString(R.string.downgrade_noti_title),
                context.getString(R.string.downgrade_noti_desc),
                context.getString(R.string.downgrade_cta_title),
                1,
                Color.WHITE,
                VIEW_TYPE_IMAGE_TEXT
                ));
        // Built like the card above, but with centered white text on a colored sub-item
        // background, 17dp horizontal padding, and a transparent card background.
        data.add(new DowngradeProductItem(
                R.drawable.remove_ads,
                new DowngradeProductItem.ProductSubItem(context.getString(R.string.ad_free_title),
                        Color.WHITE,
                        new Rect((int) DeviceUtil.convertDpToPixel(0),
                                (int) DeviceUtil.convertDpToPixel(96),
                                (int) DeviceUtil.convertDpToPixel(256),
                                (int) DeviceUtil.convertDpToPixel(132)),
                        new Rect((int) DeviceUtil.convertDpToPixel(17),
                                0,
                                (int) DeviceUtil.convertDpToPixel(17),
                                0),
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        Color.parseColor("#1d7ffa")
                        ),
                context.getString(R.string.downgrade_remove_ad_title),
                context.getString(R.string.downgrade_remove_ad_desc),
                context.getString(R.string.downgrade_cta_title),
                2,
                Color.TRANSPARENT,
                VIEW_TYPE_IMAGE_TEXT
                ));

        callback.onItemLoaded(data);
    }
}
