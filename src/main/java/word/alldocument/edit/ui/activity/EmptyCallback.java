package word.alldocument.edit.ui.activity;

import common.shared.core.LambdaBase;
import common.shared.core.NoArgFunction;
import common.shared.core.UnitValue;

/**
 * No-op completion for the exit ad task started in observeData.
 */
public final class EmptyCallback extends LambdaBase implements NoArgFunction {

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }
}
