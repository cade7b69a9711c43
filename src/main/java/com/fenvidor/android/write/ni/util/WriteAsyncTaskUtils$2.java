/*
 * Runs backgroundJob on the AsyncTask worker thread between a progress spinner and a draw block on
 * the activity's write interface. onPreExecute blocks drawing, builds the dialog and schedules it
 * to show after 200 ms. onPostExecute clears mIsEnabledProgress so a pending show does nothing,
 * dismisses the dialog, runs the optional afterJob and unblocks drawing. Both callbacks do their
 * work only while the activity is neither finishing nor destroyed.
 */
package com.fenvidor.android.write.ni.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

final class WriteAsyncTaskUtils$2 extends AsyncTask<Void, Void, Void> {
   public final Runnable backgroundJob;
   public final AbstractWriteActivity activity;
   public final String progressMsg;
   public final Runnable afterJob;
   private ProgressDialog mProgressDialog;
   private boolean mIsEnabledProgress;

   public WriteAsyncTaskUtils$2(Runnable backgroundJob, AbstractWriteActivity activity, String progressMsg, Runnable afterJob) {
      super();
      this.backgroundJob = backgroundJob;
      this.activity = activity;
      this.progressMsg = progressMsg;
      this.afterJob = afterJob;
   }

   @Override
   public final Void doInBackground(Void... params) {
      // The job runs off the main thread, so it must not touch views; its start and end are logged
      // under the WriteAsyncTaskUtils tag.
      Log.d("WriteAsyncTaskUtils", "doInBackground start");
      this.backgroundJob.run();
      Log.d("WriteAsyncTaskUtils", "doInBackground End");
      return null;
   }

   @Override
   public final void onPostExecute(Void result) {
      // If the activity is finishing or destroyed by now, none of these steps run, so the dialog,
      // the flag and the draw block stay as they were.
      if (!this.activity.isFinishing() && !this.activity.getAPILevel().isDestroyed()) {
         // Cleared before dismissing so a show runnable still queued does nothing; for example, a
         // 150 ms job ends before the 200 ms show fires, and the spinner never appears.
         this.mIsEnabledProgress = false;
         this.mProgressDialog.dismiss();
         if (this.afterJob != null) {
            this.afterJob.run();
         }

         this.activity.getWriteInterface().setBlockDraw(false);
      }
   }

   @Override
   public final void onPreExecute() {
      if (!this.activity.isFinishing() && !this.activity.getAPILevel().isDestroyed()) {
         this.activity.getWriteInterface().setBlockDraw(true);
         this.mIsEnabledProgress = true;
         String progressMessage = this.progressMsg;
         String message = progressMessage;
         if (progressMessage == null) {
            message = this.activity.getString(R.string.msg_processing);
         }

         // A null progressMsg falls back to msg_processing; the options are set only when the
         // dialog is first built.
         if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this.activity);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mProgressDialog.setMessage(message);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setCancelable(false);
         }

         // Show the dialog only if the job is still running after a short delay
         this.activity.getHandler().postDelayed(new Runnable() {
            private final WriteAsyncTaskUtils$2 outer;

            {
               this.outer = WriteAsyncTaskUtils$2.this;
            }

            @Override
            public void run() {
               if (this.outer.mIsEnabledProgress) {
                  this.outer.mProgressDialog.show();
               }

            }
         }, 200L);
      }
   }
}
