/*
 * Shows a downgrade information screen: a toolbar, a list filled by
 * DowngradeProductInfoRecyclerView, a reactivation text and a subscribe button that opens the
 * payment flow. The list is created and loaded in onCreate and released in onDestroy, so the two
 * calls stay paired over the activity's lifetime. The toolbar navigation icon routes to
 * onBackPressed, showing a close X on tablets and a back arrow elsewhere.
 */
package com.sysafen.document.setting.newpayment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.sysafen.document.setting.newpayment.layout.DowngradeProductInfoRecyclerView;
import com.officedocument.word.docx.document.viewer.R;
import com.zaldavan.common.base.ActPoAppCompatBase;
import com.privenex.util.DeviceUtil;

public class PoDowngradeInfo extends ActPoAppCompatBase implements View.OnClickListener {
    private Toolbar mToolbar;
    private DowngradeProductInfoRecyclerView mRecyclerView;
    private RelativeLayout mBtnSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_po_downgrade_info);

        mToolbar = findViewById(R.id.toolbar);
        setupToolbar();

        mRecyclerView = findViewById(R.id.middle_container);
        // The list is given this activity before it loads its items, and that order is kept here.
        mRecyclerView.createInstance(this);
        mRecyclerView.loadItems();

        mBtnSubscribe = (RelativeLayout) findViewById(R.id.rl_subscribe_btn);
        mBtnSubscribe.setOnClickListener(this);

        TextView textView = findViewById(R.id.tv_text);
        String text = getResources().getString(R.string.downgrade_reactivate);
        textView.setText(text);
    }

    @Override
    protected void onDestroy() {
        // The list is released before super.onDestroy, while the activity is still intact.
        mRecyclerView.destroy();

        super.onDestroy();
    }

    private void setupToolbar() {
        // One drawable serves as the navigation icon, and only its icon state differs between
        // tablet and phone.
        MaterialMenuDrawable materialMenuDrawable = new MaterialMenuDrawable(this, Color.parseColor("#646e78"), MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        if (DeviceUtil.isTablet(this)) {
            materialMenuDrawable.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            materialMenuDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }


        mToolbar.setTitleTextColor(Color.parseColor("#4a4a4a"));
        mToolbar.setBackgroundColor(Color.parseColor("#e5eaef"));
        mToolbar.setNavigationIcon((materialMenuDrawable));
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        mToolbar.setTitle(getString(R.string.downgrade_toolbar_title));
    }

    /**
     * Only the subscribe button registers this listener, so every click here starts the payment
     * activity, tagged with the source "DowngradeInfo".
     */
    @Override
    public void onClick(View v) {
        PaymentActivityLauncher.startPaymentActivity(this, 0, 2, "DowngradeInfo");
    }
}
