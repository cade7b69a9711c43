/*
 * Shows the downgrade information screen. onCreate inflates the layout, styles the toolbar, has
 * the DowngradeProductInfoRecyclerView build and load its items, and wires the subscribe button to
 * open the purchase screen. onDestroy passes cleanup to the recycler view before the base class
 * tears down, so it relies on onCreate having set mRecyclerView.
 */
package com.sysafen.document.setting.newpayment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.setting.newpayment.layout.DowngradeProductInfoRecyclerView;
import com.officedocument.word.docx.document.viewer.R;

public class ActPoDowngradeInfo extends ActPoAppCompatBase implements View.OnClickListener {

    private Toolbar mToolbar;

    private DowngradeProductInfoRecyclerView mRecyclerView;

    private RelativeLayout mBtnSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_po_downgrade_info);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // setupToolbar dereferences mToolbar at once, so the toolbar must be found first.
        setupToolbar();
        mRecyclerView = (DowngradeProductInfoRecyclerView) findViewById(R.id.middle_container);
        // createInstance gets this activity before loadItems fills the list; the two are called in
        // this order.
        mRecyclerView.createInstance(this);
        mRecyclerView.loadItems();

        mBtnSubscribe = (RelativeLayout)findViewById(R.id.rl_subscribe_btn);
        mBtnSubscribe.setOnClickListener(this);

        TextView tv_text = (TextView)findViewById(R.id.tv_text);
        tv_text.setText(getResources().getString(R.string.downgrade_reactivate));
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.destroy();
        super.onDestroy();
    }

    private void setupToolbar() {

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.parseColor("#646e78"),
                MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        // Tablets get a close (X) icon and phones a back arrow; either way a tap calls
        // onBackPressed.
        if (DeviceUtil.isTablet(this)) {
            materialMenu.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }

        mToolbar.setTitleTextColor(Color.parseColor("#4a4a4a"));
        mToolbar.setBackgroundColor(Color.parseColor("#e5eaef"));
        mToolbar.setNavigationIcon(materialMenu);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbar.setTitle(getString(R.string.downgrade_toolbar_title));
    }

    @Override
    public void onClick(View view) {
        // The request code 0, nav index 2 and the "DowngradeInfo" tag are passed as given.
        PaymentActivityLauncher.startPaymentActivity(this, 0, 2, "DowngradeInfo");
    }
}
