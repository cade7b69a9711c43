/*
 * Shows a plan's product information as a vertical list whose adapter is built for the level given
 * by setLevel. When the view is created and a presenter is attached, the fragment asks it to load
 * data for that level. The presenter answers through setContentArrayData or setContentData, which
 * replace the adapter's items. setLevel and setPresenter therefore need to come before the view is
 * created; otherwise the adapter gets level 0 and no data is requested.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.setting.newpayment.adapter.NewPaymentProductInfoAdapter;
import com.sysafen.document.setting.newpayment.data.FmtNewPaymentProductItem;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentProductInfoPresenter;

import java.util.ArrayList;

/**
 * The first product-information page of a plan: the list of what the plan of the given level
 * offers, as its presenter loads it.
 */
public class FmtNewPaymentProdInfo1 extends Fragment implements FmtNewPaymentProductInfoPresenter.FmtNewPaymentProductInfoView<FmtNewPaymentProductInfoPresenter> {

    private FmtNewPaymentProductInfoPresenter mPresenter;
    private NewPaymentProductInfoAdapter mAdapter;
    private int mLevel;

    public static FmtNewPaymentProdInfo1 newInstance() {
        return new FmtNewPaymentProdInfo1();
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new NewPaymentProductInfoAdapter(inflater.getContext(), mLevel);
        list.setAdapter(mAdapter);
        // Without a presenter nothing is loaded, and the list stays empty.
        if (mPresenter != null)
            mPresenter.getData(inflater.getContext(), mLevel);
        return list;
    }

    @Override
    public void setContentArrayData(ArrayList<FmtNewPaymentProductItem> result) {
        // Needs onCreateView to have run first, since the adapter is created there.
        mAdapter.setItem(result);
    }

    @Override
    public void setContentData(FmtNewPaymentProductItem result) {
        // The single item is wrapped in a one-element list, so it replaces everything shown
        // before.
        ArrayList<FmtNewPaymentProductItem> items = new ArrayList<>();
        items.add(result);
        mAdapter.setItem(items);
    }

    @Override
    public void setPresenter(FmtNewPaymentProductInfoPresenter presenter) {
        mPresenter = presenter;
    }
}
