package word.alldocument.edit.ui.viewmodel;

import app.common.core.LambdaBase;
import app.common.core.LiveEvent;
import app.common.core.NullaryFunction;

import java.util.List;

/**
 * Builds the LiveEvent behind getListOCRResult. The OCR callbacks set their collected lists on it.
 */
public final class OcrResultFactory extends LambdaBase implements NullaryFunction {
   public static final OcrResultFactory INSTANCE = new OcrResultFactory();

   public OcrResultFactory() {
      super(0);
   }

   @Override
   public final LiveEvent<List<String>> invoke() {
      return new LiveEvent();
   }
}
