/*
 * Decodes a drawable resource on a background thread and sets the bitmap on an image view on the
 * main thread. With fitScreen set, it first reads only the picture's bounds, then decodes with a
 * power-of-two sample size derived from the screen size.
 */
package com.sysafen.document.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a sign-in screen's background picture off the main thread and sets it on its image view;
 * scaled down to the screen's size when asked to fit.
 */
public class BackgroundImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private final Context mContext;
    private final int mResId;
    private final WeakReference<ImageView> mImageView;
    private final boolean mFitScreen;

    public BackgroundImageAsyncTask(Context context, int resId, ImageView imageView, boolean fitScreen) {
        // Holds the application context instead of the context passed in.
        mContext = context.getApplicationContext();
        mResId = resId;
        // Weak, so the task does not keep the view alive; onPostExecute skips a view that is gone.
        mImageView = new WeakReference<>(imageView);
        mFitScreen = fitScreen;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (mFitScreen) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(mContext.getResources(), mResId, options);
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            int sample = 1;
            // Doubles only while both halved sides still cover the screen: a 2400x4000 picture on
            // a 1080x1920 screen gives 2 (1200x2000 covers it, 600x1000 does not).
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
                sample *= 2;
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeResource(mContext.getResources(), mResId, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView view = mImageView.get();
        if (view != null && bitmap != null)
            view.setImageBitmap(bitmap);
    }
}
