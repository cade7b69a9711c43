/*
 * Hosts the full product container fragment. It reuses the launching intent's extras as the
 * fragment's arguments with KEY_PAYMENT forced to false, sizes the container on tablets and
 * refreshes the fragment's pay layout after each purchase callback.
 */
package com.sysafen.document.setting.newpayment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privenex.link.billing.Payment;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProductContainer;
import com.officedocument.word.docx.document.viewer.R;

public class ActPoNewPaymentProduct extends ActPoNewPaymentBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        mPaymentContainer = new FmtNewPaymentProductContainer();
        // When the intent has no extras, the fragment gets no arguments at all, not even
        // KEY_PAYMENT.
        if (args != null) {
            args.putBoolean("KEY_PAYMENT", false);
            mPaymentContainer.setArguments(args);
        }

        if (DeviceUtil.isTablet(this)) {
            // pc - 410 x 616
            ViewGroup viewContainer = (ViewGroup) findViewById(R.id.rlContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)DeviceUtil.convertDpToPixel(410),  (int)DeviceUtil.convertDpToPixel(616));
            params.gravity = Gravity.CENTER;
            viewContainer.setLayoutParams(params);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rlContainer, mPaymentContainer, FmtNewPaymentProductContainer.class.getSimpleName())
                .commit();
    }

    @Override
    public void onPurchase(Payment payment) {
        // The base class handles the purchase first; the fragment then redraws its payment layout,
        // a step skipped while no container exists.
        super.onPurchase(payment);
        // Payment UI 갱신
        if (mPaymentContainer != null) {
            mPaymentContainer.updatePayLayout();
        }
    }
}
