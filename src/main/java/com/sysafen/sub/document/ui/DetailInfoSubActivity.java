/*
 * Shows a screen whose layout is looked up by name at runtime. Its only wired control is a back
 * button, which closes the screen the same way the system back key does.
 */
package com.sysafen.sub.document.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sysafen.sub.document.init.ToolsAll;

public class DetailInfoSubActivity extends Activity implements View.OnClickListener {

    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(this, "activity_detail_subscription"));
        initView();
    }

    private void initView() {
        btnBack = findViewById(ToolsAll.findViewId(this, "btn_back_act_detail_sub"));
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the button bound in initView is handled; a click from any other view does nothing.
        if (view == btnBack) {
            super.onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
