/*
 * Serves as the initializer for the view model's lazy merge-result LiveData; each invoke returns a
 * new, empty MutableLiveData.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MergeProgressFactory extends Lambda implements Function0 {
    public static final MergeProgressFactory INSTANCE = new MergeProgressFactory();

    public MergeProgressFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
