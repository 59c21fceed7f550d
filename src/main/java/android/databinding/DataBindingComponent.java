package android.databinding;

/**
 * The app's data binding component: the bindings take it, and the layouts use no binding
 * adapter that needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
