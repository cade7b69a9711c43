/*
 * Renders contact rows for a people list. Rows whose status is 5, 6, 7 or 8 get a fixed layout
 * with no bound data. Every other row is inflated and wired into a PeopleListItemHolder by
 * buildHolder, then filled by bindHolder. bindHolder shows the name, falling back to the email,
 * and marks platform users with a link badge and a downloaded thumbnail. When a search key has
 * been set through setSearchKey, bindHolder also colours the first match of that key in both text
 * views through updateSearchText.
 */
package com.sysafen.document.adapter;

import android.annotation.SuppressLint;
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

public class FmtPeopleListAdapter extends ArrayAdapter<UiPoLinkContactItem> {

    /**
     * Points at the holder of the most recently built row; each ordinary row gets a fresh holder,
     * so this only ever refers to the last one.
     */
    private PeopleListItemHolder mHolder;

    /**
     * Text to highlight in rows; null or empty turns highlighting off. It is read while binding,
     * so rows already drawn keep their old highlighting until they are redrawn.
     */
    private String mSearchKey;
    /**
     * One downloader instance serves every row, so thumbnail requests from all rows go through it.
     */
    private ImageDownloader mDownLoader = new ImageDownloader();

    public FmtPeopleListAdapter(Context context, int resource, List<UiPoLinkContactItem> listData) {
        super(context, resource, listData);
    }

    public void setSearchKey (String searchKey) {
        mSearchKey = searchKey;
    }

    /**
     * Returns whatever ArrayAdapter reports, with no distinction made here between special status
     * rows and contacts.
     */
    @Override
    public boolean isEnabled (int position) {

        boolean bRet = super.isEnabled(position);

        return bRet;
    }

    /**
     * The passed-in view is never reused: special rows and ordinary rows alike are inflated anew
     * on each call, and ordinary rows get a newly created and tagged holder every time.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Special rows (add people, search dummy, add e-mail, search result) use their own layouts
        if (getItem(position).mStatus == 5) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.message_peoplelist_layout_add_people_item, null);
            return v;
        } else if (getItem(position).mStatus == 6) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.message_peoplelist_layout_search_dummy_item, null);
            return v;
        } else if (getItem(position).mStatus == 7) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.message_peoplelist_layout_add_email_item, null);
            return v;
        } else if (getItem(position).mStatus == 8) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.message_peoplelist_layout_search_result_item, null);
            return v;
        }

        mHolder = new PeopleListItemHolder();
        v = buildHolder(mHolder);
        v.setTag(mHolder);
        bindHolder(mHolder, position);

        return v;
    }

    protected class PeopleListItemHolder {
        View mView;
        RelativeLayout mRlThumb;

        ImageView mIvThumb;
        ImageView mIvFrame;
        ImageView mIvLinkUser;

        TextView mTvName;
        TextView mTvEmail;
    }

    private void bindHolder(PeopleListItemHolder holder, int position) {

        UiPoLinkContactItem item = getItem(position);

        // A null or empty user name falls back to the email, so a contact with only an address
        // shows it on both lines.
        if(item.getUserName() != null && !item.getUserName().isEmpty()) {
            holder.mTvName.setText(item.getUserName());
        } else {
            holder.mTvName.setText(item.getEmail());
        }

        holder.mTvEmail.setText(item.getEmail());

        if (item.isPolarisUser()) {
            holder.mIvLinkUser.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLinkUser.setVisibility(View.GONE);
        }

        // Highlighting runs after both setText calls because updateSearchText reads back the text
        // already in the view.
        if ( !TextUtils.isEmpty(mSearchKey)) {
            updateSearchText(holder.mTvName, mSearchKey);
            updateSearchText(holder.mTvEmail, mSearchKey);
        }

        // Non-platform users get the placeholder image and no frame. Platform users have their
        // thumbnail fetched from the user thumbnail URL into a per-user temp file, with the
        // placeholder bitmap shown while it loads.
        if ( !item.isPolarisUser() ) {
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
            holder.mIvFrame.setVisibility(View.GONE);
        } else {
            Bitmap loadingImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);

            String userId = item.mFriendData.userId;

            String fromPath = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
            String toPath = PoLinkFileUtil.makePoLinkTempPath( userId, "userThumbnailcache.png" );

            mDownLoader.download(userId, fromPath, toPath, holder.mIvThumb, loadingImg);

            holder.mIvFrame.setVisibility(View.VISIBLE);
        }

        // Status 3 rows get a distinct background; since the row view is freshly inflated, other
        // statuses keep the layout default.
        if (item.getStatus() == 3) {
            holder.mView.setBackgroundResource(R.drawable.message_addresslist_item_direct_added);
        }
    }

    /**
     * Case-insensitive search: both strings are lowercased and only the first occurrence is
     * coloured. For "Alice Kim" with key "kim", si is 6 and ei is 9, so "Kim" turns blue. With no
     * match, the plain text is set back, which drops any earlier span.
     */
    private void updateSearchText (TextView v, String key) {

        String text = v.getText().toString();
        int si = text.toLowerCase().indexOf(key.toLowerCase());
        int ei = si + key.length();

        if (si != -1) {
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x1d, 0x7f, 0xf9)), si, ei, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            v.setText(spannable);
        } else {
            v.setText( text );
        }
    }

    /**
     * Inflates the fixed row layout and caches its child views in the holder, so bindHolder can
     * fill them without further lookups.
     */
    private View buildHolder(PeopleListItemHolder holder) {

        @SuppressLint("WrongConstant")
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.message_peoplelist_layout_item, null);

        holder.mView = v;

        holder.mRlThumb = (RelativeLayout) v.findViewById(R.id.rlThumb);

        holder.mIvThumb = (ImageView) v.findViewById(R.id.ivThumb);
        holder.mIvFrame = (ImageView) v.findViewById(R.id.ivFrame);
        holder.mIvLinkUser = (ImageView) v.findViewById(R.id.ivLinkUser);

        holder.mTvName = (TextView) v.findViewById(R.id.tvPeopleName);
        holder.mTvEmail = (TextView) v.findViewById(R.id.tvPeopleEmail);

        return v;
    }

    private int getAvailableCount(){
        int count = 0;
        for(int i=0; i<getCount(); i++){
            UiPoLinkContactItem item = getItem(i);
            if(item.mStatus != 5
                    && item.mStatus != 6
                    && item.mStatus != 7
                    && item.mStatus != 8){
                count++;
            }
        }
        return count;
    }
}
