package com.privenex.common.polink;

import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;

import java.util.ArrayList;

/**
 * Listeners of the payment server's answer about a preloaded (bundled) plan. The server is not
 * reached (no one is signed in), so no answer comes.
 */
public class PoLinkPreloadInfo {

    public interface PreloadInfoListener {
        void OnPaymentPreloadInfo(PoPaymentPreloadInfoData result);
    }

    private static PoLinkPreloadInfo sInstance;
    private final ArrayList<PreloadInfoListener> mListeners = new ArrayList<>();

    public static synchronized PoLinkPreloadInfo getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkPreloadInfo();
        return sInstance;
    }

    public void addLinkPreloadInfoListener(PreloadInfoListener listener) {
        if (listener != null && !mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeLinkPreloadInfoListener(PreloadInfoListener listener) {
        mListeners.remove(listener);
    }
}
