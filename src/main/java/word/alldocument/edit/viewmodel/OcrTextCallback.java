/*
 * Adapts an ML Kit recognition success to a CloudSimpleCallback: when invoked with the recognized
 * Text, it passes the whole recognized string to onSuccess and returns Unit.
 */
package word.alldocument.edit.viewmodel;

import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.mlkit.vision.text.Text;
import kotlin.Unit;

public final class OcrTextCallback extends Lambda implements Function1 {
    public final CloudSimpleCallback<String> callback;

    public OcrTextCallback(CloudSimpleCallback<String> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast relies on the task succeeding with a Text result, which recognizer.process
        // yields.
        Text it = (Text) p1;
        String text = it.getText();
        Intrinsics.checkNotNullExpressionValue(text, "it.text");
        this.callback.onSuccess(text);
        return Unit.INSTANCE;
    }
}
