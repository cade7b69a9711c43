/*
 * Wraps a RecyclerView that lists downgrade product items and carries out their actions. Calls
 * must come in order: createInstance inflates the list and creates the presenter, then loadItems
 * creates the adapter and asks the presenter for data. The presenter hands the list to
 * setContentArrayData, which fills the adapter and attaches it. callToAction opens either the
 * notice settings screen or the payment screen.
 */
package com.sysafen.document.setting.newpayment.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysafen.document.setting.ActPOSettingNoticeSetting;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.setting.newpayment.adapter.DowngradeProductInfoAdapter;
import com.sysafen.document.setting.newpayment.data.DowngradeProductItem;
import com.sysafen.document.setting.newpayment.presenter.DowngradeProductInfoPresenter;
import com.sysafen.document.setting.newpayment.presenter.DowngradeProductInfoPresenterImpl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class DowngradeProductInfoRecyclerView extends RelativeLayout implements
        DowngradeProductInfoAdapter.DowngradeProductInfoListener,
        DowngradeProductInfoPresenter.DowngradeProductInfoView<DowngradeProductInfoPresenter> {

    private RecyclerView mRecyclerView;
    private DowngradeProductInfoAdapter mAdapter;
    private DowngradeProductInfoPresenterImpl mPresenter;

    /**
     * Set by the constructors and replaced in createInstance; it is used to start activities and
     * is cast to Activity for the payment screen.
     */
    private Context mContext;

    public DowngradeProductInfoRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public DowngradeProductInfoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void createInstance(Context context) {
        mContext = context;
        mPresenter = new DowngradeProductInfoPresenterImpl(this);

        View view = inflate(context, R.layout.downgrade_product_info_recycler_view, this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_product_info);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void destroy() {
        // Requires loadItems to have run first, since mAdapter is null until then.
        mAdapter.destroy();
    }

    /** ----------------------------------------------------------------------------
     * DowngradeProductInfo 인터페이스로 받은 데이터를 셋팅하는데 이용한다.
     * @param itemArray  DowngradeProductInfo에 들어갈 Item 데이터
     * ----------------------------------------------------------------------------*/
    @Override
    public void setContentArrayData(ArrayList<DowngradeProductItem> itemArray) {
        // The adapter is attached only when items arrive, so the list stays empty until the
        // presenter responds.
        mAdapter.setItem(itemArray);
        mRecyclerView.setAdapter(mAdapter);
    }

    /** ----------------------------------------------------------------------------
     * DowngradeProductInfo 인터페이스로 Item 데이터를 로딩한다.
     * ----------------------------------------------------------------------------*/
    public void loadItems(){
        // Each call makes a new adapter and registers this view as its listener before any data is
        // requested.
        mAdapter = new DowngradeProductInfoAdapter();
        mAdapter.mListener = this;

        // Uses mPresenter, so createInstance must have run before this call.
        mPresenter.getData(mContext);
    }

    /** ----------------------------------------------------------------------------
     * DowngradeProductInfoPresenter 인터페이스로 구독 해지 창에서 wifi 사용환경 설정 또는 광고 제거 페이지 이동을 실행한다.
     * @param type 이동/설정 페이지 구분 (1:wifi 사용환경 설정, 2:광고 제거 페이지)
     * ----------------------------------------------------------------------------*/
    @Override
    public void callToAction(int type) {
        // Type 1 opens the notice settings screen, type 2 opens the payment screen with "Adfree",
        // and any other value does nothing.
        if(type == 1) {
            Intent wifiIntent = new Intent(mContext, ActPOSettingNoticeSetting.class);
            mContext.startActivity(wifiIntent);
        }
        else if(type == 2) {
            // mContext must be an Activity here, or the cast throws ClassCastException.
            PaymentActivityLauncher.startPaymentActivity((Activity) mContext, 0, 0, "Adfree");
        }
    }

    /**
     * The given presenter is ignored; the one built in createInstance stays in use.
     */
    @Override
    public void setPresenter(DowngradeProductInfoPresenter presenter) {

    }

}
