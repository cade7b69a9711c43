package word.alldocument.edit.viewmodel;

import bundled.lib.common.Function0;
import bundled.lib.common.Lambda;
import bundled.lib.common.LiveEvent;

/**
 * Creates the LiveEvent behind getNewTXTPathLiveData on first access. INSTANCE is shared.
 */
public final class NewTxtPathFactory extends Lambda implements Function0 {
    public static final NewTxtPathFactory INSTANCE = new NewTxtPathFactory();


    public NewTxtPathFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LiveEvent<>();
    }

}
