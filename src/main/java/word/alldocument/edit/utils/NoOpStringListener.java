/*
 * A single shared callback that takes one String, rejects null and returns Unit without doing
 * anything, used where no real listener exists.
 */
package word.alldocument.edit.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Listener that accepts a non-null string and does nothing with it.
 */
public final class NoOpStringListener extends Lambda implements Function1 {

    public static final NoOpStringListener INSTANCE = new NoOpStringListener();

    public NoOpStringListener() {
        // Arity 1 marks this lambda as taking one argument.
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // A null argument throws here, and a non-String fails the cast.
        Intrinsics.checkNotNullParameter((String) p1, "it");
        return Unit.INSTANCE;
    }
}
