/*
 * Builds the rows of feature items for a paid product, choosing the content by product id and tab
 * index and passing the finished list to a callback. The single method runs synchronously. On
 * every call it creates a fresh list and fills it from drawable and string resources through the
 * given Context. It invokes the callback exactly once before returning, whatever the tab. Product
 * id 1 selects the Smart rows and other ids take the Pro rows, though a few later rows require an
 * id above 1. No state is kept between calls, so the receiver of each list is its only holder
 * here.
 */
package com.sysafen.document.setting.newpayment.data;

import android.content.Context;

import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FmtNewPaymentProductDataSource implements
        FmtNewPaymentProductSource {

    /**
     * Tab 1 yields four title-plus-description cards and tab 2 yields one card. Any other tab
     * value, including 0 or a negative, yields the long list of single-line feature rows. Both the
     * Context and the callback are dereferenced without checks, so neither may be null.
     */
    @Override
    public void getLoadItems(Context ctx, int productId, int tabIndex,
            LoadItemCallback callback) {
        ArrayList<FmtNewPaymentProductItem> itemList = new ArrayList<FmtNewPaymentProductItem>();

        if (tabIndex == 1) {
            // Only id 1 is Smart; every other value, including 0, falls to the Pro cards in the
            // else branch.
            if (productId == 1) { // Smart
                // The explicit indices 0 to 3 equal plain append order on the empty list, so the
                // cards appear in insertion order.
                itemList.add(
                        0,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_storage_1gb,
                                ctx.getString(R.string.subscribe_smart_title_cell1),
                                ctx.getString(R.string.subscribe_smart_desc_cell1))
                );
                // The shared device template is filled with literal counts: "9" for the title and
                // "3" and "6" for the description, while the Pro branch uses "15", "5" and "10".
                // The title template may reference at most one argument and the description at
                // most two, or String.format throws.
                itemList.add(
                        1,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_device,
                                String.format(
                                    ctx.getString(R.string.subscribe_common_title_cell2),
                                    "9"
                                ),
                                String.format(
                                    ctx.getString(R.string.subscribe_common_desc_cell2),
                                    "3", "6"
                                )
                        )
                );
                itemList.add(
                        2,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_pdf_export,
                                ctx.getString(R.string.subscribe_smart_title_cell3),
                                ctx.getString(R.string.subscribe_smart_desc_cell3)
                        )
                );
                // Both products end tab 1 with the same no-ads card from the common strings.
                itemList.add(
                        3,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_noads,
                                ctx.getString(R.string.subscribe_common_title_cell4),
                                ctx.getString(R.string.subscribe_common_desc_cell4)
                        )
                );
            } else {
                // Pro
                itemList.add(
                        0,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_storage_infinite,
                                ctx.getString(R.string.subscribe_pro_title_cell1),
                                ctx.getString(R.string.subscribe_pro_desc_cell1)
                        )
                );
                itemList.add(
                        1,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_device,
                                String.format(
                                    ctx.getString(R.string.subscribe_common_title_cell2),
                                    "15"
                                ),
                                String.format(
                                    ctx.getString(R.string.subscribe_common_desc_cell2),
                                    "5", "10"
                                )
                        )
                );
                itemList.add(
                        2,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_pdf_edit,
                                ctx.getString(R.string.subscribe_pro_title_cell3),
                                ctx.getString(R.string.subscribe_pro_desc_cell3)
                        )
                );
                itemList.add(
                        3,
                        new FmtNewPaymentProductItem(
                                R.drawable.upgrade_feature_noads,
                                ctx.getString(R.string.subscribe_common_title_cell4),
                                ctx.getString(R.string.subscribe_common_desc_cell4)
                        )
                );
            }
            // One callback for the whole tab, made only after all four cards are in place.
            callback.onItemLoaded(itemList);
        } else if (tabIndex == 2) {
            // Replaces the still-empty list with another empty one, so this branch ends with
            // exactly one item either way.
            itemList = new ArrayList<FmtNewPaymentProductItem>();

            // This card is built through the no-argument constructor and direct field writes, not
            // the multi-argument constructor used elsewhere.
            FmtNewPaymentProductItem item = new FmtNewPaymentProductItem();
            item.resId = R.drawable.pcinstall_img_pcoffice01;
            item.title = ctx.getString(R.string.subscribe_varios_platforms_title);
            // The description template takes one argument, the product name string: payment_smart
            // for id 1 and payment_pro otherwise.
            item.desc = String.format(
                    ctx.getString(R.string.subscribe_varios_platforms_desc),
                    ctx.getString(productId == 1 ? R.string.payment_smart : R.string.payment_pro)
            );

            itemList.add(0, item);
            callback.onItemLoaded(itemList);
        } else {
            // Unlike tab 1, each row here carries only a title.
            if (productId == 1) { // Smart
                // These rows pass an empty description and 0 as the fourth argument. Further down,
                // the divider row passes 2 and the PC row passes 1, so that value is what tells
                // the row kinds apart.
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_storage_1gb,
                        ctx.getString(R.string.smart_product_info_string1),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_device,
                        ctx.getString(R.string.smart_product_info_string2),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_pdf_export,
                        ctx.getString(R.string.smart_product_info_string3),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_noads,
                        ctx.getString(R.string.common_product_info_string1),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_premium,
                        ctx.getString(R.string.common_product_info_string2),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_lock,
                        ctx.getString(R.string.common_product_info_string3),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_search,
                        ctx.getString(R.string.common_product_info_string4),
                        "",
                        0
                ));
                // Smart ends its product-specific part here, after eight rows.
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_history,
                        ctx.getString(R.string.smart_product_info_string4),
                        "",
                        0
                ));
            } else {
                // Pro
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_storage_infinite,
                        ctx.getString(R.string.pro_product_info_string1),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_device,
                        ctx.getString(R.string.pro_product_info_string2),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_pdf_edit,
                        ctx.getString(R.string.pro_product_info_string3),
                        "",
                        0
                ));
                // Only the Pro list has this form row, whose text comes from a subscribe_ string
                // rather than a product_info one.
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_pdf_form,
                        ctx.getString(R.string.subscribe_pro_title_cell4),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_noads,
                        ctx.getString(R.string.common_product_info_string1),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_premium,
                        ctx.getString(R.string.common_product_info_string2),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_lock,
                        ctx.getString(R.string.common_product_info_string3),
                        "",
                        0
                ));
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_search,
                        ctx.getString(R.string.common_product_info_string4),
                        "",
                        0
                ));
                // After the product-specific rows, both products get the same divider row (empty
                // strings, kind 2), then a PC row with a null description and kind 1, then a memo
                // row.
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_history,
                        ctx.getString(R.string.pro_product_info_string4),
                        "",
                        0
                ));
            }

            // Divider
            itemList.add(new FmtNewPaymentProductItem(
                    0,
                    "",
                    "",
                    2
            ));

            // on PC
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.img_pcmac,
                    ctx.getString(R.string.common_product_info_string5),
                    null,
                    1
            ));

            // Note & Comment
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_memo,
                    ctx.getString(R.string.common_product_info_string7),
                    "",
                    0
            ));
            // The strict greater-than means only ids above 1 get the two image rows. An id of 0 or
            // below takes the Pro rows above yet skips these.
            if (productId > 1) {
                // Image compression
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_image_compression,
                        ctx.getString(R.string.pro_product_info_string5),
                        "",
                        0
                ));

                // Online image
                itemList.add(new FmtNewPaymentProductItem(
                        R.drawable.upgrade_feature_online_image,
                        ctx.getString(R.string.pro_product_info_string6),
                        "",
                        0
                ));
            }

            // Word Art
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_wordart,
                    ctx.getString(R.string.common_product_info_string8),
                    "",
                    0
            ));

            // Change tracking
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_change,
                    ctx.getString(R.string.common_product_info_string9),
                    "",
                    0
            ));

            // Animation Effect
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_animation,
                    ctx.getString(R.string.common_product_info_string10),
                    "",
                    0
            ));

            // Pivot table
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_pivottable,
                    ctx.getString(R.string.common_product_info_string11),
                    "",
                    0
            ));

            // Protection
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_protection,
                    ctx.getString(R.string.common_product_info_string12),
                    "",
                    0
            ));

            // Hwp PC
            itemList.add(new FmtNewPaymentProductItem(
                    R.drawable.upgrade_feature_hwp,
                    ctx.getString(R.string.common_product_info_string13),
                    "",
                    0
            ));

            // Worked sizes: id 1 gives 8 specific, 3 shared and 6 trailing rows, 17 in all; id 2
            // gives 9 + 3 + 2 + 6 = 20; id 0 gives 9 + 3 + 6 = 18.
            callback.onItemLoaded(itemList);
        }
    }
}
