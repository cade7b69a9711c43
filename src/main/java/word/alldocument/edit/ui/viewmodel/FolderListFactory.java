package word.alldocument.edit.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.common.core.LambdaBase;
import app.common.core.NullaryFunction;

import java.util.List;

/**
 * Builds the holder behind getListFolderLiveData. It has no value until LoadFolderImageTask posts
 * one.
 */
public final class FolderListFactory extends LambdaBase implements NullaryFunction {
   public static final FolderListFactory INSTANCE = new FolderListFactory();

   public FolderListFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<String>> invoke() {
      return new MutableLiveData();
   }
}
