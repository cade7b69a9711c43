/*
 * Presenter that registers itself with its view when constructed and creates its own data source.
 * On getData it asks that source for items and forwards the loaded list to the view once the
 * load's callback fires.
 */
package com.sysafen.document.setting.newpayment.presenter;

import android.content.Context;

import com.sysafen.document.setting.newpayment.data.DowngradeProductInfoDataSource;

public class DowngradeProductInfoPresenterImpl implements DowngradeProductInfoPresenter {

    DowngradeProductInfoView mView;
    DowngradeProductInfoDataSource mData;

    public DowngradeProductInfoPresenterImpl(DowngradeProductInfoView view) {
        mView = view;
        mView.setPresenter(this);
        mData = new DowngradeProductInfoDataSource();
    }

    @Override
    public void getData(Context context) {
        mData.getLoadItems(context, result -> mView.setContentArrayData(result));
    }
}
