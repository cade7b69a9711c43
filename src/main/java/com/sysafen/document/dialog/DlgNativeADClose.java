/*
 * Builds an ad-close dialog once, at construction, around an inflated content layout that later
 * receives a loaded native ad view. build has DlgFactory create the dialog, sizes its window and
 * wires the buttons. The positive button dismisses the dialog, notifies the DialogListener and
 * records the click. onSuccessLoadAd swaps the ad view into the ad content area and adjusts the
 * media and cover views by device form. onDismiss calls the external dismiss listener first, then
 * calls requestADView unless the positive button was clicked, while onShow reveals the button
 * area.
 */
package com.sysafen.document.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.officedocument.word.docx.document.viewer.R;

public class DlgNativeADClose implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    private static final String TAG = "DlgNativeADClose";

    /**
     * Activity used to inflate layouts, to convert dimensions and to check isFinishing before an
     * ad view is attached.
     */
    private Activity mContext;

    private Dialog mNativeDialog;
    private ViewGroup mDialogContentLayout;
    /**
     * Found in build and made visible in onShow, so it must be non-null before the dialog is
     * shown; the constructor guarantees this by running build.
     */
    private ViewGroup mButtonArea;

    private DialogListener mListener;
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * Set only by the positive-button handler and read in onDismiss; nothing here resets it, so
     * once set it stays true for this instance.
     */
    private boolean mIsClickPositiveBtn;

    private long mReLoadAdTime;
    private long mLastAdLoadedTime;
    /**
     * When true, the next successful ad load shows the dialog and then clears this flag.
     */
    private boolean mWillShowAdAfterLoadAd;

    public DlgNativeADClose( Activity context ) {
        mContext = context;
        mNativeDialog = build();
    }

    /**
     * Must be called before the positive button is clicked, because that handler calls mListener
     * directly with no null check.
     */
    public void setDialogListener( DialogListener listener ) {
        mListener = listener;
    }

    public void setDismissListener( DialogInterface.OnDismissListener listener ) {
        mDismissListener = listener;
    }

    private Dialog build() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The cast requires the layout's root view to be a RelativeLayout; inflating with a null
        // root means its layout params are not applied until the dialog's window hosts it.
        mDialogContentLayout = (RelativeLayout) inflater.inflate( R.layout.advertisement_close_context_parent , null );

        // mListener is still null at this point, because the constructor runs build before any
        // setter can be called.
        final Dialog dialog = DlgFactory.createAdCloseDlg(
                mContext,
                null,
                0,
                null,
                null,
                null,
                null,
                mDialogContentLayout ,
                false ,
                mListener );

        // Load window attribute
        Window window = dialog.getWindow();
        if ( window != null ) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 312 dp is converted to pixels for the current screen, and a dim amount of 0 leaves
            // the content behind the dialog undimmed.
            layoutParams.width = EditorUtil.dipToPixel( mContext , 312f );
            layoutParams.dimAmount = 0f;
            dialog.getWindow().setAttributes( layoutParams );
        }

        dialog.setCancelable(true);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        // This instance is registered as both dismiss and show listener, so outside dismiss logic
        // must go through setDismissListener; replacing the dialog's listener would bypass
        // onDismiss and onShow here.
        dialog.setOnDismissListener( this );
        dialog.setOnShowListener( this );

        if ( mDialogContentLayout != null ) {
            // Load Positive/Negative button on initial layout
            final Button btnPositive = mDialogContentLayout.findViewById(R.id.positiveButton);
            final Button btnNegative = mDialogContentLayout.findViewById(R.id.negativeButton);
            btnPositive.setOnClickListener(view -> {
                dialog.dismiss();
                // Reports a positive click with the negative and check flags false and position 0.
                mListener.onClickDialogItem( true , false , false, 0 );
                mIsClickPositiveBtn = true;
            });
            btnNegative.setOnClickListener(view -> dialog.dismiss());

            // The close button is wired and made visible only when isFANAdvertisement returns
            // true.
            if ( isFANAdvertisement() ) {
                Button btnClose = mDialogContentLayout.findViewById(R.id.closeButton);
                btnClose.setOnClickListener(view -> dialog.dismiss());
                btnClose.setVisibility(View.VISIBLE);
            }
        }
        // Looked up outside the null check above, so it relies on the inflated layout being
        // non-null.
        mButtonArea = mDialogContentLayout.findViewById(R.id.buttonArea);

        adjustViewBounds();
        return dialog;
    }

    /**
     * On tablets the background is fixed at 510 by 517 dp and the image is capped at 490 by 275
     * dp; on phones only the image height is capped, at 187 dp.
     */
    private void adjustViewBounds () {
        if (DeviceUtil.isTablet(mContext)){
            RelativeLayout dialogBackgroundView = mDialogContentLayout.findViewById(R.id.dialog_background);
            if (dialogBackgroundView != null) {
                dialogBackgroundView.getLayoutParams().width = (int) DeviceUtil.convertDpToPixel(510);
                dialogBackgroundView.getLayoutParams().height = (int) DeviceUtil.convertDpToPixel(517);
            }

            ImageView imageView = mDialogContentLayout.findViewById(R.id.ad_image);
            if (imageView != null) {
                imageView.setMaxHeight((int) DeviceUtil.convertDpToPixel(275));
                imageView.setMaxWidth((int) DeviceUtil.convertDpToPixel(490));
            }
        } else {
            ImageView imageView = mDialogContentLayout.findViewById(R.id.ad_image);
            if (imageView != null) {
                imageView.setMaxHeight((int) DeviceUtil.convertDpToPixel(187));
            }
        }
    }

    public void requestADView() {
        //do nothing.
    }

    public void onSuccessLoadAd( final POAdvertisementInterface adObject,
                                 final View adView) {
        // Returns early while the activity is finishing, so no ad view is attached to a dialog
        // that can no longer be shown.
        if (mContext .isFinishing() ) { return; }

        RelativeLayout mAdContentArea = mDialogContentLayout.findViewById( R.id.ad_content_area );
        // Clearing the area first keeps only the latest ad view; addView throws
        // IllegalStateException if adView already has a parent.
        mAdContentArea.removeAllViews();
        mAdContentArea.addView( adView );

        mLastAdLoadedTime = System.currentTimeMillis();

        if (mWillShowAdAfterLoadAd) {
            show();
            mWillShowAdAfterLoadAd = false;
            Context context = mContext.getApplicationContext();
            // Elapsed milliseconds since the reload started; for example, a reload at 1000 and a
            // load at 3500 give 2500.
            long timeCost = System.currentTimeMillis() - mReLoadAdTime;
            String msg = "FAN ad reload time - " + timeCost;
        }

        /* Hide FB video in closeDialog on landscape mode.
         */
        if ( DeviceUtil.isPhone(mContext) && !DeviceUtil.isPortrait(mContext)) {

            View mediaContainer = mDialogContentLayout.findViewById(R.id.ad_mediaview_container);
            if (mediaContainer != null) mediaContainer.setVisibility(View.GONE);

            View cover = mDialogContentLayout.findViewById(R.id.ad_image);
            if (cover != null) cover.setVisibility(View.GONE);
        }
        else if(DeviceUtil.isTablet(mContext)) {
            // On tablets, in any orientation, the media container's height is set to 275 dp,
            // matching the image max height set in adjustViewBounds; portrait phones are left
            // unchanged.
            ViewGroup mediaContainer = mDialogContentLayout.findViewById(R.id.ad_mediaview_container);
            if(mediaContainer != null) {
                mediaContainer.getLayoutParams().height = (int) DeviceUtil.convertDpToPixel(275);
            }
        }
    }

    public void onAdClicked()
    {
    }

    public void onAdClosed()
    {
    }

    public void onFailLoadNativeAd(POAdvertisementInterface adObject, POAdvertisementDefine.AdErrorResult error)
    {
    }

    public boolean show() {
        return false;
    }

    @Override
    public void onDismiss( DialogInterface dialogInterface ) {
        // The external listener runs before requestADView, so it always sees the dismissal first.
        if( mDismissListener != null ) {
            mDismissListener.onDismiss( dialogInterface );
        }

        if (!mIsClickPositiveBtn) {
            requestADView();
        }
    }

    @Override
    public void onShow( DialogInterface dialogInterface ) {
        // Show the button area once the dialog is shown
        mButtonArea.setVisibility( View.VISIBLE );
    }

    private boolean isExpiredAdCacheTime()
    {
        return false;
    }

    private boolean isFANAdvertisement()
    {
        return false;
    }
}
