package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bundled.lib.common.Function0;
import bundled.lib.common.Lambda;

/**
 * Creates the MutableLiveData behind getMergeProgressLiveData on first access. INSTANCE is shared.
 */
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
