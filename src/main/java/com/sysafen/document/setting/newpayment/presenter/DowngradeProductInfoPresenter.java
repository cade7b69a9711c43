/*
 * Contract for downgrade product info: the presenter's getData loads items and hands the resulting
 * list to its view through setContentArrayData.
 */
package com.sysafen.document.setting.newpayment.presenter;

import android.content.Context;

import com.sysafen.document.setting.newpayment.data.DowngradeProductItem;

import java.util.ArrayList;

public interface DowngradeProductInfoPresenter {
    public interface DowngradeProductInfoView<T>{
        void setContentArrayData(ArrayList<DowngradeProductItem> result);
        void setPresenter(T presenter);
    }
    void getData(Context context);
}
