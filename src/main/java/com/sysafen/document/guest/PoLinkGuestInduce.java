/*
 * Shows a prompt asking a guest to log in before using a feature, with an icon, a fixed title and
 * a message chosen for that feature. Each constructor passes its arguments to LinearLayout and
 * then runs init, so the setters work whichever constructor was used. The caller picks the feature
 * either by storage type or by a numeric message state, and supplies the login button's click
 * handler.
 */
package com.sysafen.document.guest;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.officedocument.word.docx.document.viewer.R;

public class PoLinkGuestInduce extends LinearLayout {
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvContent;
    private Button mBtnLogin;
    private View mView;

    /**
     * The four-argument View constructor exists only from API 21, which is why this constructor
     * carries the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PoLinkGuestInduce(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public PoLinkGuestInduce(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PoLinkGuestInduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoLinkGuestInduce(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        // The layout is inflated against this view so its layout params apply, but it is not
        // attached yet, so the addView below attaches it exactly once.
        mView = LayoutInflater.from(context).inflate(R.layout.custom_guest_login_induce, this, false);

        mIvIcon = (ImageView)mView.findViewById(R.id.ivIcon);
        mTvTitle = (TextView)mView.findViewById(R.id.tvTitle);
        mTvContent = (TextView)mView.findViewById(R.id.tvContent);
        mBtnLogin = (Button)mView.findViewById(R.id.btnLogin);

        addView(mView);
    }

    public void setLoginButtonListener(OnClickListener listener){
        mBtnLogin.setOnClickListener(listener);
    }

    /**
     * The title is always set. Icon and message change only for the listed types, so any other
     * type leaves them as they were. NewShare and CoworkShare show the same icon and text.
     */
    public void setStorageType(EStorageType pageType){
        mTvTitle.setText(R.string.guest_after_login_use);
        switch (pageType){
            case FileBrowser:
                mIvIcon.setImageResource(R.drawable.cmd_list_ico_cloud);
                mTvContent.setText(R.string.guest_after_login_use_po_drive);
                break;

            case NewShare:
            case CoworkShare:
                mIvIcon.setImageResource(R.drawable.cmd_list_ico_share);
                mTvContent.setText(R.string.guest_after_login_use_share);

                break;

            case Favorite:
                mIvIcon.setImageResource(R.drawable.cmd_list_ico_favorites);
                mTvContent.setText(R.string.guest_after_login_use_starred_doc);
                break;

            default : break;
        }
    }

    /**
     * This follows the same pattern as setStorageType, keyed by number: only 100, 102 and 104
     * change icon and message. Any other value, such as 101, updates the title alone.
     */
    public void setMessageState(int messageState) {
        mTvTitle.setText(R.string.guest_after_login_use);
        switch(messageState){
            // notice
            case 100 :
                mIvIcon.setImageResource(R.drawable.share_ico_notification);
                mTvContent.setText(R.string.guest_after_login_use_alarm);
                break;

            // talk
            case 102 :
                mIvIcon.setImageResource(R.drawable.group_list_img);
                mTvContent.setText(R.string.guest_after_login_use_talk);
                break;

            // address book
            case 104 :
                mIvIcon.setImageResource(R.drawable.people_list_img);
                mTvContent.setText(R.string.guest_after_login_use_address);
                break;

            default: break;
        }
    }
}
