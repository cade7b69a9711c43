package com.meltato.sdk.common.sdk_ads.model.native_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import ax.bx.cx.ab1;
import ax.bx.cx.wh5;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Full-screen native ad container that inflates its ad layout into itself on construction and
 * offers setters that restyle the call-to-action button and headline. Each setter looks the child
 * up by id inside adView, does nothing when the context, adView or child is missing, and passes
 * any thrown exception to ab1.g instead of rethrowing. The setters therefore rely on the
 * constructor having inflated the layout first.
 */
public final class NativeAdmobFullScreenView extends FrameLayout {
    /**
     * Holds the result of the inflate call; because attachToRoot is true, that result is this
     * FrameLayout itself, so lookups search the inflated children.
     */
    public View adView;

    public final void setActionButtonBackground(@DrawableRes int i) {
        Context context = getContext();
        if (context != null) {
            try {
                View view = this.adView;
                // The cast assumes the call-to-action view is a TextView; any other type throws
                // ClassCastException, which the catch below absorbs.
                TextView actionButton = (TextView) (view != null ? view.findViewById(R.id.nativeFullScreen_call_to_action) : null);
                if (actionButton != null) {
                    actionButton.setBackground(ContextCompat.getDrawable(context, i));
                }
            } catch (Throwable e) {
                ab1.g(e);
            }
        }
    }

    public final void setActionButtonTextColor(@ColorRes int i) {
        if (getContext() != null) {
            try {
                View view = this.adView;
                if (view != null) {
                    TextView actionButton = (TextView) view.findViewById(R.id.nativeFullScreen_call_to_action);
                    if (actionButton != null) {
                        // Resolves the color resource id to an actual color value for the current
                        // context before applying it.
                        actionButton.setTextColor(ContextCompat.getColor(getContext(), i));
                    }
                }
            } catch (Throwable e) {
                ab1.g(e);
            }
        }
    }

    public final void setTitleTextColor(@ColorRes int i) {
        if (getContext() != null) {
            try {
                View view = this.adView;
                if (view != null) {
                    // The headline lookup follows the same pattern, sharing the null checks and
                    // exception handling of the button setters.
                    TextView actionButton = (TextView) view.findViewById(R.id.nativeFullScreen_headline);
                    if (actionButton != null) {
                        actionButton.setTextColor(ContextCompat.getColor(getContext(), i));
                    }
                }
            } catch (Throwable e) {
                ab1.g(e);
            }
        }
    }

    public final VideoController getAdVideoController() {
        return null;
    }

    public NativeAdmobFullScreenView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        wh5.l(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.ad_mob_native_full_screen, this, true);
        this.adView = inflate;
        if (inflate != null) {
            NativeAdView root = (NativeAdView) inflate.findViewById(R.id.nativeFullScreenAdView);
        }
    }
}
