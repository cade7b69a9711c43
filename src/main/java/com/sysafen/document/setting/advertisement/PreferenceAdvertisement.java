/*
 * Provides a settings-screen Preference whose view is the pref_advertisement layout instead of the
 * default preference row. On each bind it hides the ad_shadow child when PoLinkUserInfo reports
 * isAdDoNotShowUser. The inflated root is kept in mContentLayout so its children can later be
 * swapped for the advertisement_setting_remove layout.
 */
package com.sysafen.document.setting.advertisement;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.common.polink.PoLinkUserInfo;
import com.officedocument.word.docx.document.viewer.R;

public class PreferenceAdvertisement extends Preference {

    public PreferenceAdvertisement(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceAdvertisement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceAdvertisement(Context context) {
        super(context);
    }

    /**
     * Holds the root returned by onCreateView; showAdFreeContent relies on it having been created
     * first.
     */
    private RelativeLayout  mContentLayout;
    private RelativeLayout  mAdShadow;
    private boolean         mIsRecordedADLOG;

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The superclass view is discarded; the custom layout below is returned in its place.
        super.onCreateView(parent);

        // Passing parent with attachToRoot false lets the parent's layout params apply, while the
        // preference framework does the attaching itself.
        mContentLayout = (RelativeLayout)LayoutInflater.from( getContext() ).inflate( R.layout.pref_advertisement, parent, false );

        return mContentLayout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Looked up on every bind, since the view being bound may not be the one created earlier.
        mAdShadow = (RelativeLayout)view.findViewById( R.id.ad_shadow );

        if ( PoLinkUserInfo.getInstance().isAdDoNotShowUser() ) {
            // The shadow is only hidden, never shown again here, so a rebind after the flag turns
            // off leaves it as the layout defines it.
            if( null != mAdShadow )  {
                mAdShadow.setVisibility(View.GONE);
            }
        }
    }

    public void onAdClicked() {

    }

    public void onAdClosed() {

    }

    public void cancelRefresh() {

    }

    private void showAdFreeContent() {
        // Inflated without a parent, so the root's layout_* attributes are not applied when it is
        // added to mContentLayout.
        RelativeLayout removedCont = (RelativeLayout)LayoutInflater.from( getContext() ).inflate( R.layout.advertisement_setting_remove, null );
        mContentLayout.removeAllViews();
        mContentLayout.addView( removedCont );
    }
}
