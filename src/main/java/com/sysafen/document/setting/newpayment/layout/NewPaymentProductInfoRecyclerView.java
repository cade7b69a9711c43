/*
 * Hosts a RecyclerView of product description items for a given user level. createInstance
 * inflates the list and creates the presenter. loadItems(level) then builds the adapter and
 * requests data, and the presenter delivers the list to setContentArrayData, which fills the
 * adapter and attaches it. setContentData and setPresenter do nothing.
 */
package com.sysafen.document.setting.newpayment.layout;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysafen.document.setting.newpayment.adapter.NewPaymentProductInfoAdapter;
import com.sysafen.document.setting.newpayment.data.FmtNewPaymentProductItem;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentProductInfoPresenter;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentProductInfoPresenterImpl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class NewPaymentProductInfoRecyclerView extends RelativeLayout implements
        FmtNewPaymentProductInfoPresenter.FmtNewPaymentProductInfoView<FmtNewPaymentProductInfoPresenter>{

    private RecyclerView mRecyclerView;
    private NewPaymentProductInfoAdapter mAdapter;

    private FmtNewPaymentProductInfoPresenterImpl mPresenter;

    /**
     * Stays null until createInstance, because neither constructor sets it.
     */
    private Context mContext;

    public NewPaymentProductInfoRecyclerView(Context context) {
        super(context);
    }

    public NewPaymentProductInfoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createInstance(Context context){
        mContext = context;

        // Inflates with the view's own context, while the layout manager, adapter and presenter
        // use the context passed in.
        View v = inflate(getContext(), R.layout.new_payment_product_info_recycler_view, this);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_product_info);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mPresenter = new FmtNewPaymentProductInfoPresenterImpl(this);
    }

    public void loadItems(int userLvel){
        // The adapter is created before getData so that setContentArrayData has one to fill; both
        // get the same level.
        mAdapter = new NewPaymentProductInfoAdapter(mContext, userLvel);
        mPresenter.getData(mContext, userLvel);
    }

    @Override
    public void setContentData(FmtNewPaymentProductItem item) {

    }

    @Override
    public void setContentArrayData(ArrayList<FmtNewPaymentProductItem> itemArray) {
        mAdapter.setItem(itemArray);
        // Attaches the adapter only once data arrives, so the list is empty before that.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(FmtNewPaymentProductInfoPresenter presenter) {

    }
}
