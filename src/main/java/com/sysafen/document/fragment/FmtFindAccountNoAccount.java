/*
 * Shows a screen with only a title, which is moved down by the status bar height, and logs the
 * "FindAccount"/"BlankList" page when its view is created. The host activity must implement the
 * listener interface, which has no methods, or attaching fails on the cast.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 유저의 이메일이 비어있을 때 보여주는 프래그먼트
 */
public class FmtFindAccountNoAccount extends FmtPoCloudLogBase {

    public static final String TAG = "FmtFindAccountNoAccount";

    private FmtFindAccountNoAccountListener mListener;

    public interface FmtFindAccountNoAccountListener {
    }

    private TextView mTvTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement
        // FmtFindAccountNoAccountListener.
        this.mListener = (FmtFindAccountNoAccountListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_find_account_no, null);

        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);

        // 스테이터스바 height과 연동
        RelativeLayout.LayoutParams tvTitleLayoutParam = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // The indicator height is added to the margin set in the layout, matching the other
        // find-account screens.
        tvTitleLayoutParam.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
        mTvTitle.setLayoutParams(tvTitleLayoutParam);

        // 로그 시작
        String logPageName = "FindAccount";
        String logStepName = "BlankList";

        updatePageCreateLog(logPageName, logStepName);
        recordPageEvent();

        return view;
    }
}
