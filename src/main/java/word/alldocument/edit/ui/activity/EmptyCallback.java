/*
 * Kotlin Function0 whose invoke has no effect and returns Unit, held as one shared INSTANCE for
 * callers that need a do-nothing callback.
 */
package word.alldocument.edit.ui.activity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyCallback extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }
}
