/*
 * Shows a screen of text views in full screen, letting two of them respond to taps on links.
 */
package com.lordedor.office;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvidor.android.common.app.LordedorActivity;

import kr.co.lordedor.hancomviewer.viewer.R;

public class AboutActivity extends LordedorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b);

        // One shared LinkMovementMethod instance serves both views; without it the links in their
        // text would not respond to taps.
        MovementMethod mm = LinkMovementMethod.getInstance();
        TextView contync = (TextView) findViewById(R.id.D);
        TextView urlnc = (TextView) findViewById(R.id.C);
        contync.setMovementMethod(mm);
        urlnc.setMovementMethod(mm);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

}
