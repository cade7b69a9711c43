/*
 * handlerOCRImage makes one instance per non-null bitmap, sharing that call's result list and view
 * model and holding the bitmap's position. The recognition task's success listener runs it with
 * the recognized text. With three bitmaps, only the instance holding index 2 sets the list on
 * getListOCRResult.
 */
package word.alldocument.edit.ui.viewmodel;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class OcrSuccessCallback extends Lambda implements Function1 {
   public final List<String> list;
   public final int index;
   public final List<Bitmap> bitmapList;
   public final ImageViewModel viewModel;

   // Collects the text and publishes the list once the last bitmap's callback runs.
   @Override
   public Object invoke(Object value) {
      String it = (String) value;
      Intrinsics.checkNotNullParameter(it, "it");
      this.list.add(it);
      // As with the failure callback, bitmapList must keep its size until all callbacks have run.
      if (this.index == this.bitmapList.size() - 1) {
         this.viewModel.getListOCRResult().setValue(this.list);
      }

      return Unit.INSTANCE;
   }

   public OcrSuccessCallback(List<String> list, int index, List<Bitmap> bitmapList, ImageViewModel viewModel) {
      super(1);
      this.list = list;
      this.index = index;
      this.bitmapList = bitmapList;
      this.viewModel = viewModel;
   }
}
