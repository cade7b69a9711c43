package word.alldocument.edit.viewmodel;

import bundled.lib.common.Function0;
import bundled.lib.common.Lambda;
import bundled.lib.common.LiveEvent;

/**
 * Creates the LiveEvent behind getListOCRResult on first access. INSTANCE is shared by all view
 * models.
 */
public final class ListOcrResultFactory extends Lambda implements Function0 {

    public static final ListOcrResultFactory INSTANCE = new ListOcrResultFactory();

    public ListOcrResultFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LiveEvent<>();
    }

}
