/*
 * Fetches the device advertising ID off the main thread, stores it in the common app preferences
 * and returns it as the task result. The preference is written only when the lookup succeeds.
 */
package com.privenex.util;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.privenex.CommonContext;

import java.io.IOException;

public class GoogleAppIdTask extends AsyncTask<Void , Void , String>
{
    private static final String TAG = "GoogleAppIdTask";

    @Override
    protected String doInBackground( Void... params )
    {
        // 광고 ID 조회 후 환경설정에 저장
        String getId = null;

        try
        {
            // This call blocks on Google Play services, which is why it runs in doInBackground and
            // not on the UI thread.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo( CommonContext.getApplicationContext( ) );
            getId = adInfo.getId( );
            PreferencesUtil.setAppPreferencesString( CommonContext.getApplicationContext( ) , "PoLink_COMMON_pref" , "COMMON_DEVICE_ADVERTISEMENT_ID" , getId );

            Log.v( TAG, "ADID : " + getId );
        }
        catch( IllegalStateException e )
        {
            // After any of the four caught failures getId stays null, so the task result is null
            // and the stored preference keeps its earlier value.
            e.printStackTrace( );
            Log.e( TAG, "IllegalStateException" );
        }
        catch( GooglePlayServicesRepairableException e )
        {
            e.printStackTrace( );
            Log.e( TAG, "GooglePlayServicesRepairableException" );
        }
        catch( IOException e )
        {
            e.printStackTrace( );
            Log.e( TAG, "IOException" );
        }
        catch( GooglePlayServicesNotAvailableException e )
        {
            e.printStackTrace( );
            Log.e( TAG, "GooglePlayServicesNotAvailableException" );
        }

        return getId;
    }
}
