package com.fenvidor.android.common.widget;

/** The find bar's next button. */
public interface OnNextListener {
    void onNext();
}
