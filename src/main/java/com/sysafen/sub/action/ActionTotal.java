/*
 * Provides static helpers that an Activity calls to wire up its UI. Three methods each find an
 * animated ad button by resource name, start its frame animation looping and send clicks to
 * LeoVirgo.loadAndShow with a fixed placement key. One method asks for read access to external
 * storage through Dexter. The last two share one broadcast action: updateUI registers a receiver
 * for it and registerReceiver sends it, so updateUI has to run first for the given receiver to get
 * the broadcast. No state is kept here, so each call acts only on the views and activity passed
 * in.
 */
package com.sysafen.sub.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sysafen.sub.broadcast_receiver.MyReceiver;
import com.sysafen.sub.init.LeoVirgo;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.read_all_file.adapter.OfficePagerAdapter;

import java.util.List;

public class ActionTotal {

    public static void actionButtonAdsExport(View viewHeader, Activity activity){
        // The id is resolved by name at run time through ToolsAll.findViewId, and the search runs
        // under viewHeader rather than the activity, so the header must already contain a view
        // with that name.
        ImageView btnAds = viewHeader.findViewById(ToolsAll.findViewId(activity, "btn_ads_export"));
        // The casts below require the image's drawable to be an AnimationDrawable, since any other
        // drawable throws ClassCastException; setOneShot(false) makes the started animation loop
        // instead of stopping after one pass.
        Drawable bElmentdrawable = btnAds.getDrawable();
        ((AnimationDrawable) bElmentdrawable).start();
        ((AnimationDrawable) bElmentdrawable). setOneShot(false);
        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // Click Button Ads
                LeoVirgo.loadAndShow(activity, "btn_ads_export");
            }
        });
    }

    public static void actionButtonAds(Activity activity){
        // This works like actionButtonAdsExport, except that the button is searched in the
        // activity's own views and clicks use the key las_btn_ads.
        ImageView btnAds = activity.findViewById(ToolsAll.findViewId(activity, "btn_ads"));
        Drawable bElmentdrawable = btnAds.getDrawable();
        ((AnimationDrawable) bElmentdrawable).start();
        ((AnimationDrawable) bElmentdrawable). setOneShot(false);
        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // Click Button Ads
                LeoVirgo.loadAndShow(activity, "las_btn_ads");
            }
        });
    }

    public static void actionButtonAdsMyStudio(Activity activity){
        // This follows the same pattern for the my-studio button, and its clicks use the key
        // las_btn_ads_my_studio.
        ImageView btnAds = activity.findViewById(ToolsAll.findViewId(activity, "btn_ads_my_studio"));
        Drawable bElmentdrawable = btnAds.getDrawable();
        ((AnimationDrawable) bElmentdrawable).start();
        ((AnimationDrawable) bElmentdrawable). setOneShot(false);
        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // Click Button Ads
                LeoVirgo.loadAndShow(activity, "las_btn_ads_my_studio");
            }
        });
    }


    /**
     * The grant or denial report is ignored, so callers learn nothing about the outcome from here.
     */
    public static void permissionStorage(Activity activity){
        // -------------------------------- check permission storage device ---------------------------------
        Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {}
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // When Android would show a rationale, the request simply goes on without
                        // any explanation to the user.
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                // A Dexter error shows only this short toast, and the request is not retried.
                Toast.makeText(activity,"Error occurred! ",Toast.LENGTH_SHORT).show();
            } })
                .onSameThread()
                .check();
    }


    /**
     * This registers the receiver for the same action string that registerReceiver broadcasts, so
     * the receiver gets each later send while it stays registered with this activity.
     */
    public static void updateUI(Activity activity, MyReceiver receiver, OfficePagerAdapter pagerAdapter){
        IntentFilter filter = new IntentFilter();
        filter.addAction("aaaaaaaaaaaaaaa");
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Despite its name, this registers nothing: it sends an implicit broadcast with that action,
     * which only receivers registered for it, such as the one from updateUI, react to.
     */
    public static void registerReceiver(Activity activity){
        Intent intent = new Intent();
        intent.setAction("aaaaaaaaaaaaaaa");
        activity.sendBroadcast(intent);
    }

}
