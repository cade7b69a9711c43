/*
 * Supplies the empty MutableLiveData for ShareAppViewModel's app list. The lazy delegate calls
 * invoke on first access, and the single INSTANCE is shared.
 */
package word.alldocument.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.shared.lib.Function0;
import app.shared.lib.Lambda;

public final class ShareAppListLiveDataFactory extends Lambda implements Function0 {
    public static final ShareAppListLiveDataFactory INSTANCE = new ShareAppListLiveDataFactory();

    public ShareAppListLiveDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
