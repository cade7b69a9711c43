/*
 * Function0 that ImageViewModel passes to LazyKt.lazy for getListImage. Each invoke builds a new
 * empty MutableLiveData, and the lazy calls it only once.
 */
package word.alldocument.edit.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ImageListFactory extends Lambda implements Function0 {
   public static final ImageListFactory INSTANCE = new ImageListFactory();

   public ImageListFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<String>> invoke() {
      return new MutableLiveData();
   }
}
