package com.sysafen.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.privenex.util.DeviceUtil;
import com.sysafen.document.login.activity.ActNLoginUIBase;
import com.sysafen.document.sso.PoWebView;

/**
 * A partner's sign-in page (single sign-on, Orange's out page or Gyeonggi's): shows the page of
 * the URL handed in ("URL") in a PoWebView of the kind handed in ("TYPE") and hands the page's
 * result back: its code as "code", with RESULT_OK.
 */
public class ActNLoginSSO extends ActNLoginUIBase implements PoWebView.UIChannel {

    private PoWebView mWebView;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        mWebView = new PoWebView(this);
        mProgress = new ProgressBar(this);
        mProgress.setVisibility(View.GONE);
        layout.addView(mWebView);
        layout.addView(mProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(layout);
        mWebView.init(getIntent().getIntExtra("TYPE", PoWebView.TYPE_SSO), this);
        String url = getIntent().getStringExtra("URL");
        if (url != null)
            mWebView.loadUrl(url);
    }

    @Override
    public void requestShowProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestHideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void requestHideKeyboard() {
        DeviceUtil.hideSoftKeyboard(this);
    }

    @Override
    public void onFinished(int resultMode, int resultCode, String result) {
        Intent data = new Intent();
        data.putExtra("code", result);
        data.putExtra("resultCode", resultCode);
        setResult(RESULT_OK, data);
        finish();
    }
}
