package word.alldocument.edit.viewmodel;

import app.common.runtime.ArityLambda;
import app.common.runtime.NoArgFunction;
import app.common.runtime.PostableLiveData;

/**
 * Supplies a fresh, empty PostableLiveData; arity 0 matches the no-argument invoke.
 */
public final class SignatureListFactory extends ArityLambda implements NoArgFunction {
    public static final SignatureListFactory INSTANCE = new SignatureListFactory();

    public SignatureListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new PostableLiveData<>();
    }
}
