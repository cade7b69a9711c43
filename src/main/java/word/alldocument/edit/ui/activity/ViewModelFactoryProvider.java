package word.alldocument.edit.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ax.bx.cx.oy1;
import kotlin.jvm.internal.Intrinsics;
import ax.bx.cx.x81;

/**
 * Supplies the activity's default factory to ViewModelLazy. It is called on first use of the view
 * model, which must come after the activity is attached to its application.
 */
public final class ViewModelFactoryProvider extends oy1 implements x81 {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
