/*
 * Builds an ad-removal payment screen by creating a product container fragment, flagging it for
 * the ad-free offer only, and placing it in the rlContainer view. On tablets the container is
 * shrunk to a fixed, centered box and the back transition animation is turned off.
 */
package com.sysafen.document.setting.newpayment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProductContainer;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.util.DeviceUtil;

/**
 * 오피스 광고제거 결제 액티비티
 */
public class OfficePayAdFree extends ActPoNewPaymentBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPaymentContainer = new FmtNewPaymentProductContainer();
        Bundle bundle = new Bundle();
        // This flag is what narrows the shared product container down to the ad-free offer.
        bundle.putBoolean("KEY_ONLY_ADFREE", true);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            // With extras present but no KEY_FROM, the fragment gets "unknown"; with no extras at
            // all, KEY_FROM is left out.
            bundle.putString("KEY_FROM", data.getString("KEY_FROM", "unknown"));
        }

        mPaymentContainer.setArguments(bundle);

        // A 410x616 dp box is converted to pixels and centered. FrameLayout params assume the
        // container's parent is a FrameLayout.
        if (DeviceUtil.isTablet(this)) {
            ViewGroup paymentContainer = findViewById(R.id.rlContainer);
            int width = (int) DeviceUtil.convertDpToPixel(410);
            int height = (int) DeviceUtil.convertDpToPixel(616);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            paymentContainer.setLayoutParams(layoutParams);
        }

        // rlContainer must already exist here, so the layout has to be set during super.onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rlContainer, mPaymentContainer, FmtNewPaymentProductContainer.class.getSimpleName()).commit();
    }

    // 태블릿일 때 전환 애니메이션 효과 제거
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (DeviceUtil.isTablet(this)) {
            overridePendingTransition(0, 0);
        }
    }
}
