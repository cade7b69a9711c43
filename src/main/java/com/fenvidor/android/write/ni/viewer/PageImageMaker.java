/*
 * Rasterizes the first pageNum pages of a document into PNG files, reusing one bitmap while
 * consecutive pages share a pixel size. For each page, make asks the write interface for bounds,
 * scales them by the chosen dpi, draws the page, writes the file and appends it to the caller's
 * list. It then checks the owning task for cancellation and reports progress. The memory monitor
 * gets a higher limit for the run and is reset to the lower one before every return.
 */
package com.fenvidor.android.write.ni.viewer;

import android.graphics.Bitmap;

import com.tf.ni.Bounds;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.util.WriteMemoryMonitor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

class PageImageMaker {

	private AbstractWriteActivity	activity;
	public ImageExporter			asyncTask;
	private WriteInterface			writeInterface;
	private int						prevHeight;
	private int						prevWidth;
	private Bitmap					pageBitmap;
	private int						docId;
	private int						dpi;
	private String					directory;
	private Bounds					pageBounds;

	public PageImageMaker(ImageExporter asyncTask,
						  AbstractWriteActivity activity, WriteInterface writeInterface,
						  int docId, boolean isHighResolution, String directory) {

		this.activity = activity;
		this.asyncTask = asyncTask;
		this.writeInterface = writeInterface;
		this.docId = docId;
		// High resolution renders at 150 dpi, otherwise at 72 dpi.
		this.dpi = isHighResolution ? 150 : 72;
		this.directory = directory;
		this.pageBounds = new Bounds();
	}

	public boolean make(int pageIndex, int pageNum, List<File> resultList) {

		boolean retVal = true;

		WriteMemoryMonitor memoryWatcher = activity.getMemoryMonitor();
		if (memoryWatcher != null) {
			memoryWatcher.setLimitedMemory(500);
			memoryWatcher.onResume();
		}

		// Pages run from 0 to pageNum - 1; a pageNum of 0 returns true with the list left empty.
		for (int i = 0; i < pageNum; i++) {

			// Low memory aborts before the page is drawn. Files already written stay in
			// resultList, but the false result stops both exporters from using them.
			if (activity.isLowMemory()) {
				activity.showLowMemoryDlg();
				if (memoryWatcher != null) {
					memoryWatcher.onPause();
					memoryWatcher.setLimitedMemory(400);
				}
				return false;
			}

			// get page bounds
			writeInterface.getPageBounds(docId, i, pageBounds);
			// Bounds are scaled by dpi / 1440 and truncated; a width of 12240 gives 12240 * 72 /
			// 1440 = 612 pixels at 72 dpi and 1275 at 150 dpi.
			int w = (int) ((pageBounds.getWidth() * dpi) / 1440.0);
			int h = (int) ((pageBounds.getHeight() * dpi) / 1440.0);

			// allocate exporting bitmap
			if (w != prevWidth || h != prevHeight || pageBitmap == null) {
				// The old bitmap is recycled before the new one is allocated, so two page-sized
				// bitmaps are never held at once.
				if (pageBitmap != null) {
					pageBitmap.recycle();
				}

				pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				prevWidth = w;
				prevHeight = h;
			}

			// draw the page.
			writeInterface.drawPage(docId, pageBitmap, i, w, h);

			// write to file
			String fileName = System.currentTimeMillis() + "_" + i + ".png";
			// The name combines the current time in milliseconds with the page index, so repeated
			// exports into the same directory do not overwrite each other.
			File pictureFile = new File(directory, fileName);

			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
				// PNG is lossless, so Android ignores the quality argument of 0.
				pageBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				bos.close(); // finalize
				resultList.add(pictureFile);
			} catch (Exception e) {
				e.printStackTrace();
				// A write failure marks the whole run as failed, but the remaining pages are still
				// rendered.
				retVal = false;
			}

			if (asyncTask.isCancelled()) {
				// a cancelled run counts as not converted
				retVal = false;
				break;
			}

			// Progress is the zero-based index of the page just written.
			asyncTask.updateProgress(i);
		}
		if (memoryWatcher != null) {
			memoryWatcher.onPause();
			memoryWatcher.setLimitedMemory(400);
		}
		return retVal;
	}
}
