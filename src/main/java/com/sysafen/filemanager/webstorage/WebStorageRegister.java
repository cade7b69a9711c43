/*
 * Fills the shared WebStorageAPI lists with one entry per usable cloud service, then listens for
 * web storage broadcasts until released. The constructor first runs initWebStorage, which walks
 * every WebStoragePackageInfo value and appends its name, icon, action, OAuth flag and cloud type
 * to five parallel lists. Only after that does it register a WebStorageDataReceiver with the
 * receiver's own intent filter. Call release() once when the owner is finished so the context
 * drops the receiver.
 */
package com.sysafen.filemanager.webstorage;

import android.content.Context;
import android.os.Build;

import com.sysafen.filemanager.FmWebStorageAccount;
import com.sysafen.filemanager.porting.DeviceConfig;

public class WebStorageRegister {
    private final String TAG = WebStorageRegister.class.getSimpleName();

    private Context mContext = null;

    private WebStorageDataReceiver mWebStorageDataReceiver = null;

    /*************************************************************************************************
     * Constructor
     *************************************************************************************************/

    public WebStorageRegister(Context context) {
        mContext = context;

        // Runs before the receiver is registered, so the service lists are already filled when the
        // first broadcast can arrive.
        initWebStorage();

        mWebStorageDataReceiver = new WebStorageDataReceiver();
        // On Android 13 and later the registration passes RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach the receiver; earlier versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mWebStorageDataReceiver, mWebStorageDataReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mWebStorageDataReceiver, mWebStorageDataReceiver.getIntentFilter());
        }
    }

    /*************************************************************************************************
     * public
     *************************************************************************************************/

    /**
     * 객체 해제.
     */
    public void release() {
        if ( mWebStorageDataReceiver != null ) {
            mContext.unregisterReceiver(mWebStorageDataReceiver);
        }
    }

    private void initWebStorage() {

        for(WebStoragePackageInfo check : WebStoragePackageInfo.values()) {
            String WS_name = check.getWSName();
            int icon = check.getIconRes();
            int type = check.getCloudType();
            String action = check.getWSAction();
            boolean bUseOauth = check.isUseOAuth();

            // Checking the name first keeps the five lists index-aligned: position i in each list
            // describes the same service. Entries with a null name or action are skipped, and
            // building a second register adds no duplicates.
            if(WS_name != null && action != null && !WebStorageAPI.getInstance().WSNameList.contains(WS_name)) {
                WebStorageAPI.getInstance().WSNameList.add(WS_name);
                WebStorageAPI.getInstance().WSIcon1List.add(icon);
                WebStorageAPI.getInstance().WSActionList.add(action);
                WebStorageAPI.getInstance().WSUseOauth.add(bUseOauth);
                WebStorageAPI.getInstance().WSCloudType.add(type);
            }

            // Runs for every value, including those skipped above because of a null field or an
            // already listed name.
            FmWebStorageAccount.DefineWebStorageServiceType(WS_name);
        }
        DeviceConfig.GoogleDrive.manageAccount(mContext);
    }

}
