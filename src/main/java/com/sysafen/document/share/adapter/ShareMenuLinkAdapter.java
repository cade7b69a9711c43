/*
 * Adapter that lists share-link options, pairing each title string with the icon resource at the
 * same index and reusing recycled rows through a tag-stored holder. The icons array must be at
 * least as long as the titles array.
 */
package com.sysafen.document.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

import java.util.Arrays;
import java.util.List;

public class ShareMenuLinkAdapter extends ArrayAdapter<String> {
    /**
     * Row indexes of the view-link and edit-link options.
     */
    public final static int SHARE_VIEW = 0;
    public final static int SHARE_EDIT = 1;

    private List<Integer> iconRes;

    private ShareMenuLinkHolder holder;

    public ShareMenuLinkAdapter(Context context, String[] objects, Integer[] icons) {
        super(context, R.layout.m_dialog_listitem_share_icon, objects);

        // Arrays.asList wraps the array as a fixed-size list, so writes to the caller's array show
        // through here.
        iconRes = Arrays.asList(icons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = buildHolder();
        } else {
            holder = (ShareMenuLinkHolder) convertView.getTag();
        }

        // Both lists are indexed by position; with fewer icons than titles, iconRes.get throws
        // IndexOutOfBoundsException.
        holder.icon.setImageResource(iconRes.get(position));
        holder.strShareTitle.setText(this.getItem(position));

        // Re-tagging keeps the holder with the view for the next recycle.
        convertView.setTag(holder);

        return convertView;
    }


    private View buildHolder() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.m_dialog_listitem_share_icon, null);
        convertView.findViewById(R.id.pbLoading).setVisibility(View.GONE); // 프로그래스 바는 사용하지 않기 때문에 제거 처리함.

        holder = new ShareMenuLinkHolder();
        holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
        holder.strShareTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        return convertView;
    }

    private class ShareMenuLinkHolder {
        private ImageView icon;
        private TextView strShareTitle;
    }

}
