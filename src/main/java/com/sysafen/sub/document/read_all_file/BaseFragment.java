package com.sysafen.sub.document.read_all_file;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the file-list tabs: once its view is made, a tab finds its views and then loads its
 * list; updateData redraws the list after another tab changed the files.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    public abstract void updateData();
}
