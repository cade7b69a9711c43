/*
 * Contract between the payment container screen and its presenter. The outer methods are called by
 * the screen for arguments, start page and paging colors. The nested view interface is what the
 * presenter calls back to apply status-bar color, action-bar color and the start page.
 */
package com.sysafen.document.setting.payment.fragment;

import android.os.Bundle;
import androidx.annotation.ColorInt;

public interface FmtPaymentContainerPresenter {
    int getUserLevel();
    void setArguments(Bundle arguments);
    void setStartPage();
    void onPageScrolled(@ColorInt int colorStatusFrom, @ColorInt int colorStatusTo,
                        @ColorInt int colorTitleFrom, @ColorInt int colorTitleTo,
                        float offset);
    void onPageSelected(@ColorInt int colorStatus, @ColorInt int colorTitle);
    void onSetStartPage(int startPage);

    interface FmtPaymentContainerView {
        void onSetStatusBarColor(@ColorInt int color);
        void onSetActionBarColor(@ColorInt int color);
        void onSetStartPage(int startPage);
    }
}
