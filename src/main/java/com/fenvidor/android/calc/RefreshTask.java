package com.fenvidor.android.calc;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvidor.android.calcchart.util.CVMutableEvent;

/**
 * Sorts the rows of the chosen autofilter by its column off the UI thread (true: ascending), then
 * shows the sheet again.
 */
public class RefreshTask extends AsyncTask<Boolean, Void, Void> {
    private final CalcViewerActivity activity;
    private final Context context;

    public RefreshTask(CalcViewerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Boolean... ascending) {
        this.activity.autoFilter.sort(ascending[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.activity.propertyChange(CVMutableEvent.obtain(this.context, "autofilterConditionChanged", null, null));
    }
}
