/*
 * Full-screen activity that loads and shows an interstitial through AdCenter, with the ad id taken
 * from the "param" intent extra, and then closes itself. It finishes on dismissal of the matching
 * ad, on any ad error, or after seven seconds if nothing has loaded; offline it finishes
 * immediately. finishAc marks closing as started, and both the listener and the timeout test that
 * mark so counting and finishing happen once. Back presses do nothing, so these are the only
 * exits.
 */
package com.sysafen.sub.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import bz.ip.qz.AdCenter;
import bz.ip.qz.AdsListener;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.init.LeoVirgo;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.CountShowRemoveAds;

public class FullAdsMediation extends Activity {

    /**
     * isShowAds means closing has begun, not that an ad is on screen; isLoaded turns true only
     * when the ad matching param reports a load.
     */
    private boolean isLoaded = false, isShowAds = false;

    private String param = "";


    @Override
    protected void onResume() {
        AdCenter.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        AdCenter.onPause();
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window setup sits outside the try, so a failure here is not caught by the handlers
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ToolsAll.getIdLayout(this, "activity_fullads"));
        // A missing extra leaves param null; then no loaded or dismissed id matches, and only an
        // error or the timeout ends the screen.
        param = getIntent().getStringExtra("param");


        try {

            if (LeoVirgo.isNetworkConnected(this)) {
                AdCenter.loadAndShow(this, param);
                try {
                    LeoAction.LeoLog("Load " + param);
                    isShowAds = false;
                    isLoaded = false;
                    AdCenter.setAdListener(new AdsListener() {
                        @Override
                        public void onStartLoad(String id_ads) {

                        }

                        @Override
                        public void onLoaded(String id_ads) {
                            LeoAction.LeoLog("onLoaded: " + id_ads);
                            if (id_ads.equals(param)) {
                                isLoaded = true;
                                ActionFirebaseLogs.fullAdsononLoaded(FullAdsMediation.this, param);
                            }
                        }

                        @Override
                        public void onError(String id_ads, String msg) {
                            ActionFirebaseLogs.fullAdsononError(FullAdsMediation.this, param);
                            LeoAction.LeoLog("onError: " + id_ads + " // " + msg);
                            // Errors for any id close the screen, not only those for param.
                            finishAc();
                        }

                        @Override
                        public void onDismissed(String id_ads) {
                            LeoAction.LeoLog("onDismissed: " + id_ads);
                            ActionFirebaseLogs.fullAdsonDismissed(FullAdsMediation.this, param);
                            // Counting and finishing happen once; after finishAc has run, further
                            // dismissals are only logged.
                            if (!isShowAds && id_ads.equals(param)) {
                                CountShowRemoveAds.countToShowDialog(FullAdsMediation.this);
                                finishAc();
                            }
                        }

                        @Override
                        public void onAdOpened(String id_ads) {

                        }
                    });

                    // Posted from onCreate on the main thread; after 7000 ms it closes the screen
                    // only if no matching ad has loaded, otherwise the screen waits for dismissal
                    // or an error.
                    new Handler().
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LeoAction.LeoLog("postDelayed: " + param + " " + isShowAds + " " + isLoaded);
                                    if (!isShowAds && !isLoaded) {
                                        finishAc();
                                    }
                                }
                            }, 7000L);
                } catch (Exception e) {
                    e.printStackTrace();
                    LeoAction.LeoLog(e.getMessage());
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LeoAction.LeoLog(e.getMessage());
        }
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    private void finishAc() {
        isShowAds = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only a screen that set its listener and closed itself through it replaces it. Offline,
        // this screen set none, so the listener of another screen stays.
        if (isShowAds) {
            // The no-op callbacks keep later events from reaching finishAc or the dismissal count
            // of this destroyed screen.
            AdCenter.setAdListener(new AdsListener() {
                @Override
                public void onStartLoad(String id_ads) {
                }

                @Override
                public void onLoaded(String id_ads) {
                }

                @Override
                public void onError(String id_ads, String msg) {
                }

                @Override
                public void onDismissed(String id_ads) {
                }

                @Override
                public void onAdOpened(String id_ads) {
                }
            });
        }
        super.onDestroy();
        // AdCenter.onPause runs again here after destruction, in addition to the call made from
        // onPause.
        AdCenter.onPause();
    }
}
