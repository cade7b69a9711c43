/*
 * Feeds a RecyclerView from FmtNewPaymentProductItem entries whose type picks a layout: an icon
 * list row, an image with HTML title and description, or a NewPaymentProductInfoViewPager built in
 * code for the given level. setItem swaps the list and redraws, and the list must be set before
 * counting. Binding fills only the list and image-text rows; the pager row takes nothing from its
 * item.
 */
package com.sysafen.document.setting.newpayment.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.data.FmtNewPaymentProductItem;
import com.sysafen.document.setting.newpayment.layout.NewPaymentProductInfoViewPager;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class NewPaymentProductInfoAdapter extends RecyclerView.Adapter<NewPaymentProductInfoAdapter.Holder> {

    public static final int VIEW_TYPE_LIST = 0;
    public static final int VIEW_TYPE_IMAGE_TEXT = 1;
    public static final int VIEW_TYPE_VIEW_PAGER = 2;

    private List<FmtNewPaymentProductItem> mProductList;
    private Context mContext;
    /**
     * Passed to each pager view when it is created.
     */
    private int mLevel;

    public NewPaymentProductInfoAdapter(Context context, int level) {
        mContext = context;
        mLevel = level;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FmtNewPaymentProductItem item = mProductList.get(position);
        // Branches on item.type, the same value getItemViewType returns, so the holder carries the
        // matching layout.
        if (item.type == VIEW_TYPE_LIST) {
            ImageView iv = holder.itemView.findViewById(R.id.icon_product);
            // Null fields or a non-positive resId leave that view as inflated; titles and
            // descriptions are parsed as HTML.
            if (iv != null && item.resId > 0) {
                iv.setImageResource(item.resId);
            }
            TextView title = holder.itemView.findViewById(R.id.text_product);
            if (title != null && item.title != null) {
                title.setText(Html.fromHtml(item.title));
            }
        } else if (item.type == VIEW_TYPE_IMAGE_TEXT) {
            TextView tvtitle = holder.itemView.findViewById(R.id.product_title);
            if (tvtitle != null && item.title != null) {
                tvtitle.setText(Html.fromHtml(item.title));
            }
            ImageView mdiaImage = holder.itemView.findViewById(R.id.product_img);
            if (mdiaImage != null && item.resId > 0) {
                mdiaImage.setImageResource(item.resId);
            }
            TextView tvdesc = holder.itemView.findViewById(R.id.product_desc);
            if (tvdesc != null && item.desc != null) {

                tvdesc.setText(Html.fromHtml(item.desc));
            }
        }
    }

    public void setItem(List<FmtNewPaymentProductItem> item) {
        mProductList = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_TYPE_LIST) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_product_item, parent, false);
        } else if (viewType == VIEW_TYPE_VIEW_PAGER) {
            // The pager view is built in code with a 14 dp top padding converted to pixels.
            itemView = new NewPaymentProductInfoViewPager(parent.getContext(), mLevel);
            itemView.setPadding(0 , (int) DeviceUtil.convertDpToPixel(14),0,0);
        } else { //VIEW_TYPE_IMAGE_TEXT
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_payment_product_info_pc, parent, false);
        }
        return new Holder(itemView);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mProductList.get(position).type;
    }

    /**
     * A bare holder; each bind finds its views by id.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
