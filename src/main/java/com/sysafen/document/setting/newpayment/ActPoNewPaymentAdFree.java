/*
 * Hosts the product container fragment limited to the ad-free offer. It builds the fragment's
 * arguments from a fixed flag plus the caller's KEY_FROM extra, sizes the container on tablets and
 * swaps the fragment in. mPaymentContainer comes from ActPoNewPaymentBase and is set here before
 * the transaction.
 */
package com.sysafen.document.setting.newpayment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProductContainer;
import com.officedocument.word.docx.document.viewer.R;

public class ActPoNewPaymentAdFree extends ActPoNewPaymentBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPaymentContainer = new FmtNewPaymentProductContainer();
        Bundle args = new Bundle();
        args.putBoolean("KEY_ONLY_ADFREE", true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A KEY_FROM missing from the extras becomes "unknown"; with no extras at all, the key
            // is left out of args.
            String from = extras.getString("KEY_FROM", "unknown");
            args.putString("KEY_FROM", from);
        }
        mPaymentContainer.setArguments(args);

        if (DeviceUtil.isTablet(this)) {
            // pc - 410 x 616
            ViewGroup viewContainer = (ViewGroup) findViewById(R.id.rlContainer);
            // A fixed 410 x 616 dp box centred in its FrameLayout parent, converted to pixels and
            // truncated to int.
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
    public void onBackPressed() {
        super.onBackPressed();
        if (DeviceUtil.isTablet(this)) {
            // Passing 0, 0 turns off the exit transition on tablets.
            overridePendingTransition(0, 0);
        }
    }
}
