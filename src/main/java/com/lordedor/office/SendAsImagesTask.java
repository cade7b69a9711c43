/*
 * Renders each page of the document shown by the engine view to a PNG and shares the pages, either
 * as separate images or packed into one zip, as mCompress decides. onPreExecute shows a
 * cancellable progress dialog sized to the page count. doInBackground writes pages through
 * saveToImage and reports (pages, position) pairs, which onProgressUpdate applies to the dialog.
 * onPostExecute turns the resulting file Uris into a share intent. Cancelling the dialog cancels
 * the task, and the task checks for cancellation between pages.
 */
package com.lordedor.office;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import app.core.util.StreamHelper;

import com.tf.base.DebugLog;
import com.tf.base.SharePolicy;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.FileUtils;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.common.util.ShareIntents;
import com.fenvidor.android.common.util.TempFiles;
import com.fenvidor.android.common.util.ZipEntrySource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kr.co.lordedor.hancomviewer.viewer.R;

public class SendAsImagesTask extends AsyncTask<Void, Integer, ArrayList<Uri>> {

  private Activity mActivity;
  private LordedorOfficeEngineView mEngineView;
  private String mDocName;
  /**
   * Holds both the per-page PNGs and the zip; the share intents point at files in this directory.
   */
  private File mTempDir;
  private ProgressDialog mProgressDialog;
  private boolean mCompress;
  /**
   * Used as the resolution passed to hwpUnitToPixel, so it sets the pixel size of each page rather
   * than the PNG compression.
   */
  private int mQuality;

  public SendAsImagesTask(Activity activity, LordedorOfficeEngineView engineView, boolean compress,
      int quality, String docName) {
    mActivity = activity;
    mEngineView = engineView;
    mCompress = compress;
    mQuality = quality;
    mDocName = docName;

    // The directory is made here, and doInBackground makes it again if it is missing or is not a
    // directory.
    String cacheDir = FileUtils.getStoragePath(mActivity) + "hwp/send/";
    FileUtils.makeDirs(cacheDir);
    mTempDir = new File(cacheDir);
  }

  public static float hwpUnitToPixel(float hwpUnit, float resolution) {
    // Scales linearly by resolution / 7200: at resolution 144 a width of 14400 gives 288 pixels,
    // and at 72 the same width gives 144.
    return (resolution / 7200.0f) * hwpUnit;
  }

