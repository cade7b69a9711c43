/*
 * Fragment for the navigator's sync row. Tapping the row or its icon starts a sync when the device
 * is online, and the presenter drives what is displayed by calling back into the onSetStatus
 * methods. The rotation animation and then the presenter are set up in onCreate, and the views are
 * found in onCreateView, so the status callbacks expect onCreateView to have run.
 * StopSyncProgressArea waits half a second before asking the presenter to stop, and skips the
 * request if the fragment has lost its activity or the icon view was never set.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.DeviceUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.officedocument.word.docx.document.viewer.R;

public class FmtHomeNavigatorSync extends FmtPoCloudLogBase implements FmtHomeNavigatorSyncPresenter.FmtHomeNavigatorSyncView {

    private static final String TAG = "FmtHomeNavigatorSync";

    private RelativeLayout mRlSync;
    private TextView mTvTitle;
    private ImageView mSyncIcon;

    /**
     * Loaded in onCreate and started on the icon by onSetStatusStart. onSetStatusComplete checks
     * whether the icon has an animation attached to decide if progress was being shown.
     */
    private Animation mRotateAnim = null;
    /**
     * Host callback. Taps still start the progress display when it is null.
     */
    private FmtHomeNavigatorSyncListener mListener;
    private FmtHomeNavigatorSyncPresenter mPresenter;

    public interface FmtHomeNavigatorSyncListener {
        void onClickSynchronize();
    }

    public void setListener(FmtHomeNavigatorSyncListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
        mPresenter = new FmtHomeNavigatorSyncPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_home_navigator_sync, null);
        mRlSync = (RelativeLayout)view.findViewById(R.id.rlSync);
        mTvTitle = (TextView)view.findViewById(R.id.tvSyncTitle);
        mSyncIcon = (ImageView)view.findViewById(R.id.ivSyncIcon);

        View.OnClickListener syncListener = v -> onClickSync(v);
        mRlSync.setOnClickListener(syncListener);

        View.OnClickListener syncIconListener = v -> onClickSyncIcon(v);
        mSyncIcon.setOnClickListener(syncIconListener);

        return view;
    }

    /**
     * Does nothing while offline. Otherwise it shows progress before notifying the host, so the
     * spinner appears even when no listener is set.
     */
    public void onClickSync( View view ) {
        if( DeviceUtil.isNetworkEnable( getActivity() ) == false )
            return;

        startSyncProgressArea();
        if(mListener != null) {
            mListener.onClickSynchronize();
        }
    }

    /**
     * Same handling as onClickSync, wired to the icon so that a tap on the icon acts like a tap on
     * the row.
     */
    public void onClickSyncIcon( View view ) {
        if( DeviceUtil.isNetworkEnable( getActivity() ) == false )
            return;

        startSyncProgressArea();
        if(mListener != null) {
            mListener.onClickSynchronize();
        }
    }

    public void checkSyncStatusArea() {
        mPresenter.checkSyncStatusArea();
    }

    public void startSyncProgressArea() {
        mPresenter.startSyncProgressArea();
    }

    /**
     * Unlike the other states, this leaves the icon's visibility unchanged.
     */
    @Override
    public void onSetStatusStart() {
        mSyncIcon.setImageResource(R.drawable.ico_sync_selector);
        mSyncIcon.startAnimation(mRotateAnim);
        mTvTitle.setText(R.string.message_sync_process);
        mTvTitle.setTextColor(getResources().getColor(R.color.navi_menu_text_sync));
    }

    @Override
    public void onSetStatusDisconnected() {
        mSyncIcon.setImageResource(R.drawable.navi_ico_disconnected);
        mSyncIcon.setVisibility(View.VISIBLE);
        mSyncIcon.clearAnimation();
        mTvTitle.setText(R.string.cm_err_network_connect);
        mTvTitle.setTextColor(getResources().getColor(R.color.navi_menu_text_sync_disconnected));
    }

    @Override
    public void onSetStatusEventRemind() {
        mSyncIcon.setImageResource(R.drawable.navi_ico_required);
        mSyncIcon.setVisibility(View.VISIBLE);
        mSyncIcon.clearAnimation();
        mTvTitle.setText(R.string.need_to_synchronize);
        mTvTitle.setTextColor(getResources().getColor(R.color.navi_menu_text_sync_disconnected));
    }

    /**
     * Returns to the idle look: stops the rotation, clears the pressed state and shows the plain
     * synchronize label.
     */
    @Override
    public void onSetStatusNormal() {
        mSyncIcon.setPressed(false);
        mSyncIcon.setImageResource(R.drawable.ico_sync_selector);
        mSyncIcon.clearAnimation();
        mTvTitle.setTextColor(getResources().getColor(R.color.navi_menu_text_sync));
        mTvTitle.setText(R.string.synchronize);
    }

    /**
     * The complete message appears only when an animation is still attached, which is the case
     * after onSetStatusStart. Otherwise the call just clears any animation and leaves the text as
     * it was.
     */
    @Override
    public void onSetStatusComplete() {
        if(mSyncIcon.getAnimation() != null) {

            mSyncIcon.setPressed(false);
            mSyncIcon.setImageResource(R.drawable.ico_sync_selector);
            mTvTitle.setText(R.string.message_sync_complete);
            mTvTitle.setTextColor(getResources().getColor(R.color.navi_menu_text_sync));
        }
        mSyncIcon.clearAnimation();
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a thread that
     * has one, normally the main thread.
     */
    public void StopSyncProgressArea() {
        if( mRlSync != null) {
            Handler handle = new Handler();
            handle.postDelayed( new Runnable() {

                @Override
                public void run() {
                    // By the time the 500 ms delay has passed, the fragment may have been
                    // detached, and a stop request at that point would have no views to update.
                    if( getActivity() == null )
                        return;

                    if( mSyncIcon == null )
                        return;

                    mPresenter.stopSyncProgressArea();
                }
            }, 500);
        }
    }

    /**
     * Guests get the whole row hidden, so they have no way to start a sync. mRlSync is set in
     * onCreateView, which must have run first.
     */
    public void setSyncInfo() {
        //게스트는 재동기화 사용 금지
        if (PoLinkUserInfo.getInstance().isGuestUser())
        {
            mRlSync.setVisibility( View.GONE );
        }
        else
        {
            mRlSync.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Lets the presenter check connectivity without holding a Context.
     */
    @Override
    public boolean isNetworkEnabled() {
        return DeviceUtil.isNetworkEnable( getActivity() );
    }

    @Override
    public boolean isSyncEventRemind() {
        return PoLinkDriveUtil.isSyncEventRemind( mActivity );
    }

}
