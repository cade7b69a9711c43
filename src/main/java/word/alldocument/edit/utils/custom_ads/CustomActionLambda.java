package word.alldocument.edit.utils.custom_ads;

import app.shared.runtime.Action0;
import app.shared.runtime.Action1;
import app.shared.runtime.LambdaBase;
import app.shared.runtime.VoidResult;

/**
 * Zero-argument adapter. Invoking it runs the captured callback with Boolean.TRUE and returns
 * VoidResult.INSTANCE.
 */
final class CustomActionLambda extends LambdaBase implements Action0 {
    public final Action1<Boolean, VoidResult> $customAction;

    public CustomActionLambda(Action1<? super Boolean, VoidResult> customAction) {
        super(0);
        this.$customAction = (Action1<Boolean, VoidResult>) customAction;
    }

    @Override
    public Object invoke() {
        invokeCustomAction();
        return VoidResult.INSTANCE;
    }

    public final void invokeCustomAction() {
        this.$customAction.invoke(Boolean.TRUE);
    }
}
