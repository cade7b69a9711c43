/*
 * Whenever this broadcast arrives, whatever its action, asks the home screen's pager adapter to
 * refresh its file reader fragment.
 */
package com.sysafen.sub.document.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sysafen.document.fragment.FmtHomeScreen;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Receiverxxx", "xxxxxxxxx");
        try {
            // Each link in the chain is null-checked. Any exception thrown along it is caught and
            // printed, so a failure there leaves the broadcast without effect.
            if (FmtHomeScreen.getInstance().mOfficePagerAdapter!= null) {
                if (FmtHomeScreen.getInstance().mOfficePagerAdapter.fileReaderFragment != null)
                    FmtHomeScreen.getInstance().mOfficePagerAdapter.fileReaderFragment.upDateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
