/*
 * Function0 that ImageViewModel passes to LazyKt.lazy for getListFolderLiveData. Each invoke
 * builds a new empty MutableLiveData, and the lazy calls it only once.
 */
package word.alldocument.edit.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class FolderListFactory extends Lambda implements Function0 {
   public static final FolderListFactory INSTANCE = new FolderListFactory();

   public FolderListFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<String>> invoke() {
      return new MutableLiveData();
   }
}
