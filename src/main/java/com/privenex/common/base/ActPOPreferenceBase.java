/*
 * A preference screen that gets AppCompat's action bar by forwarding its lifecycle callbacks and
 * content calls to an AppCompatDelegate, which is created on first use. Once a subclass names its
 * page with updateActCreateLog, each resume logs a page view. Click events are logged with the
 * same page and title.
 */
package com.privenex.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Base of the settings screens: a preference screen with the app's action bar (through
 * AppCompatDelegate), and the usage log of the page that it shows and the clicks on it.
 */
@SuppressWarnings("deprecation")
public class ActPOPreferenceBase extends PreferenceActivity {
    private AppCompatDelegate mDelegate;
    private String mDocPage;
    private String mDocTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory and the delegate's onCreate run before super.onCreate, so AppCompat
        // handles view inflation before any layout is inflated.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate's post-create runs after the activity's own.
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordPageEvent();
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    /**
     * Content goes through the delegate so it sits in the delegate's decor under the action bar.
     * PreferenceActivity's own setContentView would bypass that.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the action bar title in step with the activity's title.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * Routed to the delegate so a menu refresh reaches the AppCompat action bar.
     */
    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // Passes no callback, so the activity itself is the host. It is created lazily because
            // the first call comes from onCreate, before any field setup.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    /** Names the page and its title that the page view log records. */
    protected void updateActCreateLog(String docPage, String docTitle) {
        mDocPage = docPage;
        mDocTitle = docTitle;
    }

    /** Whether the page has named itself for the page view log already. */
    protected boolean existCreateLogData() {
        return mDocPage != null;
    }

    protected void recordPageEvent() {
        // Nothing is logged until updateActCreateLog names a page. After that, every resume,
        // including a return from another screen, records a page view.
        if (mDocPage == null) return;
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("p");
        logData.setDocPage(mDocPage);
        logData.setEventLabel(mDocTitle);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Has no page check. Before updateActCreateLog is called, the page and category are sent as
     * null.
     */
    protected void recordClickEvent(String action) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(mDocPage);
        logData.setEventCategory(mDocTitle);
        logData.setEventAction(action);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
}
