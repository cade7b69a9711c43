/*
 * Connects the Write document to the platform print framework by exporting the chosen pages to a
 * PDF file through the native interface. draw is left empty and canExportPdf returns true. The
 * page count comes from the activity, no prepared media size is given, and no orientation match is
 * reported.
 */
package com.fenvidor.android.write.ni.action;

import android.graphics.Canvas;
import android.os.CancellationSignal;
import android.print.PrintAttributes;

import com.fenvidor.android.common.action.AbstractPrintAction;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.util.Iterator;
import java.util.TreeSet;

class WriteViewerActionManager$WriteKitkatPrintAction extends AbstractPrintAction {
   public final WriteViewerActionManager actionManager;

   public WriteViewerActionManager$WriteKitkatPrintAction(WriteViewerActionManager manager, AbstractWriteActivity activity, int printType) {
      // printType is not passed on; the superclass is always given 0.
      super(activity, 0);
      this.actionManager = manager;
   }

   @Override
   public boolean canExportPdf() {
      return true;
   }

   @Override
   public void draw(int pageIndex, Canvas canvas, PrintAttributes printAttributes) {
   }

   @Override
   public void exportPdfFile(TreeSet<Integer> pages, String saveFilePath, CancellationSignal signal) {
      // The save-for-print flag is raised only around the native PDF export and lowered after it.
      this.actionManager.mWriteActivity.setSaveForPrint(true);
      int[] pageIndexes = new int[pages.size()];
      // A TreeSet iterates in ascending order, so the array comes out sorted and without
      // duplicates: pages {4, 0, 2} give [0, 2, 4].
      Iterator<Integer> iterator = pages.iterator();
      int index = 0;

      while(iterator.hasNext()) {
         Integer page = iterator.next();
         pageIndexes[index] = page.intValue();
         ++index;
      }

      int resultCode = this.actionManager.mNativeInterface.savePDFPages(this.actionManager.mWriteActivity.getDocType(), this.actionManager.mWriteActivity.getDocId(), saveFilePath, pageIndexes, false, signal);
      // Result 12 is the only code handled, and it shows the low-storage message; every other
      // result is ignored.
      if(resultCode == 12) {
         this.actionManager.mWriteActivity.getWriteUIManager().showToastMessage(this.actionManager.mWriteActivity.getString(R.string.msg_not_enough_sdcard_space));
      }

      this.actionManager.mWriteActivity.setSaveForPrint(false);
   }

   @Override
   public PrintAttributes.MediaSize getPreparedMediaSize() {
      return null;
   }

   @Override
   public int getTotalPage(PrintAttributes.MediaSize mediaSize) {
      // The media size is ignored; the count is always the document's own page count.
      return this.actionManager.mWriteActivity.getTotalPageCount();
   }

   @Override
   public boolean isSameDirectionWithMedia(int orientation, boolean isPortrait) {
      return false;
   }
}
