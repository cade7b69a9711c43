package com.sysafen.document.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.document.activity.ActPOPasscode;
import com.sysafen.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.sysafen.filemanager.polink.apppasscode.PoPasscodeDefine;

/**
 * The app passcode's settings page: its switch sets a new passcode on the passcode screen or
 * clears it there once the passcode is entered, and the change button has the passcode screen
 * change it. The switch shows the stored setting each time the page comes back.
 */
public class ActPOSettingAppPasscode extends AppCompatActivity {
    private static final int REQ_PASSCODE = 1;

    private Switch mSwitch;
    private Button mChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mSwitch = new Switch(this);
        mSwitch.setText(R.string.details_passcode);
        mSwitch.setOnClickListener(v -> startPasscode(mSwitch.isChecked()
                ? PoPasscodeDefine.PoPasscodeState.STATE_PASS_INIT : PoPasscodeDefine.PoPasscodeState.STATE_PASS_UNLOCK));
        mChange = new Button(this);
        mChange.setText(R.string.passcode_complete);
        mChange.setOnClickListener(v -> startPasscode(PoPasscodeDefine.PoPasscodeState.STATE_CHANGE_PASS));
        layout.addView(mSwitch);
        layout.addView(mChange);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean on = POAppPassPreferenceUtil.getAppPasscodeSetting(this);
        mSwitch.setChecked(on);
        mChange.setEnabled(on);
    }

    private void startPasscode(PoPasscodeDefine.PoPasscodeState state) {
        Intent intent = new Intent(this, ActPOPasscode.class);
        intent.putExtra("STATE_ACTION", state.ordinal());
        startActivityForResult(intent, REQ_PASSCODE);
    }
}
