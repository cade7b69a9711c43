package word.alldocument.edit.ui.viewmodel;

import android.graphics.Bitmap;

import app.common.core.LambdaBase;
import app.common.core.NullChecks;
import app.common.core.UnaryFunction;
import app.common.core.VoidValue;

import java.util.List;

/**
 * Failure callback for one bitmap. Task listeners added without an executor run on the main
 * thread, which is why setValue can be used here.
 */
public final class OcrFailureCallback extends LambdaBase implements UnaryFunction {
   public final List<String> list;
   public final int index;
   public final List<Bitmap> bitmapList;
   public final ImageViewModel viewModel;

   // Collects the error text and publishes the list once the last bitmap's callback runs.
   @Override
   public Object invoke(Object value) {
      String it = (String) value;
      NullChecks.checkParameterNotNull(it, "it");
      this.list.add(it);
      if (this.index == this.bitmapList.size() - 1) {
         this.viewModel.getListOCRResult().setValue(this.list);
      }

      return VoidValue.INSTANCE;
   }

   public OcrFailureCallback(List<String> list, int index, List<Bitmap> bitmapList, ImageViewModel viewModel) {
      super(1);
      this.list = list;
      this.index = index;
      this.bitmapList = bitmapList;
      this.viewModel = viewModel;
   }
}
