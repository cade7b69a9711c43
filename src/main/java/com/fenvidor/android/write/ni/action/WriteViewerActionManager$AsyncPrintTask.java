/*
 * Prints the chosen document pages in the background through a print-service client. Each page is
 * rendered by the native interface into an image file under mImagePath, or taken from an image
 * already there, and submitted to the print job one page at a time. onPreExecute shows a spinner
 * whose Back key cancels the task, and doInBackground sets its message and ends the job and the
 * connection in its finally block. onPostExecute or onCancelled then close the dialog: a failure
 * shows a toast, and a cancel deletes the image folder.
 */
package com.fenvidor.android.write.ni.action;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.syveza.print.service.a;
import com.tf.base.DebugLog;
import com.tf.ni.Bounds;
import com.fenvidor.android.print.PrintClient;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.viewer.DocumentSessionManager;

import java.io.File;

class WriteViewerActionManager$AsyncPrintTask extends AsyncTask<Boolean, Integer, Integer> {
   public PrintClient pClient;
   public a printJob;
   /**
    * Result codes returned by doInBackground; onPostExecute shows the failure toast for any value
    * other than RESULT_OK.
    */
   private static final int RESULT_OK = 1;
   private static final int RESULT_FAIL = 11;
   private static final int RESULT_CANCEL = 21;
   ProgressDialog mProgressDialog;
   public Integer[] printRange;
   public Bundle printOptions;
   public String mImagePath;
   public String prefix;
   public final WriteViewerActionManager actionManager;

   public WriteViewerActionManager$AsyncPrintTask(WriteViewerActionManager manager, Integer[] range, Bundle options, String imagePath) {
      this.actionManager = manager;
      this.printRange = range;
      this.printOptions = options;
      this.mImagePath = imagePath;
      // Page images are named prefix + five-digit page number + ".skia", so this prefix also
      // decides which existing images are found and reused.
      this.prefix = "write";
   }

   /**
    * Deletes pathFile and, recursively, its contents. It returns true when the path does not
    * exist; otherwise it returns only the result of deleting pathFile itself, because results for
    * subfolders are ignored. A child file that cannot be deleted now is registered with
    * deleteOnExit.
    */
   private boolean rm(File pathFile) {
      if(!pathFile.exists()) {
         return true;
      } else {
         File[] childFiles = pathFile.listFiles();

         for(int i = 0; i < childFiles.length; ++i) {
            File childFile = childFiles[i];
            if(childFile.isDirectory()) {
               this.rm(childFile);
            } else if(!childFile.delete()) {
               childFile.deleteOnExit();
            }
         }

         boolean isDeleted = pathFile.delete();
         if(isDeleted) {
            pathFile.deleteOnExit();
         }

         return isDeleted;
      }
   }

