/*
 * Supplies the empty MutableLiveData for ImageViewModel's image list. The lazy delegate calls
 * invoke on first access, and the single INSTANCE is shared.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.shared.lib.Function0;
import app.shared.lib.Lambda;

public final class ListImageLiveDataFactory extends Lambda implements Function0 {
    public static final ListImageLiveDataFactory INSTANCE = new ListImageLiveDataFactory();

    public ListImageLiveDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
