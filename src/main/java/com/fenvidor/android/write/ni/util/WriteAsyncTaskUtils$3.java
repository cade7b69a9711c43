/*
 * Runs backgroundJob on the AsyncTask worker thread under a draw block and a progress spinner,
 * which appears only if the job is still running 1000 ms after onPreExecute. Setup in onPreExecute
 * is skipped when the activity is finishing or destroyed. onPostExecute still clears
 * mIsEnabledProgress, dismisses any dialog, runs the optional afterJob and unblocks drawing,
 * without checking the activity.
 */
package com.fenvidor.android.write.ni.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

final class WriteAsyncTaskUtils$3 extends AsyncTask<Void, Void, Void> {
   public final Runnable backgroundJob;
   public final AbstractWriteActivity activity;
   public final String progressMsg;
   public final Runnable afterJob;
   private ProgressDialog mProgressDialog;
   private boolean mIsEnabledProgress;

   public WriteAsyncTaskUtils$3(Runnable backgroundJob, AbstractWriteActivity activity, String progressMsg, Runnable afterJob) {
      super();
      this.backgroundJob = backgroundJob;
      this.activity = activity;
      this.progressMsg = progressMsg;
      this.afterJob = afterJob;
   }

   @Override
   public final Void doInBackground(Void... params) {
      this.backgroundJob.run();
      return null;
   }

   @Override
   public final void onPostExecute(Void result) {
      // Cleared first so a pending show runnable does nothing; for example, a 600 ms job ends
      // before the 1000 ms delay, and no spinner is shown.
      this.mIsEnabledProgress = false;
      // Null when onPreExecute skipped setup for a finishing or destroyed activity.
      if (this.mProgressDialog != null) {
         this.mProgressDialog.dismiss();
      }
      if (this.afterJob != null) {
         this.afterJob.run();
      }

      this.activity.getWriteInterface().setBlockDraw(false);
   }

   @Override
   public final void onPreExecute() {
      if (!this.activity.isFinishing() && !this.activity.getAPILevel().isDestroyed()) {
         this.activity.getWriteInterface().setBlockDraw(true);
         this.mIsEnabledProgress = true;
         String progressMessage = this.progressMsg;
         String message = progressMessage;
         // A null progressMsg falls back to msg_processing; the options apply only when the dialog
         // is first built.
         if (progressMessage == null) {
            message = this.activity.getString(R.string.msg_processing);
         }

         if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this.activity);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mProgressDialog.setMessage(message);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setCancelable(false);
         }

         // Show the dialog only if the job is still running after a short delay
         this.activity.getHandler().postDelayed(new Runnable() {
            private final WriteAsyncTaskUtils$3 outer;

            {
               this.outer = WriteAsyncTaskUtils$3.this;
            }

            @Override
            public void run() {
               if (this.outer.mIsEnabledProgress) {
                  this.outer.mProgressDialog.show();
               }
   
            }
         }, 1000L);
      }

   }
}
