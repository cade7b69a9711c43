/*
 * Runs a job under a progress spinner and a draw block, but the job does not run on the task's
 * worker thread: doInBackground only posts it to the activity's handler with a 1000 ms delay.
 * onPreExecute blocks drawing and schedules the dialog to appear after 200 ms while
 * mIsEnabledProgress is true. The posted job runs both runnables, clears that flag and dismisses
 * the dialog. onPostExecute unblocks drawing as soon as the posting returns, not when the job has
 * finished.
 */
package com.fenvidor.android.write.ni.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

final class WriteAsyncTaskUtils$1 extends AsyncTask<Void, Void, Void> {
   public final AbstractWriteActivity activity;
   public final Runnable backgroundJob;
   public final Runnable afterJob;
   public final String progressMsg;
   private ProgressDialog mProgressDialog;
   /**
    * Set on the main thread in onPreExecute and cleared by the posted job; the 200 ms runnable
    * reads it to decide whether to show the dialog.
    */
   private boolean mIsEnabledProgress;

   public WriteAsyncTaskUtils$1(AbstractWriteActivity activity, Runnable backgroundJob, Runnable afterJob, String progressMsg) {
      super();
      this.activity = activity;
      this.backgroundJob = backgroundJob;
      this.afterJob = afterJob;
      this.progressMsg = progressMsg;
   }

   @Override
   public final Void doInBackground(Void... params) {
      // Both runnables run on the handler's thread, not here. The dialog runnable was posted first
      // at 200 ms and this one at 1000 ms, so the flag is still true when the dialog runnable
      // fires, and the spinner stays up until the job ends.
      activity.getHandler().postDelayed(new Runnable() {
         private final WriteAsyncTaskUtils$1 outer;

         {
            this.outer = WriteAsyncTaskUtils$1.this;
         }

         @Override
         public void run() {
            this.outer.backgroundJob.run();
            this.outer.afterJob.run();
            this.outer.mIsEnabledProgress = false;
            // The dialog is null when onPreExecute skipped setup because the activity was
            // finishing or destroyed.
            if (this.outer.mProgressDialog != null) {
               this.outer.mProgressDialog.dismiss();
            }
         }
      }, 1000L);
      return null;
   }

   @Override
   public final void onPostExecute(Void result) {
      this.activity.getWriteInterface().setBlockDraw(false);
   }

   @Override
   public final void onPreExecute() {
      // If the activity is finishing or destroyed, nothing is set up: drawing stays unblocked and
      // no dialog is created.
      if (!this.activity.isFinishing() && !this.activity.getAPILevel().isDestroyed()) {
         this.activity.getWriteInterface().setBlockDraw(true);
         this.mIsEnabledProgress = true;
         String progressMessage = this.progressMsg;
         String message = progressMessage;
         if (progressMessage == null) {
            message = this.activity.getString(R.string.msg_processing);
         }

         // Message and options are applied only when the dialog is first built; a null progressMsg
         // falls back to the msg_processing string.
         if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this.activity);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mProgressDialog.setMessage(message);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setCancelable(false);
         }

         // Show the dialog only if the job is still running after a short delay
         this.activity.getHandler().postDelayed(new Runnable() {
            private final WriteAsyncTaskUtils$1 outer;

            {
               this.outer = WriteAsyncTaskUtils$1.this;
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
