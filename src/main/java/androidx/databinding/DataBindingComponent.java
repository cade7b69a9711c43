package androidx.databinding;

/** The app's binding component: its layouts use no binding adapters that need instances. */
public interface DataBindingComponent {
}
