/*
 * A single shared one-argument function object taking a String and returning Unit with no effect,
 * so callers can always invoke the callback safely.
 */
package word.alldocument.edit.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback restored after unparcelling; it ignores the value it gets.
public final class NoOpStringCallback extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the object holds no state.
     */
    public static final NoOpStringCallback instance = new NoOpStringCallback();

    public NoOpStringCallback() {
        // Declares the lambda's arity as one argument.
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // The cast throws ClassCastException for a non-String argument. checkNotNullParameter then
        // rejects null, and after that nothing is done with the value.
        Intrinsics.checkNotNullParameter((String) it, "it");
        return Unit.INSTANCE;
    }
}
