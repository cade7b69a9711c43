/*
 * Shows recent files as paged preview tiles, with a page indicator and an empty state. Each load
 * runs a RecentLoadTask on the thread pool. onFilesLoaded then builds a fresh PreviewPagerAdapter
 * and copies the static grid counts and four slide animations into it. Loads requested while the
 * fragment is not resumed are recorded in pendingLoad. Data-change notices that arrive while it is
 * not resumed are recorded in pendingRefresh. onResume then carries out whichever of these was
 * recorded. onCreateView registers two storage observers and a media receiver, and onDestroyView
 * unregisters them. Static accessors give other classes access to private fields.
 */
package com.fenvidor.android.manager.content;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvidor.android.bridge.app.AppReceiverRegistry;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.UriFileUtils;
import com.fenvidor.android.manager.ManagerSession;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;
import com.fenvidor.android.manager.local.ChooseDirectoryActivity;
import com.fenvidor.android.manager.local.FileListAdapter;
import com.fenvidor.android.manager.observer.StorageObserver;
import com.fenvidor.android.manager.online.OnlineServiceFactory;
import com.fenvidor.android.manager.viewer.R;
import com.fenvidor.android.manager.widget.IconPageIndicator;

import java.io.File;
import java.util.ArrayList;

public class RecentPreviewFragment extends Fragment implements ViewPager.OnPageChangeListener, FileListObserver {
    /**
     * These three counts are static and shared by every instance. onCreate fills them from integer
     * resources, and each load copies them into PreviewPagerAdapter's own statics.
     */
    public static int rowCount;
    public static int colCount;
    public static int maxCount;
    public PreviewPagerAdapter pagerAdapter;
    private View emptyView;
    private RecentPreviewViewPager pager;
    private IconPageIndicator pageIndicator;
    private RecentLoadTask loadTask;
    private StorageObserver storageObserver;
    private StorageObserver timeObserver;
    /**
     * Written through setLastEventTime. The time observer reloads only when more than 500 ms have
     * passed since this value. Example: stored at 1000, an event at 1300 gives 300 and is skipped,
     * while one at 1600 gives 600 and reloads.
     */
    private long lastEventTime;
    private FileOperator fileSource;

    private Animation slideInRight;
    private Animation slideOutLeft;
    private Animation slideInLeft;
    private Animation slideOutRight;

    /**
     * Set while the fragment is paused and cleared in onResume.
     */
    private boolean pendingLoad;
    private boolean pendingRefresh;
    private String pendingTag;
    /**
     * Stays true until the first list is delivered; onFilesCleared shows the empty state only
     * before that.
     */
    private boolean initialLoad = true;

    /**
     * Checks in two passes. First any stale item marks a change; this pass scans every item and
     * runs only while attached. If nothing is stale, the second pass looks for any non-hidden item
     * whose resolved file exists. A change is sent to the adapter at once if the fragment is
     * resumed, and is deferred otherwise.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (RecentPreviewFragment.this.getActivity() == null) {
                return;
            }
            if (RecentPreviewFragment.this.pagerAdapter == null) {
                return;
            }
            boolean changed = false;
            if (RecentPreviewFragment.this.isAdded()) {
                PreviewPagerAdapter adapter = RecentPreviewFragment.this.pagerAdapter;
                if (adapter.fileList != null && adapter.getFiles() != null) {
                    for (FileItem fileItem : RecentPreviewFragment.this.pagerAdapter.getFiles()) {
                        if (ManagerSession.isStale(fileItem)) {
                            changed = true;
                        }
                    }
                }
            }
            if (!changed) {
                PreviewPagerAdapter adapter = RecentPreviewFragment.this.pagerAdapter;
                if (adapter.fileList != null && adapter.getFiles() != null) {
                    // Any visible file that exists again means the previews are outdated
                    for (FileItem fileItem : RecentPreviewFragment.this.pagerAdapter.getFiles()) {
                        if (!ManagerSession.isHidden(fileItem)
                                && UriFileUtils.resolveFile(context, Uri.fromFile((File) fileItem.file)).exists()) {
                            changed = true;
                            break;
                        }
                    }
                }
            }
            if (changed) {
                if (RecentPreviewFragment.this.isResumed()) {
                    RecentPreviewFragment.this.pagerAdapter.dataObservable.notifyChanged();
                    return;
                }
                // The refresh is deferred to onResume while the fragment is paused.
                setPendingRefresh(RecentPreviewFragment.this, true);
            }
        }
    };

    public static long getLastEventTime(RecentPreviewFragment fragment) {
        return fragment.lastEventTime;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression.
     */
    public static long setLastEventTime(RecentPreviewFragment fragment, long lastEventTime) {
        fragment.lastEventTime = lastEventTime;
        return lastEventTime;
    }

