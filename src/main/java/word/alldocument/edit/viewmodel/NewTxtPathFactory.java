/*
 * Serves as the initializer for the view model's lazy new-text-path event; the Lazy invokes it
 * once and gets a new SingleLiveEvent.
 */
package word.alldocument.edit.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import word.alldocument.edit.extension.SingleLiveEvent;

public final class NewTxtPathFactory extends Lambda implements Function0 {
    public static final NewTxtPathFactory INSTANCE = new NewTxtPathFactory();


    public NewTxtPathFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SingleLiveEvent<>();
    }

}
