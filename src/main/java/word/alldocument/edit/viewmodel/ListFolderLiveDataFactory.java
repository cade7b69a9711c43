/*
 * Supplies the empty MutableLiveData for ImageViewModel's folder list. The lazy delegate calls
 * invoke on first access, and the single INSTANCE is shared.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.shared.lib.Function0;
import app.shared.lib.Lambda;

public final class ListFolderLiveDataFactory extends Lambda implements Function0 {
    public static final ListFolderLiveDataFactory INSTANCE = new ListFolderLiveDataFactory();

    public ListFolderLiveDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
