/*
 * Forwards a share request to Facebook and closes itself straight away. It reads the link,
 * description, caption and image URL extras and tries three routes in turn. First it loads a share
 * activity by class name at runtime and passes the same four extras on. If that throws, it looks
 * for an installed app through getSNSAppPackageInfo and sends it a fixed text. If no app is found,
 * it opens the web feed dialog in a browser.
 */
package com.sysafen.document.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

import java.net.URLEncoder;
import java.util.List;

public class ActLinkActionFacebook extends Activity
{
    /**
     * Extra keys used both to read this activity's input and to forward it to the runtime-loaded
     * share activity, so a renamed key breaks both ends.
     */
    public static final String FB_SHARE_KEY_LINK = "FB_SHARE_KEY_LINK";
    public static final String FB_SHARE_KEY_DESCRIPTION = "FB_SHARE_KEY_DESCRIPTION";
    public static final String FB_SHARE_KEY_CAPTION = "FB_SHARE_KEY_CAPTION";
    public static final String FB_SHARE_KEY_IMAGE_URL = "FB_SHARE_KEY_IMAGE_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // parse get data
        Intent getIntent = this.getIntent();
        String link = getIntent.getStringExtra(FB_SHARE_KEY_LINK);
        String descript = getIntent.getStringExtra(FB_SHARE_KEY_DESCRIPTION);
        String caption = getIntent.getStringExtra(FB_SHARE_KEY_CAPTION);
        String imageUrl = getIntent.getStringExtra(FB_SHARE_KEY_IMAGE_URL);

        // Any exception lands in the fallback, whether it is a missing class from Class.forName or
        // a failure from startActivity.
        try {
            // case Facebook SDK
            Class<?> clazz = Class.forName("com.privenex.common.polink.sns.facebook.ActFacebookShare");
            Intent fbIntent = new Intent(this, clazz);

            fbIntent.putExtra(FB_SHARE_KEY_LINK, link);
            fbIntent.putExtra(FB_SHARE_KEY_DESCRIPTION, descript);
            fbIntent.putExtra(FB_SHARE_KEY_CAPTION, caption);
            fbIntent.putExtra(FB_SHARE_KEY_IMAGE_URL, imageUrl);
            startActivity(fbIntent);
        } catch (Exception e) {
            ResolveInfo info = getSNSAppPackageInfo("facebook");
            if( info != null )
            {
                //	FaceBook 어플을 사용하여 Share
                Intent fbIntent = new Intent(android.content.Intent.ACTION_SEND);
                fbIntent.setType("text/plain");
                // Only this string resource is sent; the link, caption and description extras are
                // not included on this route.
                fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.string_weblink_send_facebook));
                fbIntent.setPackage(info.activityInfo.packageName);
                startActivity(fbIntent);
            }
            else
            {
                //	FaceBook 어플이 없을경우 웹 브라우져를 사용하여 Share
                String url = String.format( "https://www.facebook.com/dialog/feed?app_id=%s&caption=%s&description=%s&link=%s&next=%s",
                        "YOUR_FACEBOOK_APP_ID",
                        URLEncoder.encode(link),
                        URLEncoder.encode(caption),
                        URLEncoder.encode(link),
                        URLEncoder.encode("https://www.facebook.com")
                );

                Intent fbIntent = new Intent(Intent.ACTION_VIEW);
                fbIntent.setData(Uri.parse(url));
                startActivity(fbIntent);
            }
        }

        // Reached on every route, so this activity only dispatches and never stays on screen.
        finish();
    }

    /**
     * Returns the first plain-text ACTION_SEND handler whose activity class name contains
     * findName, or null when none does; the match is case-sensitive and checks the class name, not
     * the package.
     */
    private ResolveInfo getSNSAppPackageInfo(String findName)
    {
        PackageManager packageManager = this.getPackageManager();

        Intent agentIntent = new Intent(android.content.Intent.ACTION_SEND);
        agentIntent.setType("text/plain");
        agentIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Content to share");

        List<ResolveInfo> activityList = packageManager.queryIntentActivities(agentIntent, 0);
        for(final ResolveInfo info : activityList)
        {
            String resolveName = info.activityInfo.name;
            if( resolveName.contains(findName))
                return info;
        }

        return null;
    }
}