  @Override
  public void onPreExecute() {
    mProgressDialog = new ProgressDialog(mActivity);
    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        SendAsImagesTask.this.cancel(true);
      }
    });
    mProgressDialog.setMessage(mActivity.getText(R.string.send_as_images_progress));
    mProgressDialog.setIndeterminate(false);
    // Outside touches cannot dismiss the dialog, so only a cancel such as the back key reaches the
    // listener above.
    mProgressDialog.setCanceledOnTouchOutside(false);
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    int pages = mEngineView.getNumberOfPages();
    mProgressDialog.setMax(pages);
    mProgressDialog.show();
  }

  private boolean saveToImage(int index, OutputStream os) {
    if (DebugLog.isEnabled()) {
      Log.d("SendAsImagesTask", "saveToImage page : " + index);
    }

    LordedorOfficeEngine engine = mEngineView.getEngine();
    int width = engine.getPageWidth(index);
    int height = engine.getPageHeight(index);

    // The cast truncates: quality 150 and width 10000 give 208.33, so the bitmap is 208 pixels
    // wide.
    int realWidth = (int) hwpUnitToPixel(width, mQuality);
    int realHeight = (int) hwpUnitToPixel(height, mQuality);
    boolean result = false;
    Bitmap bitmap = null;

    try {
      // ARGB_8888 takes four bytes per pixel, so a 2000 by 3000 page needs about 24 MB. An
      // OutOfMemoryError here or while drawing is caught below and leaves result false.
      bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // The white fill makes any area the engine leaves untouched opaque white in the PNG instead
      // of transparent.
      canvas.drawColor(Color.WHITE);

      engine.drawPreviewPageBitmap(bitmap, index, 0, 0, realWidth, realHeight);
      // PNG is lossless, so the 85 quality hint does not change the output.
      result = bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      System.gc();
    } finally {
      // On both success and failure the bitmap is recycled and the stream closed. Closing flushes
      // the buffered output, which the zip path relies on when it reopens the file for reading
      // right after this returns.
      if (bitmap != null) {
        bitmap.recycle();
        bitmap = null;
      }
      if (os != null) {
        try {
          os.close();
        } catch (IOException ignored) {
        }
      }
    }

    return result;
  }

  @Override
  public ArrayList<Uri> doInBackground(Void... params) {
    if (!mTempDir.exists()) {
      mTempDir.mkdir();
    }

    if (!mTempDir.isDirectory()) {
      mTempDir.mkdir();
    }

    ArrayList<Uri> files = new ArrayList<Uri>();

    final int pages = mEngineView.getNumberOfPages();
    // Resets the bar to zero before the first page is rendered.
    publishProgress(pages, 0);

    if (mCompress) {
      File zipFile = null;
      try {
        // Strips the extension from mDocName when it has one; a name without a dot is kept whole.
        int idx = mDocName.lastIndexOf(".");
        if (idx >= 0) {
          mDocName = mDocName.substring(0, idx);
        }
        // The zip is written beside the page PNGs, so "report.hwp" gives "report.zip" in mTempDir.
        zipFile = new File(mTempDir, mDocName + ".zip");

        FileUtils.zip(zipFile.getPath(), new ZipEntrySource() {
          @Override
          public String getName(int index) {
            // Names are one-based and zero-padded to five digits: index 0 gives "hwp00001.png" and
            // index 41 gives "hwp00042.png". The PNG written to mTempDir uses the same name.
            return "hwp" + String.format("%05d", index + 1) + ".png";
          }

          @Override
          public InputStream getInputStream(int index) throws IOException {
            // Once the task is cancelled this throws instead of rendering another page.
            if (isCancelled()) {
              throw new IOException();
            }

            File file = new File(mTempDir, getName(index));
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            Uri fileUri = null;
            InputStream is = null;

            // On success the written file is read back through the content resolver as this
            // entry's stream. On failure the partial file is removed and null is returned for the
            // entry.
            if (saveToImage(index, os)) {
              fileUri = Uri.fromFile(file);
              is = mActivity.getContentResolver().openInputStream(fileUri);
            } else {
              // 실패
              if (file.exists()) {
                file.delete();
              }
            }

            // Reports index, not index + 1, here; the call after the zip sets the bar to full.
            publishProgress(pages, index);
            return is;
          }

          @Override
          public int getCount() {
            return pages;
          }
        });

      } catch (Exception e) {
        e.printStackTrace();
      }

      // Sets the bar to full whether the zip succeeded or not, because exceptions from it are only
      // printed above.
      publishProgress(pages, pages);
      if (isCancelled()) {
        return null;
      }

      // The zip is added only if it exists on disk. Otherwise the list stays empty, and
      // onPostExecute shares nothing because it needs exactly one entry.
      if (zipFile != null && zipFile.exists()) {
        files.add(Uri.fromFile(zipFile));
      }
    } else {
      File file = null;
      Uri fileUri = null;
      BufferedOutputStream os = null;
      boolean isSaveSuc = false;
      // Each page gets its own file. A failed page is deleted and left out, so the list can be
      // shorter than pages while names keep their page numbers, for example hwp00001 and hwp00003
      // only.
      for (int i = 0; i < pages; i++) {
        if (isCancelled()) {
          return null;
        }

        try {
          String fileName = "hwp" + String.format("%05d", i + 1) + ".png";
          file = new File(mTempDir, fileName);
          // Removes an image left from an earlier run under the same number before this page is
          // written.
          if (file.exists()) {
            file.delete();
            file.createNewFile();
          }

          os = new BufferedOutputStream(new FileOutputStream(file));
          isSaveSuc = saveToImage(i, os);

          if (isSaveSuc) {
            fileUri = Uri.fromFile(file);
            files.add(fileUri);
          } else {
            // 실패
            if (file.exists()) {
              file.delete();
            }
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          // An IOException, such as one from opening the output file, skips only this page; the
          // loop goes on and progress still advances.
          StreamHelper.closeQuietly(os);
        }

        // Progress counts finished pages, so after the first page the bar reads 1 of pages.
        publishProgress(pages, i + 1);
      }
    }

    return files;
  }

  @Override
  public void onProgressUpdate(Integer... values) {
    int pages = values[0];
    int position = values[1];
    // The maximum is set again on every update from the value sent with each publishProgress pair.
    mProgressDialog.setMax(pages);
    mProgressDialog.setProgress(position);
  }

  @Override
  public void onPostExecute(ArrayList<Uri> result) {
    // doInBackground returns null only after it sees cancellation; in that case nothing is
    // dismissed or shared.
    if (result == null) {
      return;
    }

    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }

    // When the activity is finishing nothing is shown.
    if (mActivity.isFinishing()) {
      return;
    }

    if (mCompress) {
      // With compression the list holds at most the zip, so an empty list shares nothing.
      if (result.size() == 1) {
        if (SharePolicy.useFileProvider()) {
          Uri uri = result.get(0);
          String tempPath = FileUtils.getTempPath(uri.getPath());
          // The zip's temp path is registered with TempFiles before the zip is shared through the
          // provider.
          TempFiles.register(tempPath);

          File file = new File(uri.getPath());
          // Replaces the file Uri with a provider Uri; the read-permission flag lets the receiving
          // app open it.
          uri = TFFileProvider.getUriForFile(mActivity, ProviderAuthorities.getAuthority(mActivity), file);

          Intent intent = ShareIntents.createSendIntent(mActivity, uri, file.getName());
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          try {
            ShareIntents.startShare(mActivity, intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          // Without the provider, the plain file Uri is sent and startActivity is called outside
          // any try.
          Intent intent = ShareIntents.createSendIntent(mActivity, result.get(0), null);
          mActivity.startActivity(intent);
        }
      }
    } else {
      Intent intent = null;
      if (SharePolicy.useFileProvider()) {
        ArrayList<Uri> uriArray = new ArrayList<Uri>();
        // Converts each Uri in list order, so the multiple-send intent keeps the page order.
        for (int i = 0; i < result.size(); i++) {
          Uri uri = result.get(i);
          uri = TFFileProvider.getUriForFile(mActivity, ProviderAuthorities.getAuthority(mActivity), new File(uri.getPath()));
          uriArray.add(uri);
        }

        intent = ShareIntents.createSendMultipleIntent(mActivity, uriArray, null, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
          ShareIntents.startShare(mActivity, intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        intent = ShareIntents.createSendMultipleIntent(mActivity, result, null, "image/*");
        mActivity.startActivity(intent);
      }
    }
  }
}
