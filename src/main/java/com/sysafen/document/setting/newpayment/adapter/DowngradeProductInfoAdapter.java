/*
 * Renders DowngradeProductItem rows whose viewType picks one of four layouts: a product line with
 * icon and HTML title, an image card with a positioned notice label and a call-to-action, a fade
 * animation block, or a plain HTML text line. setItem replaces the list and redraws, and the list
 * must be set before the RecyclerView asks for a count. Taps on a card's call-to-action go to the
 * public mListener with the item's ctaType. Animation row views are kept in adapter fields, not in
 * the holder.
 */
package com.sysafen.document.setting.newpayment.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.tutorial.tool.AnimationHelper;
import com.sysafen.document.setting.newpayment.data.DowngradeProductItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class DowngradeProductInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItem; getItemCount and getItemViewType dereference it.
     */
    private List<DowngradeProductItem> mProductList;
    /**
     * Public and may stay null; the CTA click checks it on each tap.
     */
    public DowngradeProductInfoListener mListener;
    /**
     * Taken from the parent in onCreateViewHolder and used later to load the animation row's
     * background drawable.
     */
    private Context mContext;

    private RelativeLayout mRlImageArea;
    private RelativeLayout mAnimImage;
    private RelativeLayout mAnimImage2;
    /**
     * Guards the animation row setup in onBindViewHolder, and destroy cancels it when set.
     */
    private AnimatorSet mAnimatorSet;

    public DowngradeProductInfoAdapter() { }

    public void setItem(List<DowngradeProductItem> item) {
        mProductList = item;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's viewType drives both the layout choice and the binding branch.
        return mProductList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        mContext = parent.getContext();
        View itemView = null;
        // view types: 0 list, 1 image with text, 2 animation, otherwise text
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_product_item, parent, false);
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_item_with_cta, parent, false);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_item_anim, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_item_text, parent, false);
        }
        // An anonymous ViewHolder, since each bind looks its views up by id.
        holder = new RecyclerView.ViewHolder(itemView) {};
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DowngradeProductItem item = mProductList.get(position);
        if (holder.getItemViewType() == 0) {
            ImageView icon = holder.itemView.findViewById(R.id.icon_product);
            // A resId of 0 or less leaves the icon as inflated; a positive leftMargin replaces all
            // four margins, setting top, right and bottom to 0.
            if (icon != null && item.resId > 0) {
                icon.setImageResource(item.resId);
                icon.setVisibility(View.VISIBLE);
                if (item.leftMargin > 0) {
                    ViewGroup.MarginLayoutParams parameter = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
                    parameter.setMargins(item.leftMargin, 0, 0, 0);
                }
            }

            TextView title = holder.itemView.findViewById(R.id.text_product);
            if (title != null && item.title != null) {
                title.setText(Html.fromHtml(item.title));
            }

        } else if (holder.getItemViewType() == 1) {

            ImageView img = holder.itemView.findViewById(R.id.image_main);
            if (img != null && item.resId > 0) {
                img.setImageResource(item.resId);
            }

            TextView noti = holder.itemView.findViewById(R.id.text_noti);
            if (noti != null && item.productSubItem != null) {
                // The remove_ads image gets new params aligned to the image's right edge with the
                // sub-item's height; other images keep their params and just take the rect's width
                // and height.
                if (item.resId == R.drawable.remove_ads) {
                    RelativeLayout.LayoutParams subviewParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            item.productSubItem.rect.height());
                    subviewParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_main);
                    noti.setLayoutParams(subviewParams);
                } else {
                    ViewGroup.LayoutParams lp =  noti.getLayoutParams();
                    lp.height = item.productSubItem.rect.height();
                    lp.width  = item.productSubItem.rect.width();
                }
                // The rect's left and top become margins, with right and bottom set to 0. For
                // example, rect (20, 40, 220, 100) gives margins 20 and 40 and, outside the
                // remove_ads case, a 200 x 60 label.
                ViewGroup.MarginLayoutParams parameter = (ViewGroup.MarginLayoutParams) noti.getLayoutParams();
                parameter.setMargins(item.productSubItem.rect.left, item.productSubItem.rect.top, 0, 0);

                noti.setGravity(item.productSubItem.gravity);
                noti.setTextColor(item.productSubItem.textColor);
                noti.setBackgroundColor(item.productSubItem.backgroundColor);
                noti.setText(item.productSubItem.text);

                noti.setPadding(
                        item.productSubItem.padding.left,
                        item.productSubItem.padding.top,
                        item.productSubItem.padding.right,
                        item.productSubItem.padding.bottom);
            }

            TextView title = holder.itemView.findViewById(R.id.text_title);
            if (title != null && item.title != null) {
                title.setText(item.title);
            }

            TextView desc = holder.itemView.findViewById(R.id.text_desc);
            if (desc != null && item.desc != null) {
                desc.setText(item.desc);
            }

            TextView cta = holder.itemView.findViewById(R.id.text_cta);
            if (cta != null && item.cta != null) {
                cta.setText(item.cta);
                // The lambda captures this item, so a recycled holder gets a new listener on each
                // bind.
                cta.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.callToAction(item.ctaType);
                    }
                });
            }

            // backgroundColor is an int colour applied to the whole card.
            holder.itemView.setBackgroundColor(item.backgroundColor);
        } else if (holder.getItemViewType() == 2) {

            // Setup runs only while mAnimatorSet is null; each pass stores this holder's views in
            // the adapter fields, replacing earlier ones.
            if (mAnimatorSet == null) {

                mRlImageArea = holder.itemView.findViewById(R.id.rl_image_area);

                mAnimImage = holder.itemView.findViewById(R.id.rl_image_area1);
                mAnimImage2 = holder.itemView.findViewById(R.id.rl_image_area2);

                ImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
                // Unlike the other branches, there is no resId > 0 check here, so item.resId must
                // name a drawable.
                ivBg.setBackground(mContext.getResources().getDrawable(item.resId));

                TextView img = holder.itemView.findViewById(R.id.tv_subscribe_info);
                img.setText(item.desc);

                // The two layers fade in opposite directions through AnimationHelper.
                AnimationHelper.animateFadeInOut(mAnimImage);
                AnimationHelper.animateFadeOutIn(mAnimImage2);
            }

        } else if (holder.getItemViewType() == 3) {
            // Types above 3 also inflate the text layout, but no branch binds them, so they show
            // as inflated.
            TextView title = holder.itemView.findViewById(R.id.text_product);
            if (title != null && item.title != null) {
                title.setText(Html.fromHtml(item.title));
            }
        }
    }

    /**
     * Cancels the held animator set, if there is one.
     */
    public void destroy() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    /**
     * Callback for CTA taps, receiving the tapped item's ctaType.
     */
    public interface DowngradeProductInfoListener {
        void callToAction(final int type);
    }
}
