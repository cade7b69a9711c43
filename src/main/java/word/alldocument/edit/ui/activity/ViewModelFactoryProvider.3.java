package word.alldocument.edit.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ax.bx.cx.oy1;
import kotlin.jvm.internal.Intrinsics;
import ax.bx.cx.x81;

/**
 * Supplies the activity's default view model factory to ViewModelLazy. It is read on each call, so
 * it can be built in the activity constructor.
 */
public final class ViewModelFactoryProvider extends oy1 implements x81{
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
