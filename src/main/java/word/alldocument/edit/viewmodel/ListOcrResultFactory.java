/*
 * Serves as the initializer for the view model's lazy OCR-result event; the Lazy invokes it once,
 * and each invoke returns a new SingleLiveEvent.
 */
package word.alldocument.edit.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import word.alldocument.edit.extension.SingleLiveEvent;

public final class ListOcrResultFactory extends Lambda implements Function0 {

    public static final ListOcrResultFactory INSTANCE = new ListOcrResultFactory();

    public ListOcrResultFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SingleLiveEvent<>();
    }

}
