package com.sysafen.document.setting.payment.fragment;

import com.sysafen.document.setting.newpayment.data.FmtNewPaymentBaseModel;

/**
 * The payment product page's model: the prices and promotion dates of the new payment pages'
 * model, which it is.
 */
public class FmtPaymentBaseModel extends FmtNewPaymentBaseModel {
    public FmtPaymentBaseModel(FmtPaymentBasePresenter presenter) {
        super(null);
    }
}
