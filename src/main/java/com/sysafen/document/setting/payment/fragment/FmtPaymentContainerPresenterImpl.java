/*
 * Presenter for the payment container that relays arguments and start-page requests to its model.
 * While pages scroll, it blends the status-bar and action-bar colors for the view. The model calls
 * back into onSetStartPage, which forwards the page number to the view.
 */
package com.sysafen.document.setting.payment.fragment;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import androidx.annotation.ColorInt;

public class FmtPaymentContainerPresenterImpl implements FmtPaymentContainerPresenter {
    private FmtPaymentContainerView mView;
    private FmtPaymentContainerModel mModel;
    private ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public FmtPaymentContainerPresenterImpl(FmtPaymentContainerView view) {
        mView = view;
        mModel = new FmtPaymentContainerModel(this);
    }

    @Override
    public void setArguments(Bundle arguments) {
        mModel.setArguments(arguments);
    }

    @Override
    public void setStartPage() {
        mModel.setStartPage();
    }

    @Override
    public int getUserLevel() {
        return mModel.getUserLevel();
    }

    @Override
    public void onPageScrolled(@ColorInt int colorStatusFrom, @ColorInt int colorStatusTo,
                               @ColorInt int colorTitleFrom, @ColorInt int colorTitleTo,
                               float offset) {
        // ArgbEvaluator interpolates each ARGB channel by the offset. An offset of 0 gives the
        // from color, 1 gives the to color, and 0.5 gives the midpoint of every channel. The boxed
        // Integer result is unboxed here.
        int colorStatus = (Integer) mEvaluator.evaluate(offset, colorStatusFrom, colorStatusTo);
        int colorTitle = (Integer) mEvaluator.evaluate(offset, colorTitleFrom, colorTitleTo);

        mView.onSetStatusBarColor(colorStatus);
        mView.onSetActionBarColor(colorTitle);
    }

    @Override
    public void onPageSelected(@ColorInt int colorStatus, @ColorInt int colorTitle) {
    }

    @Override
    public void onSetStartPage(int startPage) {
        mView.onSetStartPage(startPage);
    }

}
