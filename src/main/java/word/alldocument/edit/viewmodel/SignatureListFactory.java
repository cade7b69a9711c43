/*
 * Provides the initializer for a lazily created signature-list live data: the shared INSTANCE goes
 * to the lazy delegate, and each invoke returns a new, empty MutableLiveData.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a fresh, empty MutableLiveData; arity 0 matches the no-argument invoke.
 */
public final class SignatureListFactory extends Lambda implements Function0 {
    public static final SignatureListFactory INSTANCE = new SignatureListFactory();

    public SignatureListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
