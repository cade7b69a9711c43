/*
 * On any broadcast, reaches the home screen's file-reader fragment through the FmtHomeScreen
 * singleton and its pager adapter, and asks it to refresh its view. The null checks skip this
 * while either is not yet created, and any exception is printed and dropped.
 */
package com.sysafen.sub.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.sub.read_all_file.adapter.OfficePagerAdapter;

public class MyReceiver extends BroadcastReceiver {

    OfficePagerAdapter officePagerAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Receiverxxx", "xxxxxxxxx");
        try {
            if (FmtHomeScreen.getInstance().mOfficePagerAdapter != null &&
                    FmtHomeScreen.getInstance().mOfficePagerAdapter.fileReaderFragment != null) {
                FmtHomeScreen.getInstance().mOfficePagerAdapter.fileReaderFragment.upDateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
