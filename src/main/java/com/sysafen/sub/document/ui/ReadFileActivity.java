/*
 * Hosts a ViewPager filled by OfficePagerAdapter, built from this activity and its support
 * fragment manager. Two static fields are shared with other code: countReadFile counts creations
 * of this screen, and isStopLoadAds is true between onPause and onResume. On destroy the shared
 * FileUtilities file lists are cleared, so they are empty for whatever reads them next.
 */
package com.sysafen.sub.document.ui;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.read_all_file.adapter.OfficePagerAdapter;

public class ReadFileActivity extends AppCompatActivity {
    /**
     * Never reset here; it grows by one on each onCreate, including when the activity is recreated
     * after a configuration change such as rotation.
     */
    public static int countReadFile = 0;
    private OfficePagerAdapter mOfficePagerAdapter;
    private ViewPager vpgFragmentFileReaderPager;
    public static boolean isStopLoadAds = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(ReadFileActivity.this, "activity_readfile"));
        mOfficePagerAdapter = new OfficePagerAdapter(ReadFileActivity.this, getSupportFragmentManager());
        vpgFragmentFileReaderPager = findViewById(ToolsAll.findViewId(this, "vpg_fragment_file_reader_pager"));
        vpgFragmentFileReaderPager.setAdapter(mOfficePagerAdapter);
        // Keeps one page on each side of the current page alive offscreen.
        vpgFragmentFileReaderPager.setOffscreenPageLimit(1);
        countReadFile++;
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e("eee", "onPause: aaa" );
        isStopLoadAds = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopLoadAds = false;
        Log.e("eee", "onResume: aaa" );
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The five lists are static, so clearing them affects every other user of FileUtilities,
        // not just this screen.
        FileUtilities.mAllFileOffice.clear();
        FileUtilities.mAllFilePptOffice.clear();
        FileUtilities.mAllFilePdfOffice.clear();
        FileUtilities.mAllFileExcelOffice.clear();
        FileUtilities.mAllFileDocOffice.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
