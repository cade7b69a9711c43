/*
 * Serves as the initializer for the view model's lazy new-PDF-path event; the Lazy invokes it once
 * and gets a new SingleLiveEvent.
 */
package word.alldocument.edit.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import word.alldocument.edit.extension.SingleLiveEvent;

public final class NewPdfPathFactory extends Lambda implements Function0 {
    public static final NewPdfPathFactory INSTANCE = new NewPdfPathFactory();

    public NewPdfPathFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SingleLiveEvent<>();
    }

}
