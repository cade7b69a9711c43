/*
 * Holds the product list that the payment server last returned and tells registered screens when a
 * request succeeds or fails. requestProductInfo makes this singleton the payment listener and
 * sends the request. OnPaymentResult replaces the list and notifies the listeners, while
 * OnHttpFail notifies them without touching the list. Promotion queries read only that list, so
 * they find no promotion while it is empty.
 */
package com.privenex.common.polink;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The products that the payment server offers, asked for on request, and the screens that wait
 * for them. A product marked as a promotion makes the subscription promotion available until its
 * end date.
 */
public class PoLinkProductInfo implements PoLinkHttpInterface.OnHttpPaymentResultListener {

    public interface PoLinkProductInfoListener {
        void onPaymentProductInfo();
        void OnFailPaymentProductInfo();
    }

    private static final PoLinkProductInfo sInstance = new PoLinkProductInfo();

    private final List<PoProductInfoData> mProductList = new ArrayList<>();
    private final List<PoLinkProductInfoListener> mListeners = new ArrayList<>();

    public static PoLinkProductInfo getInstance() { return sInstance; }

    public void addLinkPromotionInfoListener(PoLinkProductInfoListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeLinkProductInfoListener(PoLinkProductInfoListener listener) { mListeners.remove(listener); }

    public void requestProductInfo() {
        // Registered before the request so the answer comes back to this instance.
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpPaymentProductInfo(true);
    }

    public void clearProductInfoList() { mProductList.clear(); }

    private PoProductInfoData getPromotion() {
        // Product start and end times are compared in seconds.
        long now = System.currentTimeMillis() / 1000;
        for (PoProductInfoData product : mProductList) {
            // Start is inclusive and end exclusive: with start 100 and end 200, now 199 matches
            // and now 200 does not; the first match in list order wins.
            if (product.promotion && product.timeStart <= now && now < product.timeEnd) return product;
        }
        return null;
    }

    public boolean isSubscribePromotionAvailable() { return getPromotion() != null; }

    /** The promotion's last day as the device writes dates, or null with no promotion. */
    public String getPromotionDate() {
        PoProductInfoData promotion = getPromotion();
        // timeEnd is turned from seconds to milliseconds for Date and formatted in the device
        // locale's default date style.
        return promotion == null ? null : DateFormat.getDateInstance().format(new Date(promotion.timeEnd * 1000));
    }

    @Override
    public void OnPaymentResult(PoResultPaymentData resultData) {
        mProductList.clear();
        mProductList.addAll(resultData.productList);
        // Listeners are called over a copy, so one may remove itself in its callback without
        // breaking the loop.
        for (PoLinkProductInfoListener l : new ArrayList<>(mListeners)) l.onPaymentProductInfo();
    }

    @Override
    public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData data) {
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpCode) {
        for (PoLinkProductInfoListener l : new ArrayList<>(mListeners)) l.OnFailPaymentProductInfo();
    }
}
