/*
 * Settings row that adds an ad-free badge, inflated from a layout, next to its title on each bind.
 * A view with id ivRewardAD found in the row is detached from its parent first. The badge is
 * placed right of the title on tablets and at the row's right edge on other devices. It is drawn
 * at quarter opacity when the preference is disabled.
 */
package com.sysafen.document.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privenex.CommonContext;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class PrefRemoveAdFree extends Preference {
    public PrefRemoveAdFree(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrefRemoveAdFree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefRemoveAdFree(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View titleView = view.findViewById(android.R.id.title);

        ImageView rewardedAdBadge = (ImageView) view.findViewById(R.id.ivRewardAD);
        // The row layout may not contain this view, so it is removed only when it is found and
        // still attached to a parent.
        if (rewardedAdBadge != null)
        {
            ViewParent viewParent = rewardedAdBadge.getParent();
            if(viewParent != null)
            {
                ((ViewGroup) viewParent).removeView(rewardedAdBadge);
            }
        }

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout badgeContainer = (RelativeLayout) inflater.inflate(R.layout.pref_img_remove_ad_free_badge, null);

        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (DeviceUtil.isTablet(CommonContext.getApplicationContext()) == true)
        {
            rlParam.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
            rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else
        {
            rlParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        badgeContainer.setLayoutParams(rlParam);

        // An alpha of 0.25 dims the badge to match a disabled row; enabled rows keep the alpha
        // from the inflated layout.
        if (!isEnabled())
            badgeContainer.setAlpha(0.25f);

        ((ViewGroup)titleView.getParent()).addView(badgeContainer);
    }
}
