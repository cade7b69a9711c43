/*
 * Picks the device limits shown for a product type and sends them to the presenter. PRO and SMART
 * prefer limits from the info singleton and fall back to fixed constants. Two further types get a
 * single count. Any other type reaches the presenter as 0 and 0.
 */
package com.sysafen.document.setting.payment.view.benefit;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;

public class PaymentBenefitDeviceCountModel {
    private PaymentBenefitDeviceCountPresenter mPresenter;
    private final int SMART_MAX_COUNT_PC = 3;
    private final int SMART_MAX_COUNT_MOBILE = 6;
    private final int PRO_MAX_COUNT_PC = 5;
    private final int PRO_MAX_COUNT_MOBILE = 10;

    public PaymentBenefitDeviceCountModel(PaymentBenefitDeviceCountPresenter presenter) {
        mPresenter = presenter;
    }

    public void updateUI(String productType) {
        PoLinkBMInfoData.BMInfo info = null;
        int pcCount = 0;
        int mobileCount = 0;
        // equalsIgnoreCase is called on productType itself, so a null type throws and callers must
        // pass a non-null string.
        if (productType.equalsIgnoreCase("PRO")) {
            pcCount = PRO_MAX_COUNT_PC;
            mobileCount = PRO_MAX_COUNT_MOBILE;

            info = PoLinkBMInfo.getInstance().getBMInfo(9);
        } else if (productType.equalsIgnoreCase("SMART")) {
            pcCount = SMART_MAX_COUNT_PC;
            mobileCount = SMART_MAX_COUNT_MOBILE;

            info = PoLinkBMInfo.getInstance().getBMInfo(8);
        } else if (productType.equalsIgnoreCase("ORANGE_AMEA") ||
                    productType.equalsIgnoreCase("ORANGE_DMFI")) {
            // Returns early with the PRO PC constant, 5, as a single count and skips the info
            // lookup.
            mPresenter.onUpdateUI(PRO_MAX_COUNT_PC);
            return;
        }

        if (info != null) {
            mPresenter.onUpdateUI(info.pcDeviceLimit, info.mobileDeviceLimit);
        } else {
            mPresenter.onUpdateUI(pcCount, mobileCount);
        }
    }
}
