/*
 * Function0 that ImageViewModel passes to LazyKt.lazy for getListChildAlbumImage. Each invoke
 * builds a new empty MutableLiveData, but the lazy calls it only once.
 */
package word.alldocument.edit.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ChildAlbumListFactory extends Lambda implements Function0 {
   public static final ChildAlbumListFactory INSTANCE = new ChildAlbumListFactory();

   public ChildAlbumListFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<String>> invoke() {
      return new MutableLiveData();
   }
}
