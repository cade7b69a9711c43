/*
 * Fills a list of contact rows from a list of UiPoLinkContactItem, reusing inflated row views
 * through a tagged holder. For each row, bindHolder sets the name (falling back to the email), the
 * email and a user badge. When a search key is set it colours the first match in both texts, and
 * it loads a per-user thumbnail through ImageDownloader or shows a placeholder. Finally it sets
 * the row background from the item's status. setSearchKey changes only what later binds highlight,
 * so rows already on screen update only when they are bound again.
 */
package com.sysafen.document.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.ImageDownloader;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.polink.friend.UiPoLinkContactItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class FmtAddressListAdapter extends ArrayAdapter<UiPoLinkContactItem> {

    /**
     * Highlighting is skipped while this is null or empty.
     */
    private String mSearchKey;
    private ImageDownloader mDownLoader = new ImageDownloader();
    /**
     * Shared and overwritten by each getView call; bindHolder receives the holder as a parameter
     * instead of reading this field.
     */
    private AddressListItemHolder mHolder;
    public FmtAddressListAdapter (Context context, int resource, List<UiPoLinkContactItem> objects) {
        super(context, resource, objects);
    }

    public void setSearchKey (String key) {
        mSearchKey = key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            mHolder = new AddressListItemHolder();
            convertView = buildHolder(mHolder, parent);
        } else {
            mHolder = (AddressListItemHolder) convertView.getTag();
        }

        // bindHolder sets the status background on mView, so it must point at the row being
        // returned.
        mHolder.mView = convertView;

        convertView.setTag(mHolder);

        bindHolder(mHolder, position, parent);

        return convertView;
    }

    private void bindHolder(final AddressListItemHolder holder, int position, ViewGroup parent) {

        UiPoLinkContactItem byUserInfo = (UiPoLinkContactItem) getItem(position);

        // A null or empty user name falls back to the email, so the name line is never left blank
        // by a missing name.
        if (byUserInfo.getUserName() != null && !byUserInfo.getUserName().isEmpty()) {
            holder.mTvName.setText(byUserInfo.getUserName());

        } else {
            holder.mTvName.setText(byUserInfo.getEmail());
        }

        holder.mTvEmail.setText(byUserInfo.getEmail());

        if (byUserInfo.isPolarisUser()) {
            holder.mIvLinkUser.setVisibility(View.VISIBLE);

        } else {
            holder.mIvLinkUser.setVisibility(View.GONE);
        }

        // Must run after both setText calls, because updateSearchText reads each view's current
        // text and rebuilds it.
        if (!TextUtils.isEmpty(mSearchKey)) {
            updateSearchText(holder.mTvName, mSearchKey);
            updateSearchText(holder.mTvEmail, mSearchKey);
        }

        // A userId stored as the literal text "null" is treated the same as a missing one and gets
        // the placeholder image with no frame.
        if (TextUtils.isEmpty(byUserInfo.mFriendData.userId) || byUserInfo.mFriendData.userId.equals("null")) {
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
            holder.mIvFrame.setVisibility(View.GONE);
        } else {

            // Decoded on every bind so the downloader has an image to show until the thumbnail
            // arrives.
            Bitmap defalutImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
            String userId = byUserInfo.mFriendData.userId;

            String downUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
            // Each user gets its own cache file path, derived from the userId.
            String savePath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
            mDownLoader.download(userId, downUrl, savePath, holder.mIvThumb, defalutImage);

            holder.mIvFrame.setVisibility(View.VISIBLE);
        }

        // Status values other than 0, 1 and 3 leave the background unchanged, so a recycled row
        // keeps whatever background it had before.
        switch (byUserInfo.getStatus()) {
        case 0 :
            holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_default);
            break;
        case 1 :
            holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_selected);
            break;
        case 3 :
            holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_direct_added);
            break;
        }
    }

    /**
     * Highlights only the first case-insensitive match. For the text "Kim Lee" and the key "lee",
     * start is 4 and end is 7.
     */
    private void updateSearchText(TextView view, String filter) {

        int start = -1;
        String msg = view.getText().toString();
        String lowerMsg = msg.toLowerCase();
        String lowerWord = filter.toLowerCase();
        start = lowerMsg.indexOf(lowerWord);
        // end is computed from the original filter's length before the check, but it is only used
        // when a match was found.
        int end = start + filter.length();
        if (start != -1) {
            SpannableString str = new SpannableString(msg);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1d7ff9"));
            str.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(str);
        } else {
            // Resetting to the plain string drops any span left over from an earlier bind of a
            // recycled view.
            view.setText(msg);
        }
    }

    private View buildHolder(AddressListItemHolder holder, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = mInflater.inflate(R.layout.message_addresslist_layout_item, parent, false);
        holder.mRlThumb = (RelativeLayout) view.findViewById(R.id.rlThumb);
        holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
        holder.mIvFrame = (ImageView) view.findViewById(R.id.ivFrame);
        holder.mIvLinkUser = (ImageView) view.findViewById(R.id.ivLinkUser);
        holder.mTvName = (TextView) view.findViewById(R.id.tvPeopleName);
        holder.mTvEmail = (TextView) view.findViewById(R.id.tvPeopleEmail);
        return view;
    }

    protected class AddressListItemHolder {
        View mView;
        RelativeLayout mRlThumb;
        ImageView mIvThumb;
        ImageView mIvFrame;
        ImageView mIvLinkUser;
        TextView mTvName;
        TextView mTvEmail;
    }
}
