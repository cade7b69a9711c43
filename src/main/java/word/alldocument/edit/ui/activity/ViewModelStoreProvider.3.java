package word.alldocument.edit.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ax.bx.cx.oy1;
import kotlin.jvm.internal.Intrinsics;
import ax.bx.cx.x81;

/**
 * Supplies the activity's view model store to ViewModelLazy when the model is first read, not at
 * construction.
 */
public final class ViewModelStoreProvider extends oy1 implements x81 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
