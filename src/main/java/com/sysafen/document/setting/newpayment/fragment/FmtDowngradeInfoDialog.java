/*
 * Shows a fixed-size dialog with a product information list and a subscribe button. onCreateDialog
 * builds everything: it sets the layout, styles the toolbar, has the custom recycler view load its
 * rows, and wires the button to this fragment's onClick. Closing through the toolbar's navigation
 * icon goes through the overridden dismiss, which releases the recycler view first.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.setting.newpayment.layout.DowngradeProductInfoRecyclerView;
import com.officedocument.word.docx.document.viewer.R;

public class FmtDowngradeInfoDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout mBtnSubscribe;
    private Toolbar mToolbar;
    private DowngradeProductInfoRecyclerView mRecyclerView;

    public static FmtDowngradeInfoDialog getInstance() {
        return new FmtDowngradeInfoDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        dialog.setContentView(R.layout.act_po_downgrade_info);

        mToolbar = (Toolbar) dialog.findViewById(R.id.toolbar);

        // This must follow the toolbar lookup, because setupToolbar configures mToolbar directly.
        setupToolbar();

        mRecyclerView = (DowngradeProductInfoRecyclerView) dialog.findViewById(R.id.middle_container);
        // The recycler view receives the activity through createInstance before loadItems fills
        // it.
        mRecyclerView.createInstance(getActivity());
        mRecyclerView.loadItems();

        mBtnSubscribe = (RelativeLayout) dialog.findViewById(R.id.rl_subscribe_btn);
        mBtnSubscribe.setOnClickListener(this);

        // Runs after setContentView and fixes the window at 440 by 640 dp, converted to pixels for
        // the device.
        dialog.getWindow().setLayout((int) DeviceUtil.convertDpToPixel(440),
                (int) DeviceUtil.convertDpToPixel(640));

        return dialog;
    }

    private void setupToolbar() {
        MaterialMenuDrawable materialMenu =
                new MaterialMenuDrawable(getActivity(), Color.parseColor("#646e78"),
                        MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);

        if (DeviceUtil.isTablet(getActivity())) {
            materialMenu.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }

        mToolbar.setTitleTextColor(Color.parseColor("#4a4a4a"));
        mToolbar.setBackgroundColor(Color.parseColor("#e5eaef"));
        mToolbar.setNavigationIcon(materialMenu);
        mToolbar.setNavigationOnClickListener(view -> dismiss());
        mToolbar.setTitle(getString(R.string.downgrade_toolbar_title));
    }

    /**
     * mRecyclerView is assigned only in onCreateDialog, so this override depends on the dialog
     * having been created. It destroys the list before the fragment is dismissed.
     */
    @Override
    public void dismiss() {
        mRecyclerView.destroy();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        PaymentActivityLauncher.startPaymentActivity(getActivity(), 0, 2, "DowngradeInfo");
    }
}
