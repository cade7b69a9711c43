package word.alldocument.edit.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import common.shared.core.LambdaBase;
import common.shared.core.NoArgFunction;

/**
 * Supplies the activity's default ViewModel factory on demand, so ViewModelLazy creates the view
 * model only on first access.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements NoArgFunction {


    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ComponentActivity activity;
}
