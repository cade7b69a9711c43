package com.sysafen.document.fragment;

import com.privenex.common.polink.PoLinkProductInfo;

/**
 * Presenter of the navigator's plan banner: the sale title and badge while a subscription
 * promotion is on offer, the plain title otherwise.
 */
public class FmtHomeNavigatorBannerPresenterImpl implements FmtHomeNavigatorBannerPresenter {

    private final FmtHomeNavigatorBannerView mView;

    public FmtHomeNavigatorBannerPresenterImpl(FmtHomeNavigatorBannerView view) {
        mView = view;
    }

    @Override
    public void initUI() {
        mView.onInitStatus();
    }

    @Override
    public void updateUI() {
        if (PoLinkProductInfo.getInstance().isSubscribePromotionAvailable())
            mView.onSetStatusGetPromotion();
        else
            mView.onSetStatusNormal();
    }
}