    /**
     * force loads even when not resumed. Otherwise a request while paused is only recorded and
     * run from onResume.
     */
    private void loadFiles(boolean force) {
        if (force || isResumed()) {
            this.loadTask = new RecentLoadTask(getActivity());
            this.loadTask.setListener(this);
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        this.pendingLoad = true;
    }

    public static boolean setPendingRefresh(RecentPreviewFragment fragment, boolean z) {
        // The second argument is not read; the flag is set to true and true is returned.
        fragment.pendingRefresh = true;
        return true;
    }

    public static FileOperator getFileSource(RecentPreviewFragment fragment) {
        return fragment.fileSource;
    }

    private void showEmptyState() {
        // The empty view switches from its progress indicator to the empty image.
        if (isAdded()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.findViewById(R.id.recent_empty_progress).setVisibility(View.GONE);
            this.emptyView.findViewById(R.id.recent_empty_image).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point through which other classes request a load.
     */
    public static void requestLoad(RecentPreviewFragment fragment, boolean force) {
        fragment.loadFiles(force);
    }

    // Closes any open item menus on all pages and shows their title bars again
    @Override
    public final void onPageSelected(int position) {
        // Only pages the pager currently holds as children are visited. Each page is cast to a
        // ViewGroup whose children are LinearLayout rows.
        for (int page = 0; page < this.pager.getChildCount(); page++) {
            ViewGroup pageView = (ViewGroup) this.pager.getChildAt(page);
            int childCount = pageView.getChildCount();
            for (int row = 0; row < childCount; row++) {
                LinearLayout rowView = (LinearLayout) pageView.getChildAt(row);
                for (int col = 0; col < rowView.getChildCount(); col++) {
                    View itemView = rowView.getChildAt(col);
                    View menubar = itemView.findViewById(R.id.recent_preview_item_menubar);
                    if (menubar != null) {
                        menubar.setVisibility(View.GONE);
                    }
                    View titlebar = itemView.findViewById(R.id.recent_preview_item_titlebar);
                    if (titlebar != null) {
                        titlebar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onFilesLoaded(ArrayList<FileItem> arrayList) {
        if (isAdded() && getActivity() != null) {
            // A new adapter is built on every load. The counts and animations are copied in before
            // it is attached to the pager.
            this.pagerAdapter = new PreviewPagerAdapter(getActivity(), arrayList, new PreviewSelectionListener(this));
            PreviewPagerAdapter.rowCount = rowCount;
            PreviewPagerAdapter.colCount = colCount;
            PreviewPagerAdapter.maxCount = maxCount;
            this.pagerAdapter.slideInLeft = this.slideInLeft;
            this.pagerAdapter.slideOutRight = this.slideOutRight;
            this.pagerAdapter.slideInRight = this.slideInRight;
            this.pagerAdapter.slideOutLeft = this.slideOutLeft;
            this.pager.setAdapter(this.pagerAdapter);
            this.pageIndicator.setViewPager(this.pager);
            this.pageIndicator.refresh();
            // An empty list hides the indicator and shows the empty image; otherwise the empty
            // view is hidden.
            if (arrayList.size() == 0) {
                this.pageIndicator.setVisibility(View.GONE);
                showEmptyState();
            } else {
                this.pageIndicator.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            if (DisplayUtil.isTablet(getActivity())) {
                // On tablets the pager opens at the last page; with three pages that is index 2.
                this.pager.setCurrentItem(this.pagerAdapter.getCount() - 1);
            }
            this.initialLoad = false;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forced because the fragment is not resumed yet at this point. Without force the request
        // would only set pendingLoad.
        loadFiles(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED and 127 end handling here.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (resultCode == 127) {
            return;
        }
        // For request code 113, the onlineTag extra is forwarded to ChooseDirectoryActivity, whose
        // result comes back with request code 116.
        if (requestCode == 113) {
            String onlineTag = data.getStringExtra("onlineTag");
            Intent intent = new Intent(getActivity(), ChooseDirectoryActivity.class);
            intent.putExtra("onlineTag", onlineTag);
            startActivityForResult(intent, 116);
            return;
        }
        if (requestCode == 116) {
            data.getStringExtra("selected_dir");
            data.getStringExtra("selected_id");
            data.getStringExtra("onlineTag");
            OnlineServiceFactory.getServiceManager();
            getActivity();
            new Object() {
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so its fields and the deferred flags
        // survive a configuration change.
        setRetainInstance(true);
        Activity activity = getActivity();
        this.fileSource = new FileListAdapter(activity);
        // Read from resources, so the grid size can differ per device configuration.
        rowCount = getResources().getInteger(R.integer.recent_preview_row_count);
        colCount = getResources().getInteger(R.integer.recent_preview_col_count);
        maxCount = getResources().getInteger(R.integer.recent_preview_max_count);
        this.slideInLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        this.slideOutRight = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right);
        this.slideOutLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
        this.slideInRight = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_preview, null);
        this.emptyView = view.findViewById(R.id.recent_preview_empty);
        this.pager = (RecentPreviewViewPager) view.findViewById(R.id.recent_preview_pager);
        this.pageIndicator = (IconPageIndicator) view.findViewById(R.id.recent_preview_pager_indicator);
        // Page changes reach this fragment through the indicator's listener.
        this.pageIndicator.setOnPageChangeListener(this);
        this.pageIndicator.setFocusable(false);
        // On storage changes, loads right away if resumed, and is deferred otherwise.
        this.storageObserver = new StorageObserver(getActivity(), StorageObserver.STORAGE_FILTER, new Runnable() {
            @Override
            public final void run() {
                if (RecentPreviewFragment.this.isAdded()) {
                    RecentPreviewFragment.this.loadFiles(false);
                }
            }
        });
        this.storageObserver.register(getActivity());
        this.timeObserver = new StorageObserver(getActivity(), StorageObserver.TIME_FILTER, new Runnable() {
            @Override
            public final void run() {
                // Debounces time events against lastEventTime, using 500 ms on the elapsedRealtime
                // clock.
                if (SystemClock.elapsedRealtime() - RecentPreviewFragment.this.lastEventTime > 500L) {
                    RecentPreviewFragment.this.loadFiles(false);
                }
            }
        });
        this.timeObserver.register(getActivity());
        // Shows the progress state in the empty view until the first list arrives.
        if (isAdded()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.findViewById(R.id.recent_empty_progress).setVisibility(View.VISIBLE);
            this.emptyView.findViewById(R.id.recent_empty_image).setVisibility(View.GONE);
        }
        // Unregistered in onDestroyView directly through the activity.
        AppReceiverRegistry.register(getActivity(), this.mediaReceiver);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is cleared only when the fragment itself is destroyed.
        ManagerSession.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // Without an activity the observers and the receiver stay registered.
        if (activity != null) {
            this.storageObserver.unregister(activity);
            this.timeObserver.unregister(activity);
            activity.unregisterReceiver(this.mediaReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deferred load runs forced, 500 ms after resume. It also drops any pending refresh,
        // because the new load builds a new adapter.
        if (this.pendingLoad) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RecentPreviewFragment.this.loadFiles(true);
                }
            }, 500L);
            this.pendingLoad = false;
            this.pendingRefresh = false;
        }
        if (this.pendingRefresh) {
            // pendingRefresh is set only after the media receiver has checked that pagerAdapter is
            // not null.
            this.pagerAdapter.dataObservable.notifyChanged();
            this.pendingRefresh = false;
        }
    }

    @Override
    public final void onFilesCleared() {
        // After the first delivered list, a clear leaves the current previews in place.
        if (this.initialLoad) {
            showEmptyState();
        }
    }
}
