/*
 * Renders shared-file rows. getView reuses a recycled row when it is given one, recovering the
 * holder from the view tag; otherwise it builds a new row with buildHolder. bindHolder then fills
 * in the file name, the owner and the share time, and picks a file-type icon from the name's
 * extension. After binding, a posted task reads the measured widths and limits the share-time text
 * so that the share icon keeps its room.
 */
package com.sysafen.document.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.FmFileIcon;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class FmtShareListAdapter extends ArrayAdapter<UIShareData> {

    /**
     * Holder of the row being bound; reassigned on every getView call.
     */
    private ShareListItemHolder mHolder;

    private String mOwnerId;
    private OnShareClickListener mListener;

    public FmtShareListAdapter(Context context, int resource, ArrayList<UIShareData> listData) {
        super(context, resource, listData);
    }

    public void setOwnerId(String ownerId) {
        mOwnerId = ownerId;
    }

    public void setOnShareClickListener (OnShareClickListener listener) {
        mListener = listener;
    }

    /**
     * Recycled views carry their holder in the tag set here, which is how the else branch recovers
     * it on later calls.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // build holder.
        if ( v == null ) {
            mHolder = new ShareListItemHolder();
            v = buildHolder( mHolder );
        } else {
            mHolder = (ShareListItemHolder) v.getTag();
        }
        v.setTag(mHolder);

        // binding holder.
        bindHolder( mHolder, position );

        return v;
    }

    /**
     * Callback for deleting a share; the implementer receives that row's UIShareData.
     */
    public interface OnShareClickListener {
        void onClickShareDelete(UIShareData shareData);
    }

    private class ShareListItemHolder {
        View mView;

        RelativeLayout mRlFileInfo;
        RelativeLayout mRlFileInfoSub;
        ImageView mIvShare;

        ImageView mIvThumb;

        TextView mTvFileName;
        TextView mTvFileSize;
        TextView mTvFileShareTime;
    }

    private View buildHolder(ShareListItemHolder holder) {

        @SuppressLint("WrongConstant")
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.message_sharelist_layout_item, null);

        holder.mView = v;

        holder.mRlFileInfo = (RelativeLayout)v.findViewById(R.id.rlFileInfo);
        holder.mRlFileInfoSub = (RelativeLayout)v.findViewById(R.id.rlFileInfoSub);
        holder.mIvShare = (ImageView) v.findViewById(R.id.ivShareDoc);
        holder.mIvThumb = (ImageView) v.findViewById(R.id.ivThumb);

        holder.mTvFileName = (TextView)v.findViewById(R.id.tvFileName);
        holder.mTvFileSize = (TextView)v.findViewById(R.id.tvFileSize);
        holder.mTvFileShareTime = (TextView)v.findViewById(R.id.tvFileShareTime);

        return v;
    }

    private void bindHolder(ShareListItemHolder holder, int position) {

        UIShareData shareData = getItem(position);

        holder.mTvFileName.setText( shareData.getFileName() );

        // This view shows the owner's name.
        holder.mTvFileSize.setText( shareData.getOwnerName() );

        // Multiplying by 1000 turns a seconds value into the milliseconds DateFormat expects, so
        // 1,600,000,000 becomes 1,600,000,000,000; the long literal keeps the product in 64 bits.
        long shareCreateTime = shareData.getShareCreateTime() * 1000L;
        holder.mTvFileShareTime.setText( convertShareCreateTime(shareCreateTime) );

        // With no extension the icon becomes INVISIBLE rather than GONE, so it keeps its space and
        // the text stays aligned with other rows.
        String ext = FmFileUtil.getFileExtString(shareData.getFileName());
        if ( ext!= null ) {
            holder.mIvThumb.setImageResource(FmFileIcon.getFileResID(ext));
            holder.mIvThumb.setVisibility(View.VISIBLE);
        } else {
            holder.mIvThumb.setVisibility(View.INVISIBLE);
        }

        // Posted so the widths are read after layout; during bindHolder the views may not be
        // measured yet and would report 0.
        holder.mView.post(new Runnable() {
            @Override
            public void run() {

                int roomWidth = holder.mRlFileInfo.getWidth();
                int shareTimeWidth = holder.mRlFileInfoSub.getWidth();
                int shareTimeTextWidth = holder.mTvFileShareTime.getWidth();
                int shareImageWidth = holder.mIvShare.getWidth();
                int shareSizeWidth = holder.mTvFileSize.getWidth();
                int shareImageWidthLimit = (int) DeviceUtil.convertDpToPixel(20);
                // When the share icon is narrower than 20 dp, the time text is capped to leave
                // exactly that much room. For example, with a 600 px room, a 200 px owner text and
                // 20 dp equal to 60 px, the time text may take at most 340 px and the icon at most
                // 60 px.
                if (shareImageWidth < shareImageWidthLimit) {
                    // Need Image
                    holder.mTvFileShareTime.setMaxWidth(roomWidth - shareSizeWidth - shareImageWidthLimit);
                    holder.mIvShare.setMaxWidth(shareImageWidthLimit);
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds as year.month.day, then an AM/PM marker, then the hour on a
     * 12-hour clock and the minutes, using the device's default time zone.
     */
    private String convertShareCreateTime(long shareCreateTime) {
        CharSequence sdf = DateFormat.format("yyy.MM.dd a hh:mm", shareCreateTime );

        return sdf.toString();
    }
}
