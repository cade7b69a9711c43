package com.fenvidor.android.manager;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.manager.local.LocalFragment;

/** The file manager's home: its content area shows the local files, of the "path" extra's folder. */
public class HomeActivity extends LordedorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.home_content);
        setContentView(content);
        if (getFragmentManager().findFragmentById(R.id.home_content) == null) {
            showLocalFiles();
        }
    }

    /** Shows the local files in the content area, in place of an online list. */
    public void showLocalFiles() {
        LocalFragment local = new LocalFragment();
        Bundle args = new Bundle();
        args.putString("path", getIntent().getStringExtra("path"));
        local.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.home_content, local, "LocalFragment").commit();
    }

    /** Back in a subfolder of the local files goes up (the list's handleBack), as the online screen hands it on. */
    @Override
    public void onBackPressed() {
        Fragment shown = getFragmentManager().findFragmentById(R.id.home_content);
        if (shown instanceof FileFilterListener && !((FileFilterListener) shown).handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    /** The home's item of this id: home_storage is the local files. */
    public void selectItem(int id) {
        if (id == R.id.home_storage && !(getFragmentManager().findFragmentById(R.id.home_content) instanceof LocalFragment)) {
            showLocalFiles();
        }
    }
}
