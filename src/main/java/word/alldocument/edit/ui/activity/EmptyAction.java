package word.alldocument.edit.ui.activity;

import common.shared.core.LambdaBase;
import common.shared.core.NoArgFunction;
import common.shared.core.UnitValue;

/**
 * No-op passed as the last callback of the back-press ad call.
 */
public final class EmptyAction extends LambdaBase implements NoArgFunction {

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }
}
