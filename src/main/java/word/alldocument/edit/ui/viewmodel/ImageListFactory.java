package word.alldocument.edit.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.common.core.LambdaBase;
import app.common.core.NullaryFunction;

import java.util.List;

/**
 * Builds the holder behind getListImage. It has no value until LoadAllImageTask posts one.
 */
public final class ImageListFactory extends LambdaBase implements NullaryFunction {
   public static final ImageListFactory INSTANCE = new ImageListFactory();

   public ImageListFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<List<String>> invoke() {
      return new MutableLiveData();
   }
}