   @Override
   public Integer doInBackground(Boolean... params) {
      int ret = RESULT_OK;
      Bounds bounds = new Bounds();

      try {
         DocumentSessionManager dsm = this.actionManager.mWriteActivity.getDocumentSessionManager();
         String fileName = dsm.getFilename();
         // For a new file the name is cut at its last dot, so the job is titled by the base name;
         // a new-file name without a dot throws here and ends the task with RESULT_FAIL.
         if(dsm.isNewFile()) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
         }

         this.pClient = new PrintClient(this.actionManager.mWriteActivity);
         // serviceClassName is static, so this value is shared by every PrintClient instance and
         // is set before connect.
         PrintClient.serviceClassName = "com.syveza.print.service.domp.apc.PAGEPRINT";
         // connect waits up to 5000 ms; the job is built from the print options and the file name,
         // and a() is called on it before any page is added.
         this.printJob = this.pClient.connect(5000L).a(this.printOptions, fileName);
         this.printJob.a();
         final String message = this.actionManager.mWriteActivity.getString(R.string.msg_printing, new Object[]{fileName});
         // ProgressDialog must be updated on the UI thread, so the message change is posted there
         // from this background thread.
         this.actionManager.mWriteActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               WriteViewerActionManager$AsyncPrintTask.this.mProgressDialog.setMessage(message);
            }
         });

         for(int i = 0; i < this.printRange.length; ++i) {
            int pageIndex = this.printRange[i].intValue();
            Log.d(WriteViewerActionManager$AsyncPrintTask.class.getName(), "print skia image");
            // File numbers are 1-based and zero-padded: pageIndex 0 gives write00001.skia, and
            // pageIndex 41 gives write00042.skia.
            String imageName = String.format(this.prefix + "%05d.skia", new Object[]{Integer.valueOf(pageIndex + 1)});
            File pageImage = new File(this.mImagePath, imageName);
            if(!pageImage.exists()) {
               this.actionManager.mNativeInterface.getPageBounds(this.actionManager.mWriteActivity.getDocId(), pageIndex, bounds);
               String outputPath = pageImage.getAbsolutePath();
               this.actionManager.mNativeInterface.savePicturePage(this.actionManager.mWriteActivity.getDocId(), outputPath, pageIndex, bounds.getWidth(), bounds.getHeight());
            }
            this.printJob.a(pageImage.getAbsolutePath(), 1);

            // Cancellation is checked after the page has been submitted, so the page in progress
            // is still sent before the loop stops.
            if(this.isCancelled()) {
               ret = RESULT_CANCEL;
               if(DebugLog.isEnabled()) {
                  Log.d(WriteViewerActionManager$AsyncPrintTask.class.getName(), "print canceled on exporting images.");
               }
               break;
            }
         }
      } catch (Throwable e) {
         if(DebugLog.isEnabled()) {
            Log.d(WriteViewerActionManager$AsyncPrintTask.class.getName(), "print fail on exporting images.", e);
         }

         ret = RESULT_FAIL;
      } finally {
         // Errors from ending the job are caught and printed so that disconnect still runs; both
         // steps run after success, failure and cancellation.
         if(this.printJob != null) {
            try {
               this.printJob.b();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(this.pClient != null) {
            this.pClient.disconnect();
         }

      }

      return Integer.valueOf(ret);
   }

   @Override
   public void onCancelled() {
      super.onCancelled();
      this.rm(new File(this.mImagePath));
      if(this.mProgressDialog != null) {
         this.mProgressDialog.dismiss();
         this.mProgressDialog = null;
      }

   }

   @Override
   public void onPostExecute(Integer result) {
      if(this.mProgressDialog != null) {
         this.mProgressDialog.dismiss();
         this.mProgressDialog = null;
      }

      // In practice only RESULT_FAIL reaches this branch: RESULT_CANCEL is set only when
      // isCancelled() is true, and AsyncTask then calls onCancelled instead.
      if(result.intValue() != RESULT_OK) {
         if(DebugLog.isEnabled()) {
            Log.d(WriteViewerActionManager$AsyncPrintTask.class.getName(), "fail to print.");
         }

         this.actionManager.mWriteActivity.getWriteUIManager().showToastMessage("The operation failed. Please try again.");
      }

   }

   @Override
   public void onPreExecute() {
      this.mProgressDialog = new ProgressDialog(this.actionManager.mWriteActivity);
      this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.mProgressDialog.setIndeterminate(true);
      // The dialog is not cancelable, so Back cannot just dismiss it; the key listener below turns
      // Back into cancel(true), which also interrupts the background thread, and consumes the
      // event.
      this.mProgressDialog.setCancelable(false);
      if(!this.mProgressDialog.isShowing()) {
         this.mProgressDialog.show();
      }

      this.mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         @Override
         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK && WriteViewerActionManager$AsyncPrintTask.this.mProgressDialog.isShowing()) {
               WriteViewerActionManager$AsyncPrintTask.this.cancel(true);
               return true;
            } else {
               return false;
            }
         }
      });
   }
}
