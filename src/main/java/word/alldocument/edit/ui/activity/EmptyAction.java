/*
 * A no-argument Kotlin function object whose invoke has no side effects and returns Unit; INSTANCE
 * is one shared, stateless object.
 */
package word.alldocument.edit.ui.activity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }
}
