/*
 * Opens the product payment screen by passing the launching intent's extras, with KEY_PAYMENT
 * forced to false, to a product container fragment placed in rlContainer. On tablets the container
 * becomes a centered 410x616 dp box. Once a purchase completes, the fragment is asked to redraw
 * its payment layout.
 */
package com.sysafen.document.setting.newpayment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProductContainer;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.link.billing.Payment;
import com.privenex.util.DeviceUtil;

/**
 * 오피스 상품 결제 Activity
 */
public class OfficePayProduct extends ActPoNewPaymentBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();
        mPaymentContainer = new FmtNewPaymentProductContainer();
        // With no extras the fragment gets no arguments at all, so KEY_PAYMENT is never set for
        // it.
        if (data != null) {
            data.putBoolean("KEY_PAYMENT", false);
            mPaymentContainer.setArguments(data);
        }

        if (DeviceUtil.isTablet(this)) {
            ViewGroup paymentContainer = findViewById(R.id.rlContainer);
            int width = (int) DeviceUtil.convertDpToPixel(410);
            int height = (int) DeviceUtil.convertDpToPixel(616);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            paymentContainer.setLayoutParams(layoutParams);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rlContainer, mPaymentContainer, FmtNewPaymentProductContainer.class.getSimpleName()).commit();
    }

    /**
     * The base class handles the purchase first, and only then does the fragment refresh, so the
     * layout reflects the new state.
     */
    @Override
    public void onPurchase(Payment payment) {
        super.onPurchase(payment);
        // The null check guards the case where onCreate has not yet created the fragment.
        if (mPaymentContainer != null) {
            mPaymentContainer.updatePayLayout();
        }
    }
}
