package word.alldocument.edit.viewmodel;

import bundled.lib.common.Function0;
import bundled.lib.common.Lambda;
import bundled.lib.common.LiveEvent;

/**
 * Creates the LiveEvent behind getNewPDFPathLiveData on first access. INSTANCE is shared.
 */
public final class NewPdfPathFactory extends Lambda implements Function0 {
    public static final NewPdfPathFactory INSTANCE = new NewPdfPathFactory();

    public NewPdfPathFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LiveEvent<>();
    }

}
