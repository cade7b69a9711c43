/*
 * Writes every page of the engine view's document into one PDF and shares it. onPreExecute creates
 * the PdfDocument and a cancellable progress dialog that names the output file. doInBackground
 * calls saveToPdf and then finishPage for each page, saves the document into the temp send
 * directory and returns its file Uri. onPostExecute releases the writer, dismisses the dialog and
 * starts a send intent.
 */
package com.lordedor.office;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import app.core.util.StringHelper;

import com.fenvidor.android.common.util.FileUtils;
import com.fenvidor.android.common.util.ShareIntents;
import com.fenvidor.android.pdf.export.TfPdfWriter;
import com.fenvidor.android.pdf.export.PdfDocument;

import java.io.File;

import kr.co.lordedor.hancomviewer.viewer.R;

public class SendAsPdfTask extends AsyncTask<Void, Integer, Uri> {

  private Activity mActivity;
  private LordedorOfficeEngineView mEngineView;
  private String mDocName;
  /**
   * This directory is not created until doInBackground, which also writes the PDF into it.
   */
  private File mTempDir;
  private ProgressDialog mProgressDialog;
  /**
   * Created in onPreExecute, filled and saved on the background thread, and released in
   * onPostExecute.
   */
  private PdfDocument mPdfDoc;

  public SendAsPdfTask(Activity activity, LordedorOfficeEngineView engineView, String docName) {
    mActivity = activity;
    mEngineView = engineView;
    mDocName = docName;

    String cacheDir = FileUtils.getTempDirPath();
    mTempDir = new File(cacheDir + "/send/");
  }

  private boolean saveToPdf(int page) {
    LordedorOfficeEngine engine = mEngineView.getEngine();
    final int width = engine.getPageWidth(page);
    final int height = engine.getPageHeight(page);

    // Pages are sized at resolution 72, so a width of 14400 gives a page and bitmap 144 wide.
    float realWidth = SendAsImagesTask.hwpUnitToPixel(width, 72.0f);
    float realHeight = SendAsImagesTask.hwpUnitToPixel(height, 72.0f);
    // startPage has to come before getPageCanvas; the caller closes each page with finishPage
    // after this returns.
    mPdfDoc.startPage((int) realWidth, (int) realHeight);

    // Canvas drawing
    android.graphics.Canvas canvas = mPdfDoc.getPageCanvas();

    // The bitmap matches the page size and is drawn at the canvas origin, so it covers the whole
    // page.
    Bitmap bitmap = Bitmap.createBitmap((int) realWidth, (int) realHeight, Bitmap.Config.RGB_565);
    engine.drawPreviewPageBitmap(bitmap, page, 0, 0, (int) realWidth, (int) realHeight);

    canvas.drawBitmap(bitmap, 0, 0, null);

    return true;
  }

  @Override
  public void onPreExecute() {
    mPdfDoc = new PdfDocument();

    // Strips the extension from mDocName when it has one; a name without a dot is kept whole.
    int idx = mDocName.lastIndexOf(".");
    // "memo.hwp" gives "memo.pdf" for the progress message. mDocName itself is not changed until
    // doInBackground.
    String name = (idx >= 0) ? mDocName.substring(0, idx) : mDocName;
    name = StringHelper.concat(name, ".pdf");
    String textComplete = mActivity.getString(R.string.send_as_pdf_progress, name);

    mProgressDialog = new ProgressDialog(mActivity);
    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        SendAsPdfTask.this.cancel(true);
      }
    });
    mProgressDialog.setMessage(textComplete);
    mProgressDialog.setIndeterminate(false);
    mProgressDialog.setCanceledOnTouchOutside(false);
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    int pages = mEngineView.getNumberOfPages();
    mProgressDialog.setMax(pages);
    mProgressDialog.show();
  }

  @Override
  public Uri doInBackground(Void... params) {
    if (!mTempDir.exists()) {
      mTempDir.mkdir();
    }

    if (!mTempDir.isDirectory()) {
      mTempDir.mkdir();
    }

    final int pages = mEngineView.getNumberOfPages();
    publishProgress(pages, 0);

    // Adds one PDF page per document page, in order, and reports i + 1 after each page.
    for (int i = 0; i < pages; i++) {
      saveToPdf(i);
      mPdfDoc.finishPage();
      publishProgress(pages, i + 1);
    }

    int idx = mDocName.lastIndexOf(".");
    // mDocName is stripped in place, so the saved file matches the name shown in the dialog.
    if (idx >= 0) {
      mDocName = mDocName.substring(0, idx);
    }
    File file = new File(mTempDir, mDocName + ".pdf");
    try {
      mPdfDoc.save(file.getPath());
    } catch (Exception e) {
      e.printStackTrace();
      // A save failure returns null, which onPostExecute takes as nothing to share.
      return null;
    }

    publishProgress(pages, pages);

    return Uri.fromFile(file);
  }

  @Override
  public void onProgressUpdate(Integer... values) {
    int pages = values[0];
    int position = values[1];
    mProgressDialog.setMax(pages);
    mProgressDialog.setProgress(position);
  }

  @Override
  public void onPostExecute(Uri result) {
    // Runs before the result check, so the writer is finished whether or not the save succeeded.
    mPdfDoc.outputStream = null;
    TfPdfWriter.finish();
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }

    // A PDF that could not be saved is not shared.
    if (result == null || mActivity.isFinishing()) {
      return;
    }

    // Shares the plain file Uri, with no provider conversion and no permission flag.
    Intent intent = ShareIntents.createSendIntent(mActivity, result, null);
    mActivity.startActivity(intent);
  }
}
