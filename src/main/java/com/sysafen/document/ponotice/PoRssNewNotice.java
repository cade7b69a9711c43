package com.sysafen.document.ponotice;

import android.content.Context;

/**
 * Checks the service's blogs for a post newer than the last one seen. The blogs' feed addresses
 * are not in the tree (an outside server), so there is never a new post to report.
 */
public class PoRssNewNotice {

    public interface OnPoRssNoticeResultListener {
        void OnPoRssNoticeResult(boolean result);
    }

    public PoRssNewNotice(Context context, OnPoRssNoticeResultListener listener) {
        if (listener != null)
            listener.OnPoRssNoticeResult(false);
    }
}
