/*
 * Links the banner presenter, driven by initUI and updateUI, to its three view status callbacks.
 */
package com.sysafen.document.fragment;

public interface FmtHomeNavigatorBannerPresenter {
    void initUI();
    void updateUI();

    interface FmtHomeNavigatorBannerView {
        void onInitStatus();
        void onSetStatusGetPromotion();
        void onSetStatusNormal();
    }
}
