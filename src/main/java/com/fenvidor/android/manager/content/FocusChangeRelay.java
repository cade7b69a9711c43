package com.fenvidor.android.manager.content;

import android.view.View;

/** The preview pager's focus: losing it lets go of the pressed preview; then its own listener hears. */
public class FocusChangeRelay implements View.OnFocusChangeListener {
    private final RecentPreviewViewPager pager;

    public FocusChangeRelay(RecentPreviewViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            RecentPreviewViewPager.setItemPressed(pager, RecentPreviewViewPager.getSelectedIndex(pager), false);
            RecentPreviewViewPager.setSelectedIndex(pager, -1);
        }
        View.OnFocusChangeListener listener = RecentPreviewViewPager.getFocusListener(pager);
        if (listener != null) {
            listener.onFocusChange(v, hasFocus);
        }
    }
}
