/*
 * Keeps the bottom bar in step with the main pager. On each page selection it restyles the tabs
 * through MainActivity.updateTabSelection and logs a screen_home_action event naming the tab. Tab
 * indexes are read from the activity's fields, so they follow the page order set in
 * MainActivity.bindView. Each analytics call catches and prints its own exception, so a logging
 * failure cannot interrupt a tab switch.
 */
package word.alldocument.edit.ui.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import word.alldocument.edit.base.BaseFragment;
import word.alldocument.edit.base.BaseFragmentStateAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TabPageChangeCallback extends OnPageChangeCallback {

    public final BaseFragmentStateAdapter<BaseFragment> adapter;
    public TabPageChangeCallback(BaseFragmentStateAdapter<BaseFragment> adapter, MainActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public void onPageSelected(int position) {

        // Each tab's fragment loads its own native banner when it binds (RecentFileFragment,
        // FavouriteFragment), so a selection only updates the bottom bar and logs the tab.
        // Any position other than 0, recent or storage is treated as the tool tab.
        if (position == 0) {
            // Position 0 is the document page, the first fragment added to the adapter.
            MainActivity.updateTabSelection(activity, 0);
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "action");
                bundle.putString("action_name", "click_document_tab");
                firebaseAnalytics.logEvent("screen_home_action", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == activity.recentTabIndex) {
            MainActivity.updateTabSelection(activity, activity.recentTabIndex);
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "action");
                bundle.putString("action_name", "click_recent_tab");
                firebaseAnalytics.logEvent("screen_home_action", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == activity.storageTabIndex) {
            MainActivity.updateTabSelection(activity, activity.storageTabIndex);
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "action");
                bundle.putString("action_name", "click_storage_tab");
                firebaseAnalytics.logEvent("screen_home_action", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing toolTabIndex instead of position matters here: updateTabSelection ignores
            // positions that match no tab, so a position such as 4 still highlights the tool tab.
            MainActivity.updateTabSelection(activity, activity.toolTabIndex);
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "action");
                bundle.putString("action_name", "click_tool_tab");
                firebaseAnalytics.logEvent("screen_home_action", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
