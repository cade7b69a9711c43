package word.alldocument.edit.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import word.alldocument.edit.extension.SingleLiveEvent;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Builds the SingleLiveEvent behind getListOCRResult. The OCR callbacks set their collected lists on it.
 */
public final class OcrResultFactory extends Lambda implements Function0 {
   public static final OcrResultFactory INSTANCE = new OcrResultFactory();

   public OcrResultFactory() {
      super(0);
   }

   @Override
   public final SingleLiveEvent<List<String>> invoke() {
      return new SingleLiveEvent();
   }
}
