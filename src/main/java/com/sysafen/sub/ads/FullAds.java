/*
 * Full-screen activity that loads and shows an interstitial whose id arrives in the "param" intent
 * extra, then closes itself. It finishes when the matching ad is dismissed, when any ad error is
 * reported, or after seven seconds if nothing has loaded; without a network it finishes at once.
 * finishAc marks the screen as closing, and the listener and the timeout check that mark so the
 * dismissal count and finishing run once. Back presses are ignored, so only these paths end it.
 */
package com.sysafen.sub.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import b.a.AdConfig;
import b.a.AdsListener;
import b.a.App;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.init.LeoVirgo;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.CountShowRemoveAds;

public class FullAds extends Activity {

    /**
     * isShowAds means closing has begun, not that an ad was shown; isLoaded is set only for the ad
     * matching param.
     */
    private boolean isLoaded = false, isShowAds = false;

    private String param = "";


    @Override
    protected void onResume() {
        // Resume and pause are forwarded to the ad library.
        App.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        App.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only a screen that set its listener and closed itself through it replaces it. Offline,
        // this screen set none, so the listener of another screen stays.
        if (isShowAds) {
            // The no-op callbacks stop later ad events from calling finishAc or counting on this
            // destroyed screen.
            AdConfig.setAdListener(new AdsListener() {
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
            });
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(ToolsAll.getIdLayout(this, "activity_fullads"));
            // If the extra is missing, param is null, no id equals it, and only an error or the
            // timeout can close the screen.
            param = getIntent().getStringExtra("param");


            if (LeoVirgo.isNetworkConnected(this)) {
                AdConfig.loadAndShowAds(param, this);

                try {
                    isShowAds = false;
                    isLoaded = false;
                    AdConfig.setAdListener(new AdsListener() {
                        @Override
                        public void onStartLoad(String id_ads) {

                        }

                        @Override
                        public void onLoaded(String id_ads) {
                            LeoAction.LeoLog("onLoaded: " + id_ads);
                            if (id_ads.equals(param)) {
                                isLoaded = true;
                                ActionFirebaseLogs.fullAdsononLoaded(FullAds.this, param);
                            }
                        }

                        @Override
                        public void onError(String id_ads, String msg) {
                            ActionFirebaseLogs.fullAdsononError(FullAds.this, param);
                            LeoAction.LeoLog("onError: " + id_ads + " // " + msg);
                            // No id check here: an error for any ad closes this screen.
                            finishAc();
                        }

                        @Override
                        public void onDismissed(String id_ads) {
                            LeoAction.LeoLog("onDismissed: " + id_ads);
                            ActionFirebaseLogs.fullAdsonDismissed(FullAds.this, param);
                            // The isShowAds check keeps a repeat dismissal from counting the
                            // dialog twice after closing has started.
                            if (!isShowAds && id_ads.equals(param)) {
                                CountShowRemoveAds.countToShowDialog(FullAds.this);
                                finishAc();
                            }
                        }
                    });

                    // The Handler is created on the main thread in onCreate, so the check runs
                    // there after 7000 ms; once an ad has loaded it does nothing, and the screen
                    // waits for dismissal or an error.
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
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
}
