/*
 * Renders friend rows with a name, an email, a platform badge, a thumbnail and an unhide button.
 * getView recycles rows through the view tag, and bindHolder fills them. The thumbnail is
 * downloaded through a shared ImageDownloader whenever the friend has a usable user id. Each
 * unhide button carries its row's item in its tag, and one shared click listener reads that tag
 * and forwards the item to the listener set with setOnFriendListAdapterListener.
 */
package com.sysafen.document.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.ImageDownloader;
import com.sysafen.filemanager.driveapi.utils.PoLinkFileUtil;
import com.sysafen.filemanager.polink.friend.UiPoLinkContactItem;
import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

public class FriendListAdapter extends ArrayAdapter<UiPoLinkContactItem> {

    /**
     * Holder of the row being bound; reassigned on every getView call.
     */
    private AddressListItemHolder mHolder;

    private ImageDownloader mDownLoader = new ImageDownloader();
    /**
     * May be null, in which case unhide taps are ignored.
     */
    private OnFriendListAdapterListener mListener;

    public FriendListAdapter(Context context, int resource, List<UiPoLinkContactItem> listData) {
        super(context, resource, listData);
    }

    public void setOnFriendListAdapterListener(OnFriendListAdapterListener itemadapterlistener) {
        mListener = itemadapterlistener;
    }

    @Override
    public boolean isEnabled (int position) {

        // Items with status 2 are not selectable
        UiPoLinkContactItem item = getItem(position);
        return item.getStatus() != 2;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // build holder.
        if ( v == null ) {
            mHolder = new AddressListItemHolder();
            v = buildHolder( mHolder );
        } else {
            mHolder = (AddressListItemHolder) v.getTag();
        }
        // buildHolder never stores the root view, so it is assigned here for both new and recycled
        // rows.
        mHolder.mView = v;
        v.setTag(mHolder);

        // binding holder.
        bindHolder(mHolder, position, parent);

        return v;
    }

    /**
     * Receives the contact whose unhide button was tapped.
     */
    public interface OnFriendListAdapterListener {
        void onClickUnhide(UiPoLinkContactItem item);
    }

    protected class AddressListItemHolder {

        View mView;

        RelativeLayout mRlThumb;

        ImageView mIvThumb;
        ImageView mIvFrame;
        ImageView mIvLinkUser;

        TextView mTvName;
        TextView mTvEmail;

        Button mBtnUnhide;
    }

    /**
     * Every visible property is set in both branches of each check, because a recycled row still
     * shows the previous contact's text, images and visibility.
     */
    private void bindHolder(AddressListItemHolder holder, int position,ViewGroup parent) {

        UiPoLinkContactItem item = getItem(position);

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

        // The id must be non-empty and must not be the literal text "null"; an id stored as that
        // string gets the placeholder instead of a download.
        if(!TextUtils.isEmpty(item.mFriendData.userId) && !item.mFriendData.userId.equals("null")) {
            // The placeholder bitmap is decoded on every bind and shown while the download runs;
            // the result goes to a per-user temp file named userThumbnailcache.png.
            Bitmap loadingImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);

            String userId = item.mFriendData.userId;

            String fromPath = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
            String toPath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");

            mDownLoader.download(userId, fromPath, toPath, holder.mIvThumb, loadingImg);

            holder.mIvFrame.setVisibility(View.VISIBLE);
        } else {
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
            holder.mIvFrame.setVisibility(View.GONE);
        }

        // Tagging the button with the item lets a single listener serve every row. The tag is
        // refreshed on each bind, so a recycled button reports its current contact.
        holder.mBtnUnhide.setTag(item);
        holder.mBtnUnhide.setOnClickListener(mUnhideClickListener);
    }

    private View buildHolder(AddressListItemHolder holder) {

        @SuppressLint("WrongConstant")
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_item_friend, null);

        holder.mRlThumb = (RelativeLayout) v.findViewById(R.id.rlThumb);

        holder.mIvThumb = (ImageView) v.findViewById(R.id.ivThumb);
        holder.mIvFrame = (ImageView) v.findViewById(R.id.ivFrame);
        holder.mIvLinkUser = (ImageView) v.findViewById(R.id.ivLinkUser);

        holder.mTvName = (TextView) v.findViewById(R.id.tvPeopleName);
        holder.mTvEmail = (TextView) v.findViewById(R.id.tvPeopleEmail);

        holder.mBtnUnhide = (Button) v.findViewById(R.id.btnUnhide);

        return v;
    }

    /**
     * Reads the contact from the clicked button's tag, so it relies on bindHolder having set that
     * tag.
     */
    private View.OnClickListener mUnhideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                UiPoLinkContactItem itemData = (UiPoLinkContactItem) v.getTag();
                mListener.onClickUnhide(itemData);
            }
        }
    };
}
