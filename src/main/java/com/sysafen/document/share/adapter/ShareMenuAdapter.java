/*
 * Adapter that renders share-menu rows from ShareMenuListItem entries into a shared icon layout.
 * getView reuses recycled rows through a tag-stored holder, then bindHolder fills the icon and
 * title. bindHolder shows a progress bar on chosen rows while the showProgress flag is on, and
 * greys out items marked limited. The position constants are list indexes, so callers must supply
 * items in that order. The holder field is shared state: getView sets it before bindHolder writes
 * into it, and isEnabled reads it only to see whether any row has been built yet.
 */
package com.sysafen.document.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.share.fragment.FmtPOShareMain;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class ShareMenuAdapter extends ArrayAdapter<FmtPOShareMain.ShareMenuListItem> {

    /**
     * Row indexes, not item ids: getItem(SHARE_LINK) and the progress test assume the link item
     * sits at index 0 and the add-user item at index 2.
     */
    public static final int SHARE_LINK = 0;
    public static final int SHARE_ATTACH_MAIL = 1;
    public static final int SHARE_ADD_USER = 2;
    public static final int SHARE_SEND_ANYWHERE = 3;

    /**
     * Read by bindHolder and isEnabled; showProgress() does not call notifyDataSetChanged, so rows
     * already on screen change only when they are next bound.
     */
    private boolean showProgress = false;

    /**
     * Holder of the row being bound: buildHolder or the convertView tag sets it, and bindHolder
     * writes through it, so the two must run in that order within one getView call.
     */
    private ShareMenuHolder holder;

    public ShareMenuAdapter(Context context, List<FmtPOShareMain.ShareMenuListItem> objects) {
        super(context, R.layout.m_dialog_listitem_share_icon, objects);
    }

    public void showProgress(boolean show) {
        this.showProgress = show;
    }

    /**
     * Mutates the link item in place and then notifies so visible rows redraw with the new icon.
     */
    public void setIconResources(boolean isDefault) {
        getItem(SHARE_LINK).iconRes = isDefault ? R.drawable.share_ico_link : R.drawable.share_ico_link_blue;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = buildHolder();
        } else {
            holder = (ShareMenuHolder) convertView.getTag();
        }

        bindHolder(position, convertView);

        // Tagging after binding lets a freshly built row carry its holder into the next recycle; a
        // recycled row gets its own holder back.
        convertView.setTag(holder);

        return convertView;
    }


    public View buildHolder() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.m_dialog_listitem_share_icon, null);
        holder = new ShareMenuHolder();
        holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
        holder.strShareTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        holder.arrow = (ImageView) convertView.findViewById(R.id.ivGuideArrow);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.pbLoading);
        return convertView;
    }

    public void bindHolder(int position, View convertView) {

        FmtPOShareMain.ShareMenuListItem item = getItem(position);

        holder.icon.setImageResource(item.iconRes);
        holder.strShareTitle.setText(item.text);
        // The guide arrow is hidden on every row.
        holder.arrow.setVisibility(View.GONE);

        // Show the loading indicator on the add-user item (or the link item for KT service users)
        if (showProgress && (position == SHARE_ADD_USER || PoLinkUserInfo.getInstance().isKTServiceUser() && position == SHARE_LINK)) {
            // With Java precedence the test reads showProgress AND (add-user row OR (KT service
            // user AND link row)): with the flag on, row 2 always shows the bar, row 0 only for a
            // KT service user, and rows 1 and 3 never do.
            holder.progress.setVisibility(View.VISIBLE);
            Animation aniFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            holder.progress.setAnimation(aniFadeIn);
        } else {
            holder.progress.setVisibility(View.GONE);
            AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        }

        // Limited rows are disabled and faded to 0.3 alpha; the else branch restores full state
        // because a recycled view may still carry a limited row's settings.
        if (getItem(position).isLimited) {
            holder.icon.setEnabled(false);
            holder.strShareTitle.setEnabled(false);
            holder.icon.setAlpha(0.3F);
            holder.strShareTitle.setAlpha(0.3F);
            Animation aniFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            convertView.setAnimation(aniFadeIn);
        } else {
            holder.icon.setEnabled(true);
            holder.strShareTitle.setEnabled(true);
            holder.icon.setAlpha(1.0F);
            holder.strShareTitle.setAlpha(1.0F);
        }

    }

    @Override
    public boolean isEnabled(int position) {
        // Limited items can never be clicked, whatever the progress flag says.
        if (this.getItem(position).isLimited) {
            return false;
        }

        // Before getView has built any row the holder is null, so every non-limited row counts as
        // enabled.
        if(holder == null || holder.progress == null){
            return true;
        }

        // This reads the adapter's progress flag, which decides whether the add-user row shows
        // its progress bar.
        return !showProgress || position != SHARE_ADD_USER;
    }


    /**
     * Cached child views of one row, stored in the row's tag.
     */
    public class ShareMenuHolder {
        private ImageView icon;
        private TextView strShareTitle;
        private ImageView arrow;
        private ProgressBar progress;
    }
}
