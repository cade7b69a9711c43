package word.alldocument.edit.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import common.shared.core.LambdaBase;
import common.shared.core.NoArgFunction;

/**
 * Supplies the activity's ViewModelStore, which scopes the view model to this activity and keeps
 * it across configuration changes.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
