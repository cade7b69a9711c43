/*
 * Nests the view callback FmtWelcomcardContainer implements for setting a status bar color.
 */
package com.sysafen.document.setting.welcomecard.fragment;

import androidx.annotation.ColorInt;

public interface FmtWelcomecardContainerPresenter {
    interface FmtWelcomecardContainerView {
        void onSetStatusBarColor(@ColorInt int color);
    }
}
