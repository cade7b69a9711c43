package word.alldocument.edit.viewmodel;

import bundled.lib.common.EventCallback;
import bundled.lib.common.Function1;
import bundled.lib.common.Intrinsics;
import bundled.lib.common.Lambda;
import bundled.lib.common.Text;
import bundled.lib.common.Unit;

/**
 * Success listener body that passes the recognized text to the callback's onSuccess.
 */
public final class OcrTextCallback extends Lambda implements Function1 {
    public final EventCallback<String> okkeyBack;

    public OcrTextCallback(EventCallback<String> callback) {
        super(1);
        this.okkeyBack = callback;
    }

    @Override
    public Object invoke(Object p1) {
        // Throws ClassCastException if the task yields anything other than Text.
        Text it = (Text) p1;
        EventCallback<String> callback = this.okkeyBack;
        String text = it.a_4;
        // The text is checked for null before it is passed on.
        Intrinsics.checkNotNullExpressionValue(text, "it.text");
        callback.onSuccess(text);
        return Unit.INSTANCE;
    }
}
