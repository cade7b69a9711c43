/*
 * Presenter that registers itself with its view and loads product items for a position, choosing
 * the number passed to the data source and the view callback from the view's runtime class.
 */
package com.sysafen.document.setting.newpayment.presenter;

import android.content.Context;

import com.sysafen.document.setting.newpayment.data.FmtNewPaymentProductDataSource;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProdInfo1;
import com.sysafen.document.setting.newpayment.layout.NewPaymentProductInfoRecyclerView;

public class FmtNewPaymentProductInfoPresenterImpl implements FmtNewPaymentProductInfoPresenter {

    private FmtNewPaymentProductInfoView mView;
    private FmtNewPaymentProductDataSource mData;

    public FmtNewPaymentProductInfoPresenterImpl(FmtNewPaymentProductInfoView view) {
        mView = view;
        mView.setPresenter(this);
        mData = new FmtNewPaymentProductDataSource();
    }

    @Override
    public void getData(Context context, int position) {
        // Views are matched by simple class name, ignoring case: the recycler view passes 3 and
        // FmtNewPaymentProdInfo1 passes 1, both receiving the whole list; any other view passes 2.
        if(mView.getClass().getSimpleName().equalsIgnoreCase(NewPaymentProductInfoRecyclerView.class.getSimpleName())){
            mData.getLoadItems(context, position, 3, result -> mView.setContentArrayData(result));
        } else if(mView.getClass().getSimpleName().equalsIgnoreCase(FmtNewPaymentProdInfo1.class.getSimpleName())){
            mData.getLoadItems(context, position, 1, result -> mView.setContentArrayData(result));
        } else {
            // Only the first element of the loaded list reaches the view, through setContentData.
            mData.getLoadItems(context, position, 2, result -> mView.setContentData(result.get(0)));
        }
    }
}
