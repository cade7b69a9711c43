/*
 * Maps a payment type and promotion flag to the resources for the price button. Each of the four
 * known types gets a monthly or yearly period string and its own backgrounds. The promotion path
 * adds a trial background and calls onUpdateUIPromotionUI, and the normal path calls
 * onUpdateNormalUI. A null type or any other type produces no callback.
 */
package com.sysafen.document.setting.payment.view.pricebutton;

import com.sysafen.document.setting.payment.PaymentInfo;
import com.officedocument.word.docx.document.viewer.R;

public class PriceButtonPresenterImpl implements PriceButtonPresenter {
    private PriceButtonView mView;

    public PriceButtonPresenterImpl(PriceButtonView view) {
        mView = view;
    }

    @Override
    public void updateUI(PaymentInfo.Type type, boolean showPromotion) {
        // A null type returns without calling the view, so the view keeps its current state.
        if(type != null) {
            // In promotion mode each type maps to a trial background, a period string and a price
            // background. For example, PRO_YEARLY gives p_premium_btn_pro02_free, paymentYear and
            // p_premium_btn_pro02_price.
            if(showPromotion) {
                if(type.equals(PaymentInfo.Type.SMART_MONTHLY)) {
                    mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_smart01_free, R.string.paymentMonth, R.drawable.p_premium_btn_smart01_price);
                } else if(type.equals(PaymentInfo.Type.SMART_YEARLY)) {
                    mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_smart02_free, R.string.paymentYear, R.drawable.p_premium_btn_smart02_price);
                } else if(type.equals(PaymentInfo.Type.PRO_MONTHLY)) {
                    mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_pro01_free, R.string.paymentMonth, R.drawable.p_premium_btn_pro01_price);
                } else if(type.equals(PaymentInfo.Type.PRO_YEARLY)) {
                    mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_pro02_free, R.string.paymentYear, R.drawable.p_premium_btn_pro02_price);
                }
            } else {
                // In normal mode each type maps to a period string and a single background. For
                // example, SMART_MONTHLY gives paymentMonth and p_premium_btn_smart01.
                if(type.equals(PaymentInfo.Type.SMART_MONTHLY)) {
                    mView.onUpdateNormalUI(R.string.paymentMonth, R.drawable.p_premium_btn_smart01);
                } else if(type.equals(PaymentInfo.Type.SMART_YEARLY)) {
                    mView.onUpdateNormalUI(R.string.paymentYear, R.drawable.p_premium_btn_smart02);
                } else if(type.equals(PaymentInfo.Type.PRO_MONTHLY)) {
                    mView.onUpdateNormalUI(R.string.paymentMonth, R.drawable.p_premium_btn_pro01);
                } else if(type.equals(PaymentInfo.Type.PRO_YEARLY)) {
                    mView.onUpdateNormalUI(R.string.paymentYear, R.drawable.p_premium_btn_pro02);
                }
            }
        }
    }
}
