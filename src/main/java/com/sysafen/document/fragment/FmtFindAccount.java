/*
 * Lets the user ask for the email accounts stored on this device, then passes the found list up to
 * the hosting activity. onCreateView fills the description with the device model, shifts the title
 * below the status bar and logs the "FindAccount"/"userAgree" page. A button tap checks the
 * network and asks the shared DeviceEmailListChecker for the list. This fragment is registered
 * with that checker only between onResume and onPause, so results arrive only while it is in the
 * foreground. Each result goes straight to the activity through FmtFindAccountListener.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.activity.DeviceEmailListChecker;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * 유저의 이메일을 체크하는 프래그먼트
 */
public class FmtFindAccount extends FmtPoCloudLogBase implements DeviceEmailListChecker.DeviceEmailListCheckerListener {

    public static final String TAG = "FmtFindAccount";


    /**
     * Set from the host context in onAttach; receives the email list that the checker returns.
     */
    private FmtFindAccountListener mFmtFindAccountListener;

    private TextView mTvFindAccount;
    private TextView mTvTitle;
    private Button mBtnFindAccount;

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface FmtFindAccountListener {
        void onDeviceEmailList(ArrayList<String> emailList);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host does not implement
        // FmtFindAccountListener.
        this.mFmtFindAccountListener = (FmtFindAccountListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_find_account, null);

        mTvFindAccount = (TextView) view.findViewById(R.id.tvFindAccount);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);

        mBtnFindAccount = (Button) view.findViewById(R.id.btnFindAccount);

        // Build.MODEL fills the placeholder of the string resource, so the text names this device.
        mTvFindAccount.setText(getString(R.string.findAccountOnThisAccount, Build.MODEL));

        mBtnFindAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFindAccount(view);
            }
        });

        // 스테이터스바 height과 연동
        RelativeLayout.LayoutParams tvTitleLayoutParam = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // Adds the status bar height from DeviceUtil to the margin set in the layout, so the title
        // is not drawn under the status bar.
        tvTitleLayoutParam.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
        mTvTitle.setLayoutParams(tvTitleLayoutParam);

        // 로그 시작
        String logPageName = "FindAccount";
        String logStepName = "userAgree";

        updatePageCreateLog(logPageName, logStepName);
        recordPageEvent();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers for the checker's callback while visible; it is undone in onPause so a paused
        // fragment gets no results.
        DeviceEmailListChecker.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        DeviceEmailListChecker.getInstance().removeListener(this);
    }

    /**
     * Records the click first, then sends the request only when DeviceUtil reports a usable
     * network; otherwise a short toast shows the network error and nothing is requested.
     */
    public void onClickFindAccount(View view) {
        String clickName = "FindAccount";
        recordClickEvent(clickName);

        // 네트워크 상태 정상 체크
        if (!DeviceUtil.isNetworkEnable(getActivity()) ) {
            Toast.makeText(getActivity(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();

        // 네트워크 상태 정상
        } else {
            DeviceEmailListChecker.getInstance().requestDeviceEmailList(getContext());

        }
    }

    @Override
    public void onDeviceEmailList(ArrayList<String> emailList) {
        // Called by DeviceEmailListChecker; the list is handed to the activity without any change.
        mFmtFindAccountListener.onDeviceEmailList(emailList);
    }
}
