/*
 * Hosts one premium-offer fragment in frameContainer, choosing it from remote-config flags checked
 * in a fixed order, and sets result 999 whenever the screen closes. Resume ads are turned off in
 * bindView and back on in onDestroy. Every fragment variant gets the same dismiss listener and a
 * "from" argument built from a variant prefix plus the "PremiumFrom" extra.
 */
package word.alldocument.edit.business.premium;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.shared.core.ActivityMainBinding;
import app.shared.core.BaseActivity;
import app.shared.core.BundleUtils;
import app.shared.core.Intrinsics;
import app.shared.core.OnPremiumDismissListener;
import app.shared.core.PremiumClosedTask;
import app.shared.core.PremiumNormalFragment;
import app.shared.core.PremiumShownTask;
import app.shared.core.PremiumTestOneFragment;
import app.shared.core.PremiumTestUiFragment;
import app.shared.core.PremiumVideoFragment;

import com.meltato.sdk.common.sdk_ads.BaseSdkController;
import com.officedocument.word.docx.document.viewer.R;

import word.alldocument.edit.business.OfficeApp;

public final class PremiumActivity extends BaseActivity<ActivityMainBinding> {
    public static final int INITIAL_VALUE = 0;

    public PremiumActivity() {
        super(R.layout.activity_main);
    }
    @Override
    public void observeData() {
    }

    @Override
    public void bindView() {
        // May be null, in which case concatenation yields values such as "normal_null".
        String stringExtra = getIntent().getStringExtra("PremiumFrom");

        OfficeApp.Companion.getAdsController().setEnableShowResumeAds(false);

        // Shared by all four fragments: posts the closed task on the container, then sets 999 and
        // finishes.
        OnPremiumDismissListener destroyListener = new OnPremiumDismissListener() {
            @Override
            public void onDismiss(boolean isSubSuccess) {
                ActivityMainBinding mBinding = getMBinding();
                FrameLayout frameLayout;
                if (mBinding != null && (frameLayout = mBinding.frameContainer) != null) {
                    frameLayout.post(new PremiumClosedTask(PremiumActivity.this));
                }
                setResult(999);
                finish();
            }
        };
        // Checked in order: test UI, then video, then purchase_1, with the normal fragment as
        // fallback. A flag counts only when its value is Boolean true, so a missing key or a
        // String "true" falls through.
        Object testUi = BaseSdkController.Companion.getInstance().getMOtherConfig().get("sub_testing_ui");
        if (Intrinsics.areEqual(testUi instanceof Boolean?(Boolean)testUi : null, true)) {
            Bundle bundle = BundleUtils.of("from", "test_ui_"+stringExtra);
            PremiumTestUiFragment fragment = new PremiumTestUiFragment();
            fragment.listener = destroyListener;
            fragment.setArguments(bundle);
            addFragment(R.id.frameContainer, fragment);
        } else {
            // Forms the key "sub_testing_video" and the "video_" prefix for the argument.
            String value = "video";
            String mode = value;
            Object testVideo = BaseSdkController.Companion.getInstance().getMOtherConfig().get("sub_testing_"+value);
            if (Intrinsics.areEqual(testVideo instanceof Boolean?(Boolean)testVideo : null, true)) {
                Bundle bundle = BundleUtils.of("from", mode+"_"+stringExtra);
                PremiumVideoFragment fragment = new PremiumVideoFragment();
                fragment.listener = destroyListener;
                fragment.setArguments(bundle);
                addFragment(R.id.frameContainer, fragment);
            } else {
                Object testPurchase = BaseSdkController.Companion.getInstance().getMOtherConfig().get("sub_testing_purchase_1");
                if (Intrinsics.areEqual(testPurchase instanceof Boolean?(Boolean)testPurchase : null, true)) {
                    Bundle bundle = BundleUtils.of("from", "test_1_"+stringExtra);
                    PremiumTestOneFragment fragment = new PremiumTestOneFragment();
                    fragment.listener = destroyListener;
                    fragment.setArguments(bundle);
                    addFragment(R.id.frameContainer, fragment);
                } else {
                    Bundle bundle = BundleUtils.of("from", "normal_"+stringExtra);
                   PremiumNormalFragment fragment = new PremiumNormalFragment();
                    fragment.listener = destroyListener;
                    fragment.setArguments(bundle);
                    addFragment(R.id.frameContainer, fragment);
                }
            }
        }

        // Posted after the fragment is added, so the shown task runs on a later pass of the main
        // thread.
        ActivityMainBinding mBinding2 = getMBinding();
        if (mBinding2 != null) {
            FrameLayout frameLayout = mBinding2.frameContainer;
            if (frameLayout != null) {
                frameLayout.post(new PremiumShownTask(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back, dismiss and destroy all set the same 999 result.
        setResult(999);
        finish();
    }

    @Override
    public void onDestroy() {
        // Restores resume ads switched off in bindView, however the screen ends.
        OfficeApp.Companion.getAdsController().setEnableShowResumeAds(true);
        setResult(999);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        getPremiumScreenCallback();
    }

}
