/*
 * Lets a Boolean callback be run where a zero-argument Kotlin function is expected.
 * OfficeCommonAdsAction builds one from its callback and passes it to its superclass.
 */
package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Zero-argument adapter. Invoking it runs the captured callback with Boolean.TRUE and returns
 * Unit.INSTANCE.
 */
final class CustomActionLambda extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> $customAction;

    public CustomActionLambda(Function1<? super Boolean, Unit> customAction) {
        // Passes an arity of zero to Lambda, matching Function0.
        super(0);
        this.$customAction = (Function1<Boolean, Unit>) customAction;
    }

    @Override
    public Object invoke() {
        invokeCustomAction();
        return Unit.INSTANCE;
    }

    public final void invokeCustomAction() {
        // The argument is fixed at TRUE, so this path can never report false.
        this.$customAction.invoke(Boolean.TRUE);
    }
}
