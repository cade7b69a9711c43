/*
 * Turns a product type into the usage text shown in the benefit view and passes it to the
 * presenter. "PRO" and "SMART" (any letter case) look up benefit info with keys 9 and 8. A
 * positive maxUsageSize is shown as whole gigabytes. With no info, "SMART" falls back to "1GB",
 * and the PRO and ORANGE types get null. Other types get no callback.
 */
package com.sysafen.document.setting.payment.view.benefit;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;

public class PaymentBenefitUsageModel {
    private PaymentBenefitUsagePresenter mPresenter;

    public PaymentBenefitUsageModel(PaymentBenefitUsagePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * productType must not be null, because equalsIgnoreCase is called on it before any check.
     */
    public void updateUI(String productType) {
        PoLinkBMInfoData.BMInfo bmInfo = null;

        if (productType.equalsIgnoreCase("PRO")) {
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(9);
        } else if (productType.equalsIgnoreCase("SMART")) {
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(8);
        }

        if(bmInfo != null) {
            if(bmInfo.maxUsageSize > 0) {
                // The division truncates to whole gigabytes, so 2147483648 bytes gives "2GB".
                mPresenter.onUpdateUI(bmInfo.maxUsageSize / 1024L / 1024L / 1024L + "GB");
            } else {
                mPresenter.onUpdateUI(null);
            }
        } else {
            if (productType.equalsIgnoreCase("PRO")||productType.equalsIgnoreCase("ORANGE_AMEA")||productType.equalsIgnoreCase("ORANGE_DMFI")) {
                mPresenter.onUpdateUI(null);
            } else if (productType.equalsIgnoreCase("SMART")) {
                mPresenter.onUpdateUI("1GB");
            }
        }
    }
}
