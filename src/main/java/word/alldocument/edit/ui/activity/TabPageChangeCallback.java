package word.alldocument.edit.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import word.alldocument.edit.base.BaseFragment;
import common.shared.core.FavouriteBannerCallback;
import word.alldocument.edit.ui.fragment.FavouriteFragment;
import common.shared.core.RecentBannerCallback;
import word.alldocument.edit.ui.fragment.RecentFragment;
import word.alldocument.edit.ui.fragment.RecentFileFragment;
import common.shared.core.StorageBannerCallback;
import word.alldocument.edit.ui.fragment.StorageFragment;
import word.alldocument.edit.base.BaseFragmentStateAdapter;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Watches the main pager. On each selection it loads a tab's native banner at most once, then
 * updates the bottom bar and logs the tab.
 */
public final class TabPageChangeCallback extends OnPageChangeCallback {

    public final BaseFragmentStateAdapter<BaseFragment> adapter;
    public TabPageChangeCallback(BaseFragmentStateAdapter<BaseFragment> adapter, MainActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public void onPageSelected(int position) {

        BaseFragment fragment = adapter.getFragment(position);
        // The recent tab holds two child lists, each with its own banner. Each is wrapped
        // separately so a failure in one does not skip the other.
        if (fragment instanceof RecentFragment) {
            RecentFragment recent = (RecentFragment) fragment;
            try {
                // The child fragments may not be attached yet on the first selection, and
                // requireActivity would throw then.
                if (recent.favouriteFragment.isAdded()) {
                    FavouriteFragment favourite = recent.favouriteFragment;
                    if (favourite.isAdded() && !favourite.bannerLoaded) {
                        // The flag is set before the request, so re-selecting the tab or a failed
                        // load never requests again.
                        favourite.bannerLoaded = true;
                        ConfigAds.u(ConfigAds.a_4.a(), favourite.requireActivity(),
                                (LinearLayout) favourite._$_findCachedViewById(R.id.ln_native_banner_ad), "favourite",
                                "favourite", null, new FavouriteBannerCallback(favourite), null, 80);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (recent.recentListFragment.isAdded()) {
                    RecentFileFragment recentList = recent.recentListFragment;
                    if (recentList.isAdded() && !recentList.bannerLoaded) {
                        recentList.bannerLoaded = true;
                        ConfigAds.u(ConfigAds.a_4.a(), recentList.requireActivity(),
                                (LinearLayout) recentList._$_findCachedViewById(R.id.ln_native_banner_ad), "recent", "recent",
                                null, new RecentBannerCallback(recentList), null, 80);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof StorageFragment) {
            StorageFragment storage = (StorageFragment) fragment;
            if (storage.isAdded() && !storage.bannerLoaded) {
                // As with the recent lists, the flag is set first so only one banner request is
                // ever made.
                storage.bannerLoaded = true;
                LinearLayout ln_native_banner = (LinearLayout) storage._$_findCachedViewById(R.id.ln_native_banner_ad);
                ConfigAds.u(ConfigAds.a_4.a(), storage.requireActivity(), ln_native_banner, "storage", null, null,
                        new StorageBannerCallback(storage), null, 88);
            }

        }
        // Any position other than 0, recent or storage is treated as the tool tab.
        if (position == 0) {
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
